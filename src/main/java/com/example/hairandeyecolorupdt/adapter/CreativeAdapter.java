/*
 * Shows the creative image list held statically in MainActivity as Glide-loaded thumbnails with
 * full disk caching. The selection marker follows BGCreativeActivity's static selected position
 * and first-time flag, so the marker only moves when those statics change and the adapter is
 * rebound. Taps are passed, with the bound position, to the host context, which must implement
 * ClickCreativeListener.
 */
package com.example.hairandeyecolorupdt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.activity.BGCreativeActivity;
import com.example.hairandeyecolorupdt.activity.MainActivity;

public class CreativeAdapter extends RecyclerView.Adapter<CreativeAdapter.ViewHolder> {
    private Context mContext;
    public ClickCreativeListener clickListener;

    public CreativeAdapter(Context mContext, boolean selectedCounts) {
        this.mContext = mContext;
        // The context must implement ClickCreativeListener, or this cast throws ClassCastException
        // at construction.
        this.clickListener = (ClickCreativeListener) mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_creative, parent, false);
        ViewHolder viewHolder = new ViewHolder(view1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The static list is read on every bind instead of being held by the adapter, so changes
        // to it show only after the adapter is notified.
        if (MainActivity.allCreativeImageList != null) {
            Glide.with(mContext).
                    load(MainActivity.allCreativeImageList.get(position).getThumb()).placeholder(R.drawable.animview)
                    .dontAnimate().error(R.drawable.empty).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.spinner).into(holder.iv_thumbnail);
        }


        // Every branch sets the marker, so recycled rows never keep a stale one. Before the flag
        // is set all rows hide it; after that, only the row equal to selectedbgPosition shows it.
        if (BGCreativeActivity.isFirsttimeB) {
            if (BGCreativeActivity.selectedbgPosition == position) {
                holder.iv_selection.setVisibility(View.VISIBLE);
            } else {
                holder.iv_selection.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.iv_selection.setVisibility(View.INVISIBLE);

        }

        holder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clickListener.onClickCreativeItem(view, position);
            }
        });


    }


    @Override
    public int getItemCount() {
        // Counts come from the same static list; a null or empty list gives zero rows.
        if (MainActivity.allCreativeImageList != null && MainActivity.allCreativeImageList.size() != 0) {
            return MainActivity.allCreativeImageList.size();
        } else {
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumbnail, iv_selection;

        ViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = itemView.findViewById(R.id.itemAccess);
            iv_selection = itemView.findViewById(R.id.itemSelection);
        }
    }

    public interface ClickCreativeListener {
        void onClickCreativeItem(View view, int position);

    }


}
