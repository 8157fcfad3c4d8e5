/*
 * Feeds filter thumbnail rows to an adapter view. Each row pairs the bitmap at its position with
 * the filter_name string at the same index. A selection marker is shown only on the row equal to
 * the static HCEditActivity.sEffectPosition. Changing that field affects a marker only when
 * getView runs again for that row.
 */
package com.example.hairandeyecolorupdt.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.activity.HCEditActivity;

import java.util.ArrayList;

public class AdapterFilterList extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    private final ArrayList<Bitmap> allFilterBmp;
    /**
     * Indexed by row position, so it needs at least as many entries as there are bitmaps, or
     * getView throws ArrayIndexOutOfBoundsException.
     */
    String[] name_array;

    public AdapterFilterList(Context context, ArrayList<Bitmap> allFilterBmp) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.allFilterBmp = allFilterBmp;
        name_array = context.getResources().getStringArray(R.array.filter_name);
    }

    @Override
    public int getCount() {
        // The row count comes from the bitmap list, not from the name array.
        return this.allFilterBmp.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, rather than the bitmap.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied; a non-null view is a recycled row and is reused.
            view = inflater.inflate(R.layout.adapter_list_filter, null);
        }
        ImageView imageView = view.findViewById(R.id.imageItem);
        ((TextView)view.findViewById(R.id.name)).setText(name_array[position]);
        imageView.setImageBitmap(allFilterBmp.get(position));
        ImageView imageView2 = view.findViewById(R.id.itemSelection);
        // Both branches set visibility because a recycled row may still carry the marker state of
        // another position.
        if (HCEditActivity.sEffectPosition == position) {
            imageView2.setVisibility(View.VISIBLE);
        } else {
            imageView2.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
