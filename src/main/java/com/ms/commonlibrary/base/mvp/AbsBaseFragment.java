package com.ms.commonlibrary.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.base.view.IBaseView;

/**
 * BaseFragment with a presenter, attached to this view before the first initData and detached
 * when the fragment is destroyed. Subclasses implement V.
 */
public abstract class AbsBaseFragment<V extends IBaseView, P extends AbsBasePresenter<V>> extends BaseFragment {

    private P mPresenter;

    protected abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        mPresenter.detach();
        super.onDestroy();
    }
}
