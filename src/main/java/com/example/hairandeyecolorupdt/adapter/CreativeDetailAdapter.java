/*
 * Shows thumbnails from the shared MainActivity.allCreativeImageList and forwards each tap, with
 * the tapped view and its position, to the hosting context through ClickCreativeListener. It keeps
 * no selection state. Both the item count and the content read the static list at bind time, so
 * the adapter must be notified after that list changes.
 */
package com.example.hairandeyecolorupdt.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.activity.MainActivity;

public class CreativeDetailAdapter extends RecyclerView.Adapter<CreativeDetailAdapter.ViewHolder> {

    private Context mContext;
    public ClickCreativeListener clickListener;

    public CreativeDetailAdapter(Context mContext) {
        this.mContext = mContext;
        // The context must implement ClickCreativeListener, or this cast throws
        // ClassCastException.
        this.clickListener = (ClickCreativeListener) mContext;
    }

    @Override
    public CreativeDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_creativedetail, parent, false);
        return new CreativeDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.e("Print", "" + MainActivity.allCreativeImageList.get(position).getThumb());
        if (MainActivity.allCreativeImageList != null) {
            Glide.with(mContext)
                    .load(
                            MainActivity.allCreativeImageList.get(position).getThumb()
                    ).placeholder(R.drawable.animvieww)
                    .dontAnimate().error(R.drawable.empty)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.loader1)
                    .into(holder.iv_thumbnail);
        }
        // position is captured when the row is bound and passed unchanged to the listener.
        holder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClickCreativeItem(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the shared list is null or empty, so no row binds before it is filled.
        if (MainActivity.allCreativeImageList != null && MainActivity.allCreativeImageList.size() != 0) {
            return MainActivity.allCreativeImageList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_thumbnail;

        ViewHolder(View itemView) {
            super(itemView);
            // The inflated layout must contain an ImageView with id iv_image.
            iv_thumbnail = itemView.findViewById(R.id.iv_image);
        }
    }

    public interface ClickCreativeListener {
        void onClickCreativeItem(View v, int positionn);
    }
}
