package com.ms.xunmi.modules.mine.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the "mine" menu (item type 1): icon, title and arrow, with no right-hand icon or
 * text. MineBotAdapter reads it through a() to f().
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

    public int a() {
        return iconRes;
    }

    public int b() {
        return titleRes;
    }

    public int c() {
        return 0;
    }

    public String d() {
        return null;
    }

    public boolean e() {
        return true;
    }

    public boolean f() {
        return true;
    }
}
