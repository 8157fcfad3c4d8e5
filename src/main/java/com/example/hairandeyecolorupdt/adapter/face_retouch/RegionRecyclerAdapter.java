/*
 * Shows the fixed list of face regions from ListProvider as rows with an icon and a name. The
 * selected region's icon tint and text take the highlight color, while other rows keep an untinted
 * icon and white text. The constructor selects the first region and reports it through
 * OnSelectRegion at once, so the callback runs during construction and the list needs at least one
 * entry. The selection is held as a Region in selectedRegion, with selectedIcon and selectedText
 * pointing at the views currently painted. bind repaints each row from selectedRegion, and a click
 * unpaints the old views, paints the clicked row and reports the region.
 */
package com.example.hairandeyecolorupdt.adapter.face_retouch;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.dormemex.haircolorchanger.databinding.FaceRetouchEffectListItemBinding;
import com.example.hairandeyecolorupdt.face_retouch.ListProvider;

import java.util.List;

public class RegionRecyclerAdapter extends RecyclerView.Adapter<RegionRecyclerAdapter.RegionRecyclerViewHolder> {
    private ImageView selectedIcon;
    private TextView selectedText;
    private int selectedColor = Color.parseColor("#77e0eb");
    private int unselectedColor = Color.TRANSPARENT;
    private int unselectedTextColor = Color.WHITE;
    private final OnSelectRegion onSelectRegion;

    /**
     * The list is fetched once when the adapter is built and is never replaced, so getItemCount
     * and bind index into the same list.
     */
    private final List<ListProvider.Region> list = ListProvider.getList();
    private ListProvider.Region selectedRegion;

    public RegionRecyclerAdapter(OnSelectRegion onSelectRegion) {
        this.onSelectRegion = onSelectRegion;
        // Throws if the list is empty. Otherwise the first region is both selected and reported
        // before any row exists.
        selectedRegion = list.get(0);
        onSelectRegion.apply(list.get(0));
    }

    @Override
    public RegionRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        selectedColor = parent.getContext().getResources().getColor(R.color.hovercolor);
        return new RegionRecyclerViewHolder(FaceRetouchEffectListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final RegionRecyclerViewHolder holder, final int position) {
        holder.bind(list.get(position));
        // Runs after bind. It paints the row at adapter position 0 only if no bound row has yet
        // claimed the selection views.
        if (selectedIcon == null && holder.getAdapterPosition() == 0) {
            selectedIcon = holder.binding.icon;
            selectedIcon.getDrawable().setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
        }
        if (selectedText == null && holder.getAdapterPosition() == 0) {
            selectedText = holder.binding.effectName;
            selectedText.setTextColor(selectedColor);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected class RegionRecyclerViewHolder extends RecyclerView.ViewHolder {
        protected FaceRetouchEffectListItemBinding binding;

        public RegionRecyclerViewHolder(FaceRetouchEffectListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final ListProvider.Region region) {
            binding.icon.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().getContext(), region.resId));
            binding.effectName.setText(region.name);
            boolean isSelected = region == selectedRegion;
            // A transparent color with SRC_ATOP leaves the icon as drawn, so unselected icons show
            // their own colors while the selected one is fully tinted.
            binding.icon.getDrawable().setColorFilter(isSelected ? selectedColor : unselectedColor, PorterDuff.Mode.SRC_ATOP);
            binding.effectName.setTextColor(isSelected ? selectedColor : unselectedTextColor);
            // Whichever view shows the selected region becomes the target that the next click will
            // unpaint.
            if (isSelected) {
                selectedIcon = binding.icon;
                selectedText = binding.effectName;
            }
            binding.effectName.setVisibility(View.VISIBLE);
            binding.icon.setOnClickListener(v -> {
                // Assumes selectedIcon and selectedText were already set, either by binding the
                // selected row or by the position-0 block in onBindViewHolder.
                selectedIcon.getDrawable().setColorFilter(unselectedColor, PorterDuff.Mode.SRC_ATOP);
                selectedText.setTextColor(unselectedTextColor);
                // Selection is tracked by region; the view references follow the bound views.
                selectedRegion = region;
                // The clicked holder's views become the painted selection, and the Region is
                // reported after the repaint.
                selectedIcon = binding.icon;
                selectedText = binding.effectName;
                selectedIcon.getDrawable().setColorFilter(selectedColor, PorterDuff.Mode.SRC_ATOP);
                binding.effectName.setTextColor(selectedColor);
                onSelectRegion.apply(region);
            });
        }


    }


    public interface OnSelectRegion {
        void apply(ListProvider.Region region);
    }
}
