package com.ms.xunmi.sessions.album.fragments;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.ms.commonlibrary.base.mvp.BaseFragment;
import com.ms.commonlibrary.network.bean.AlbumModel;
import com.ms.xunmi.R;

public class MeGalleryFragment extends BaseFragment {
       @BindView(R.id.iv_gallery)
       PhotoView ivGallery;
    private AlbumModel album;


    /**
     * Used by the framework when it recreates the fragment; the album then comes from the
     * arguments.
     */
    public MeGalleryFragment() {
    }

    /**
     * Shows one album image. album must be non-null, since initData reads album.url. It is kept in
     * the arguments, so a recreated fragment shows the same image.
     */
    public MeGalleryFragment(AlbumModel album) {
        Bundle args = new Bundle();
        args.putSerializable("album", album);
        setArguments(args);
    }

 @Override
 public void initData(Bundle savedInstanceState) {
      ivGallery.setVisibility(View.VISIBLE);
         album = (AlbumModel) getArguments().getSerializable("album");
          // The default image is loaded as the thumbnail and stays until album.url has loaded.
          Glide.with(mContext).load(album.url).thumbnail(Glide.with(mContext).load(R.mipmap.img_defaultimg)).into(ivGallery);
 }
    @Override
    public int getLayoutResource() {

        return R.layout.fragment_me_gallery;
    }

}
