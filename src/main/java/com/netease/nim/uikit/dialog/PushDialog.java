/*
 * BaseDialog prompt asking the user to enable message notifications, built the same way as the
 * location prompt. initChildren binds tvDesc, hides the large top picture and loads the mipmap
 * icon into the small one. setTvDesc colors part of the sentence and must be called after
 * initChildren, since tvDesc is null before it.
 */
package com.netease.nim.uikit.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.ui.widget.dialog.BaseDialog;
import com.ms.commonlibrary.util.ImageLoader;
import com.netease.nim.uikit.R;

public class PushDialog extends BaseDialog {

    private TextView tvDesc;

    public PushDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected String getGoContent() {
        return "立即开启";
    }

    @Override
    protected int getTopPicId() {
        return R.mipmap.chat_kqxxtz_icon;
    }

    @Override
    protected String getTitle() {
        return "开启消息通知";
    }

    @Override
    protected void initChildren() {
        tvDesc = childView.findViewById(R.id.tvDesc);

        getIvTopPic().setVisibility(View.GONE);
        getIvTopSmall().setVisibility(View.VISIBLE);
        // getTopPicId returns the mipmap icon, which is loaded here into the visible small image
        // view.
        ImageLoader.loadImage(BaseApp.getInstance(), getTopPicId(),getIvTopSmall());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_push;
    }

    public void setTvDesc() {
        ForegroundColorSpan redSpan =new ForegroundColorSpan(Color.parseColor("#fff9233b"));
        SpannableStringBuilder builder=new SpannableStringBuilder("不错过重要消息,及时回复心仪的ta！赶快开启消息提醒吧～");
        // Indices 8 to 17 cover characters 8 through 16, the segment "及时回复心仪的ta". The "！" at index
        // 17 is excluded because the end index is exclusive.
        builder.setSpan(redSpan,8,17,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDesc.setText(builder);
    }

    /**
     * Constructor for callers that set cancelability and a cancel listener. Both values go
     * straight to BaseDialog.
     */
    protected PushDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
