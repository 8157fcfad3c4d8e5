/*
 * Supplies a RecyclerView with one tile per crop choice. Each tile shows an icon from one drawable
 * array and a label from a parallel string array. Binding swaps in the hover drawable for the tile
 * at selectedPosition. A tap stores the new position, reports it to the hosting Context through
 * OnFitImageItemClick, and rebinds every tile so that only one shows its hover icon. The three
 * arrays are read by the same adapter position, so they must keep the same length and order.
 */
package com.example.hairandeyecolorupdt.save.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;

public class FitImageAdapter extends RecyclerView.Adapter<FitImageAdapter.ViewHolder> {
    /**
     * Taken from the Context by a cast in the constructor; receives each tapped position.
     */
    private OnFitImageItemClick onImageItemClick;
    /**
     * Index of the highlighted tile. It starts at 0, so the first tile shows its hover icon before
     * any tap.
     */
    private int selectedPosition;
    Context context;
    /**
     * Normal-state icons. This array's length sets getItemCount, so thumbHoverCrop and sizeName
     * need at least this many entries.
     */
    int[] lutArray = {
            R.drawable.ic_originals,
            R.drawable.crop_post,
            R.drawable.crop_event,
            R.drawable.crop_2_1_fb,
            R.drawable.crop_ig___1_1,
            R.drawable.crop_ig_story,
            R.drawable.crop_2_1_twitter,
            R.drawable.crop_header,
            R.drawable.crop_profile,
            R.drawable.crop_profile___p,
            R.drawable.crop_2_3_p,
            R.drawable.crop_a4,
            R.drawable.crop_a5,
            R.drawable.crop_1_2,
            R.drawable.crop_5_4,
            R.drawable.crop_3_4,
            R.drawable.crop_4_3
    };
    private int[] thumbHoverCrop = {
            R.drawable.ic_originalsh,
            R.drawable.crop_post_hover,
            R.drawable.crop_event_hover,
            R.drawable.crop_2_1_fb_hover,
            R.drawable.crop_ig___1_1_hover,
            R.drawable.crop_ig_story_hover,
            R.drawable.crop_2_1_twitter_hover,
            R.drawable.crop_header_hover,
            R.drawable.crop_profile_hover,
            R.drawable.crop_profile___p_hover,
            R.drawable.crop_2_3_p_hover,
            R.drawable.crop_a4_hover,
            R.drawable.crop_a5_hover,
            R.drawable.crop_1_2_hover,
            R.drawable.crop_5_4_hover,
            R.drawable.crop_3_4_hover,
            R.drawable.crop_4_3_hover
    };
    /**
     * Labels shown under each icon, matched to lutArray by index; some label texts appear more
     * than once.
     */
    String[] sizeName = {
            "Original",
            "Post",
            "Event",
            "2:1",
            "IG 1:1",
            "IG Story",
            "2:1",
            "Profile",
            "2:3",
            "Profile",
            "Cover",
            "A4",
            "A5",
            "1:2",
            "5:4",
            "3:4",
            "4:3"

    };

    public FitImageAdapter(Context context) {
        this.context = context;

        // The Context must implement OnFitImageItemClick, or this cast throws ClassCastException
        // when the adapter is built.
        this.onImageItemClick = (OnFitImageItemClick) context;

    }

    @NonNull
    @Override
    public FitImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_crop, parent, false);
        return new FitImageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FitImageAdapter.ViewHolder holder, int position) {
        holder.imageView.setImageResource(lutArray[position]);
        holder.tvsize.setText(sizeName[position]);
        holder.setIsRecyclable(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the position captured when this tile was bound, notifies the host, then
                // rebinds all tiles so the old highlight clears and the new one appears.
                selectedPosition = position;
                onImageItemClick.onFitImageRatioClick(position);
                notifyDataSetChanged();
            }
        });
        // Overrides the icon set above: the selected tile gets its hover drawable and every other
        // tile gets its normal one.
        if (selectedPosition == position) {
            holder.imageView.setImageResource(thumbHoverCrop[position]);
        } else {
            holder.imageView.setImageResource(lutArray[position]);
        }
    }

    @Override
    public int getItemCount() {
        return lutArray.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView tvsize;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Looks up the icon by an id from the androidx.media resource class, so the
            // adapter_crop layout must use that id.
            imageView = itemView.findViewById(androidx.media.R.id.icon);
            tvsize = itemView.findViewById(R.id.tv_size);

        }
    }

    /**
     * Implemented by the Context given to the constructor; receives an index into the three
     * arrays.
     */
    public interface OnFitImageItemClick {
        void onFitImageRatioClick(int position);

    }
}
