/*
 * Binds a list of filter preview bitmaps to rows, labels each row with the filter_name string at
 * the same index, and keeps track of one selected row. A tap stores the row's position, passes it
 * to the clickToFilterBeautyFxAdapter callback and then rebinds every row, so onBindViewHolder
 * redraws the highlight from clickPosition alone. Only the reference to the bitmap list is kept,
 * so the list's size at each getItemCount call sets the row count.
 */
package com.example.hairandeyecolorupdt.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.Click.clickToFilterBeautyFxAdapter;

import java.util.ArrayList;

public class AdapterEffect extends RecyclerView.Adapter<AdapterEffect.MyHolder>{

    Context context;
    /**
     * Index of the highlighted row; -1 matches no position, so nothing is highlighted until the
     * first tap.
     */
    int clickPosition=-1;
    String[] name_array;
    clickToFilterBeautyFxAdapter clickToFilterBeautyFxAdapter;
    private final ArrayList<Bitmap> allFilterBmp;

    public AdapterEffect(Context context, ArrayList<Bitmap> allFilterBmp, clickToFilterBeautyFxAdapter clickToFilterBeautyFxAdapter){
        this.context=context;
        this.allFilterBmp = allFilterBmp;
        this.clickToFilterBeautyFxAdapter=clickToFilterBeautyFxAdapter;
        // Read once here; it must have at least as many entries as allFilterBmp, or binding row i
        // with no name i throws ArrayIndexOutOfBoundsException.
        name_array=this.context.getResources().getStringArray(R.array.filter_name);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapterfx_list_filter, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {

        holder.imageItem.setImageBitmap(allFilterBmp.get(position));
        holder.name.setText(name_array[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPosition = position;
                clickToFilterBeautyFxAdapter.onclick(clickPosition);
                holder.itemSelection.setVisibility(View.VISIBLE);
                // Rebinding every row is what clears the old highlight: after tapping row 3 with
                // row 1 selected, row 1 rebinds as INVISIBLE with icon_black text and row 3 as
                // VISIBLE with dfdfdf text.
                notifyDataSetChanged();
            }
        });
        if (clickPosition == position) {
            holder.name.setTextColor(context.getResources().getColor(R.color.dfdfdf));
            holder.itemSelection.setVisibility(View.VISIBLE);
        }else {
            holder.itemSelection.setVisibility(View.INVISIBLE);
            holder.name.setTextColor(context.getResources().getColor(R.color.icon_black));
        }
    }

    @Override
    public int getItemCount() {
        return allFilterBmp.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView imageItem, itemSelection;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            itemSelection = itemView.findViewById(R.id.itemSelection);
            name=itemView.findViewById(R.id.tv_name);
            imageItem=itemView.findViewById(R.id.imageItem);
        }
    }
}
