/*
 * Shows gallery images in a RecyclerView grid and tracks which ones the user has picked, up to a
 * fixed limit. Items live in mItems, each carrying its own isSeleted flag, and the adapter-wide
 * counter, changed only in changeSelection, mirrors how many are selected. Clicking an item's
 * container asks the external EventListener to act, but only while the limit allows it, and then
 * writes the count into the activity's static label. Clicking the rest of the row hands the
 * image's file path to the activity through clickToHolder. Images load asynchronously through the
 * shared Universal Image Loader singleton.
 */
package com.example.hairandeyecolorupdt.Pick.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.Click.clickToHolder;
import com.example.hairandeyecolorupdt.Pick.CustomGallery;
import com.example.hairandeyecolorupdt.Pick.CustomShapeGalleryActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class ShapeRecyclerAdapter extends
        RecyclerView.Adapter<ShapeRecyclerAdapter.VerticalItemHolder> {
    /**
     * The owning activity, which receives the paths of tapped images.
     */
    clickToHolder clickToHolder;
    private ImageLoader imageLoader;
    private boolean isActionMultiplePick;
    public ArrayList<CustomGallery> mItems = new ArrayList<>();
    public EventListener mEventListener;
    private final Context mContext;
    private DisplayImageOptions imageOptions;
    /**
     * Count of selections made through changeSelection; addAll and clear leave it unchanged.
     */
    private int counter = 0;
    /**
     * Upper bound on selections, fixed at construction.
     */
    private int totalimageSelection;
    public ShapeRecyclerAdapter(CustomShapeGalleryActivity context, int totalimageSelection) {
        super();
        mContext = context;
        // The same activity serves both as Context and as the click callback target.
        clickToHolder=context;
        this.totalimageSelection=totalimageSelection;
        imageLoader = ImageLoader.getInstance();
        // Configures the process-wide loader singleton each time an adapter is built.
        imageLoader.init(new ImageLoaderConfiguration.Builder(context).build());

        // Decoded thumbnails stay in the memory cache, so scrolling back does not decode them
        // again.
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .build();
    }

    public boolean isMultiSelected() {
        return isActionMultiplePick;
    }

    /**
     * Builds a fresh list of the items whose isSeleted flag is set, in display order; it is empty
     * when none are.
     */
    public ArrayList<CustomGallery> getSelected() {
        ArrayList<CustomGallery> dataT = new ArrayList<>();

        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).isSeleted) {
                dataT.add(mItems.get(i));
            }
        }

        return dataT;
    }

    public void addAll(ArrayList<CustomGallery> files) {

        // Replaces the contents wholesale; a null argument makes addAll throw after clear has run,
        // leaving the list empty, and the exception is only logged.
        try {
            this.mItems.clear();
            this.mItems.addAll(files);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a failure, so the grid matches whatever mItems now holds.
        notifyDataSetChanged();
    }

    /**
     * Toggles one item's flag, moves counter by one in the same direction, and copies the new
     * state onto the overlay view's selected state.
     */
    public void changeSelection(VerticalItemHolder holder, int position) {
        if (mItems.get(position).isSeleted) {
            mItems.get(position).isSeleted = false;
            counter--;
        } else {
            mItems.get(position).isSeleted = true;
            counter++;
        }

        holder.imgQueueMultiSelected.setSelected(mItems.get(position).isSeleted);
}


    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void setMultiplePick(boolean isMultiplePick) {
        this.isActionMultiplePick = isMultiplePick;
    }

    @Override
    public VerticalItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
        return new VerticalItemHolder(view, this);
    }

    @Override
    public void onBindViewHolder(final VerticalItemHolder holder, final int position) {
        final CustomGallery item = mItems.get(position);

        holder.setImage(item.sdcardPath);

        if (isActionMultiplePick) {
            holder.imgQueueMultiSelected.setVisibility(View.GONE);
        } else {
            holder.imgQueueMultiSelected.setVisibility(View.GONE);
        }

        // Selected state is pushed onto recycled holders only in multi-pick mode.
        if (isActionMultiplePick)
            holder.imgQueueMultiSelected.setSelected(item.isSeleted);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mEventListener != null) {
                    // With totalimageSelection 3, a click at counter 2 goes through; at counter 3
                    // only an already selected item goes through, so the user can deselect but not
                    // add a fourth.
                    if(counter <=totalimageSelection) {
                        if(counter==totalimageSelection && mItems.get(position).isSeleted) {
                            mEventListener.onItemClickListener(position, holder);
                            // The label is written after the listener call, so any count change
                            // the listener makes is shown.
                            CustomShapeGalleryActivity.count.setText(counter + " Image Selected " );
                        }else if(counter <totalimageSelection) {
                            mEventListener.onItemClickListener(position, holder);
                            CustomShapeGalleryActivity.count.setText(counter + " Image Selected " );
                        }
                    }
                }
                // Checked after the listener call, so the warning also appears right after the
                // click that reaches the limit, not only on a rejected click.
                if(counter==totalimageSelection) {
                    Toast.makeText(mContext, "Reached Max limit!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("TAG", "## onClick: "+mItems.get(position).sdcardPath);
                // Items without a path are ignored rather than passed to the activity.
                if(mItems.get(position).sdcardPath !=null){

                    String path = mItems.get(position).sdcardPath ;
                    clickToHolder.onclick(path);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public CustomGallery getItem(int position) {
        return mItems.get(position);
    }

    public void setEventListner(EventListener eventListner) {
        mEventListener = eventListner;
    }

    /**
     * Receives the position and holder of a click that passed the limit check.
     */
    public interface EventListener {
        void onItemClickListener(int position , VerticalItemHolder item);
    }

    /**
     * Inner rather than static, so setImage can use the adapter's imageLoader.
     */
    public class VerticalItemHolder extends RecyclerView.ViewHolder {
        ImageView imgQueue;
        ImageView imgQueueMultiSelected;
        View container;

        public VerticalItemHolder(View itemView, ShapeRecyclerAdapter adapter) {
            super(itemView);

            imgQueue = itemView.findViewById(R.id.imgQueue);
            imgQueueMultiSelected = itemView.findViewById(R.id.imgQueueMultiSelected);
            container = itemView.findViewById(R.id.container);
        }

        public void setImage(String drawable) {
            imageLoader.displayImage("file://" + drawable, imgQueue, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // Shows a placeholder icon while the real image loads, so a recycled view does
                    // not briefly show its previous picture.
                    imgQueue.setImageResource(cn.pedant.SweetAlert.R.drawable.ic_launcher);
                    super.onLoadingStarted(imageUri, view);
                }
            });
        }
    }

}
