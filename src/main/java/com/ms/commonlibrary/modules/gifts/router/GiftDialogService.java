/*
 * Returns a TopGiftDialogFragment without exposing its concrete class.
 */
package com.ms.commonlibrary.modules.gifts.router;

import com.ms.commonlibrary.modules.gifts.TopGiftDialogFragment;

public interface GiftDialogService {
    TopGiftDialogFragment giftDialog();
}
