/*
 * Binds AlbumModel entries to album grid rows. convert loads a rounded thumbnail, with a
 * placeholder shown while it loads. It then decides whether the delete icon and the review label
 * are visible. Entries with a non-zero resId never show either. Other entries show the delete icon
 * only while showDeleteButton is true, and show a label only for status 0 or 2.
 */
package com.ms.xunmi.sessions.album.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.commonlibrary.network.bean.AlbumModel;
import com.ms.commonlibrary.ui.widget.NiceImageView;
import com.ms.xunmi.R;

import java.util.List;

public class MeAlbumAdapter extends BaseQuickAdapter<AlbumModel, MeAlbumAdapter.ViewHolder> {

    /**
     * Read only while a row binds, so a change appears on rows only after they are bound again.
     */
    protected boolean showDeleteButton = false;

    public MeAlbumAdapter() {
        super(R.layout.adapter_item_me_album);
    }

    @Override
    protected void convert(ViewHolder helper, AlbumModel item) {
        // The model is read again from getData() at the item's position, rather than using item
        // directly.
        int position = getItemPosition(item);
        List<AlbumModel> itemData = getData();
        Context context = getContext();
        AlbumModel albumModel = itemData.get(position);

        Glide.with(context)
                .load(albumModel.resId != 0 ? albumModel.resId : albumModel.thumUrl)
                .thumbnail(Glide.with(context).load(R.mipmap.img_defaultimg))
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                .into(helper.tvAlbumImage);

        // Entries backed by a local resource cannot be deleted
        if (albumModel.resId == 0) {
            helper.ivAlbumDel.setVisibility(showDeleteButton ? View.VISIBLE : View.GONE);
        } else {
            helper.ivAlbumDel.setVisibility(View.GONE);
        }

        // Status 0 shows the checking text and 2 shows the rejected text. Any other value hides
        // the label.
        if (albumModel.status == 0) {
            helper.tvAlbumTitle.setVisibility(View.VISIBLE);
            helper.tvAlbumTitle.setText(R.string.album_status_checking);
        } else if (albumModel.status == 2) {
            helper.tvAlbumTitle.setVisibility(View.VISIBLE);
            helper.tvAlbumTitle.setText(R.string.album_status_reject);
        } else {
            helper.tvAlbumTitle.setVisibility(View.GONE);
        }
        // Entries backed by a local resource never show a review status
        if (albumModel.resId != 0) {
            helper.tvAlbumTitle.setVisibility(View.GONE);
        }

        // Applied on every bind, whether the label is visible or not.
        helper.tvAlbumTitle.setBackgroundResource(R.drawable.bg_album_pedding_radius);
    }

    /**
     * Binds its own fields in the constructor, so they are set before convert uses them.
     */
    static class ViewHolder extends BaseViewHolder{
        @BindView(R.id.tv_album_image)
        NiceImageView tvAlbumImage;
        @BindView(R.id.iv_album_del)
        ImageView ivAlbumDel;
        @BindView(R.id.tv_album_title)
        TextView tvAlbumTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
