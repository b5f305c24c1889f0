/*
 * Implements GiftDialogService by returning a new GiftDialogFragment, typed as
 * TopGiftDialogFragment, on each giftDialog() call.
 */
package app.gift.service;

import app.gift.dialog.GiftDialogFragment;

import com.ms.commonlibrary.modules.gifts.TopGiftDialogFragment;
import com.ms.commonlibrary.modules.gifts.router.GiftDialogService;

public class GiftDialogServiceImpl implements GiftDialogService {
    @Override
    public TopGiftDialogFragment giftDialog() {
        return new GiftDialogFragment();
    }
}
