/*
 * Supplies a row of filter thumbnails: position 0 shows a "none" icon and positions 1 to 21 show
 * preview drawables. Each cell shows a second image only when its position matches the static
 * selectedid and is not 0. Visibility is set on every bind, so recycled cells never keep a stale
 * marker.
 */
package com.example.Enhence;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dormemex.haircolorchanger.R;

public class ColorFilter_Adapter extends BaseAdapter {

    private static ImageView imageView;
    private static ViewHolder holder;
    private Context context;
    private LayoutInflater l_Inflater;

/**
 * 22 entries, one per cell; the index into this array is the filter position.
 */
public int[] lutArray = new int[]{
      R.drawable.ic_do_not_disturb_alt_black_24dp,R.drawable.thumb_screen_1 , R.drawable.thumb_screen_2 ,
        R.drawable.thumb_screen_3 , R.drawable.thumb_screen_4 , R.drawable.thumb_screen_5 , R.drawable.thumb_screen_6 ,
        R.drawable.thumb_screen_7 , R.drawable.thumb_screen_8 , R.drawable.thumb_screen_9 ,
        R.drawable.thumb_screen_10 , R.drawable.thumb_screen_11 , R.drawable.thumb_screen_12 , R.drawable.thumb_screen_13 , R.drawable.thumb_screen_14 , R.drawable.thumb_screen_15 , R.drawable.thumb_screen_16
        , R.drawable.thumb_screen_17 , R.drawable.thumb_screen_18 , R.drawable.thumb_screen_19 , R.drawable.thumb_screen_20 , R.drawable.thumb_screen_21
};

    /**
     * Static, so one selection is shared by every instance; -1 means nothing selected and the
     * "none" cell at 0 never shows the marker.
     */
    public static int selectedid = -1;
    public ColorFilter_Adapter(Context context) {

        this.context = context;
        // Cache the LayoutInflate to avoid asking for a new one each time.
        l_Inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lutArray.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        if (convertView == null) {
            holder = new ViewHolder();

            convertView = l_Inflater.inflate(R.layout.collage_overlay_list_item, null);
            holder = new ViewHolder();
            // The icon is found by an id from the androidx.media R class, which must match a view
            // in the inflated layout.
            holder.imageView= convertView.findViewById(androidx.media.R.id.icon);
            holder.iv_seekbar= convertView.findViewById(R.id.seek);

            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder) convertView.getTag();
        holder.imageView.setImageResource(lutArray[position]);
        if (selectedid==position && selectedid!=0){
            holder.iv_seekbar.setVisibility(View.VISIBLE);
        }else {
            holder.iv_seekbar.setVisibility(View.GONE);

        }


        return convertView;
    }

    private static class ViewHolder {
        ImageView imageView;
        ImageView iv_seekbar;

    }
}
