/*
 * Abstract gift dialog: callers set the cash balance, a room id, a listener for picks, and whether
 * the bag is hidden.
 */
package com.ms.commonlibrary.modules.gifts;

import androidx.fragment.app.DialogFragment;

/**
 * 礼物弹窗的公共入口, 由 app 模块实现
 */
public abstract class TopGiftDialogFragment extends DialogFragment {
    public abstract void setCashCount(int cashCount);

    public abstract void setCashPresenter(String roomId);

    public abstract void setSelectedListener(SelectedListener listener);

    public abstract void setnotShowPack(boolean notShowPack);
}
