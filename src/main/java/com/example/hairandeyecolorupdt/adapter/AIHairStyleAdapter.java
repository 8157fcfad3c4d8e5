/*
 * Lists hair styles in a RecyclerView, each row showing the same icon with a 1-based "Style"
 * label. Each string in styleItems is itself the style id passed to the hosting Context, which
 * must implement AIStyleItemClick and also be an AIHairColorActivity. A tap on a new row reports
 * it and rebinds all rows to move the selection marker. A repeat tap on the selected row
 * alternates between showing and hiding the activity's seekHolder with a slide animation.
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

import com.dormemex.haircolorchanger.R;
import com.dormemex.haircolorchanger.databinding.AiStyleAdapterBinding;
import com.example.hairandeyecolorupdt.activity.AIHairColorActivity;

import java.util.List;

public class AIHairStyleAdapter extends RecyclerView.Adapter<AIHairStyleAdapter.ViewHolder> {
    private Context context;
    List<String> styleItems;
    private AIStyleItemClick aiStyleItemClick;

    public AIHairStyleAdapter(Context context, List<String> styleItems) {
        this.context = context;
        this.styleItems = styleItems;
        // The cast fails at construction if the Context does not implement AIStyleItemClick.
        aiStyleItemClick = (AIStyleItemClick) context;

    }

    private String[] hexCode = {"#7100ff", "#7100ff", "#ff0027", "#000000", "#ffe200","#ff5600","#00ffff","#597c3e",
            "#ff00d1","#ff1a00","#59ff00","#ff0002","#ff7e00","#ff8000","#ff005c","#ff8500",
            "#ff0500","#ff0000","#ff0056","#ff0088"};

    /**
     * The two values differ, so no tap matches pPosition until some row has been bound as
     * selected.
     */
    private int selected = -1;
    private int pPosition = -2;
    /**
     * Toggles between 0 and 1 on each repeat tap. It is not reset when another row is chosen, so
     * the next repeat tap continues from its last value.
     */
    private int count = 0;


    @androidx.annotation.NonNull
    @Override
    public AIHairStyleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AiStyleAdapterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.ai_style_adapter, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder holder, int position) {
        holder.adapterColorBinding.imageItem.setImageResource(R.drawable.hair_style_ic);
        // position is 0-based, so row 0 reads "Style 1".
        holder.adapterColorBinding.styleName.setText("Style "+(position+1));
        holder.setIsRecyclable(false);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected = position;
                // True only on a repeat tap of the row last bound as selected, for example tapping
                // row 2 and then row 2 again.
                if (pPosition == selected) {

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
                    // The list entry itself is sent as the id, together with its position, before
                    // all rows are rebound.
                    String styleId = styleItems.get(position);
                    aiStyleItemClick.AIStyleItem(styleId, position);
                    notifyDataSetChanged();
                }
            }
        });

        if (selected == position) {

            // Recorded during the rebind after a tap, so the next tap on this row is treated as a
            // repeat.
            pPosition = selected;

            holder.adapterColorBinding.imageSelector.setVisibility(View.VISIBLE);
        } else {
            holder.adapterColorBinding.imageSelector.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return styleItems.size();
    }

    public interface AIStyleItemClick {
        void AIStyleItem(String styleId, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AiStyleAdapterBinding adapterColorBinding;

        public ViewHolder(@androidx.annotation.NonNull AiStyleAdapterBinding adapterColorBinding) {
            super(adapterColorBinding.getRoot());
            this.adapterColorBinding = adapterColorBinding;
        }
    }
}
