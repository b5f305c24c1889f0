/*
 * Lets the user report another user: reasons loaded by the presenter fill a list, and the chosen
 * reason's config shows or hides a description box and an image grid. Picked media upload in two
 * steps: one sign-URL request per image or mp4, then one file upload per sign URL. When an image
 * batch finishes, its final URLs join mediaList and the grid. Submit checks the visible sections,
 * then sends the report directly or first blacklists the user through NIM and the presenter.
 * signUrl, finalUrl, imagePaths, localPicSize and successIndex hold one image batch, cleared when
 * a pick starts and when the batch completes.
 */
package com.ms.commonlibrary.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ms.commonlibrary.R;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.ReportBean;
import com.ms.commonlibrary.network.bean.UploadParamsBean;
import com.ms.commonlibrary.util.ColorUtils;
import com.ms.commonlibrary.util.FileQUtil;
import com.ms.commonlibrary.util.GlideEngine;
import com.ms.commonlibrary.util.NetworkUtil;
import com.ms.commonlibrary.util.ToastHelper;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.commonlibrary.util.report.FullyGridLayoutManager;
import com.ms.commonlibrary.util.report.GridImageAdapter;
import com.ms.commonlibrary.util.report.listener.DragListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;

import com.ms.commonlibrary.util.StatusBarUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/***
 *
 * 举报
 *
 */
public class ReportActivity extends AbsBaseActivity<ReportView, ReportPresenter> implements ReportView, View.OnTouchListener {

    ////////////////////////////////////////ui


    private ImageView ivBack;
    private TextView tvReport;
    private TextView tvExample;
    private ImageView ivSelected;
    private LinearLayout reportUserAccountLL;
    private LinearLayout reportDecsLL;
    private LinearLayout uploadImageLL;

    private RecyclerView recyclerView;
    private ReportAdapter reportAdapter;

    /**
     * Passed to reportAdapter and filled by onReportListSuccess; the click handler reads the
     * tapped reason's config from it by position.
     */
    private List<ReportBean> reportBeanList = new ArrayList<>();

    /**
     * Target of the report and of the blacklist call, which sends it to NIM as its decimal string.
     */
    private int userId = -1;
    /**
     * Position of the chosen reason, -1 until a row is tapped; submit refuses to send while it is
     * still -1.
     */
    private int reportIndex = -1;

    ////////////////////////////////////////ui

    private RecyclerView recyclerViewPhoto;

    private GridImageAdapter mAdapter;


    private ItemTouchHelper mItemTouchHelper;
    private boolean needScaleBig = true;//是否需要放大
    private boolean needScaleSmall = true;
    private int delIndex;
    private boolean canDel = true;

    /**
     * Grid limit: 5 for images, set to 1 once a video has uploaded, and put back to 5 on the next
     * add tap after a video.
     */
    private int maxSelectNum = 5;
    /**
     * Compressed local paths of the current image batch; the file at index i is uploaded to the
     * sign URL at index i of signUrl.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * 接口返回POST路径 SignUrl
     */
    private List<String> signUrl = new ArrayList<>();

    /**
     * 接口返回 finalUrl
     */
    private List<String> finalUrl = new ArrayList<>();

    private DragListener mDragListener;

    private int visible = 1;

    private String videoFinalUrl = "";


    /**
     * Finished image uploads minus one for the current batch, so -1 means none has finished yet.
     */
    private AtomicInteger successIndex = new AtomicInteger(-1);

    /**
     * Items shown in the photo grid after upload; each path is a final URL, and submit sends these
     * paths as the report's images.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();

    /**
     * 0 未选择  1是 jpg  2是mp4
     */
    private int fromImgView = 0;


    /**
     * True after a video upload finishes and false after an image batch finishes; the add button
     * uses it to restore the image limit.
     */
    private boolean fromVideo;

    private TextView tvLimitNum;

    private EditText etCode;

    /**
     * Description limit in characters, also used for the typed/limit counter under the box.
     */
    private final static int wordLimitNum = 150;

