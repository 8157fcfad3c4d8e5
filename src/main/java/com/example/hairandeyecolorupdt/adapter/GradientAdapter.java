/*
 * Shows gradient tiles from the Utils resource arrays and reports the chosen background to the
 * hosting context through GradientItemClick. Position 0 opens a color picker and sends a solid
 * "#RRGGBB" code, and position 1 sends "nocolor"; both leave no tile selected. Every other
 * position sends a bitmap decoded in advance. The first tap on a gradient calls back and rebinds,
 * the rebind copies selected into pPosition, and a repeat tap on the same tile toggles the
 * NewBgEditActivity seekbarHolder.
 */
package com.example.hairandeyecolorupdt.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.dormemex.haircolorchanger.databinding.NewcatBgAdapterBinding;
import com.example.Enhence.Activity.NewBgEditActivity;
import com.example.hairandeyecolorupdt.Pick.utils.Utils;

import java.util.ArrayList;

import yuku.ambilwarna.AmbilWarnaDialog;

public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.ViewHolder> {
    /**
     * Decoded once in the constructor, one bitmap per gradientColorArray entry, so index i matches
     * row i.
     */
    private ArrayList<Bitmap> gradientBitmap = new ArrayList<>();
    private Context context;
    private GradientItemClick colorItemClick;
    private AmbilWarnaDialog colorDialog;
    private int selected = -1;
    private int pPosition = -2;
    private int count = 0;

    public GradientAdapter(Context mContext) {
        this.context = mContext;
        // The context must implement GradientItemClick, and repeat taps also cast it to
        // NewBgEditActivity.
        this.colorItemClick = (GradientItemClick) mContext;
        for (int i = 0; i < Utils.gradientColorArray.length; i++) {
            // Every resource is decoded up front, so construction time and memory grow with the
            // array length.
            gradientBitmap.add(BitmapFactory.decodeResource(mContext.getResources(), Utils.gradientColorArray[i]));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewcatBgAdapterBinding adapterColorBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.newcat_bg_adapter, parent, false);
        return new ViewHolder(adapterColorBinding);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Row 1 is the no-color tile and is tinted black. setIsRecyclable(false) below keeps this
        // tinted view from being reused for another row.
        if (position == 1) {
            holder.adapterColorBinding.imageItem.setColorFilter(ContextCompat.getColor(context, R.color.Black));
        }
        holder.adapterColorBinding.imageItem.setImageResource(Utils.gradientColorArray[position]);
        holder.setIsRecyclable(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (position == 1) {

                    // Sends "nocolor" with a null bitmap, then clears the selection so no gradient
                    // stays highlighted and the next gradient tap counts as new.
                    colorItemClick.gradientItem("nocolor", null,position);
                    selected = -1;
                    pPosition = -2;
                    notifyDataSetChanged();
                } else if (position == 0) {
                    // A new dialog is built on each tap of row 0, starting at #EF5350.
                    colorDialog = new AmbilWarnaDialog(context, Color.parseColor("#EF5350"), new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {

                        }

                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int color) {
                            // Keeps the low 24 bits as six uppercase hex digits, e.g. 0xFF00FF00
                            // gives "#00FF00", sent with a null bitmap.
                            colorItemClick.gradientItem(String.format("#%06X", (0xFFFFFF & color)),null,position);
                            selected = -1;
                            pPosition = -2;
                            notifyDataSetChanged();
                        }

                    });
                    colorDialog.show();
                } else {
                    selected = position;
                    if (pPosition == selected) {
                        // Tapping the already selected gradient toggles the seek bar panel
                        if (holder.adapterColorBinding.imageSelector.getVisibility() == View.VISIBLE) {
                            if (count == 1) {
                                Animation slide_down = AnimationUtils.loadAnimation(context,
                                        R.anim.slide_in_bottom);
                                ((NewBgEditActivity) context).binding.seekbarHolder.setVisibility(View.INVISIBLE);
                                ((NewBgEditActivity) context).binding.seekbarHolder.setAnimation(slide_down);
                                count = 0;
                            } else {
                                Animation slide_up = AnimationUtils.loadAnimation(context,
                                        R.anim.animatin_down_to_up);
                                ((NewBgEditActivity) context).binding.seekbarHolder.setVisibility(View.VISIBLE);
                                ((NewBgEditActivity) context).binding.seekbarHolder.setAnimation(slide_up);
                                count++;
                            }
                        } else {
                            ((NewBgEditActivity) context).binding.seekbarHolder.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // An empty colorCode with the bitmap marks a gradient choice. The rebind
                        // then sets pPosition to this position, so a repeat tap toggles the panel.
                        colorItemClick.gradientItem("",gradientBitmap.get(position),position);
                        notifyDataSetChanged();
                    }
                }
            }
        });
        // Rows 0 and 1 never become selected, because selected is assigned a position only in the
        // gradient branch.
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
        // Rows are counted from gradientThumbArray but bound from gradientColorArray, so
        // gradientColorArray needs at least this many entries.
        return Utils.gradientThumbArray.length;
    }

    public interface GradientItemClick {
        /**
         * colorCode is "#RRGGBB", "nocolor" or empty, and bitmap is non-null only for gradient
         * rows.
         */
        void gradientItem(String colorCode, Bitmap bitmap,int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private NewcatBgAdapterBinding adapterColorBinding;

        public ViewHolder(NewcatBgAdapterBinding adapterColorBinding) {
            super(adapterColorBinding.getRoot());
            this.adapterColorBinding = adapterColorBinding;
        }
    }
}
