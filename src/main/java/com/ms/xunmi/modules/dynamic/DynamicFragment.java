/*
 * Fragment that shows the fragment_dynamic layout. newInstance builds it with the given url stored
 * in its arguments bundle under the key "url".
 */
package com.ms.xunmi.modules.dynamic;

import android.os.Bundle;

import com.ms.commonlibrary.base.mvp.BaseFragment;
import com.ms.xunmi.R;

public class DynamicFragment extends BaseFragment {

    public static DynamicFragment newInstance(final String url) {
        Bundle args = new Bundle();
        args.putString("url", url);

        DynamicFragment fragment = new DynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dynamic;
    }
}
