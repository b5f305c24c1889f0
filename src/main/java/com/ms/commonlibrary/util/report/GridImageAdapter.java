/*
 * Shows the picked media as a grid of fixed-height cells, each loaded with Glide and topped by a
 * delete button, plus a trailing add cell while room remains. The owner's list is shown directly;
 * the adapter calls back on add, delete and long press but never changes the list itself, so the
 * owner removes items and notifies.
 */
package com.ms.commonlibrary.util.report;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ms.commonlibrary.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures, each with a delete button, followed by an "add" cell (view type 1)
 * while fewer than selectMax are picked.
 */
public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnDelClickListener {
        /** loadType is the PictureSelector media type of the removed item. */
        void onDelClick(int position, LocalMedia data, int loadType);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
    }

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private OnDelClickListener delClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Picture limit, 9 unless setSelectMax changes it; it decides whether the add cell shows.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /** The adapter shows this list itself, so the owner's later changes to it show after a notify. */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnDelClickListenner(OnDelClickListener listener) {
        this.delClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The add cell counts as one extra item only below the limit: with 3 picked and selectMax
        // 9 there are 4 items, with 9 picked just 9.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Index list.size() exists only while the add cell is shown, so at the limit every
        // position is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Children are built in a fixed order, image at index 0 and, in picture cells only, the
        // delete button at index 1; onBindViewHolder finds them by those indices.
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 100)));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (viewType == TYPE_ADD) {
            image.setScaleType(ImageView.ScaleType.CENTER);
            image.setImageResource(android.R.drawable.ic_input_add);
        } else {
            ImageView del = new ImageView(context);
            del.setImageResource(android.R.drawable.ic_delete);
            int size = DisplayUtil.dip2px(context, 20);
            cell.addView(del, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewGroup cell = (ViewGroup) holder.itemView;
        // Add cells only get the tap that asks the owner to pick more.
        if (getItemViewType(position) == TYPE_ADD) {
            cell.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        Glide.with(context).load(media.getPath()).into((ImageView) cell.getChildAt(0));
        cell.getChildAt(1).setOnClickListener(v -> {
            // The position is read when tapped, not when bound, so a cell shifted by an earlier
            // removal still reports its current item; NO_POSITION covers a cell being removed.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && delClickListener != null) {
                LocalMedia item = list.get(index);
                // loadType turns the item's mime string into PictureSelector's media type.
                delClickListener.onDelClick(index, item, PictureMimeType.getMimeType(item.getMimeType()));
            }
        });
        cell.setOnLongClickListener(v -> {
            if (itemLongClickListener != null) {
                itemLongClickListener.onItemLongClick(holder, holder.getLayoutPosition(), v);
            }
            // Returning true consumes the long press, so no plain click follows it.
            return true;
        });
    }
}
