/*
 * Runnable that hides the loading indicator of an EditUserInfoActivity and then finishes that
 * activity.
 */
package com.ms.xunmi.sessions.user.activity;

class FinishAfterLoadingTask implements Runnable {
    final EditUserInfoActivity activity;

    FinishAfterLoadingTask(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
        activity.finish();
    }
}
