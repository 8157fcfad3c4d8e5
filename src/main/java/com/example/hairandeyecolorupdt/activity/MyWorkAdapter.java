/*
 * Lists the files in the public Pictures folder's "Eye Color Changer" subfolder once, in the
 * constructor, and shows each one as a half-size image in a RecyclerView. Taps are forwarded to
 * the hosting Context, which must implement OnRecyclerItemClickListener. Files saved after
 * construction appear only in a new adapter.
 */
package com.example.hairandeyecolorupdt.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;

import java.io.File;

public class MyWorkAdapter extends RecyclerView.Adapter<MyWorkAdapter.MyViewHolder> {
    String gifFilePath;
    File[] gifList;
    Context context;

    OnRecyclerItemClickListener onRecyclerItemClickListener;

    public MyWorkAdapter(Context context) {
        this.context = context;
        // listFiles returns null if the folder is missing or cannot be listed. getItemCount then
        // reports 0, and no Toast is shown, because the Toast covers only an existing empty
        // folder.
        gifList = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "Eye Color Changer").listFiles();

        // A Context that does not implement the listener interface makes this cast throw
        // ClassCastException.
        onRecyclerItemClickListener = (OnRecyclerItemClickListener) context;

        if (gifList != null && gifList.length == 0) {

            Toast.makeText(context, " No Saved Files! ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_work, viewGroup, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Position p maps to gifList[length - (p + 1)]. With 5 files, position 0 decodes
        // gifList[4] and position 4 decodes gifList[0]. listFiles guarantees no particular order.
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();

        // Files are shown in reverse list order.
        Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(gifList[(gifList.length - (position + 1))]), bmOptions);
        if (bitmap != null){
            // Halving both sides with integer division, for example 1080x1920 to 540x960, keeps
            // the aspect ratio and uses a quarter of the pixels.
            bitmap = Bitmap.createScaledBitmap(bitmap,bitmap.getWidth()/2,bitmap.getHeight()/2,true);
        }
        holder.iv_file_id.setImageBitmap(bitmap);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.iv_file_id.getLayoutParams();
        if (bitmap != null) {
            // A ratio string such as "540:960" lets ConstraintLayout size the view to the image's
            // shape. When a file fails to decode, the view is cleared and its ratio is left
            // unchanged.
            params.dimensionRatio = bitmap.getWidth() + ":" + bitmap.getHeight();
        }
        holder.iv_file_id.setLayoutParams(params);

        // Holders marked non-recyclable are not reused for other positions, so each row keeps its
        // own bitmap and layout params.
        holder.setIsRecyclable(false);

        holder.iv_file_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("Currentpos", "" + (gifList.length - (position + 1)));
                // The raw adapter position is passed, not the reversed array index that is logged.
                // A listener needs getGifList()[length - (position + 1)] to reach the tapped file.
                onRecyclerItemClickListener.onRecycleItemClick(MyWorkAdapter.this, v, position);
            }
        });


    }

    @Override
    public int getItemCount() {
        if (gifList != null && gifList.length > 0) {
            return gifList.length;
        } else {
            return 0;
        }

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {


        CardView parentLayout;
        ImageView iv_file_id;

        public MyViewHolder(View view) {
            super(view);

            iv_file_id = view.findViewById(R.id.iv_image);
        }
    }

    /**
     * Returns the adapter's own array reference, which may be null when the folder could not be
     * listed.
     */
    public File[] getGifList() {
        return gifList;
    }

    public interface OnRecyclerItemClickListener {
        public void onRecycleItemClick(MyWorkAdapter adapter, View view, int position);
    }

}
