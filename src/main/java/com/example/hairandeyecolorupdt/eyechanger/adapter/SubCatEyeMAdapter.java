/*
 * Fills a RecyclerView with a fixed set of eye drawables and reports taps back to its host
 * fragment. Each row is inflated from the same layout, its thumbnail is set from the resource at
 * that position, and a tap decodes that resource into a full Bitmap and hands the Bitmap and the
 * row position to the host through ClickSubEyeListener. The host fragment is both the resource
 * source and the listener, so it must implement that interface.
 */
package com.example.hairandeyecolorupdt.eyechanger.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.eyechanger.fragments.FragNewEyeMain;

public class SubCatEyeMAdapter extends RecyclerView.Adapter<SubCatEyeMAdapter.ViewHolder> {

    private FragNewEyeMain mContext;
    private ClickSubEyeListener clickListener;
    private int catPosition;
    /**
     * Resource ids shown in list order; the row position indexes straight into this array, and its
     * length is the item count.
     */
    private int[] eyeList = {
            R.drawable.eye_a1,R.drawable.eye_a2,R.drawable.eye_a3,R.drawable.eye_a4,
            R.drawable.eye_a5,R.drawable.eye_a6,R.drawable.eye_a7,R.drawable.eye_a8,
            R.drawable.eye_a9,R.drawable.eye_b3,R.drawable.eye_b9,R.drawable.eye_c4,
            R.drawable.eye_d5,R.drawable.eye_f10,R.drawable.eye_j7,R.drawable.eye_l2,
            R.drawable.eye_l8,R.drawable.eye_m5,R.drawable.eye_n6,R.drawable.eye_n7,
            R.drawable.eye_m8,R.drawable.eye_l8,R.drawable.eye_o4,R.drawable.eye_p5,
            R.drawable.eye_q7,R.drawable.eye_r7,R.drawable.eye_r8,R.drawable.eye_s5,
            R.drawable.eye_s6,R.drawable.eye_s7,R.drawable.eye_s8,

    };

    public SubCatEyeMAdapter(FragNewEyeMain mContext) {
        this.mContext = mContext;
        // Throws ClassCastException at construction if the given fragment does not implement
        // ClickSubEyeListener.
        this.clickListener = (ClickSubEyeListener) mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_subcateye, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.iv_thumbnail.setImageResource(eyeList[position]);
        holder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Bitmap is decoded only on tap rather than at bind time, so scrolling costs
                // only the thumbnail load; each tap decodes a new Bitmap.
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), eyeList[position]);
                clickListener.onClickSubEyeItem(bitmap, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return eyeList.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumbnail, iv_selection;

        ViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = itemView.findViewById(R.id.itemAccess);
            iv_selection = itemView.findViewById(R.id.itemSelection);
        }

    }

    /**
     * Callback the host implements to receive the decoded eye image and its index in eyeList.
     */
    public interface ClickSubEyeListener {
        void onClickSubEyeItem(Bitmap bitmap, int position);
    }
}
