/*
 * Lists pattern subcategory thumbnails in RecyclerView rows that reuse the background-tile layout,
 * with row 0 as a black-tinted "no pattern" tile. A tap is passed to the host Context through
 * PatternClick; the constructor casts the Context to that interface. Selection works in two steps.
 * A tap on a new row stores it in selected, reports it and refreshes. The rebind then copies
 * selected into pPosition and draws the highlight. Further taps on that highlighted row toggle the
 * host NewBgEditActivity's seekbar holder, using count to alternate between show and hide.
 */
package com.example.hairandeyecolorupdt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dormemex.haircolorchanger.R;
import com.dormemex.haircolorchanger.databinding.NewcatBgAdapterBinding;
import com.example.Enhence.Activity.NewBgEditActivity;
import com.example.hairandeyecolorupdt.model.PatternResponse;

import java.util.ArrayList;

public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.ViewHolder> {
    /**
     * Pattern subcategories by adapter position; only the items at indices 1 and above are read,
     * for their thumbnail URL.
     */
    private ArrayList<PatternResponse.PatternSubcategory> list;
    private Context context;
    private PatternClick colorItemClick;
    /**
     * Last tapped row; -1 means none and equals no adapter position.
     */
    private int selected = -1;
    /**
     * Row drawn as selected by the most recent bind; -2 guarantees it differs from the initial -1
     * of selected.
     */
    private int pPosition = -2;
    /**
     * 0 before a repeat tap means show the seekbar, 1 means hide it; each repeat tap flips it.
     */
    private int count = 0;

    public PatternAdapter(Context context, ArrayList<PatternResponse.PatternSubcategory> arrayList) {
        this.context = context;
        list = arrayList;
        // Construction fails with ClassCastException unless the Context implements PatternClick.
        colorItemClick = (PatternClick) context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NewcatBgAdapterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.newcat_bg_adapter, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Images are set only for a non-null, non-empty list; row 0 shows the no_color drawable
        // instead of its item.
        if (list != null && list.size() > 0) {
            if (position == 0) {
                holder.adapterColorBinding.imageItem.setImageResource(R.drawable.no_color);
                holder.adapterColorBinding.imageItem.setColorFilter(ContextCompat.getColor(context, R.color.Black));
            } else {
                // Removes the black tint that a holder recycled from row 0 would otherwise keep
                // over the loaded thumbnail.
                holder.adapterColorBinding.imageItem.clearColorFilter();
                Glide.with(context).load(list.get(position).getThumburl()).placeholder(R.drawable.animview).dontAnimate().error(R.drawable.empty).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.adapterColorBinding.imageItem);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 0 reports 0 and clears the selection, so the next tap on a pattern applies
                // it again.
                if (position == 0) {
                    colorItemClick.patternItem(0);
                    selected = -1;
                    pPosition = -2;
                    notifyDataSetChanged();
                } else {
                    // Example: tapping row 2 while row 2 is highlighted (pPosition 2, count 0)
                    // shows the seekbar with the down-to-up animation and sets count to 1. Tapping
                    // it again hides the seekbar and resets count to 0.
                    selected = position;
                    if (pPosition == selected) {
                        if (holder.adapterColorBinding.imageSelector.getVisibility() == View.VISIBLE) {
                            if (count == 1) {
                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
                                ((NewBgEditActivity) context).binding.seekbarHolder.setVisibility(View.INVISIBLE);
                                ((NewBgEditActivity) context).binding.seekbarHolder.setAnimation(animation);
                                count = 0;
                            } else {
                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.animatin_down_to_up);
                                ((NewBgEditActivity) context).binding.seekbarHolder.setVisibility(View.VISIBLE);
                                ((NewBgEditActivity) context).binding.seekbarHolder.setAnimation(animation);
                                count++;
                            }
                        } else {
                            ((NewBgEditActivity) context).binding.seekbarHolder.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // A row other than the recorded one is applied through the callback, then
                        // all rows rebind to move the highlight.
                        colorItemClick.patternItem(position);
                        notifyDataSetChanged();
                    }
                }
            }
        });
        if (selected == position) {
            // This is the only place pPosition changes, so the repeat-tap toggle depends on a
            // rebind having run after the first tap.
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
        // A null or empty list yields 0 rows, so onBindViewHolder is never called for a missing
        // list.
        if (list != null && list.size() > 0) {
            return list.size();
        } else
            return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private NewcatBgAdapterBinding adapterColorBinding;

        public ViewHolder(NewcatBgAdapterBinding adapterColorBinding) {
            super(adapterColorBinding.getRoot());
            this.adapterColorBinding = adapterColorBinding;
        }
    }

    /**
     * The host Context receives 0 for the "no pattern" row, otherwise the tapped adapter position.
     */
    public interface PatternClick {
        void patternItem(int position);
    }

}
