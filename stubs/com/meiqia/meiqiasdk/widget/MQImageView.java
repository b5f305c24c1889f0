// Stand-in for the Meiqia SDK's MQImageView (com.meiqia:meiqiasdk, not served): a plain ImageView.
package com.meiqia.meiqiasdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MQImageView extends ImageView {
    public MQImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
