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
import com.example.hairandeyecolorupdt.activity.MainFragment;

/**
 * Hair subcategory thumbnails for one category, chosen by catPosition from the boy or girl static
 * lists. Rows carry no click handling.
 */
public class SubCHairAdapter extends RecyclerView.Adapter<SubCHairAdapter.ViewHolder> {

    private Context mContext;
    private int catPosition;

    public SubCHairAdapter(Context mContext, int catPosition) {
        this.mContext = mContext;
        // catPosition must index an existing inner list for the current CATEGORY.
        this.catPosition = catPosition;
    }

    //This method is called when Layout Manager needs a new ViewHolder object to show a new item.
    @Override
    public SubCHairAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_subaccess, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    //This method is called on every item which re-enters the visible scrolling area,
    //in order to populate it with the correct data.
    //You should populate the views inside the ViewHolder according to the data for the given row.
    @Override
    public void onBindViewHolder(SubCHairAdapter.ViewHolder holder, final int position) {
        // Any CATEGORY other than "boy" binds from the girl list. Binding only happens when
        // getItemCount returned rows for "boy" or "girl".
        if (MainFragment.CATEGORY.equals("boy")) {
            if (MainActivity.subcatBoyhairList.get(catPosition) != null) {
                Glide.with(mContext).load(MainActivity.subcatBoyhairList.get(catPosition).get(position).getThumb()).placeholder(R.drawable.animview).dontAnimate().error(R.drawable.empty).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_thumbnail);
            }
        } else {
            if (MainActivity.subcatGirlhairList.get(catPosition) != null) {
                Glide.with(mContext).load(MainActivity.subcatGirlhairList.get(catPosition).get(position).getThumb()).placeholder(R.drawable.animview).dontAnimate().error(R.drawable.empty).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_thumbnail);
            }
        }

    }

    //This method returns the number of items available in your dataset.
    @Override
    public int getItemCount() {
        // The count is read live from static lists and CATEGORY, so changes there need a notify
        // call to refresh.
        if (MainFragment.CATEGORY.equals("boy")) {
            // The outer list is checked for null, but the inner list at catPosition is not. That
            // inner list must exist before size() is called.
            if (MainActivity.subcatBoyhairList != null) {
                if (MainActivity.subcatBoyhairList.get(catPosition).size() != 0) {
                    return MainActivity.subcatBoyhairList.get(catPosition).size();
                }
            }
        } else if (MainFragment.CATEGORY.equals("girl")) {
            if (MainActivity.subcatGirlhairList != null) {
                if (MainActivity.subcatGirlhairList.get(catPosition).size() != 0) {
                    return MainActivity.subcatGirlhairList.get(catPosition).size();
                }
            }
        }
        // An unknown category, a null outer list or an empty inner list all give 0 rows.
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_thumbnail, iv_selection;

        //We simply store all the views we might need, and each time the holder is recycled,
        //we replace all the old references with the new ones in order to save the number of findViewById calls.
        ViewHolder(View view) {
            super(view);
            iv_thumbnail = view.findViewById(R.id.itemAccess);
            iv_selection = view.findViewById(R.id.itemSelection);
        }
    }
}
