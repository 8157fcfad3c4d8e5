/*
 * Shows filter preview bitmaps from allFilterBmp in adapter_list_filter rows, each labelled with
 * the filter_name caption at the same index, with one highlighted row tracked in clickPosition. A
 * tap calls ClickFilterBGHD.onClick with the position, records that position and rebinds all rows.
 * After the rebind only the recorded row shows itemSelection and dfdfdf text.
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
import com.example.hairandeyecolorupdt.Click.ClickFilterBGHD;

import java.util.ArrayList;

public class CatFilterAdapter extends RecyclerView.Adapter<CatFilterAdapter.MyHolder>{

    Context context;
    /**
     * Starts at -1, so no row matches and every row is drawn unselected.
     */
    int clickPosition=-1;
    String[] name_array;
    ClickFilterBGHD clickFilterBGHD;
    private final ArrayList<Bitmap> allFilterBmp;

    public CatFilterAdapter(Context context, ArrayList<Bitmap> allFilterBmp, ClickFilterBGHD clickFilterBGHD) {
        this.context = context;
        this.allFilterBmp = allFilterBmp;
        // Must have an entry for each bitmap; if the array is shorter, binding the extra rows
        // throws.
        name_array=this.context.getResources().getStringArray(R.array.filter_name);
        this.clickFilterBGHD=clickFilterBGHD;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_list_filter, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {

        holder.imageItem.setImageBitmap(allFilterBmp.get(position));
        holder.name.setText(name_array[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickFilterBGHD.onClick(position);
                clickPosition = position;
                holder.itemSelection.setVisibility(View.VISIBLE);
                // A full rebind is needed because the previously selected row is not reset in any
                // other way.
                notifyDataSetChanged();
            }
        });
        // Example: clickPosition 2 makes row 2 VISIBLE with dfdfdf text and rows 0, 1 and 3
        // INVISIBLE with icon_black text.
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
            name=itemView.findViewById(R.id.name);
            imageItem=itemView.findViewById(R.id.imageItem);
        }
    }
}
