/*
 * Shows a list of color swatches and reports the chosen one to the hosting context through
 * ColorItemClick. The constructor filters the hexCode table into validColorCodes, which backs
 * every position, and builds one color-picker dialog that the palette tile at position 0 reuses.
 * Selection lives in selected and pPosition: a tap stores selected, and the bind of the matching
 * row copies it into pPosition. A second tap on the same swatch is then recognised and toggles the
 * host's seek bar panel instead of resending the color. The static MainFragment.aiHairStyle flag
 * switches position 0 between a no-color tile and the picker, and hides the selector mark.
 */
package com.example.hairandeyecolorupdt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.dormemex.haircolorchanger.databinding.AdapterColorBinding;
import com.example.hairandeyecolorupdt.activity.MainFragment;
import com.example.hairandeyecolorupdt.activity.NewDesignActivity;

import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
    /**
     * Swatches actually shown. Positions in every callback and in getItemCount refer to this list,
     * not to hexCode.
     */
    ArrayList<String> validColorCodes = new ArrayList<>();
    private Context context;
    private ColorItemClick colorItemClick;
    private AmbilWarnaDialog colorDialog;
    /**
     * Raw swatch table. The constructor drops entries that fail isValidColorCode but keeps
     * duplicates, so two rows can carry the same color.
     */
    private String[] hexCode = {
            "#7100ff",
            "#7100ff",
            "#ff0027","#000000","#ffe200","#ff5600","#00ffff","#597c3e",
            "#ff00d1","#ff1a00","#59ff00","#ff0002","#ff7e00","#ff8000","#ff005c","#ff8500","#ff0500","#ff0000",
            "#ff0056","#ff0088",
            "#da00ff",
            "#7300ff",
            "#5d00ff",
            "#2f00ff",
            "#0026ff",
            "#0017ff",
            "#0093ff",
            "#008dff",
            "#0064ff",
            "#00afff",
            "#00b0ff",
            "#00a0ff",
            "#00ffe7",
            "#00ffdf",
            "#ff5400",
            "#0036ff",
            "#00ff0a",

            "#00ff13",
            "#89ff00",
            "#47ff00",
            "#e6ff00",
            "#eeff00",
            "#ffe500",

            "#ffe400",
            "#c6ff00",
            "#ff7700",

            "#ffbf00",
            "#FF6F00",
            "#ff9800",
            "#F57C00",
            "#ff5a00",

            "#ff4400",
            "#ff1e00",

            "#ff2600",

            "#a800ff",

            "#006cff",

            "#212121",


            "#3300ff",
            "#1e00ff",
            "#ff0006",
            "#78ff00",

            "#ffac00",
            "#ff6800",
            "#ff5600",
            "#ff0079",
            "#ff5c00",
            "#ff00ae",
            "#ff007d",
            "#ffff00",
            "#ffa500",
            "#ff8300",


            "00ffe0",
            "00ffd8",
            "00bcff",
            "50ff00",
            "00ff40",
            "ff1500",
            "ff1700",
            "ff3600",
            "ff1000",

            "09ff00",


            "ff0028",
            "ff4200",
            "ff4e00",
            "ff0056",
            "ff0003",
            "f500ff",
            "ff1000",

            "ff0a00",
            "ff6d00",

            "ff0000",

            "4e00ff",

            "00ff09",


            "ff5000",
            "ff0082",
            "ff004e",
            "ffb600",
            "ff9800",
            "ffc500",
            "ffa800",

            "ff5800",
            "ff0000",


            "ffbe00",
            "ff9b00",


            "ff003c",
            "ff00b4",


            "ff1300",


            "ff8300",
            "ff8d00",

            "f2ff00",

            "f6ff00",

            "ff0081",
            "ff8a00",
            "ff0021"

    };
    /**
     * Position drawn with the selector and border. The value -1 matches no row, as in the no-color
     * mode set up by the constructor.
     */
    private int selected = 1;
    /**
     * Selected position seen by the last bind, or -2 once a custom color is picked. -2 never
     * equals a position or -1, so the first tap
     * on any swatch counts as a new selection.
     */
    private int pPosition = -2;
    /**
     * Seek panel toggle state. At 0 the next repeat tap slides the panel up and sets 1; at 1 it
     * slides the panel down and resets to 0.
     */
    private int count = 0;

    public ColorAdapter(Context mContext) {
        this.context = mContext;
        // The context must implement ColorItemClick, or this cast throws ClassCastException.
        this.colorItemClick = (ColorItemClick) mContext;
        // One dialog, opened with #EF5350 as its starting color, is shown on every palette tap.
        colorDialog = new AmbilWarnaDialog(mContext, Color.parseColor("#EF5350"), new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                // Drops the alpha byte and formats the rest as six uppercase hex digits, e.g.
                // 0xFFEF5350 becomes "#EF5350". Position 0 marks a custom color.
                colorItemClick.colorItem(String.format("#%06X", (0xFFFFFF & color)), 0);
                pPosition = -2;
            }

        });
        // Only entries of the form "#RRGGBB" are shown
        for (String hex : hexCode) {
            if (isValidColorCode(hex)) {
                validColorCodes.add(hex);
            }
        }

        // The flag is read here once, and bind and click read it again each time they run.
        if (MainFragment.aiHairStyle) {
            selected = -1;
        } else {
            selected = 1;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterColorBinding adapterColorBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_color, parent, false);
        return new ViewHolder(adapterColorBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Row 0 is the palette or no-color tile rather than a swatch, yet its hidden image is
        // still tinted with validColorCodes.get(0).
        if (position == 0) {
            holder.adapterColorBinding.imagePalette.setVisibility(View.VISIBLE);
            if (MainFragment.aiHairStyle) {
                holder.adapterColorBinding.imagePalette.setImageResource(R.drawable.no_color);
            }
            holder.adapterColorBinding.imageItem.setVisibility(View.INVISIBLE);
        } else {
            holder.adapterColorBinding.imagePalette.setVisibility(View.INVISIBLE);
            holder.adapterColorBinding.imageItem.setVisibility(View.VISIBLE);
        }
        // parseColor accepts these strings because each one passed isValidColorCode. MULTIPLY
        // tints the swatch image.
        holder.adapterColorBinding.imageItem.setColorFilter(Color.parseColor(validColorCodes.get(position)), PorterDuff.Mode.MULTIPLY);
        // The holder is not recycled, so a view that gets circle_border below is not handed to
        // another position.
        holder.setIsRecyclable(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is set before any branch, so even a tap on row 0 moves selected to 0.
                selected = position;
                if (MainFragment.aiHairStyle) {
                    if (position == 0) {
                        colorItemClick.colorItem("nocolor", 0);
                    } else {
                        colorItemClick.colorItem(validColorCodes.get(position), position);
                        // The rebind lets the newly selected row copy selected into pPosition.
                        notifyDataSetChanged();
                    }
                } else {
                    if (position == 0) {
                        // selected is now 0 without a rebind. A color chosen in the dialog resets
                        // pPosition to -2.
                        colorDialog.show();
                    } else if (pPosition == selected) {
                        // Tapping the already selected color toggles the seek bar panel
                        if (holder.adapterColorBinding.imageSelector.getVisibility() == View.VISIBLE) {
                            if (count == 1) {
                                Animation slide_down = AnimationUtils.loadAnimation(context,
                                        R.anim.slide_in_bottom);
                                ((NewDesignActivity) context).seekHolder.setVisibility(View.INVISIBLE);
                                ((NewDesignActivity) context).seekHolder.setAnimation(slide_down);
                                count = 0;
                            } else {
                                Animation slide_up = AnimationUtils.loadAnimation(context,
                                        R.anim.animatin_down_to_up);
                                ((NewDesignActivity) context).seekHolder.setVisibility(View.VISIBLE);
                                ((NewDesignActivity) context).seekHolder.setAnimation(slide_up);
                                count++;
                            }
                        } else {
                            ((NewDesignActivity) context).seekHolder.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // This is the first tap on a different swatch, e.g. row 5 while pPosition
                        // is 1. The color is sent with its position and the rebind sets pPosition
                        // to 5, so a second tap on row 5 takes the toggle branch.
                        colorItemClick.colorItem(validColorCodes.get(position), position);
                        notifyDataSetChanged();
                    }
                }
            }
        });
        // pPosition follows selected only when the selected row is bound, so the repeat-tap check
        // depends on that row having been drawn.
        if (selected == position) {
            pPosition = selected;
            // In the no-color mode the selector mark stays hidden, though the border is still
            // applied.
            if (!MainFragment.aiHairStyle) {
                holder.adapterColorBinding.imageSelector.setVisibility(View.VISIBLE);
            }
            holder.adapterColorBinding.imageItem.setBackground(context.getResources().getDrawable(R.drawable.circle_border));
        } else {
            holder.adapterColorBinding.imageSelector.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return validColorCodes.size();
    }

    /**
     * Accepts only '#' plus exactly six hex digits over the whole string, e.g. "#7100ff" passes
     * and "00ffe0" fails. A null argument throws NullPointerException.
     */
    public static boolean isValidColorCode(String colorCode) {
        return colorCode.matches("#[0-9A-Fa-f]{6}");
    }

    /**
     * Implemented by the hosting context. colorCode is "#RRGGBB" or "nocolor", and position is 0
     * for the palette or no-color tile.
     */
    public interface ColorItemClick {
        void colorItem(String colorCode, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AdapterColorBinding adapterColorBinding;

        public ViewHolder(AdapterColorBinding adapterColorBinding) {
            super(adapterColorBinding.getRoot());
            this.adapterColorBinding = adapterColorBinding;
        }
    }
}
