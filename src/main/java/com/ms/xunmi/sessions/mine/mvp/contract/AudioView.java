/*
 * Adds a finished-audio callback to the upload steps that BaseUploadView defines.
 */
package com.ms.xunmi.sessions.mine.mvp.contract;

import com.ms.commonlibrary.base.request.BaseUploadView;

public interface AudioView extends BaseUploadView {

    void onAudioUploaded();
}
