/*
 * Shows a settings page with the current cache size and app version, clears the cache after a
 * confirm dialog, and checks for an update through VersionPresenter. A tap on the update row shows
 * the loading indicator and calls checkVersion. The presenter answers through showVersion,
 * showNoVersion or onError, and each of these hides the indicator again. The clearing work is
 * handed to CommonUseClearCacheListener, which writes the new size back into cacheSizeText.
 */
package com.ms.xunmi.sessions.mine;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import app.core.base.kit.update.UpdateDialog;

import com.ms.commonlibrary.base.ApiConfig;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.VersionBean;
import com.ms.commonlibrary.util.CacheUtil;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.commonlibrary.util.VersionUtils;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.mine.version.view.VersionView;
import com.ms.xunmi.sessions.mine.version.VersionPresenter;

public class CommonUseActivity extends AbsBaseActivity<VersionView, VersionPresenter> implements VersionView {
    @BindView(R.id.rlClearCache)
    RelativeLayout clearCacheLayout;
    @BindView(R.id.tvCacheSize)
    TextView cacheSizeText;
    @BindView(R.id.tvUpdate)
    TextView updateText;
    @BindView(R.id.rlUpdate)
    RelativeLayout updateLayout;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common_user;
    }

    /**
     * Reads the cache size and version name once at setup, then wires the clicks of the two rows.
     */
    private void initListenner() {
        //缓存大小
        cacheSizeText.setText(CacheUtil.getTotalCacheSize(CommonUseActivity.this) + "");
        //版本号
        updateText.setText("V "+VersionUtils.getVersionName(this));
        clearCacheLayout.setOnClickListener(v -> {
            new AlertDialog.Builder(this)
                    .setMessage("确定要清空缓存吗？")
                    .setPositiveButton("确定", new CommonUseClearCacheListener(this))
                    .setNegativeButton("取消", new CommonUseCancelListener(this)).create().show();
        });
        updateLayout.setOnClickListener(view -> {
            showLoading();
            getPresenter().checkVersion();
        });
    }

    @Override
    public void showVersion(VersionBean data) {
        hideLoading();
        // Any exception here, such as a null nested data object, is printed and no dialog appears;
        // the indicator was already hidden above.
        try{
            VersionBean.Data2 info = data.data.data;
            // Packs the four fields into one comma-joined string. For example, version 2.1, url u,
            // content c and force 1 give "2.1,u,c,1", which is what UpdateDialog receives.
            String versionInfo = info.version +","+info.url+","+info.content+","+info.force;
            UpdateDialog dialog = new UpdateDialog(ApiConfig.getBaseUrlWithApi(), versionInfo,CommonUseActivity.this);
            dialog.show(false);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void showNoVersion() {
        hideLoading();
        Toast.makeText(mContext, "已经是最新版本", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected VersionPresenter createPresenter() {
        return new VersionPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("通用");
        // Binding must come before initListenner, which reads the @BindView fields; they are null
        // until bound.
        ButterKnife.bind(this);
        initListenner();
    }

    @Override
    public void onError(String msg, int code) {
        hideLoading();
        // Concatenating with an empty string turns a null message into the text "null" rather than
        // throwing.
        ToastUtil.s(getContext(),""+msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
