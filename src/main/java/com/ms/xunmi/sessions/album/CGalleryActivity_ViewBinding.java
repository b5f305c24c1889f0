/*
 * Connects CGalleryActivity's views and back-button click to its inflated layout, and undoes that
 * wiring in unbind. The constructor finds each view by id and fails with a message naming the
 * field if the view is missing or has the wrong type. It keeps the back button so its listener can
 * be removed later. unbind may run only once.
 */
package com.ms.xunmi.sessions.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.commonlibrary.ui.widget.HackyViewPager;
import com.ms.xunmi.R;

public class CGalleryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CGalleryActivity target;

    /**
     * Held only so unbind can detach the click listener it set.
     */
    private View viewBtnBack;

    public CGalleryActivity_ViewBinding(final CGalleryActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_gallery, "field 'viewPager'", HackyViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        viewBtnBack = view;
        // The debouncing listener filters out near-simultaneous repeat clicks before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onViewClicked();
            }
        });
        target.galleryBar = Utils.findRequiredViewAsType(source, R.id.gallery_bar, "field 'galleryBar'", RelativeLayout.class);
        target.tvGalleryCount = Utils.findRequiredViewAsType(source, R.id.tv_gallery_count, "field 'tvGalleryCount'", TextView.class);
    }

    @Override
    public void unbind() {
        CGalleryActivity target = this.target;
        // target is nulled on the first unbind, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.btnBack = null;
        target.galleryBar = null;
        target.tvGalleryCount = null;

        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;

        // Base-class bindings are cleared last, after this class's own fields and listener.
        super.unbind();
    }
}
