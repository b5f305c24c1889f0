/*
 * BaseDialog prompt asking the user to turn on location services. initChildren binds the
 * description view and swaps the large top picture for the small one. setTvDesc then fills that
 * description with a partly highlighted sentence. Call setTvDesc only after initChildren has run,
 * because tvDesc is assigned only there.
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

public class LocationDialog extends BaseDialog{

    private TextView tvDesc;

    public LocationDialog(Context context, int themeResId) {
        super(context, R.style.loading_dialog);
    }

    @Override
    protected String getGoContent() {
        return "立即开启";
    }

    @Override
    protected int getTopPicId() {
        return R.drawable.index_tc_dingwei_icon;
    }

    @Override
    protected String getTitle() {
        return "开启定位服务";
    }

    @Override
    protected void initChildren() {
        // childView comes from the base class and is expected to hold the layout given by
        // getLayoutId, which contains tvDesc.
        tvDesc = childView.findViewById(R.id.tvDesc);

        getIvTopPic().setVisibility(View.GONE);
        getIvTopSmall().setVisibility(View.VISIBLE);
        // The same drawable from getTopPicId is loaded into the small image view, since the large
        // one is hidden.
        ImageLoader.loadImage(BaseApp.getInstance(), getTopPicId(),getIvTopSmall());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_location;
    }

    public void setTvDesc() {
        ForegroundColorSpan redSpan =new ForegroundColorSpan(Color.parseColor("#fff9233b"));
        SpannableStringBuilder builder=new SpannableStringBuilder("开启手机定位服务可以结识到附近的蜜友哦!");
        // The span covers characters 10 through 18 of the 20-character sentence, so the segment
        // from "结识" up to "哦" is colored. The trailing "!" keeps the default color.
        builder.setSpan(redSpan,10,19,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDesc.setText(builder);
    }

    /**
     * Passes cancel behaviour straight to BaseDialog and leaves the theme to the base class.
     */
    protected LocationDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
