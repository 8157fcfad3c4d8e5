/*
 * Shows hair style thumbnails in woman_hair_style_layout rows, loading each image with Glide. The
 * row count comes from the list passed to the constructor, while each image is read from
 * MainActivity.womanHairStyleList at the same index. The static list therefore needs at least as
 * many entries as the constructor's list for binding to stay in bounds.
 */
package com.example.hairandeyecolorupdt.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dormemex.haircolorchanger.R;
import com.dormemex.stepBystep.HairStylePhoto;
import com.example.hairandeyecolorupdt.activity.MainActivity;

import java.util.ArrayList;

public class AdapterWomanHairStyle extends RecyclerView.Adapter<AdapterWomanHairStyle.WomanHairStyleHolder>{
    Context context;
    ArrayList<HairStylePhoto> womanHairStyleList;

    /**
     * Only the activity is kept, as the Glide context; the list reference sets getItemCount.
     */
    public AdapterWomanHairStyle(FragmentActivity fragmentActivity, ArrayList<HairStylePhoto> womanHairStyleList) {
        this.context=fragmentActivity;
        this.womanHairStyleList=womanHairStyleList;
    }

    @NonNull
    @Override
    public WomanHairStyleHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.woman_hair_style_layout,viewGroup,false);

        return new WomanHairStyleHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WomanHairStyleHolder womanHairStyleHolder, int i) {
        Log.d("TAG", "onBindViewHolder: adapter data is comeing "+i);

        // Glide shows animview while the thumbnail loads and empty if loading fails; dontAnimate
        // skips any transition, and DiskCacheStrategy.ALL keeps both the fetched data and the
        // resized result on disk.
        Glide.with(context)
                .load(MainActivity.womanHairStyleList.get(i).getThumbImage())
                .placeholder(R.drawable.animview)
                .dontAnimate()
                .error(R.drawable.empty)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(womanHairStyleHolder.iv_womanhair);

    }

    @Override
    public int getItemCount() {
        return womanHairStyleList.size();
    }

    public class WomanHairStyleHolder extends RecyclerView.ViewHolder {
        ImageView iv_womanhair;

        public WomanHairStyleHolder(@NonNull View itemView) {
            super(itemView);
            iv_womanhair=itemView.findViewById(R.id.iv_womanhair);

        }
    }

}
