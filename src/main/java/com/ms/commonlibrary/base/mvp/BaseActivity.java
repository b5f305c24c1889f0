package com.ms.commonlibrary.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ms.commonlibrary.network.bean.TokenAccount;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ms.commonlibrary.ui.widget.LoadingWaitDialog;
import com.ms.commonlibrary.util.ActivityStack;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base screen: sets the layout, binds views with ButterKnife (the *_ViewBinding classes, checked in or written by its processor),
 * owns a loading dialog, keeps itself on ActivityStack and, if it has @Subscribe methods, on EventBus while alive.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public String TAG;
    public Context mContext;
    protected LoadingWaitDialog mDialog;
    private Unbinder unbinder;

    protected abstract int getLayoutResource();

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        mContext = this;
        ActivityStack.pushActivity(this);
        setContentView(getLayoutResource());
        unbinder = ButterKnife.bind(this);
        mDialog = new LoadingWaitDialog(this);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException noSubscriberMethods) {
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        ActivityStack.popActivity(new WeakReference<>(this));
        super.onDestroy();
    }

    /** Whether the loading dialog can be cancelled by back and by a touch outside it. */
    protected void setDialogSetting(boolean cancelable, boolean canceledOnTouchOutside) {
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void showLoading() {
        if (!isFinishing() && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void hideLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /** Forced-logout events; MainActivity subscribes and overrides this. */
    public void onAuthEvent(TokenAccount event) {
    }

    /** The up action of the title bar; screens that must confirm leaving override it. */
    public void onNavigateUpClicked() {
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onNavigateUpClicked();
        return true;
    }

    protected <T extends View> T findView(int id) {
        return findViewById(id);
    }
}
