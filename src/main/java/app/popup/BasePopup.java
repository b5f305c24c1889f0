/*
 * Base class for focusable popups built from an inflated layout. The constructor inflates layoutId
 * as the content, installs a back-key handler and a transparent background, and stores the
 * activity, the anchor and the decor view. It then calls initView, initListener and initData, in
 * that order.
 */
package app.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopup extends PopupWindow implements View.OnClickListener {

    protected Activity activity;
    protected View anchorView;
    protected View decorView;

    /**
     * The three hooks run during the super constructor call chain, before a subclass constructor
     * body runs, so subclass fields assigned after super(...) are still unset inside them.
     */
    public BasePopup(Activity activity, int layoutId, View anchorView, int width, int height) {
        super(View.inflate(activity, layoutId, null), width, height, true);
        setupWindow(activity, anchorView);
        initView();
        initListener();
        initData();
    }

    private void setupWindow(Activity activity, View anchorView) {
        // 返回键关闭弹窗
        getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        //设置弹窗的背景颜色
        this.setBackgroundDrawable(dw);
        this.anchorView = anchorView;
        this.activity = activity;
        // peekDecorView returns null if the window has no decor view yet, so decorView may be null
        // here.
        this.decorView = activity.getWindow().peekDecorView();
    }

    protected <VT extends View> VT findView(int viewId) {
        return getContentView().findViewById(viewId);
    }

    @Override
    public void onClick(View v) {

    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

}
