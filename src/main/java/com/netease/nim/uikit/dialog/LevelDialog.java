/*
 * BaseDialog subclass for the level-up notice. It supplies the button text, top image, layout and
 * an empty default title. setCusTitle then writes the level into the base class's title and level
 * views.
 */
package com.netease.nim.uikit.dialog;

import android.content.Context;

import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.ui.widget.dialog.BaseDialog;
import com.netease.nim.uikit.R;

public class LevelDialog extends BaseDialog {

    public LevelDialog(Context context, int themeResId) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected String getGoContent() {
        return "我知道了";
    }

    @Override
    protected int getTopPicId() {
        return R.drawable.chat_shengji_img;
    }

    @Override
    protected String getTitle() {
        return "";
    }

    /**
     * The wording depends on BaseApp.isIsMan(). Level 5 gives "LV5" plus either the gold-coin or
     * the charm-value sentence.
     */
    public void setCusTitle(int level) {
        if (BaseApp.isIsMan()){
            getTVTitle().setText("恭喜您！升为金币 "+level+" 级");
        }else {
            getTVTitle().setText("恭喜您！升为魅力值 "+level+" 级");
        }
        getTVLevel().setText("LV"+level);
    }

    @Override
    protected void initChildren() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_level;
    }
}
