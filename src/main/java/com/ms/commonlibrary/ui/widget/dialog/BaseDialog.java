/*
 * Subclasses supply the title, picture, button text and layout through the abstract hooks, which
 * init calls from within the constructor. A subclass's own fields are not yet assigned when those
 * hooks run, so the hooks must not depend on them. initChildren runs last, once childView has been
 * inflated and added to flChild, and is where a subclass finds its views.
 */
package com.ms.commonlibrary.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.commonlibrary.R;

/**
 * Common frame for notice dialogs: top picture (large, or small beside the title), title, level
 * badge, the subclass's own layout (childView) and a "go" button that closes the dialog.
 */
public abstract class BaseDialog extends Dialog {
    protected View childView;
    private TextView tvTitle;
    private TextView tvLevel;
    private ImageView ivTopPic;
    private ImageView ivTopSmall;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_base);
        ivTopPic = findViewById(R.id.ivTopPic);
        ivTopSmall = findViewById(R.id.ivTopSmall);
        tvTitle = findViewById(R.id.tvTitle);
        tvLevel = findViewById(R.id.tvLevel);
        // Only the large picture gets an image here; ivTopSmall and tvLevel are left for
        // subclasses to set through their getters.
        ivTopPic.setImageResource(getTopPicId());
        tvTitle.setText(getTitle());
        TextView tvGo = findViewById(R.id.tvGo);
        tvGo.setText(getGoContent());
        // The go button only dismisses, and there is no getter to replace that listener.
        tvGo.setOnClickListener(v -> dismiss());
        ViewGroup container = findViewById(R.id.flChild);
        // Inflating with the container as parent but attachToRoot false keeps layout params that
        // fit flChild, and addView then attaches the child exactly once.
        childView = LayoutInflater.from(getContext()).inflate(getLayoutId(), container, false);
        container.addView(childView);
        initChildren();
    }

    public TextView getTVTitle() {
        return tvTitle;
    }

    public TextView getTVLevel() {
        return tvLevel;
    }

    public ImageView getIvTopPic() {
        return ivTopPic;
    }

    public ImageView getIvTopSmall() {
        return ivTopSmall;
    }

    protected abstract String getGoContent();

    protected abstract int getTopPicId();

    protected abstract String getTitle();

    protected abstract void initChildren();

    protected abstract int getLayoutId();
}
