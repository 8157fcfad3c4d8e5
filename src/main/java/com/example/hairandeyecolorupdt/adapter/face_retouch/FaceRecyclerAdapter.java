/*
 * Lists detected faces as numbered labels, coloring the selected face's label with the highlight
 * color and the others gray. Clicking a label only reports its Landmarks through OnSelect. The
 * highlight moves when the caller passes that face to setSelectedFace, which asks for the old and
 * new rows to be rebound. Items are compared by identity, so a new list with new Landmarks objects
 * rebinds every row.
 */
package com.example.hairandeyecolorupdt.adapter.face_retouch;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.dormemex.haircolorchanger.databinding.FaceRetouchFaceListItemBinding;
import com.example.hairandeyecolorupdt.face_retouch.models.Landmarks;

public class FaceRecyclerAdapter extends ListAdapter<Landmarks, FaceRecyclerAdapter.ListViewHolder> {
    private final OnSelect onSelect;
    /**
     * These are static, so they are shared by all instances. onCreateViewHolder overwrites
     * selectedColor for every adapter with the hovercolor resource.
     */
    private static int selectedColor = Color.rgb(255, 255, 255);
    private static int unselectedColor = Color.rgb(125, 125, 125);
    private Landmarks selectedFace;
    private TextView selectedView;

    public FaceRecyclerAdapter(OnSelect onSelect) {
        super(new RecyclerAdapterDiffUtil());
        this.onSelect = onSelect;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        selectedColor = parent.getContext().getResources().getColor(R.color.hovercolor);
        return new ListViewHolder
                (FaceRetouchFaceListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ListViewHolder holder, final int position) {
        // The first time position 0 is bound, its label is colored and remembered. bind on the
        // next line then sets the color again from selectedFace, so that decides the shown color.
        if (selectedView == null && position == 0) {
            selectedView = holder.binding.textview;
            selectedView.setTextColor(selectedColor);
        }
        holder.bind(getCurrentList().get(position), position);
    }

    public void setSelectedFace(Landmarks face) {
        // Reselecting the current face changes nothing, so both rows are left as they are.
        if (selectedFace == face) {
            return;
        }
        // The old face's row is rebound first so it turns gray. Then the new face's row is rebound
        // with the highlight. indexOf looks up each face by equality in the current list.
        super.notifyItemChanged(super.getCurrentList().indexOf(selectedFace));
        selectedFace = face;
        super.notifyItemChanged(super.getCurrentList().indexOf(selectedFace));
    }

    private static class RecyclerAdapterDiffUtil extends DiffUtil.ItemCallback<Landmarks> {
        @Override
        public boolean areItemsTheSame(Landmarks oldItem, Landmarks newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(Landmarks oldItem, Landmarks newItem) {
            // Identity also decides content equality, so the same Landmarks object is never
            // treated as changed.
            return areItemsTheSame(oldItem, newItem);
        }

    }

    protected class ListViewHolder extends RecyclerView.ViewHolder {
        protected final FaceRetouchFaceListItemBinding binding;

        public ListViewHolder(FaceRetouchFaceListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final Landmarks landmarks, int i) {

            if (selectedFace == landmarks) {
                binding.textview.setTextColor(selectedColor);
            } else {
                binding.textview.setTextColor(unselectedColor);
            }
            // The label is 1-based: position 0 reads "face 1", and position 2 reads "face 3".
            binding.textview.setText(String.format("face %s", i+1));
            // The click only reports the face. The color changes only when setSelectedFace is
            // called.
            binding.getRoot().setOnClickListener(v -> {
                onSelect.apply(landmarks);
            });
        }


    }

    public interface OnSelect {
        void apply(Landmarks landmarks);
    }
}
