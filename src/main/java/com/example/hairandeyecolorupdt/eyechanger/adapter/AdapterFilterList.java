/*
 * Binds one filter preview bitmap and its name per row. The bitmap list sets the row count, and
 * the string array filter_name supplies labels by the same index. The selected row is kept in the
 * static FragNewEyeMain.clickPosition, shared with that fragment. A tap reports the index to the
 * owning HCEditActivity, stores it there and rebinds every row, so only the matching row shows the
 * selection mark and highlight text colour.
 */
package com.example.hairandeyecolorupdt.eyechanger.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.Click.clickinterfaceAdapterFilterList;
import com.example.hairandeyecolorupdt.activity.HCEditActivity;
import com.example.hairandeyecolorupdt.eyechanger.fragments.FragNewEyeMain;

import java.util.ArrayList;

public class AdapterFilterList extends RecyclerView.Adapter<AdapterFilterList.MyHolder> {

    private final ArrayList<Bitmap> allFilterBmp;
    clickinterfaceAdapterFilterList clickinterfaceAdapterFilterList;

    LayoutInflater inflater;
    Context context;
    String[] name_array;


    /**
     * The activity doubles as the click receiver, so it must implement
     * clickinterfaceAdapterFilterList. name_array needs at least as many entries as allFilterBmp,
     * or binding a later row throws ArrayIndexOutOfBoundsException.
     */
    public AdapterFilterList(HCEditActivity context, ArrayList<Bitmap> allFilterBmp) {
        this.context = context;
        this.allFilterBmp = allFilterBmp;
        this.clickinterfaceAdapterFilterList = context;
        name_array = context.getResources().getStringArray(R.array.filter_name);
    }

    @Override
    public AdapterFilterList.MyHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_filter, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterFilterList.MyHolder holder, final int position) {

        holder.tv.setText(name_array[position]);
        holder.imageView.setImageBitmap(allFilterBmp.get(position));
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is told first, then the shared index is updated.
                // notifyDataSetChanged rebinds all rows, so the previously selected one loses its
                // mark through the else branch below; for example, row 2 is cleared after tapping
                // row 5.
                AdapterFilterList.this.clickinterfaceAdapterFilterList.onClick(position);
                FragNewEyeMain.clickPosition = position;
                holder.itemSelection.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }
        });

        // Both branches set visibility and colour explicitly because recycled holders keep the
        // state of whatever row they last showed.
        if (FragNewEyeMain.clickPosition == position) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.dfdfdf));
            holder.itemSelection.setVisibility(View.VISIBLE);
        } else {
            holder.itemSelection.setVisibility(View.INVISIBLE);
            holder.tv.setTextColor(context.getResources().getColor(R.color.icon_black));
        }
    }

    @Override
    public int getItemCount() {
        return allFilterBmp.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView imageView, itemSelection;
        TextView tv;

        public MyHolder(final View view) {
            super(view);
            imageView = view.findViewById(R.id.imageItem);
            itemSelection = view.findViewById(R.id.itemSelection);
            tv = view.findViewById(R.id.name);
        }
    }
}
