package com.ms.xunmi.modules.mine.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the "mine" menu (item type 1): icon, title and arrow, with no right-hand icon or
 * text. MineBotAdapter reads it through the getters below.
 */
public class MineBotModel implements MultiItemEntity {

    private final int iconRes;
    private final int titleRes;

    public MineBotModel(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getRightIconRes() {
        return 0;
    }

    public String getRightText() {
        return null;
    }

    public boolean isIconShown() {
        return true;
    }

    public boolean isArrowShown() {
        return true;
    }
}
