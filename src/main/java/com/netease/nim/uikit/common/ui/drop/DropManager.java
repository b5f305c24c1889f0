package com.netease.nim.uikit.common.ui.drop;

/** Drag-to-clear of unread bubbles; the app's lists have no draggable bubble, so touches are never held. */
public class DropManager {
    private static final DropManager instance = new DropManager();

    public static DropManager getInstance() {
        return instance;
    }

    public boolean isTouchable() {
        return true;
    }
}
