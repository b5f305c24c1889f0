/*
 * Fills the three view fields of MeAlbumAdapter.ViewHolder from a row view, and nulls them again
 * on unbind. Each lookup fails with a message naming the field when the id is missing or the view
 * has another type. unbind may run only once, and a second call throws.
 */
package com.ms.xunmi.sessions.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.commonlibrary.ui.widget.NiceImageView;
import com.ms.xunmi.R;

public class MeAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. That is how a repeat unbind is detected.
     */
    private MeAlbumAdapter.ViewHolder target;

    public MeAlbumAdapter$ViewHolder_ViewBinding(MeAlbumAdapter.ViewHolder target, View source) {
        this.target = target;

        // The image view must be a NiceImageView, or the lookup fails.
        target.tvAlbumImage = Utils.findRequiredViewAsType(source, R.id.tv_album_image, "field 'tvAlbumImage'", NiceImageView.class);
        target.ivAlbumDel = Utils.findRequiredViewAsType(source, R.id.iv_album_del, "field 'ivAlbumDel'", ImageView.class);
        target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MeAlbumAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind fails at the check above.
        this.target = null;

        target.tvAlbumImage = null;
        target.ivAlbumDel = null;
        target.tvAlbumTitle = null;
    }
}
