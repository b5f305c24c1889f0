package com.ms.commonlibrary.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.base.view.IBaseView;

/**
 * Screen with a presenter: the presenter is created and attached to this view before initData
 * runs, and detached when the screen is destroyed. Subclasses implement V.
 */
public abstract class AbsBaseActivity<V extends IBaseView, P extends AbsBasePresenter<V>> extends BaseActivity {

    private P mPresenter;

    protected abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detach();
        super.onDestroy();
    }
}
