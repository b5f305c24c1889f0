/*
 * Popup callback that stores the chosen quantity on the dialog for later gifts and shows it in the
 * quantity text.
 */
package app.gift.dialog;

import app.gift.popup.GiftNumPopup;

class GiftNumsSelectListener implements GiftNumPopup.OnNumSelectedListener {

    final GiftDialogFragment owner;

    GiftNumsSelectListener(GiftDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int nums) {
        owner.giftNums = nums;
        owner.numsText.setText(nums + "");
    }
}
