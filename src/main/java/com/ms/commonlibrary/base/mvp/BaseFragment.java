/*
 * Base fragment that inflates a subclass-supplied layout, binds ButterKnife views against it,
 * creates a loading dialog for the hosting activity, and then hands control to initData. The root
 * view and the dialog are kept in fields. A later onCreateView reuses the inflated view, while the
 * dialog is recreated after onDestroyView clears it. Permission results are forwarded to
 * EasyPermissions, which calls back into the logging handlers here. Touch events on the root view
 * are observed but not consumed.
 */
package com.ms.commonlibrary.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ms.commonlibrary.ui.widget.LoadingWaitDialog;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment extends Fragment implements View.OnTouchListener, EasyPermissions.PermissionCallbacks {

    protected String TAG;
    protected Context mContext;
    protected LoadingWaitDialog mDialog;
    protected View mRootView;
    private Unbinder unbinder;

    /**
     * Looks up the platform's internal status_bar_height dimension id by reflection and converts
     * it to pixels with this context's resources. Any failure along the way, such as a missing
     * class or field, is printed and leaves the result at 0.
     */
    public int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object)
                    .toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * Called at the end of onCreateView, after views are bound and the dialog exists, so
     * implementations can use both.
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Does nothing when the dialog is null or already hidden; an exception from dismiss is
     * printed, not rethrown.
     */
    protected void hideLoading() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the root view still handles it normally.
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG stays null until onCreate runs; it then holds the concrete subclass name, which the
        // log calls below use.
        TAG = this.getClass().getSimpleName();
    }

    protected abstract int getLayoutResource();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflates only the first time, so when the view is destroyed and created again the same
        // root view instance is returned.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutResource(), container, false);
        }
        // Binding runs on every call because onDestroyView releases the previous binding with
        // unbind.
        unbinder = ButterKnife.bind(this, mRootView);
        if (mDialog == null) {
            mDialog = new LoadingWaitDialog(mContext);
        }
        // Routes touches on the root view to onTouch.
        mRootView.setOnTouchListener(this);
        initData(savedInstanceState);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // unbinder is assigned in onCreateView, so onCreateView must have run before the view is
        // destroyed.
        unbinder.unbind();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.i(TAG, "onPermissionsDenied: ");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.i(TAG, "onPermissionsGranted: ");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the raw result into granted and denied lists and calls
        // onPermissionsGranted or onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    protected void setTitle(String title) {
        // getActivity() is null while the fragment is detached, so call this only while it is
        // attached.
        getActivity().setTitle(title);
    }

    protected void showLoading() {
        try {
            // The isShowing check stops repeated calls from showing the dialog twice. The dialog
            // is null after onDestroyView until the next onCreateView.
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
