/*
 * Lists hair categories as a thumbnail and a name in adapter_cathair rows. It reads
 * MainActivity.hairboyCatdetailList when MainFragment.CATEGORY is "boy" and hairGirlCatdetailList
 * otherwise. The row count follows the same split, but it only counts the girl list for "girl" and
 * returns 0 for any other value. Thumbnail taps go to the context, which must implement
 * ClickHairListener.
 */
package com.example.hairandeyecolorupdt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.activity.MainActivity;
import com.example.hairandeyecolorupdt.activity.MainFragment;

public class CatHairAdapter extends RecyclerView.Adapter<CatHairAdapter.ViewHolder> {

    private Context mContext;
    public ClickHairListener clickListener;

    /**
     * Receives the tapped image view and the adapter position bound to that row.
     */
    public interface ClickHairListener {
        void onClickhairItem(View v, int posn);
    }

    public CatHairAdapter(Context mContext) {
        this.mContext = mContext;
        // This cast throws ClassCastException unless the given context implements
        // ClickHairListener.
        this.clickListener = (ClickHairListener) mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cathair, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The static lists are read on every bind rather than copied, so they must not shrink
        // between getItemCount and binding, or get(position) throws.
        if (MainFragment.CATEGORY.equals("boy")) {

            if (MainActivity.hairboyCatdetailList!=null)
            {
                // animview is shown while loading and empty on failure; DiskCacheStrategy.ALL
                // keeps both the fetched and the resized data on disk.
                Glide.with(mContext)
                        .load(MainActivity.hairboyCatdetailList.get(position).getImage())
                        .placeholder(R.drawable.animview)
                        .error(R.drawable.empty)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.iv_thumbnail);

                holder.tv_thumb.setText(MainActivity.hairboyCatdetailList.get(position).getCategoryName());
            }
        }else {

            if (MainActivity.hairGirlCatdetailList!=null)
            {
                Glide.with(mContext)
                    .load(MainActivity.hairGirlCatdetailList.get(position).getImage())
                    .placeholder(R.drawable.animview)
                    .error(R.drawable.empty)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.iv_thumbnail);
                holder.tv_thumb.setText(MainActivity.hairGirlCatdetailList.get(position).getCategoryName());
            }
        }

        // Only the thumbnail is clickable, and position is fixed when the row is bound.
        holder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClickhairItem(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {

        // Example: CATEGORY "girl" with three girl entries returns 3; under "boy", an empty or
        // null boy list returns 0.
        if (MainFragment.CATEGORY.equals("boy"))
        {
            if (MainActivity.hairboyCatdetailList!=null && MainActivity.hairboyCatdetailList.size()!=0)
            {
                return MainActivity.hairboyCatdetailList.size();
            }else {
                return 0;
            }

        }else {

            if (MainFragment.CATEGORY.equals("girl")) {
                if (MainActivity.hairGirlCatdetailList!=null && MainActivity.hairGirlCatdetailList.size()!=0)
                {
                    return  MainActivity.hairGirlCatdetailList.size();
                }else {
                    return 0;
                }
            }
        }
        // Reached only when CATEGORY is neither "boy" nor "girl".
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_thumbnail, iv_selection;
        TextView tv_thumb;

        ViewHolder(View itemView) {
            super(itemView);

            // The image view uses the itemAccess id inside adapter_cathair.
            iv_thumbnail = itemView.findViewById(R.id.itemAccess);
            iv_selection = itemView.findViewById(R.id.itemSelection);
            tv_thumb = itemView.findViewById(R.id.tv_name);
        }
    }
}
