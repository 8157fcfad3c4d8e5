/*
 * Lists accessory categories as a thumbnail with a name, choosing between two static lists on
 * MainActivity by the value of MainFragment.CATEGORY. The value "boy" selects
 * accessboyCatdetailList; during binding any other value selects accessGirlCatdetailList, while
 * getItemCount only counts rows for "boy" or "girl". Taps on a thumbnail go to the hosting
 * context, which the constructor casts to ClickListener.
 */
package com.example.hairandeyecolorupdt.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.activity.MainActivity;
import com.example.hairandeyecolorupdt.activity.MainFragment;

public class CatAccessAdapter extends RecyclerView.Adapter<CatAccessAdapter.ViewHolder> {

    private Context mContext;
    public ClickListener clickListener;

    /**
     * Implemented by the context given to the constructor; it receives the tapped view and the row
     * position.
     */
    public interface ClickListener {
        void onClickItem(View v, int posn);
    }

    public CatAccessAdapter(Context mContext) {
        this.mContext = mContext;
        // The context must implement ClickListener, otherwise this cast throws ClassCastException
        // when the adapter is built.
        this.clickListener = (ClickListener) mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_access, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // CATEGORY must be non-null here, since equals is called on it directly.
        if (MainFragment.CATEGORY.equals("boy")) {
            Log.e("data boy",""+MainActivity.accessboyCatdetailList.size());

            if (MainActivity.accessboyCatdetailList!=null)
            {
                // Glide shows animview while loading and empty on failure, skips any transition
                // and caches on disk with DiskCacheStrategy.ALL.
                Glide.with(mContext)
                        .load(MainActivity.accessboyCatdetailList.get(position).getImage())
                        .placeholder(R.drawable.animview)
                        .dontAnimate()
                        .error(R.drawable.empty)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.iv_thumbnail);

                holder.tv_thumb.setText(MainActivity.accessboyCatdetailList.get(position).getCategoryName());

            }
        }else {
            if (MainActivity.accessGirlCatdetailList!=null)
            {
                Glide.with(mContext)
                        .load(MainActivity.accessGirlCatdetailList.get(position).getImage())
                        .placeholder(R.drawable.animview)
                        .dontAnimate()
                        .error(R.drawable.empty)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.iv_thumbnail);

                holder.tv_thumb.setText(MainActivity.accessGirlCatdetailList.get(position).getCategoryName());
            }
        }

        // The listener is set on the image only, so taps on the caption are not reported; position
        // is the value captured when the row was bound.
        holder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClickItem(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {

        // Example: with CATEGORY "boy" and five boy entries this returns 5; with "girl" and a null
        // girl list it returns 0; any other value falls through to the final return 0.
        if (MainFragment.CATEGORY.equals("boy"))
        {
            if (MainActivity.accessboyCatdetailList!=null && MainActivity.accessboyCatdetailList.size()!=0)
            {
                return  MainActivity.accessboyCatdetailList.size();
            }else {
                return 0;
            }
        }else {

            if (MainFragment.CATEGORY.equals("girl")) {
                if (MainActivity.accessGirlCatdetailList!=null && MainActivity.accessGirlCatdetailList.size()!=0) {

                    return MainActivity.accessGirlCatdetailList.size();
                }else {
                    return 0;
                }
            }
        }

        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_thumbnail, iv_selection;
        TextView tv_thumb;

        ViewHolder(View itemView) {
            super(itemView);

            iv_thumbnail = itemView.findViewById(R.id.itemAccess);
            iv_selection = itemView.findViewById(R.id.itemSelection);
            tv_thumb = itemView.findViewById(R.id.tv_name);
        }
    }
}
