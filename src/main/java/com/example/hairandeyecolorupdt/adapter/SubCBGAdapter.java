/*
 * Lists the thumbnails of one background sub-category, which is the inner list at catPosition of
 * MainActivity's static subcatBgAccessList, and loads each one through Glide. In background mode
 * the selection marker tracks BGEditActivity's static sub-category position once its flag is set.
 * A tap looks up that item's main image URL and hands it to a GetBitmapFromUrlB task created on
 * the host, so the context passed in must be a BGEditActivity.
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
import com.example.hairandeyecolorupdt.activity.BGEditActivity;
import com.example.hairandeyecolorupdt.activity.MainActivity;

public class SubCBGAdapter extends RecyclerView.Adapter<SubCBGAdapter.ViewHolder> {
    private Context mContext;
    private boolean isbg;
    private int catPosition = 0;

    public SubCBGAdapter(Context mContext, int catPosition, boolean isbgg) {
        this.mContext = mContext;
        this.isbg = isbgg;
        this.catPosition = catPosition;


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_subaccess, parent, false);
        ViewHolder viewHolder = new ViewHolder(view1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Only the inner list is checked here; getItemCount checks the outer list for null before
        // indexing it.
        if (MainActivity.subcatBgAccessList.get(catPosition) != null) {
            Glide.with(mContext).
                    load(MainActivity.subcatBgAccessList.get(catPosition).get(position).getThumb())
                    .placeholder(R.drawable.animview)
                    .dontAnimate().error(R.drawable.empty).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.iv_thumbnail);
        }


        // When isFirstSubCatB is false the marker is left as it is, so a recycled row keeps the
        // visibility from its previous bind.
        if (isbg) {
            if (BGEditActivity.isFirstSubCatB) {
                if (BGEditActivity.subCatbgPosition == position) {
                    holder.iv_selection.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_selection.setVisibility(View.INVISIBLE);
                }
            }

        }

        holder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The main URL is looked up at tap time, so it reflects the list contents at the
                // click, while the position stays the one from binding.
                String mainSbgUrl = MainActivity.subcatBgAccessList.get(catPosition).get(position).getMain();
                if (isbg) { // get bitmap for Background

                    ((BGEditActivity) mContext).new GetBitmapFromUrlB(position).execute(mainSbgUrl);
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        // For example, an inner list of 5 items at catPosition gives 5 rows, and an empty one
        // gives 0.
        if (MainActivity.subcatBgAccessList != null && MainActivity.subcatBgAccessList.get(catPosition).size() != 0) {
            return MainActivity.subcatBgAccessList.get(catPosition).size();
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

}
