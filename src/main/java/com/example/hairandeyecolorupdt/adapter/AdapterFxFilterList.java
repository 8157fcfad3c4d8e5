/*
 * Supplies thumbnail rows for effect filters, using its own row layout. Each row shows the bitmap
 * at its position and the filter_name string at the same index. Unlike AdapterFilterList, it draws
 * no selection marker.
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

import java.util.ArrayList;

public class AdapterFxFilterList extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Held by reference, so changes made by the caller to the list show up after the adapter view
     * refreshes.
     */
    ArrayList<Bitmap> allFilterBmp;
    String[] name_array;

    public AdapterFxFilterList(Context context, ArrayList<Bitmap> allFilterBmp) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.allFilterBmp = allFilterBmp;
        name_array = context.getResources().getStringArray(R.array.filter_name);
    }

    @Override
    public int getCount() {
        return this.allFilterBmp.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.adapterfx_list_filter, null);
        }
        ImageView imageView = view.findViewById(R.id.imageItem);
        ((TextView)view.findViewById(R.id.tv_name)).setText(name_array[position]);
        imageView.setImageBitmap(allFilterBmp.get(position));
        return view;
    }
}
