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
 * Accessory subcategory items for one category, chosen by catPosition from the boy or girl static
 * lists.
 */
public class SubCAccessAdapter extends RecyclerView.Adapter<SubCAccessAdapter.ViewHolder> {

    private Context mContext;
    private int catPosition;

    public SubCAccessAdapter(Context mContext, int catPosition) {
        this.mContext = mContext;
        // catPosition must be a valid index into whichever static list MainFragment.CATEGORY
        // selects.
        this.catPosition = catPosition;
    }

    //This method is called when Layout Manager needs a new ViewHolder object to show a new item.
    @Override
    public SubCAccessAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_subaccess, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    //This method is called on every item which re-enters the visible scrolling area,
    //in order to populate it with the correct data.
    //You should populate the views inside the ViewHolder according to the data for the given row.
    @Override
    public void onBindViewHolder(SubCAccessAdapter.ViewHolder holder, final int position) {

        // Any CATEGORY other than "boy" binds from the girl list. getItemCount only counts for
        // "boy" or "girl", so any other value gives 0 rows and no binds.
        if (MainFragment.CATEGORY.equals("boy")) {
            // This checks the inner list for null, but getItemCount has already called size() on
            // it. A null inner list fails there first.
            if (MainActivity.subcatBoyAccessList.get(catPosition) != null) {
                Glide.with(mContext).load(MainActivity.subcatBoyAccessList.get(catPosition).get(position).getThumb()).placeholder(R.drawable.animview).dontAnimate().error(R.drawable.empty).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_thumbnail);
            }
        } else {
            if (MainActivity.subcatGirlAccessList.get(catPosition) != null) {
                Glide.with(mContext).load(MainActivity.subcatGirlAccessList.get(catPosition).get(position).getThumb()).placeholder(R.drawable.animview).dontAnimate().error(R.drawable.empty).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_thumbnail);
            }
        }
        holder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainFragment.CATEGORY.equals("boy")) {
                    MainActivity.subcatBoyAccessList.get(catPosition).get(position).getMain();
                } else {
                    MainActivity.subcatGirlAccessList.get(catPosition).get(position).getMain();
                }
            }
        });
    }

    //This method returns the number of items available in your dataset.
    @Override
    public int getItemCount() {
        // The count is read live from static data, so changing CATEGORY or the lists needs a
        // notify call on this adapter.
        if (MainFragment.CATEGORY.equals("boy")) {
            if (MainActivity.subcatBoyAccessList.get(catPosition).size() != 0) {
                return MainActivity.subcatBoyAccessList.get(catPosition).size();
            }
        } else if (MainFragment.CATEGORY.equals("girl")) {
            if (MainActivity.subcatGirlAccessList.get(catPosition).size() != 0) {
                return MainActivity.subcatGirlAccessList.get(catPosition).size();
            }
        }
        // An empty inner list, or an unknown category, shows no items.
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
