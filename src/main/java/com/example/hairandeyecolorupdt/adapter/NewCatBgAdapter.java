/*
 * Binds a list of background thumbnails into RecyclerView rows, where row 0 is a "no background"
 * tile drawn from a local drawable and tinted black. Taps are reported to the hosting Context
 * through BgItemClick. The bind code and the click listener share selected, pPosition and count to
 * track the highlighted row and whether the host NewBgEditActivity's seekbar holder is shown. A
 * row counts as already selected only after a rebind has copied selected into pPosition. So the
 * first tap on a row reports it and refreshes, and later taps on that same row toggle the seekbar
 * instead.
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
import com.example.hairandeyecolorupdt.activity.SingleBackgroundItem;

import java.util.ArrayList;

public class NewCatBgAdapter extends RecyclerView.Adapter<NewCatBgAdapter.ViewHolder> {
    /**
     * Items by adapter position; the item at index 0 is never read, because row 0 always shows the
     * no_color drawable.
     */
    private ArrayList<SingleBackgroundItem> list;
    private Context context;
    private BgItemClick colorItemClick;
    /**
     * Row the user last tapped; -1 means none and matches no adapter position.
     */
    private int selected = -1;
    /**
     * Row the last bind drew as selected; starting at -2 keeps it unequal to selected's -1 before
     * any real selection.
     */
    private int pPosition = -2;
    /**
     * Seekbar toggle state for the selected row: 0 means the next repeat tap shows the seekbar, 1
     * means it hides it.
     */
    private int count = 0;

    public NewCatBgAdapter(Context context, ArrayList<SingleBackgroundItem> arrayList) {
        this.context = context;
        list = arrayList;
        // The Context must implement BgItemClick, otherwise this cast throws ClassCastException
        // and the adapter is never built.
        colorItemClick = (NewCatBgAdapter.BgItemClick) context;
    }

    @NonNull
    public NewCatBgAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NewcatBgAdapterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.newcat_bg_adapter, parent, false);
        return new ViewHolder(binding);
    }

    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (list != null) {
            if (position == 0) {
                // Row 0 ignores its list item and shows the no_color tile in black.
                holder.adapterColorBinding.imageItem.setImageResource(R.drawable.no_color);
                holder.adapterColorBinding.imageItem.setColorFilter(ContextCompat.getColor(context, R.color.Black));
            } else {
                // A recycled holder may still carry row 0's black tint, so it is cleared before
                // the thumbnail loads.
                holder.adapterColorBinding.imageItem.clearColorFilter();
                Glide.with(context).load(list.get(position).getThumbn()).placeholder(R.drawable.animview).dontAnimate().error(R.drawable.empty).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.adapterColorBinding.imageItem);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping row 0 reports 0 and clears the selection, so the next tap on a
                // background applies it again.
                if (position == 0) {
                    colorItemClick.BgItem(0);
                    selected = -1;
                    pPosition = -2;
                    notifyDataSetChanged();
                } else {
                    // Example: the first tap on row 3 sets selected to 3 while pPosition is still
                    // -2, so it reports 3 and refreshes. The rebind sets pPosition to 3, so the
                    // next tap shows the seekbar (count 0 to 1) and the one after hides it (count
                    // back to 0).
                    selected = position;
                    if (pPosition == selected) {
                        if (holder.adapterColorBinding.imageSelector.getVisibility() == View.VISIBLE) {
                            if (count == 1) {
                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
                                ((NewBgEditActivity) context).binding.seekbarHolder.setVisibility(View.INVISIBLE);
                                ((NewBgEditActivity) context).binding.seekbarHolder.setAnimation(animation);
                                count = 0;
                            } else {
                                Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.animatin_down_to_up);
                                ((NewBgEditActivity) context).binding.seekbarHolder.setVisibility(View.VISIBLE);
                                ((NewBgEditActivity) context).binding.seekbarHolder.setAnimation(animation2);
                                count++;
                            }
                        } else {
                            ((NewBgEditActivity) context).binding.seekbarHolder.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // A newly tapped row is reported, then a full refresh lets the bind below
                        // move the highlight and record the row in pPosition.
                        colorItemClick.BgItem(position);
                        notifyDataSetChanged();
                    }
                }
            }
        });
        // pPosition is written only here, so repeat taps toggle the seekbar only after a
        // notifyDataSetChanged has rebound the tapped row.
        if (selected == position) {
            pPosition = selected;
            holder.adapterColorBinding.imageSelector.setVisibility(View.VISIBLE);
            holder.adapterColorBinding.cardview.setBackground(context.getResources().getDrawable(R.drawable.rectangle_selector));
        } else {
            holder.adapterColorBinding.imageSelector.setVisibility(View.INVISIBLE);
            holder.adapterColorBinding.cardview.setBackground(null);
        }
    }

    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private NewcatBgAdapterBinding adapterColorBinding;

        public ViewHolder(NewcatBgAdapterBinding adapterColorBinding) {
            super(adapterColorBinding.getRoot());
            this.adapterColorBinding = adapterColorBinding;
        }
    }

    /**
     * Implemented by the host Context; it receives 0 for the no-background row, otherwise the
     * tapped adapter position.
     */
    public interface BgItemClick {
        void BgItem(int position);
    }
}
