/*
 * Creates the presenter in onCreate and attaches the fragment itself as V. onCreateView inflates
 * and binds the layout, runs init, and reports the page visible if it already is. Later hints from
 * setUserVisibleHint are forwarded only while rootView is set. Hints that arrive before the view
 * exists, or after onDestroyView, are therefore dropped. onDestroyView clears rootView and unbinds
 * the views, and onDestroy detaches the presenter.
 */
package com.ms.commonlibrary.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.base.view.IBaseView;

/**
 * Pager fragment with a presenter that reports each change of its visibility to the user through
 * onFragmentVisibleChange, once its view exists. Subclasses implement V.
 */
public abstract class AbsBaseLazyFragment<V extends IBaseView, P extends AbsBasePresenter<V>> extends Fragment {

    /** Set by subclasses once their first load has started. */
    protected boolean isInit;
    private P mPresenter;
    private View rootView;
    private Unbinder unbinder;

    /**
     * Called once from onCreate, and must not return null because attachView is called on the
     * result straight away.
     */
    protected abstract P createPresenter();

    public abstract int getLayoutResId();

    public abstract void init(Bundle savedInstanceState);

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Runs after ButterKnife.bind, so the bound views are ready inside init.
        init(savedInstanceState);
        // A hint set before the view existed was dropped by setUserVisibleHint, so this check
        // catches up for a page that is already visible when created.
        if (getUserVisibleHint()) {
            onFragmentVisibleChange(true);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView != null) {
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that later hints do not reach onFragmentVisibleChange without a view.
        rootView = null;
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        mPresenter.detach();
        super.onDestroy();
    }
}
