package androidx.cardview;

public final class R {

  public static final class attr {
    public static final int cardBackgroundColor = 0x7f0400c6;
    public static final int cardCornerRadius = 0x7f0400c7;
    public static final int cardElevation = 0x7f0400c8;
    public static final int cardMaxElevation = 0x7f0400ca;
    public static final int cardPreventCornerOverlap = 0x7f0400cb;
    public static final int cardUseCompatPadding = 0x7f0400cc;
    public static final int cardViewStyle = 0x7f0400cd;
    public static final int contentPadding = 0x7f04014e;
    public static final int contentPaddingBottom = 0x7f04014f;
    public static final int contentPaddingLeft = 0x7f040151;
    public static final int contentPaddingRight = 0x7f040152;
    public static final int contentPaddingTop = 0x7f040154;
  }
  public static final class color {
    public static final int cardview_dark_background = 0x7f060058;
    public static final int cardview_light_background = 0x7f060059;
    public static final int cardview_shadow_end_color = 0x7f06005a;
    public static final int cardview_shadow_start_color = 0x7f06005b;
  }
  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 0x7f07008f;
    public static final int cardview_default_elevation = 0x7f070090;
    public static final int cardview_default_radius = 0x7f070091;
  }
  public static final class style {
    public static final int Base_CardView = 0x7f130034;
    public static final int CardView = 0x7f130134;
    public static final int CardView_Dark = 0x7f130135;
    public static final int CardView_Light = 0x7f130136;
  }
  public static final class styleable {
    public static final int CardView_android_minHeight = 1;
    public static final int CardView_android_minWidth = 0;
    public static final int CardView_cardBackgroundColor = 2;
    public static final int CardView_cardCornerRadius = 3;
    public static final int CardView_cardElevation = 4;
    public static final int CardView_cardMaxElevation = 5;
    public static final int CardView_cardPreventCornerOverlap = 6;
    public static final int CardView_cardUseCompatPadding = 7;
    public static final int CardView_contentPadding = 8;
    public static final int CardView_contentPaddingBottom = 9;
    public static final int CardView_contentPaddingLeft = 10;
    public static final int CardView_contentPaddingRight = 11;
    public static final int CardView_contentPaddingTop = 12;
    public static final int[] CardView = {
      0x0101013f, 0x01010140, 0x7f0400c6, 0x7f0400c7,
      0x7f0400c8, 0x7f0400ca, 0x7f0400cb, 0x7f0400cc,
      0x7f04014e, 0x7f04014f, 0x7f040151, 0x7f040152,
      0x7f040154
    };
  }
  private R() {}
}
