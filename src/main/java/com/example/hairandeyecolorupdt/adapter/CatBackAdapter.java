/*
 * Feeds a RecyclerView with thumbnails from the SingleBackgroundItem list passed in. Each
 * thumbnail is loaded through Glide with a loading placeholder, an error image and full disk
 * caching. When built with isbg true, each bind also shows or hides a selection marker by
 * comparing the row with BGEditActivity's static selected position, and that comparison only
 * counts once that activity's first-time flag is set. Taps go straight back to the host context,
 * which must implement ClickBgListener because the constructor casts it.
 */
package com.example.hairandeyecolorupdt.adapter;

import android.content.Context;
import android.util.Log;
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
import com.example.hairandeyecolorupdt.activity.BGEditActivity;
import com.example.hairandeyecolorupdt.activity.SingleBackgroundItem;

import java.util.ArrayList;

public class CatBackAdapter extends RecyclerView.Adapter<CatBackAdapter.ViewHolder> {

    private Context mContext;
    private boolean isbg;
    private ArrayList<SingleBackgroundItem> list;
    public ClickBgListener clickListener;

    public CatBackAdapter(Context mContext, ArrayList<SingleBackgroundItem> list, boolean isbg) {
        this.mContext = mContext;
        // The context doubles as the click target, so a context that does not implement
        // ClickBgListener makes this cast throw ClassCastException at construction.
        this.clickListener = (ClickBgListener) mContext;
        this.isbg = isbg;

        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_catbg, parent, false);
        ViewHolder viewHolder = new ViewHolder(view1);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A null list skips the image load; getItemCount reports zero rows in that case.
        if (list != null) {
            Log.d("TAG", "onBindViewHolder: BGEditActivity.backgroundItemslist" + list.size());
            Glide.with(mContext).
                    load(list.get(position).getThumbn()).placeholder(R.drawable.animview)
                    .dontAnimate().error(R.drawable.empty).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.iv_thumbnail);

        }


        // With isbg false the marker is not touched here, so it keeps whatever visibility the
        // layout or an earlier bind gave it. With the flag clear, every row hides it; with the
        // flag set and a selected position of 2, only row 2 shows it.
        if (isbg) {
            if (BGEditActivity.isFirsttimeB){
                if (BGEditActivity.selectedbgPosition == position) {
                    holder.iv_selection.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_selection.setVisibility(View.INVISIBLE);
                }
            }else{
                holder.iv_selection.setVisibility(View.INVISIBLE);

            }


        }
        holder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound, not a recomputed adapter
                // position.
                clickListener.onClickBgItem(view, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumbnail, iv_selection;
        TextView tv_thumb;


        ViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = itemView.findViewById(R.id.itemAccess);
            iv_selection = itemView.findViewById(R.id.itemSelection);
            tv_thumb = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface ClickBgListener {
        void onClickBgItem(View view, int position);
    }


}
