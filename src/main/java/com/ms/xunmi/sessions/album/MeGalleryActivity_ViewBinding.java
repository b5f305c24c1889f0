/*
 * Connects MeGalleryActivity's back button, delete button, pager and counter to its inflated
 * layout, and clears them in unbind. Each lookup fails with a message naming the field when its id
 * is missing or the view has another type. Both buttons route to the single onViewClicked(View),
 * which tells them apart by id. The button views are kept so unbind can remove their listeners. A
 * second unbind throws.
 */
package com.ms.xunmi.sessions.album;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.commonlibrary.base.mvp.BaseActivity_ViewBinding;
import com.ms.commonlibrary.ui.widget.HackyViewPager;
import com.ms.xunmi.R;

public class MeGalleryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MeGalleryActivity target;

    /**
     * Stored only so unbind can remove the back button's click listener.
     */
    private View viewBtnBack;
    /**
     * Stored only so unbind can remove the delete button's click listener.
     */
    private View viewBtnDel;

    public MeGalleryActivity_ViewBinding(final MeGalleryActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                // Passes the clicked view through so the id switch in onViewClicked can choose
                // finish.
                target.onViewClicked(v);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", HackyViewPager.class);
        target.tvGalleryCount = Utils.findRequiredViewAsType(source, R.id.tv_gallery_count, "field 'tvGalleryCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onViewClicked'");
        target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", Button.class);
        viewBtnDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                // The same handler as the back button; the btn_del case opens the delete dialog.
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MeGalleryActivity target = this.target;
        // target is nulled by the first unbind, so a repeat call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.viewPager = null;
        target.tvGalleryCount = null;
        target.btnDel = null;

        // Detaches both listeners before dropping the stored views, so the buttons no longer call
        // into the activity.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnDel.setOnClickListener(null);
        viewBtnDel = null;

        // Base bindings are cleared after this class's own fields.
        super.unbind();
    }
}
