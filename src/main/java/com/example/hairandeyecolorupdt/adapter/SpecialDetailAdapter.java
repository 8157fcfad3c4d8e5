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
import com.example.hairandeyecolorupdt.activity.MainActivity;

/**
 * Lists images from the static MainActivity.allSpecialImageList rather than a list passed in.
 */
public class SpecialDetailAdapter extends RecyclerView.Adapter<SpecialDetailAdapter.ViewHolder> {

    private Context mContext;
    public ClickCreativeListener clickListener;

    public SpecialDetailAdapter(Context mContext) {
        this.mContext = mContext;
        // The context must implement ClickCreativeListener, or this cast throws
        // ClassCastException.
        this.clickListener = (ClickCreativeListener) mContext;
    }

    //This method is called when Layout Manager needs a new ViewHolder object to show a new item.
    @Override
    public SpecialDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_creativedetail, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    //This method is called on every item which re-enters the visible scrolling area,
    //in order to populate it with the correct data.
    //You should populate the views inside the ViewHolder according to the data for the given row.
    @Override
    public void onBindViewHolder(SpecialDetailAdapter.ViewHolder holder, final int position) {
        // The count and each bind read the static list live. If it changes, the adapter needs a
        // notify call to stay in step.
        if (MainActivity.allSpecialImageList != null) {
            // The second placeholder call overrides the first, so loader1 shows while loading, and
            // empty shows on error.
            Glide.with(mContext).load(MainActivity.allSpecialImageList.get(position).getImgPath()).placeholder(R.drawable.animvieww).dontAnimate().error(R.drawable.empty).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.loader1).into(holder.iv_thumbnail);
        }
        holder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time to the host.
                clickListener.onClickCreativeItem(v, position);
            }
        });
    }

    //This method returns the number of items available in your dataset.

    @Override
    public int getItemCount() {
        // size() is called without a null check, so the static list must be assigned before the
        // RecyclerView asks for a count.
        if (MainActivity.allSpecialImageList.size() != 0) {
            return MainActivity.allSpecialImageList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_thumbnail;

        //We simply store all the views we might need, and each time the holder is recycled,
        //we replace all the old references with the new ones in order to save the number of findViewById calls.
        ViewHolder(View view) {
            super(view);
            iv_thumbnail = view.findViewById(R.id.iv_image);
        }
    }

    public interface ClickCreativeListener {
        void onClickCreativeItem(View view, int position);
    }
}
