/*
 * Shows the effects of one face region as a row of icons, tinting the selected effect's icon with
 * a highlight color and the rest white, and reports each selection through OnSelect. submitRegion
 * swaps in the region's effects. Once the new list is applied, it adopts the region's stored
 * selection, reports it and rebinds every row. Selection is kept both as an Effect
 * (selectedEffect) and as the last tinted ImageView (selectedView). A click moves the tint and
 * writes the choice back into region.selected, so the region keeps it when the user returns to it.
 * Clicks read region, which is only set inside submitRegion's commit callback.
 */
package com.example.hairandeyecolorupdt.adapter.face_retouch;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.dormemex.haircolorchanger.databinding.FaceRetouchEffectListItemBinding;
import com.example.hairandeyecolorupdt.face_retouch.ListProvider;
import com.example.hairandeyecolorupdt.face_retouch.models.Effect;

public class EffectRecyclerAdapter extends ListAdapter<Effect, EffectRecyclerAdapter.ListViewHolder> {

    private final OnSelect onSelect;
    private ListProvider.Region region;
    private Effect selectedEffect;

    private ImageView selectedView;
    /**
     * Replaced with R.color.hovercolor in onCreateViewHolder, which runs before any row is bound,
     * so rows are tinted with that resource color.
     */
    private int selectedColor = Color.parseColor("#72e0eb");
    private int unselectedColor = Color.WHITE;


    public EffectRecyclerAdapter(OnSelect onSelect) {
        super(new RecyclerAdapterDiffUtil());
        this.onSelect = onSelect;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        selectedColor = parent.getContext().getResources().getColor(R.color.hovercolor);
        return new ListViewHolder(FaceRetouchEffectListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, final int position) {
        holder.bind(getCurrentList().get(position));
    }

    public void submitRegion(ListProvider.Region newRegion) {
        // The commit callback runs after the new list is in place, so the selection state below is
        // updated only once the rows match the new region.
        super.submitList(newRegion.effects, () -> {
            region = newRegion;
            selectedEffect = region.selected;
            onSelect.apply(selectedEffect);
            // The old view reference belongs to the previous region's rows. notifyDataSetChanged
            // rebinds every row, even those the diff kept, so the tints follow the new
            // selectedEffect and bind sets selectedView again.
            selectedView = null;
            super.notifyDataSetChanged();
        });
    }

    private static class RecyclerAdapterDiffUtil extends DiffUtil.ItemCallback<Effect> {
        @Override
        public boolean areItemsTheSame(Effect oldItem, Effect newItem) {
            // Items match only when they are the same Effect object.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(Effect oldItem, Effect newItem) {
            // Two effects with equal names count as unchanged, so the diff does not rebind them.
            return oldItem.name.equals(newItem.name);
        }

    }

    protected class ListViewHolder extends RecyclerView.ViewHolder {
        protected final FaceRetouchEffectListItemBinding binding;

        public ListViewHolder(FaceRetouchEffectListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final Effect effect) {


            binding.icon.setImageDrawable(ContextCompat.getDrawable(binding.icon.getContext(), effect.resId));
            binding.effectName.setVisibility(View.GONE);
            // Identity comparison, in the same way the diff callback identifies items.
            if (selectedEffect == effect) {
                selectedView = binding.icon;
                selectedView.getDrawable().setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
            } else {
                binding.icon.getDrawable().setColorFilter(unselectedColor, PorterDuff.Mode.SRC_ATOP);
            }
            binding.icon.setOnClickListener(v -> {
                // The choice is stored on the region itself, so submitRegion restores it the next
                // time this region is shown.
                region.selected = effect;
                // selectedView is set by a bind of the selected row, if one has been bound.
                if (selectedView != null) {
                    selectedView.getDrawable().setColorFilter(unselectedColor, PorterDuff.Mode.SRC_ATOP);
                }
                selectedView = binding.icon;
                selectedEffect = effect;
                selectedView.getDrawable().setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
                onSelect.apply(effect);
            });
        }


    }

    public interface OnSelect {
        void apply(Effect effect);
    }
}
