/*
 * Fills adapter_list_filter rows with a preview bitmap and the filter_name caption at the same
 * index, and keeps a single highlighted row. A tap first passes the row position to
 * clickFiterInterface, then updates clickPosition and rebinds every row so the highlight follows
 * the tap. The constructor logs the bitmap count, and the size of allFilterBmp decides the row
 * count.
 */
package com.example.hairandeyecolorupdt.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.Click.clickFiterInterface;

import java.util.ArrayList;

public class AdapterFilterListNew extends RecyclerView.Adapter<AdapterFilterListNew.MyHolder>{

    Context context;
    /**
     * -1 means no row is selected; it only changes inside the click listener.
     */
    int clickPosition=-1;
    LayoutInflater inflater;
    String[] name_array;
    clickFiterInterface clickFiterInterface;
    private final ArrayList<Bitmap> allFilterBmp;

    public AdapterFilterListNew(Context context, ArrayList<Bitmap> allFilterBmp, clickFiterInterface clickFiterInterface) {
        Log.d("TAG", "AdapterFilterListNew:sizeban "+allFilterBmp.size());
        this.context = context;
        this.allFilterBmp = allFilterBmp;
        this.clickFiterInterface = clickFiterInterface;
        // Captions are looked up by row index, so this array needs an entry for every bitmap.
        name_array=this.context.getResources().getStringArray(R.array.filter_name);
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



                // The callback runs before clickPosition changes, so during the call that field
                // still holds the previous selection, or -1.
                clickFiterInterface.onclick(position);
                clickPosition = position;
                holder.itemSelection.setVisibility(View.VISIBLE);
                notifyDataSetChanged();

            }
        });
        // Both branches set visibility and colour because rows are recycled: a holder that last
        // showed the selected row must be reset when it is bound to another position.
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
