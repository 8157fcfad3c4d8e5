/*
 * Lists eye categories read from the static MainActivity.eyeCatdetailList, loading each thumbnail
 * with Glide and labelling it with the category name. The owning FragNewEyeMain must be attached
 * through setListener before rows bind, since it serves both as the Glide lifecycle owner and as
 * the click receiver. The row that shows the selection mark is read from the static
 * FragNewEyeMain.eyeCatPosition. This adapter never changes that index, so the mark only moves
 * when other code updates it and refreshes the list.
 */
package com.example.hairandeyecolorupdt.eyechanger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.activity.MainActivity;
import com.example.hairandeyecolorupdt.eyechanger.fragments.FragNewEyeMain;

public class CatEyeMAdapter extends RecyclerView.Adapter<CatEyeMAdapter.ViewHolder> {
    public interface ClickEyeListener {
        void onClickEyeItem(View v, int pos);
    }
    public ClickEyeListener clickListener;
    private FragNewEyeMain mContext;

    /**
     * The context argument is ignored, and nothing is set until setListener runs.
     */
    public CatEyeMAdapter(Context context) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_cateye, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        if (MainActivity.eyeCatdetailList != null) {
            // Glide shows animview while loading and empty when the load fails.
            // DiskCacheStrategy.ALL keeps both the fetched data and the resized result in the disk
            // cache.
            Glide
                    .with(mContext)
                    .load(MainActivity.eyeCatdetailList.get(i).getImage())
                    .placeholder(R.drawable.animview)
                    .error(R.drawable.empty)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.iv_thumbnail);
            viewHolder.tv_thumb.setText(MainActivity.eyeCatdetailList.get(i).getCategoryName());
        }
        if (FragNewEyeMain.eyeCatPosition == i) {
            viewHolder.iv_selection.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_selection.setVisibility(View.INVISIBLE);
        }
        viewHolder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position bound for this row is passed along with the tapped view; no
                // selection state changes here.
                CatEyeMAdapter.this.clickListener.onClickEyeItem(v, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (MainActivity.eyeCatdetailList != null && MainActivity.eyeCatdetailList.size() != 0)
            return MainActivity.eyeCatdetailList.size();

        else {
            return 0;
        }
    }

    public void setListener(FragNewEyeMain fragNewEyeMain) {
        this.mContext = fragNewEyeMain;
        // The cast throws ClassCastException unless the fragment implements ClickEyeListener.
        clickListener = (ClickEyeListener) fragNewEyeMain;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumbnail;
        TextView tv_thumb;
        ImageView iv_selection;

        ViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = itemView.findViewById(R.id.itemAccess);
            this.iv_selection = itemView.findViewById(R.id.itemSelection);
            tv_thumb = itemView.findViewById(R.id.tv_name);
        }
    }

}
