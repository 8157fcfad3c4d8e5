/*
 * Fills a RecyclerView with swatch images that Glide loads from URLs, taken from gradient items or
 * plain color items depending on the static isGradient flag. The hosting Context serves both as
 * the click callback and as the AIHairColorActivity whose seekHolder is shown or hidden. Tapping a
 * new swatch reports its style id and rebinds every row so the selection marker moves. Tapping the
 * selected swatch again toggles seekHolder with a slide animation.
 */
package com.example.hairandeyecolorupdt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dormemex.haircolorchanger.R;
import com.dormemex.haircolorchanger.databinding.AdapterColorBinding;
import com.example.hairandeyecolorupdt.activity.AIHairColorActivity;
import com.example.hairandeyecolorupdt.model.ColorData;

import java.util.List;

public class AIColorAdapter extends RecyclerView.Adapter<AIColorAdapter.ViewHolder> {
    private Context context;
    List<ColorData.ColorItem> colorItems;
    private AIColorItemClick aiColorItemClick;
    List<ColorData.GradientItem> gradientItems;

    /**
     * Shared by every instance: true reads gradientItems and false reads colorItems. The list for
     * the other mode is null, so the flag must match the constructor that was used before any
     * binding or counting.
     */
    public static boolean isGradient = true;

    public AIColorAdapter(Context context, List<ColorData.ColorItem> colorItems) {
        this.context = context;
        this.colorItems = colorItems;
        // The Context must implement AIColorItemClick, or this cast throws at construction.
        aiColorItemClick = (AIColorItemClick) context;

    }

    public AIColorAdapter(Context context, List<ColorData.GradientItem> gradientItems,boolean isGradient) {
        this.context = context;
        this.gradientItems = gradientItems;
        aiColorItemClick = (AIColorItemClick) context;
    }

    private String[] hexCode = {"#7100ff", "#7100ff", "#ff0027", "#000000", "#ffe200", "#ff5600", "#00ffff", "#597c3e",
            "#ff00d1", "#ff1a00", "#59ff00", "#ff0002", "#ff7e00", "#ff8000", "#ff005c", "#ff8500",
            "#ff0500", "#ff0000", "#ff0056", "#ff0088", "#da00ff", "#7300ff", "#5d00ff", "#2f00ff"};

    /**
     * selected holds the last tapped position, and pPosition holds the row last bound as selected.
     * Starting them at different values means the first tap can never count as a repeat.
     */
    private  int selected = -1;
    private  int pPosition = -2;
    /**
     * Flips between 0 and 1 on each repeat tap to alternate between showing and hiding seekHolder.
     */
    private int count = 0;


    @androidx.annotation.NonNull
    @Override
    public AIColorAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterColorBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_color, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder holder, int position) {
        String imageUrl = "";

        if (isGradient){
            imageUrl = gradientItems.get(position).getGradientUrl();
        }else
            imageUrl = colorItems.get(position).getColorUrl();

        Glide.with(context).load(imageUrl)
                .placeholder(R.drawable.animvieww)
                .dontAnimate()
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.adapterColorBinding.imageItem);

        // Marks the holder as not recyclable; the listener below captures this bind-time position.
        holder.setIsRecyclable(false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected = position;
                // Trace: a first tap on row 3 finds pPosition at -2, so the style id goes to the
                // activity and the rebind sets pPosition to 3. A second tap on row 3 with count 0
                // shows seekHolder and sets count to 1; a third tap hides it and sets count back
                // to 0.
                if (pPosition == selected) {

                    // 0 is View.VISIBLE, meaning this row currently shows the selection marker.
                    if (holder.adapterColorBinding.imageSelector.getVisibility()==0) {
                        if (count==1){
                            Animation slide = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
                            ((AIHairColorActivity)(context)).seekHolder.setVisibility(View.INVISIBLE);
                            ((AIHairColorActivity)(context)).seekHolder.setAnimation(slide);
                            count = 0;
                        }else {
                            Animation slide = AnimationUtils.loadAnimation(context, R.anim.animatin_down_to_up);
                            ((AIHairColorActivity)(context)).seekHolder.setVisibility(View.VISIBLE);
                            ((AIHairColorActivity)(context)).seekHolder.setAnimation(slide);
                            count+=1;
                        }

                    } else {
                        ((AIHairColorActivity)(context)).seekHolder.setVisibility(View.INVISIBLE);
                    }
                } else {
                    String styleId  = "";

                    if (isGradient){
                        styleId = gradientItems.get(position).getStyleId();
                    }else {
                        styleId = colorItems.get(position).getStyleId();
                    }

                    aiColorItemClick.AIColorItem(styleId, position);
                    // The full rebind is what moves the marker: the block at the end of
                    // onBindViewHolder runs for every row and records pPosition for the newly
                    // selected one.
                    notifyDataSetChanged();
                }
            }

        });

        // Only the selected row gets the marker and the circle_border background; every other row
        // just hides its marker.
        if (selected == position) {

            pPosition = selected;
            holder.adapterColorBinding.imageSelector.setVisibility(View.VISIBLE);
            holder.adapterColorBinding.imageItem.setBackground(context.getResources().getDrawable(R.drawable.circle_border));
        } else {
            holder.adapterColorBinding.imageSelector.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the same list that onBindViewHolder reads, chosen by the same static flag.
        if (isGradient){
            return gradientItems.size();
        }else
            return colorItems.size();
    }




    public interface AIColorItemClick {
        void AIColorItem(String styleId, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AdapterColorBinding adapterColorBinding;

        public ViewHolder(@androidx.annotation.NonNull AdapterColorBinding adapterColorBinding) {
            super(adapterColorBinding.getRoot());
            this.adapterColorBinding = adapterColorBinding;
        }
    }
}
