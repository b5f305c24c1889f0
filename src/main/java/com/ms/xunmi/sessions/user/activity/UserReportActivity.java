/*
 * Screen for reporting a user. It loads the report reasons from ReportPresenter and lets the user
 * pick one; that reason's config decides whether a description box and an image picker show.
 * Images are uploaded one by one as they are picked, and their final URLs gather in uploadedUrls.
 * The report button sends those URLs with the account id, reason id and text. The add tile,
 * selectedMedia and uploadedUrls are shared with PickImageClickListener, ImageResultCallback and
 * UploadResultCallback, which fill them.
 */
package com.ms.xunmi.sessions.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastUtils;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.commonlibrary.network.bean.ReportBean;
import com.ms.commonlibrary.network.bean.UploadParamsBean;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.presenters.UploadPresenter;
import com.ms.xunmi.sessions.presenters.ReportPresenter;
import com.ms.xunmi.sessions.mine.ui.contract.ReportView;
import com.ms.xunmi.sessions.user.adapter.UserReportAdapter;
import com.ms.xunmi.ui.widget.PostDateImageView;
import com.nex3z.flowlayout.FlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class UserReportActivity extends AbsBaseActivity<ReportView, ReportPresenter>
        implements ReportView {

    @BindView(R.id.recyclerView)
     RecyclerView recyclerView;
    @BindView(R.id.tv_report_title)
     TextView tvReportTitle;
    @BindView(R.id.et_content)
     EditText etContent;
    @BindView(R.id.btn_report)
     TextView btnReport;
    @BindView(R.id.tv_limit_num)
     TextView tvLimitNum;
    @BindView(R.id.ll_desc)
     LinearLayout llDesc;
    @BindView(R.id.ll_upload)
     LinearLayout llUpload;
    @BindView(R.id.fl_images)
     FlowLayout flImages;
    @BindView(R.id.ll_fl_images)
     LinearLayout llFlImages;

    private UserReportAdapter adapter = null;
    /**
     * Holds the reason list last delivered by onReportListSuccess, indexed by the same positions
     * the adapter shows.
     */
    private List<ReportBean> reports;
    private int accountId = -1;

    /**
     * Starts this screen for the given account id, which travels under the "account" key that
     * initData reads; a missing extra leaves accountId at -1.
     */
    public static void start(Context context, int accountId) {
        Intent intent = new Intent();
        intent.setClass(context, UserReportActivity.class);
        intent.putExtra("account", accountId);
        context.startActivity(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("举报用户");
        accountId = getIntent().getIntExtra("account", -1);
        // Views and listeners are set up before the reason list is requested, so the adapter
        // exists when onReportListSuccess fills it.
        initView();
        initListener();
        getPresenter().getReportList();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        btnReport.setOnClickListener(view -> {
            // -1 means no reason has been tapped yet.
            if (selectedReasonIndex == -1) {
                ToastUtil.s(getContext(), "请选择举报原因~");
                return;
            }
            String content = etContent.getText().toString();
            if (llDesc.getVisibility() == View.VISIBLE) {
                // An empty description passes; only non-empty text under ten characters is
                // rejected, e.g. 4 characters blocks the report while 0 does not.
                if (!TextUtils.isEmpty(content) && content.length() < 10) {
                    ToastUtil.s(getContext(), "举报描述不少于10个字~");
                    return;
                }
            }
            if (llUpload.getVisibility() == View.VISIBLE) {
                // Only finished uploads count here, since uploadedUrls grows in uploadImage's
                // success callback.
                if (uploadedUrls.size() == 0) {
                    ToastUtil.s(getContext(), "请添加图片~");
                    return;
                }
            }
            showLoading();
            // selectedReasonIndex is an adapter position, so it indexes the same list the adapter
            // was given.
            ReportBean report = reports.get(selectedReasonIndex);
            getPresenter().reportUser(accountId, report.getId(), content, uploadedUrls);
        });


        etContent.addTextChangedListener(new TextWatcher() {
            private int remaining;

            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length, e.g. 120 characters gives remaining 30 and
                // the text 120/150字.
                remaining = 150 - s.length();
                tvLimitNum.setText((150 - remaining) + "/" + 150 + "字");
                selectionStart = etContent.getSelectionStart();
                selectionEnd = etContent.getSelectionEnd();
                // lastText is the text passed to onTextChanged, which runs before this method.
                // Over 150 characters, the character before the cursor is deleted, the text is set
                // again and the cursor is placed at the old selection end.
                if (lastText.length() > 150) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    etContent.setText(s);
                    etContent.setSelection(tempSelection);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // DO NOTHING
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.lastText = s;
            }
        });

        // For a view with id etCode whose text can scroll, the parent is asked not to intercept
        // touches until the finger lifts. Returning false leaves normal touch handling to the
        // view.
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.etCode) {
                    if (canVerticalScroll(etContent)) {
                        //Disable father to interrupt touch event.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            //Enable father to intercept touch event.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * @param editText EditText.
     * @return If EditText can vertical scroll with more text.
     */
    private boolean canVerticalScroll(EditText editText) {
        //Scroll distance of content
        int scrollY = editText.getScrollY();
        //Height
        int scrollRange = editText.getLayout().getHeight();
        //Content should be displayed.
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //Content not display.
        int scrollDifference = scrollRange - scrollExtent;
        // A zero difference means the text exactly fills the visible area, so there is nothing to
        // scroll.
        if (scrollDifference == 0) {
            return false;
        }
        // With a difference of 100, scrollY 0 gives true since 0 < 99. Text shorter than the view
        // gives a negative difference, so scrollY 0 gives false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    /**
     * These are shared with the picker callbacks in this package, and the delete button in
     * ImageResultCallback removes the same position from both lists.
     */
    private int selectedReasonIndex = -1;
    List<LocalMedia> selectedMedia = new ArrayList<>();
    List<String> uploadedUrls = new ArrayList<>();

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new UserReportAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped position becomes the selected reason, and that reason's config
                // decides whether the description and upload sections show.
                selectedReasonIndex = position;
                ReportBean report = reports.get(position);
                UserReportActivity.this.adapter.setSelectedPosition(position);
                llDesc.setVisibility(report.getConfig().isShowContent() ? View.VISIBLE : View.GONE);
                llUpload.setVisibility(report.getConfig().isShowUploadImage() ? View.VISIBLE : View.GONE);
                llFlImages.setVisibility(report.getConfig().isShowUploadImage() ? View.VISIBLE : View.GONE);
            }
        });

        // The add tile is the first child of flImages; ImageResultCallback removes it and re-adds
        // it around newly picked images.
        PostDateImageView view = new PostDateImageView(this);
        view.asAddImage();
        flImages.addView(view);
        view.setOnClickListener(new PickImageClickListener(this, view));
    }

    @Override
    public void onError(String msg, int code) {
        hideLoading();
        ToastUtils.s(getContext(), msg + "");
    }

    @Override
    public void onReportListSuccess(List<ReportBean> beans) {
        // Stores the list so the click handlers can index it; before this call reports is null.
        hideLoading();
        this.reports = beans;
        adapter.setNewInstance(beans);
    }

    @Override
    public void onReportUserSuccess() {
        hideLoading();
        ToastUtil.s(getContext(), "已举报");
        finish();
    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_report;
    }

    protected void uploadImage(UploadParamsBean paramsBean, File file){
        // Uploads the file to the signed URL. On success the final URL from the same params is
        // appended, so URLs follow the order in which uploads complete rather than the pick order.
        new UploadPresenter<>().uploadFile(paramsBean.getSignURL(), file, new BasePresenter.Action<ResponseBody>(){

            @Override
            public void successCallback(ResponseBody response) {
                uploadedUrls.add(paramsBean.getFinalUrl());
                hideLoading();
            }

            @Override
            public void failureCallback(String msg, int code) {
                hideLoading();
                ToastUtil.s(mContext, msg);
            }
        });
    }


}
