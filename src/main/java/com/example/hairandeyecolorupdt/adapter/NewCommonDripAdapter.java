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
import com.example.hairandeyecolorupdt.model.labArtModel;

import java.util.ArrayList;

/**
 * Grid of labArtModel thumbnails. Taps are forwarded to the hosting context.
 */
public class NewCommonDripAdapter extends RecyclerView.Adapter<NewCommonDripAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<labArtModel> list;
    public ClickOnItem clickListener;

    public NewCommonDripAdapter(Context mContext, ArrayList<labArtModel> list) {
        this.mContext = mContext;
        this.list = list;
        // The context must implement ClickOnItem, or this cast throws ClassCastException.
        this.clickListener = (ClickOnItem) mContext;
    }

    //This method is called when Layout Manager needs a new ViewHolder object to show a new item.
    @Override
    public NewCommonDripAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_drip_common_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    //This method is called on every item which re-enters the visible scrolling area,
    //in order to populate it with the correct data.
    //You should populate the views inside the ViewHolder according to the data for the given row.
    @Override
    public void onBindViewHolder(NewCommonDripAdapter.ViewHolder holder, final int position) {
        if (list != null && !list.isEmpty()) {
            // The later placeholder call replaces the earlier one, so loader1 is what shows while
            // the image loads. The empty drawable shows if the load fails.
            Glide.with(mContext).load(list.get(position).getThumb()).placeholder(R.drawable.animvieww).dontAnimate().error(R.drawable.empty).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.loader1).into(holder.iv_thumbnail);
        }
        holder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, together with the tapped
                // view.
                clickListener.onClickItem(v, position);
            }
        });
    }

    //This method returns the number of items available in your dataset.
    @Override
    public int getItemCount() {
        // The list must be non-null here because size() is called directly. An empty list gives 0
        // rows, so the bind is never reached.
        return list.size();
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

    public interface ClickOnItem {
        void onClickItem(View view, int position);
    }
}
