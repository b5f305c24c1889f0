/*
 * Shows the user's album photos as thumbnails with 5-radius corners and a status caption. A tap
 * passes the tapped position and the adapter's whole current list to the gallery screen, so that
 * position indexes into that same list.
 */
package com.ms.xunmi.sessions.user.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.commonlibrary.network.bean.AlbumModel;
import com.ms.commonlibrary.util.ImageLoader;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.album.MeGalleryActivity;

import java.util.List;

/**
 * One's own photo wall; a tap opens the photo in the own gallery, where it can be deleted.
 */
public class MineAlbumAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

    /**
     * Set through setContext; the click handler uses this context, not the adapter's own
     * getContext, so it must be set before a row can be tapped.
     */
    private Context context;

    public MineAlbumAdapter(List<AlbumModel> data) {
        super(R.layout.adapter_item_me_album, data);
        setOnItemClickListener((adapter, view, position) -> MeGalleryActivity.start(context, position, getData()));
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumModel item) {
        ImageLoader.loadPhotoRadiusCircle(getContext(), item.thumUrl, helper.getView(R.id.tv_album_image), 5);
        // The delete icon is hidden on every row here.
        helper.setGone(R.id.iv_album_del, true);
        // The caption shows only for status 0 (checking text) or 2 (reject text); any other status
        // hides it, so the branches below cover every shown case.
        helper.setGone(R.id.tv_album_title, item.status != 0 && item.status != 2);
        if (item.status == 0) {
            helper.setText(R.id.tv_album_title, R.string.album_status_checking);
        } else if (item.status == 2) {
            helper.setText(R.id.tv_album_title, R.string.album_status_reject);
        }
    }
}
