/*
 * Shows a centred dialog from dialog_teenager_mode whose window is narrower than the screen and
 * has a transparent background. The two LinearLayouts are looked up in onCreate and handed out
 * through the getters, so the caller attaches its own click handling. Before onCreate has run,
 * both getters return null.
 */
package com.ms.commonlibrary.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ms.commonlibrary.R;
import com.ms.commonlibrary.util.DisplayUtil;

/**
 * 青少年模式dialog
 */
public class TeenagerModeDialog extends Dialog {
    private Context context;
    private LinearLayout teenagerModell, btnKnowll;

    public LinearLayout getTeenagerModeLL() {
        return teenagerModell;
    }

    public LinearLayout getBtnKnowLL() {
        return btnKnowll;
    }

    public TeenagerModeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_teenager_mode);
        Window mWindow = this.getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        // Width is the screen width minus 52 dp converted to pixels; for example, if dip2px
        // returns 156 for 52 dp, a 1080-pixel screen gives a 924-pixel dialog.
        mParams.width = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 52 );
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.gravity = Gravity.CENTER;
        // Replaces the theme's window background with a transparent one, so only what the layout
        // draws is visible.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setAttributes(mParams);
        findIds();
    }

    private void findIds() {
        teenagerModell = findViewById(R.id.teenagerModell);
        btnKnowll = findViewById(R.id.btnKnowll);
    }

    /**
     * 生成指定圆角的透明背景
     */
    public Drawable setDialogBack(float radiusTL, float radiusTR, float radiusBL, float radiusBR) {
        // RoundRectShape reads radii as x/y pairs clockwise from top-left, so bottom-right must
        // come before bottom-left here; because the paint is transparent, the drawable draws
        // nothing visible.
        float[] outerR = new float[]{radiusTL, radiusTL, radiusTR, radiusTR, radiusBR, radiusBR, radiusBL, radiusBL};
        RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
        ShapeDrawable bgDrawable = new ShapeDrawable(roundRectShape);
        Paint paint = bgDrawable.getPaint();
        paint.setColor(Color.TRANSPARENT);
        return bgDrawable;
    }
}
