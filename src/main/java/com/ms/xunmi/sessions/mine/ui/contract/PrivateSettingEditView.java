package com.ms.xunmi.sessions.mine.ui.contract;

/**
 * Same callbacks as PrivateSettingView, for the notice settings screen.
 */
public interface PrivateSettingEditView extends PrivateSettingView {
}
