/*
 * Callback that receives the gift the user picked, as a SendGiftBean.
 */
package com.ms.commonlibrary.modules.gifts;

import com.ms.commonlibrary.network.bean.SendGiftBean;

public interface SelectedListener {
    void onSelected(SendGiftBean giftBean);
}
