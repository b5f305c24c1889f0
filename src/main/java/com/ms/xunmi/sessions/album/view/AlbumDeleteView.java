/*
 * Receives the result of DeletePicPresenter.deleteUserImg; errors arrive through the inherited
 * onError.
 */
package com.ms.xunmi.sessions.album.view;

import com.ms.commonlibrary.base.view.IBaseView;

public interface AlbumDeleteView extends IBaseView {

    void onDeleteSuccess();
}