    private boolean isUpward;

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_report;
    }


    @Override
    protected void initData(Bundle bundle) {
        /////////////表示沉浸式, 第二个表示黑色文字
        StatusBarUtil.setStatusBarStyle(this, false, true);
        StatusBarUtil.setStatusBarColor(this, ColorUtils.getColor(R.color.white));

        if (getIntent() != null) {
            try {
                // Integer.parseInt throws on a null or non-numeric extra; the catch leaves userId
                // at -1.
                userId = Integer.parseInt(getIntent().getStringExtra("userId"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // Views are looked up first because the listener and adapter setup below use them.
        findIds();
        initListener();
        initRV();
        initRecyclerViewPhoto();

        // The loading view stays until onReportListSuccess or onError hides it.
        showLoading();
        getPresenter().getReportList();
    }

    /**
     * Tells whether the description box has hidden text it can scroll to. scrollDifference is how
     * much taller the laid-out text is than the visible area: 300 px of text in a 200 px box gives
     * 100. The box then counts as scrollable at scrollY 0 (0 < 99) and at any scrollY above 0.
     * Text shorter than the box gives a negative difference, which returns false while unscrolled.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // The text exactly fills the box, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // True when scrolled down at all, or when not yet within one pixel of the bottom.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    private void findIds() {
        recyclerView = findView(R.id.recyclerView);
        ivBack = findView(R.id.ivBack);
        tvReport = findView(R.id.tvReport);
        tvExample = findView(R.id.tvExample);
        ivSelected = findView(R.id.ivSelected);
        reportUserAccountLL = findView(R.id.reportUserAccountLL);
        reportDecsLL = findView(R.id.reportDecsLL);
        uploadImageLL = findView(R.id.uploadImageLL);
        etCode = findView(R.id.etCode);
        tvLimitNum = findView(R.id.tv_limit_num);
        recyclerViewPhoto = findView(R.id.recyclerViewPhoto);
    }

    private void initRV() {
        reportAdapter = new ReportAdapter(R.layout.item_report_title, reportBeanList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(reportAdapter);

        // The chosen reason's config decides which optional sections appear, and submit then
        // validates only the visible ones.
        reportAdapter.setOnItemClickListener((adapter, view, position) -> {
            reportIndex = position;
            reportAdapter.setBackColor(position);
            if (!reportBeanList.get(position).getConfig().isShowContent()) {
                reportDecsLL.setVisibility(View.GONE);
            } else {
                reportDecsLL.setVisibility(View.VISIBLE);
            }

            if (!reportBeanList.get(position).getConfig().isShowUploadImage()) {
                uploadImageLL.setVisibility(View.GONE);
            } else {
                uploadImageLL.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Changes the blacklist state of userId through NIM, after a network check, then records the
     * change with the presenter. With isAddBlack true, onAddBlackCancelSuccess sends the report
     * afterwards. In this class it is only called with true, from submit.
     */
    private void updateBlack(boolean isAddBlack, String dec, String[] image) {
        if (!NetworkUtil.isNetAvailable(getContext())) {
            ToastHelper.showToast(getContext(), R.string.network_is_not_available);
            return;
        }
        if (isAddBlack) {
            /*
             * 加入黑名单
             */
            NIMClient.getService(FriendService.class).addToBlackList(String.valueOf(userId)).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    // The presenter's success reply arrives in onAddBlackCancelSuccess, which
                    // submits the report with the same dec and image.
                    getPresenter().addBlackCancelData("add", userId, true, dec, image);

                }

                @Override
                public void onFailed(int code) {
                    // Code 408 shows the network-unavailable message and any other code a retry
                    // message; either way the report is still sent, without the block.
                    if (code == 408) ToastHelper.showToast(getContext(), R.string.network_is_not_available);
                    else ToastHelper.showToast(getContext(), "拉黑失败,请重试");
                    getPresenter().reportOtherData(userId, reportAdapter.getData().get(reportIndex).getId(),
                            dec, image);
                }

                @Override
                public void onException(Throwable exception) {
                    // As a failure: the report is still sent, without the block.
                    ToastHelper.showToast(getContext(), "拉黑失败,请重试");
                    getPresenter().reportOtherData(userId, reportAdapter.getData().get(reportIndex).getId(),
                            dec, image);
                }
            });

        } else {
            // Removal records the change with the presenter only on success; a failure just shows
            // a message and sends no report.
            NIMClient.getService(FriendService.class).removeFromBlackList(String.valueOf(userId))
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            getPresenter().addBlackCancelData("del", userId, false, dec, image);

                        }

                        @Override
                        public void onFailed(int code) {
                            if (code == 408) ToastHelper.showToast(getContext(), R.string.network_is_not_available);
                            else ToastHelper.showToast(getContext(), "操作失败,请重试");


                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
        }
    }

    public void initListener() {
        ivBack.setOnClickListener(view -> {
            finish();
        });

        tvExample.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), ReportExampleActivity.class);
            startActivity(intent);
        });

        // Checks run in this order: a reason must be chosen; a visible description may be empty
        // but otherwise needs at least 10 characters; a visible image section needs at least one
        // uploaded item.
        tvReport.setOnClickListener(view -> {
            if (reportIndex == -1) {
                ToastUtil.s(getContext(), "请选择举报原因~");
                return;
            }
            String dec = etCode.getText().toString();
            // For example "abc" (3 characters) is rejected while an empty box passes, and a hidden
            // box is never checked.
            if (reportDecsLL.getVisibility() == View.VISIBLE
                    && !TextUtils.isEmpty(dec) && dec.length() < 10) {
                ToastUtil.s(getContext(), "举报描述不少于10个字~");
                return;
            }

            // These are the uploaded final URLs held in mediaList, in grid order.
            String[] strUrl = new String[mediaList.size()];
            for (int i = 0; i < mediaList.size(); i++) {
                strUrl[i] = mediaList.get(i).getPath();
            }

            if (uploadImageLL.getVisibility() == View.VISIBLE) {
                if (mediaList.size() == 0) {
                    ToastUtil.s(getContext(), "请添加图片~");
                    return;
                }
            }

            // With the account row ticked, the report waits for the blacklist call; otherwise it
            // goes out at once with the chosen reason's id.
            if (ivSelected.isSelected()) {
                updateBlack(true, dec, strUrl);
            } else {
                getPresenter().reportOtherData(userId, reportAdapter.getData().get(reportIndex).getId(),
                        dec, strUrl);
            }

        });

        ivSelected.setOnClickListener(view -> {
            if (ivSelected.isSelected()) ivSelected.setSelected(false);
            else ivSelected.setSelected(true);
        });

        // Tapping anywhere on the account row toggles the same tick as tapping the icon itself.
        reportUserAccountLL.setOnClickListener(view -> {
            if (ivSelected.isSelected()) ivSelected.setSelected(false);
            else ivSelected.setSelected(true);
        });
        etCode.addTextChangedListener(new TextWatcher() {
            /**
             * 输入文本之后的状态
             */
            private CharSequence lastEditTextCharSequence;
            private int editStart;
            private int editEnd;
            private int keepNum;

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // keepNum is the remaining allowance, so the counter ends up showing the current
                // length: 42 typed characters read "42/150字".
                keepNum = (wordLimitNum - editable.length());
                tvLimitNum.setText(wordLimitNum - keepNum + "/" + wordLimitNum + "字");


                // 获取光标当前位置
                editStart = etCode.getSelectionStart();
                editEnd = etCode.getSelectionEnd();

                // onTextChanged runs before afterTextChanged, so this sees the text just changed.
                // Past 150 characters, the character before the cursor is removed, or the range up
                // to the selection end if text is selected. The cursor then goes back to its old
                // end position.
                if (lastEditTextCharSequence.length() > wordLimitNum) {
                    editable.delete(editStart - 1, editEnd);
                    int tempSelection = editEnd;
                    // setText fires this watcher again, which refreshes the counter for the
                    // trimmed text; that second pass is within the limit and trims nothing.
                    etCode.setText(editable);
                    etCode.setSelection(tempSelection);//恢复光标位置
                }
            }

            /**
             * 表示在 s 字符串中 ，从 start 位置开始的 count 个字符即将被长度为 after 的新文本替换
             *
             * @param s     CharSequence
             * @param start int
             * @param count int
             * @param after int
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            /**
             * 表示在 s 字符串中 ， 从 start 位置开始的 before 个字符 已经改成 长度为count的新字符串
             *
             * @param s      CharSequence
             * @param start  int
             * @param before int
             * @param count  int
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                lastEditTextCharSequence = s;
            }
        });
        // Lets the description box scroll inside its scrolling parent; see onTouch.
        etCode.setOnTouchListener(this);
    }

    private void initRecyclerViewPhoto() {

        // Three-column grid with 8 dp gaps between the uploaded items.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        recyclerViewPhoto.setLayoutManager(manager);
        recyclerViewPhoto.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8), false));

        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        recyclerViewPhoto.setAdapter(mAdapter);
        // Deleting recomputes fromImgView: 1 if any remaining path contains ".jpg", 0 if the grid
        // is now empty, otherwise the old value stays. The range change after the removal rebinds
        // the items that moved up, so their positions match mediaList again.
        mAdapter.setOnDelClickListenner((position, data, loadType) -> {
            mediaList.remove(position);
            if (mediaList.size() > 0) {
                for (int i = 0; i < mediaList.size(); i++) {
                    if (mediaList.get(i).getPath().contains(".jpg")) {
                        fromImgView = 1;
                    }
                }
            } else {
                fromImgView = 0;
            }
            /////////////1.先删除
            mAdapter.notifyItemRemoved(position);
            ////////2.再刷新
            mAdapter.notifyItemRangeChanged(position, mediaList.size());

        });
        // A full grid (size equal to maxSelectNum) cannot drag its last position, while any other
        // size lets every item drag. mItemTouchHelper is assigned just below, before any long
        // press can reach this code.
        mAdapter.setItemLongClickListener((holder, position, v) -> {
            //如果item不是最后一个，则执行拖拽
            needScaleBig = true;
            needScaleSmall = true;
            int size = mAdapter.getData().size();


            if (size != maxSelectNum) {
                mItemTouchHelper.startDrag(holder);
            } else {
                if (holder.getLayoutPosition() != size - 1) {
                    mItemTouchHelper.startDrag(holder);
                }
            }

        });
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            /**
             * 设置滑动类型
             * @param recyclerView
             * @param viewHolder
             */
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // All four drag directions and no swipe. Items whose view type is not 1 get 0.7
                // alpha here, which clearView undoes when the drag ends.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.LEFT |
                        ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                if (viewHolder.getItemViewType() != 1) {
                    viewHolder.itemView.setAlpha(0.7f);
                }
                return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
            }


            /**
             * 是否可以长按拖动
             * @return
             */
            @Override
            public boolean isLongPressDragEnabled() {

                return true;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                try {
                    int fromPosition = source.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    //不是同一个类型不允许拖动
                    if (target.getItemViewType() == 1) {
                        return true;
                    }
                    //交换数据，并更新adapter
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(mAdapter.getData(), i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(mAdapter.getData(), i, i - 1);
                        }
                    }
                    mAdapter.notifyItemMoved(fromPosition, toPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Returns true even after a caught exception, so the drag carries on.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // The drag is over: the dimmed item gets its full alpha back.
                viewHolder.itemView.setAlpha(1f);
            }
        });
        mItemTouchHelper.attachToRecyclerView(recyclerViewPhoto);
    }

    /**
     * Handles one picker result. Each mp4 requests a video sign URL, and each image (jpeg, png,
     * gif, ...) adds its compressed path and requests an image sign URL. localPicSize counts every
     * returned item.
     */
    private class ResultCallback implements OnResultCallbackListener<LocalMedia> {

        public ResultCallback(GridImageAdapter adapter) {

            super();
            new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            setDialogSetting(false, false);
            // A new pick starts a new batch; whatever a failed batch left behind is dropped.
            signUrl.clear();
            finalUrl.clear();
            imagePaths.clear();
            successIndex.set(-1);
            localPicSize = result.size();
            for (LocalMedia media : result) {


                // "video/mp4" and every "image/" type are handled. Other types are skipped but
                // still counted in localPicSize.
                if (media.getMimeType().equals("video/mp4")) {
                    if (!TextUtils.isEmpty(media.getPath())) {
                        videoPath = media.getPath();

                        // 适配Android 10
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                            if (videoPath.startsWith("content://")) {
                                videoPath = FileQUtil.uriToFileApiQ(getContext(), Uri.parse(videoPath)).getAbsolutePath();

                            } else {
                                videoPath = media.getPath();
                            }
                        } else {
                            videoPath = media.getPath();
                        }

                        showLoading();
                        setDialogSetting(false, false);

                        // The reply reaches onUploadParamsSuccess with isVideo true, which then
                        // uploads the file at videoPath.
                        getPresenter().getSingUrl("video", true);

                    }
                } else if (media.getMimeType().startsWith("image/")) {
                    imagePaths.add("" + media.getCompressPath());
                    showLoading();
                    setDialogSetting(false, false);
                    // One sign-URL request per image; onUploadParamsSuccess waits until as many
                    // replies as localPicSize have arrived.
                    getPresenter().getSingUrl("dynamic", false);

                }

            }


        }

        @Override
        public void onCancel() {

            Log.i("devlog", "PictureSelector Cancel");
        }
    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // After a video, the next pick goes back to the image limit of 5.
            if (fromVideo) {
                maxSelectNum = 5;
                mAdapter.setSelectMax(maxSelectNum);

            }

            PictureSelectionModel pictureSelector = null;
            // Both branches open the same image-only gallery.
            if (fromImgView == 0 || fromImgView == 2) {
                pictureSelector = PictureSelector.create(ReportActivity.this)
                        .openGallery(PictureMimeType.ofImage());// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            } else {
                pictureSelector = PictureSelector.create(ReportActivity.this)
                        .openGallery(PictureMimeType.ofImage());// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            }


            // The picker allows only the free slots: with a limit of 5 and 2 items already shown,
            // at most 3 more. Compression is on, so each image result carries the compressed path
            // that ResultCallback queues for upload.
            pictureSelector.imageEngine(GlideEngine.createGlideEngine())
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .isUseCustomCamera(false)// 是否使用自定义相机
                    .maxSelectNum(maxSelectNum - mediaList.size())// 最大图片选择数量
                    .maxVideoSelectNum(1)
                    .isWithVideoImage(false)
                    .videoMaxSecond(15)
                    .isReturnEmpty(false)                                       //空的时候点击确定按钮是否允许关闭页面
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 设置相册Activity方向，不设置默认使用系统
                    .isPreviewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .isEnableCrop(false)// 是否裁剪
                    .isCompress(true)// 是否压缩
                    .isGif(true)
                    .isOpenClickSound(false)// 是否开启点击声音
                    .cutOutQuality(80)// 裁剪输出质量 默认100
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(new ResultCallback(mAdapter));


        }
    };

    @Override
    public void onReportListSuccess(List<ReportBean> reportBeanList) {
        hideLoading();

        // A null or empty reply leaves the list unchanged; a non-empty one is appended to what is
        // already there.
        if (reportBeanList != null && reportBeanList.size() > 0) {
            this.reportBeanList.addAll(reportBeanList);
            reportAdapter.setNewInstance(this.reportBeanList);
            reportAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onAddBlackCancelSuccess(boolean isAddBlack, String dec, String[] image) {

        // Sent only after the presenter has recorded the blacklist change, using the reason still
        // selected in reportIndex.
        getPresenter().reportOtherData(userId, reportAdapter.getData().get(reportIndex).getId(),
                dec, image);

    }

    @Override
    public void onReportUserSuccess() {
        ToastUtil.s(getContext(), "已举报");
        // The screen closes once the presenter reports a successful report.
        finish();
    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(String message, int code) {
        // Hides any loading view left by the list, sign-URL or upload requests, then shows the
        // message.
        hideLoading();
        ToastUtil.s(getContext(), "" + message);
    }

    /**
     * 上传回调SIGN URL
     *
     * @param uploadParamsBean
     */
    @Override
    public void onUploadParamsSuccess(UploadParamsBean uploadParamsBean, boolean isVideo) {
        // Image replies are collected until their count reaches localPicSize. Then one upload per
        // image starts, pairing the i-th sign URL in arrival order with imagePaths[i]. With 3
        // images picked, the third reply starts all 3 uploads.
        if (!isVideo) {
            signUrl.add(uploadParamsBean.getSignURL());
            finalUrl.add("" + uploadParamsBean.getFinalUrl());
            if (signUrl.size() >= localPicSize) {

                for (int i = 0; i < finalUrl.size(); i++) {
                    /////////单图/////////////
                    File file = new File(imagePaths.get(i));
                    getPresenter().requestSingUrl(signUrl.get(i), file, false);
                }
            }
        } else {
            // The final URL is kept until onSignUrlSuccess adds it to the grid.
            videoFinalUrl = uploadParamsBean.getFinalUrl();
            /////////////////////////////////////////////单图 上传视频逻辑
            if (!TextUtils.isEmpty(videoPath)) {
                File file = new File(videoPath);
                getPresenter().requestSingUrl("" + uploadParamsBean.getSignURL(), file, true);
            }


        }


    }

    /**
     * SIGN URL上传成功回调
     *
     * @param isVideo
     */
    @Override
    public void onSignUrlSuccess(boolean isVideo) {
        // successIndex starts at -1, so incrementAndGet() + 1 is the number of finished uploads.
        // With 3 images, the third success gives 2 + 1 = 3 and completes the batch.
        if (!isVideo) {
            // When every image in the batch has uploaded, their final URLs join mediaList. All
            // per-batch state is then reset so the next pick starts from zero.
            if (successIndex.incrementAndGet() + 1 >= localPicSize) {
                // Final URLs are added in the order their sign-URL replies arrived.
                for (int i = 0; i < finalUrl.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath("" + finalUrl.get(i));
                    mediaList.add(media);
                }
                fromVideo = false;
                fromImgView = 1;
                mAdapter.setList(mediaList);
                mAdapter.notifyDataSetChanged();
                signUrl.clear();
                finalUrl.clear();
                imagePaths.clear();
                localPicSize = 0;
                successIndex.set(-1);
                hideLoading();
            }
        } else {
            // A finished video becomes one mp4 item and the grid limit drops to 1; the next add
            // tap restores 5 because fromVideo is now true.
            fromVideo = true;
            fromImgView = 2;

            hideLoading();
            LocalMedia media = new LocalMedia();
            media.setMimeType("video/mp4");
            media.setPath(videoFinalUrl);
            mediaList.add(media);

            maxSelectNum = 1;
            mAdapter.setSelectMax(maxSelectNum);
            mAdapter.setList(mediaList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 选中视频的本地路径
     */
    private String videoPath = "";

    /**
     * Size of the current picker batch: set in ResultCallback, and reset to 0 when an image batch
     * completes.
     */
    private int localPicSize = 0;

    /**
     * While the description box can scroll, its parent is asked not to intercept the gesture, so
     * the box scrolls itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ///////////////////////////处理scrollView 嵌套edittext
        if (v.getId() == R.id.etCode && canVerticalScroll(etCode)) {
            // Released again on ACTION_UP. Returning false leaves the EditText's normal handling
            // of the event in place.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }

        return false;
    }
}
