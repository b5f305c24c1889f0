/*
 * Pages through the user's own album and deletes the photo on screen. start passes a position and
 * a serializable AlbumModel list, which initData reads back. initView wraps each album in a
 * MeGalleryFragment kept in fragmentList, parallel to dataList, and the pager's current item
 * indexes both lists. A delete runs through the dialog, then deleteCurrent, then the presenter.
 * Only onDeleteSuccess changes the lists, after posting an AlbumMessageEvent, and the activity
 * closes when none remain.
 */
package com.ms.xunmi.sessions.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ToastUtils;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.AlbumModel;
import com.ms.commonlibrary.ui.widget.HackyViewPager;
import com.ms.commonlibrary.ui.widget.dialog.DialogWithTitle;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.album.adapter.MeGalleryFragmentAdapter;
import com.ms.xunmi.sessions.album.presenter.DeletePicPresenter;
import com.ms.xunmi.sessions.album.view.AlbumDeleteView;
import com.ms.xunmi.sessions.album.event.AlbumMessageEvent;
import com.ms.xunmi.sessions.album.fragments.MeGalleryFragment;
import com.netease.nim.uikit.common.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeGalleryActivity extends AbsBaseActivity<AlbumDeleteView, DeletePicPresenter> implements AlbumDeleteView {

    public static String EXTRA_POSITION = "position";
    public static String EXTRA_DATA = "data";

    private List<AlbumModel> dataList;
    /**
     * Must keep the same length and order as dataList. The adapter holds this list, so removals
     * here change the pager's page count.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MeGalleryFragmentAdapter pagerAdapter;

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.view_pager)
    HackyViewPager viewPager;
    @BindView(R.id.tv_gallery_count)
    TextView tvGalleryCount;
    @BindView(R.id.btn_del)
    Button btnDel;

    DialogWithTitle deleteDialog;

    /**
     * Updated by onPageSelected and read by updateCounter.
     */
    private int currentPosition = 0;

    private void initView() {
        for (AlbumModel album : dataList) {
            fragmentList.add(new MeGalleryFragment(album));
        }
        pagerAdapter = new MeGalleryFragmentAdapter(getSupportFragmentManager(), fragmentList);

        btnBack.setVisibility(View.VISIBLE);

        viewPager.setAdapter(pagerAdapter);
        //当前位置
        viewPager.setCurrentItem(currentPosition);
        // The listener is added after setCurrentItem, so it never reports the starting page. The
        // counter is set here instead.
        updateCounter();

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(final int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                // Keeps the counter source in step with the page the user settled on.
                currentPosition = position;
                updateCounter();
            }
        });
    }

    private void deleteCurrent() {
        // Takes the page index from the pager itself when choosing which entry to delete.
        int position = viewPager.getCurrentItem();
        AlbumModel deleteAlbum = dataList.get(position);
        setDialogSetting(false,false);
        showLoading();
        // Only the request is sent here. dataList and fragmentList stay untouched until
        // onDeleteSuccess.
        getPresenter().deleteUserImg(deleteAlbum.id);
    }

    private void updateCounter() {
        // Skips the lookup below when no photos remain.
        if (dataList.size() == 0) {
            return;
        }

        AlbumModel item = dataList.get(currentPosition);

        // For example, currentPosition 0 with 3 photos gives "1/3".
        tvGalleryCount.setText(String.format(
                "%d/%d", (currentPosition + 1),
                dataList.size()));
    }

    /**
     * albums is cast to Serializable here. The list and its elements must be serializable when
     * the intent is parceled.
     */
    public static void start(Context context, int currentPosition, List<AlbumModel> albums) {

        Intent intent = new Intent(context, MeGalleryActivity.class);
        intent.putExtra(EXTRA_POSITION, currentPosition);
        // The list is put in as a Serializable, matching the getSerializableExtra read in
        // initData.
        intent.putExtra(EXTRA_DATA, (Serializable) albums);
        context.startActivity(intent);
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra(EXTRA_POSITION, 0);
        // The cast is unchecked. It relies on start having put a List of AlbumModel under this
        // key.
        dataList = (List<AlbumModel>) intent.getSerializableExtra(EXTRA_DATA);
        // Built once and reused for every delete tap. Its prompt asks the user to confirm deleting
        // the photo.
        deleteDialog = new DialogWithTitle(this,"确定要删除照片吗?");
        initView();
    }

    @Override
    protected DeletePicPresenter createPresenter() {
        return new DeletePicPresenter();
    }

    @Override
    public void onError(final String message, final int errorCode) {
        // Closes the loading indicator that deleteCurrent opened, so a failed delete does not
        // leave it showing.
        hideLoading();
        ToastUtils.s(getContext(), "" + message);
    }

    @OnClick({ R.id.btn_back, R.id.btn_del })
    public void onViewClicked(View view) {
        // Both buttons share this handler, and the view id picks the action.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_del:
                // Listeners are set again on every tap. The left button only closes the dialog,
                // and the right one starts the delete.
                deleteDialog.setLeftClickListener(dialog -> {
                    deleteDialog.getBoxDialog().dismiss();
                });
                deleteDialog.setRightClickListener(dialog -> {
                    deleteCurrent();
                });
                deleteDialog.show();
                break;
        }
    }

    @Override
    public void onDeleteSuccess() {
        hideLoading();
        deleteDialog.getBoxDialog().dismiss();
        ToastHelper.showToast(mContext,"删除成功");
        int position = viewPager.getCurrentItem();
        AlbumModel deleteAlbum = dataList.get(position);
        // The event carries the index and model before removal, so receivers can drop the matching
        // entry from their own copy.
        EventBus.getDefault().post(new AlbumMessageEvent(AlbumMessageEvent.ActionEnum.delete, position, deleteAlbum));

        // Both lists shrink at the same index to stay parallel. notifyDataSetChanged then rebuilds
        // every page because the adapter reports POSITION_NONE.
        dataList.remove(position);
        fragmentList.remove(position);
        pagerAdapter.notifyDataSetChanged();

        updateCounter();
        // With nothing left to show, the screen closes.
        if (dataList.size() == 0) {
            finish();
        }
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which the presenter contract and the error toast use as a
        // context.
        return MeGalleryActivity.this;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_me_gallery;
    }
}
