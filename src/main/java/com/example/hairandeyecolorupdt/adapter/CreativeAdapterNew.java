/*
 * Shows thumbnails of the shared MainActivity.allCreativeImageList and reports taps to the hosting
 * context through BgCreativeItemClick. Position 0 is a reset tile that calls back on every tap and
 * clears the selection. Other tiles work in two steps. The first tap sends the position and
 * rebinds, and during the rebind the selected row copies selected into pPosition. A repeat tap on
 * that row then toggles the host activity's seekbarHolder with a slide animation instead of
 * calling back.
 */
package com.example.hairandeyecolorupdt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dormemex.haircolorchanger.R;
import com.dormemex.haircolorchanger.databinding.NewcatBgAdapterBinding;
import com.example.hairandeyecolorupdt.activity.MainActivity;
import com.example.hairandeyecolorupdt.activity.NewBgCreativeActivity;
import com.example.hairandeyecolorupdt.activity.SingleBackgroundItem;

import java.util.ArrayList;

public class CreativeAdapterNew extends RecyclerView.Adapter<CreativeAdapterNew.ViewHolder> {
    private ArrayList<SingleBackgroundItem> list;
    private Context context;
    private BgCreativeItemClick colorItemClick;
    /**
     * Highlighted position, -1 for none. pPosition starts at -2, so it matches neither a position
     * nor -1.
     */
    private int selected = -1;
    private int pPosition = -2;
    /**
     * At 0 the next repeat tap shows the panel; at 1 it hides it.
     */
    private int count = 0;
    boolean isBg;

    public interface BgCreativeItemClick {
        /**
         * position is the tapped index into MainActivity.allCreativeImageList, and 0 signals the
         * reset tile.
         */
        void CreativeItem(int position);
    }

    public CreativeAdapterNew(Context mContext, boolean isBg) {
        this.context = mContext;
        this.isBg = isBg;
        // The context must implement BgCreativeItemClick, and repeat taps also cast it to
        // NewBgCreativeActivity.
        this.colorItemClick = (BgCreativeItemClick) mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewcatBgAdapterBinding adapterColorBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.newcat_bg_adapter, parent, false);
        return new ViewHolder(adapterColorBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Thumbnails are cached on disk in both source and transformed form, and the error
        // drawable is shown if loading fails.
        if (MainActivity.allCreativeImageList != null) {
            Glide.with(context)
                    .load(
                            MainActivity.allCreativeImageList.get(position).getThumb()
                    ).placeholder(R.drawable.animview)
                    .dontAnimate().error(R.drawable.empty)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.spinner)
                    .into(holder.adapterColorBinding.imageItem);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (position == 0) {
                    // Sent on every tap; the selection is cleared, so the next tap on a tile
                    // applies it again.
                    colorItemClick.CreativeItem(0);
                    selected = -1;
                    pPosition = -2;
                    notifyDataSetChanged();
                } else {
                    // selected is set before the comparison, so pPosition equals it only when this
                    // row was already the bound selection.
                    selected = position;
                    if (pPosition == selected) {
                        // Tapping the already selected item toggles the seek bar panel
                        if (holder.adapterColorBinding.imageSelector.getVisibility() == View.VISIBLE) {
                            if (count == 1) {
                                Animation slide_down = AnimationUtils.loadAnimation(context,
                                        R.anim.slide_in_bottom);
                                ((NewBgCreativeActivity) context).binding.seekbarHolder.setVisibility(View.INVISIBLE);
                                ((NewBgCreativeActivity) context).binding.seekbarHolder.setAnimation(slide_down);
                                count = 0;
                            } else {
                                Animation slide_up = AnimationUtils.loadAnimation(context,
                                        R.anim.animatin_down_to_up);
                                ((NewBgCreativeActivity) context).binding.seekbarHolder.setVisibility(View.VISIBLE);
                                ((NewBgCreativeActivity) context).binding.seekbarHolder.setAnimation(slide_up);
                                count++;
                            }
                        } else {
                            ((NewBgCreativeActivity) context).binding.seekbarHolder.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // After the rebind, pPosition equals this position. For example, tapping
                        // tile 3 twice sends 3 once and then toggles the panel.
                        colorItemClick.CreativeItem(position);
                        notifyDataSetChanged();
                    }
                }
            }
        });

        // Selected tiles get the rectangle_selector background and all others have it cleared, so
        // a reused holder does not keep an old highlight.
        if (selected == position) {
            pPosition = selected;
            holder.adapterColorBinding.imageSelector.setVisibility(View.VISIBLE);
            holder.adapterColorBinding.cardview.setBackground(context.getResources().getDrawable(R.drawable.rectangle_selector));
        } else {
            holder.adapterColorBinding.imageSelector.setVisibility(View.INVISIBLE);
            holder.adapterColorBinding.cardview.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {

        // A null or empty shared list yields no rows, so nothing binds before the list is loaded.
        if (MainActivity.allCreativeImageList != null && MainActivity.allCreativeImageList.size() != 0) {
            return MainActivity.allCreativeImageList.size();
        }
        return 0;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private NewcatBgAdapterBinding adapterColorBinding;

        public ViewHolder(NewcatBgAdapterBinding adapterColorBinding) {
            super(adapterColorBinding.getRoot());
            this.adapterColorBinding = adapterColorBinding;
        }
    }
}
