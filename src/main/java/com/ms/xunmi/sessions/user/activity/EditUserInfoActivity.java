/*
 * Loads the profile once into userInfo, fills the form from it, and compares the form against it
 * on save. Besides its own ProfileEditPresenter, the activity drives five more presenters that all
 * report back to this one object, so onError and hideLoading are shared by every request. The
 * voice intro runs in three steps: upload parameters, the signed-URL upload, then registering the
 * audio. Job and hobby choices open dialogs built from server lists, and the screen changes only
 * after the server confirms.
 */
package com.ms.xunmi.sessions.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.HobitBean;
import com.ms.commonlibrary.network.bean.JobBean;
import com.ms.commonlibrary.network.bean.UploadParamsBean;
import com.ms.commonlibrary.network.bean.UserFixBean;
import com.ms.commonlibrary.util.ImageLoader;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.commonlibrary.util.UploadUtils;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.mine.mvp.contract.AudioView;
import com.ms.xunmi.sessions.mine.mvp.contract.HobbyView;
import com.ms.xunmi.sessions.mine.mvp.contract.JobView;
import com.ms.xunmi.sessions.mine.mvp.contract.SignatureView;
import com.ms.xunmi.sessions.mine.ui.contract.NicknameView;
import com.ms.xunmi.sessions.mine.ui.contract.ProfileEditView;
import com.ms.xunmi.sessions.presenters.AudioPresenter;
import com.ms.xunmi.sessions.presenters.HobbyPresenter;
import com.ms.xunmi.sessions.presenters.JobPresenter;
import com.ms.xunmi.sessions.presenters.NicknamePresenter;
import com.ms.xunmi.sessions.presenters.ProfileEditPresenter;
import com.ms.xunmi.sessions.presenters.SignaturePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Profile editor. The avatar, job, hobbies and voice intro are saved as soon as they are picked; the text
 * fields are sent on save, each changed one through its own request, and the screen closes when
 * all of them have succeeded.
 */
public class EditUserInfoActivity extends AbsBaseActivity<ProfileEditView, ProfileEditPresenter>
        implements ProfileEditView, NicknameView, SignatureView, HobbyView, JobView, AudioView {

    /**
     * These extra presenters are attached in initData and detached in onDestroy by this class
     * itself.
     */
    private final NicknamePresenter nicknamePresenter = new NicknamePresenter();
    private final SignaturePresenter signaturePresenter = new SignaturePresenter();
    private final HobbyPresenter hobbyPresenter = new HobbyPresenter();
    private final JobPresenter jobPresenter = new JobPresenter();
    private final AudioPresenter audioPresenter = new AudioPresenter();
    private ImageView ivAvatar;
    private EditText etNickname, etSignature, etHeight, etWeight, etCity, etBirthday;
    private TextView tvJob;
    /**
     * Profile as last loaded; null until onUserInfoLoaded, and save does nothing before then.
     */
    private UserFixBean userInfo;
    /**
     * Name of the job picked in the dialog, shown once the server confirms the change.
     */
    private String pickedJob;
    /**
     * Current hobbies, used to pre-tick the hobby dialog; replaced by pickedHobbies when a change
     * is saved.
     */
    private final List<HobitBean> hobbies = new ArrayList<>();
    private List<HobitBean> pickedHobbies;
    /**
     * Count of save requests still awaiting success; see save and onSaved.
     */
    private int pending;
    /**
     * Audio picked for the voice intro; it is read again at each upload step, so it must stay set
     * until onAudioUploaded.
     */
    private LocalMedia voice;
    /**
     * Final address of the voice file, set from the upload parameters and sent when registering
     * the audio.
     */
    private String voiceUrl;

    @Override
    protected ProfileEditPresenter createPresenter() {
        return new ProfileEditPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("编辑资料");
        // Each extra presenter gets this activity as its view before any click can start a
        // request.
        nicknamePresenter.attachView(this);
        signaturePresenter.attachView(this);
        hobbyPresenter.attachView(this);
        jobPresenter.attachView(this);
        audioPresenter.attachView(this);
        ivAvatar = findView(R.id.ivAvatar);
        etNickname = findView(R.id.etNickname);
        etSignature = findView(R.id.etSignature);
        etHeight = findView(R.id.etHeight);
        etWeight = findView(R.id.etWeight);
        etCity = findView(R.id.etCity);
        etBirthday = findView(R.id.etBirthday);
        tvJob = findView(R.id.tvJob);
        // Avatar: one cropped image, uploaded right away; onAvatarSaved shows it, and pending is
        // not touched.
        ivAvatar.setOnClickListener(v -> UploadUtils.getInstance().enableCrop(true)
                .create(this, PictureMimeType.ofImage(), 1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        showLoading();
                        getPresenter().uploadAvatar(new File(UploadUtils.getMediaPath(result.get(0))));
                    }

                    @Override
                    public void onCancel() {
                    }
                }));
        tvJob.setOnClickListener(v -> jobPresenter.loadJobList());
        findView(R.id.tvHobby).setOnClickListener(v -> hobbyPresenter.loadHobbyList());
        // Voice: one audio file without cropping; picking it starts the upload chain at
        // getSingUrl.
        findView(R.id.tvVoice).setOnClickListener(v -> UploadUtils.getInstance().enableCrop(false)
                .create(this, PictureMimeType.ofAudio(), 1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        voice = result.get(0);
                        showLoading();
                        // Asks for upload parameters of type audio; onUploadParamsSuccess hands
                        // its isImg flag on to requestSingUrl as received.
                        audioPresenter.getSingUrl("audio", false);
                    }

                    @Override
                    public void onCancel() {
                    }
                }));
        findView(R.id.tvSave).setOnClickListener(v -> save());
        showLoading();
        // The form stays empty, and save does nothing, until this load returns.
        getPresenter().loadUserInfo();
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * An empty field reads as 0.
     */
    private static int number(EditText editText) {
        return text(editText).isEmpty() ? 0 : Integer.parseInt(text(editText));
    }

    /**
     * A null stored value counts as empty, so a blank field against a null city is not a change,
     * while any other text is.
     */
    private static boolean changed(EditText editText, String old) {
        return !text(editText).equals(old == null ? "" : old);
    }

    private void save() {
        if (userInfo == null) {
            return;
        }
        // Reset before counting, so leftovers from an earlier failed save don't matter. Example:
        // editing nickname and height gives pending 2; each success callback lowers it, and the
        // second one reaches 0.
        pending = 0;
        if (changed(etNickname, userInfo.getNickName())) {
            pending++;
            nicknamePresenter.updateNickname(text(etNickname));
        }
        if (changed(etSignature, userInfo.getSignature())) {
            pending++;
            signaturePresenter.editSignature(text(etSignature));
        }
        // Height and weight both confirm through onBodyInfoSaved, with one call per request.
        if (number(etHeight) != userInfo.getHeight()) {
            pending++;
            getPresenter().saveHeight(number(etHeight));
        }
        if (number(etWeight) != userInfo.getWeight()) {
            pending++;
            getPresenter().saveWeight(number(etWeight));
        }
        if (changed(etCity, userInfo.getCity())) {
            pending++;
            getPresenter().saveCity(text(etCity));
        }
        if (changed(etBirthday, userInfo.getBirthday())) {
            pending++;
            getPresenter().saveBirthday(text(etBirthday));
        }
        // When nothing changed, the screen closes at once without any request.
        if (pending == 0) {
            finish();
        } else {
            showLoading();
        }
    }

    /**
     * After an error pending only goes below zero, so the screen stays open.
     */
    private void onSaved() {
        // Only the callback that brings the count to exactly 0 closes the screen, through a task
        // posted to the avatar view's message queue.
        if (--pending == 0) {
            ToastUtil.s(this, getString(R.string.user_info_update_success));
            ivAvatar.post(new FinishAfterLoadingTask(this));
        }
    }

    @Override
    public void onUserInfoLoaded(UserFixBean bean) {
        hideLoading();
        userInfo = bean;
        ImageLoader.loadImageWithGender(this, null, bean.getHeadImage(), ivAvatar);
        etNickname.setText(bean.getNickName());
        etSignature.setText(bean.getSignature());
        // Zero is shown as blank, and number reads blank back as 0, so an untouched zero height is
        // not resent by save.
        etHeight.setText(bean.getHeight() == 0 ? "" : String.valueOf(bean.getHeight()));
        etWeight.setText(bean.getWeight() == 0 ? "" : String.valueOf(bean.getWeight()));
        etCity.setText(bean.getCity());
        etBirthday.setText(bean.getBirthday());
        tvJob.setText(bean.getJob());
        // Appends the server's tags to the list that pre-ticks the hobby dialog.
        hobbies.addAll(bean.getTag());
    }

    @Override
    public void onAvatarSaved(String avatarUrl) {
        hideLoading();
        ImageLoader.loadImageWithGender(this, null, avatarUrl, ivAvatar);
        ToastUtil.s(this, getString(R.string.user_info_update_success));
    }

    @Override
    public void onBodyInfoSaved() {
        onSaved();
    }

    @Override
    public void onCitySaved() {
        onSaved();
    }

    @Override
    public void onBirthdaySaved() {
        onSaved();
    }

    @Override
    public void onNicknameUpdated() {
        onSaved();
    }

    @Override
    public void onSignatureEdited() {
        onSaved();
    }

    @Override
    public void onJobListLoaded(List<JobBean> list) {
        // Dialog rows follow list order, so the index which picks both the name and the list
        // entry.
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            // The name is kept because onJobFixed receives nothing to display.
            pickedJob = names[which];
            showLoading();
            jobPresenter.fixJob(list.get(which).getId());
        }).show();
    }

    @Override
    public void onJobFixed() {
        hideLoading();
        tvJob.setText(pickedJob);
    }

    @Override
    public void onHobbyListLoaded(List<HobitBean> list) {
        String[] names = new String[list.size()];
        boolean[] checked = new boolean[names.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
            for (HobitBean hobby : hobbies) {
                // A hobby is pre-ticked when its name matches any current hobby; matching is by
                // name, not id.
                checked[i] |= names[i].equals(hobby.getName());
            }
        }
        new AlertDialog.Builder(this)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Collects ids for the request and beans for the local list in the same order;
                    // with nothing ticked, an empty array is sent.
                    List<Integer> ids = new ArrayList<>();
                    pickedHobbies = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            ids.add(list.get(i).getId());
                            pickedHobbies.add(list.get(i));
                        }
                    }
                    showLoading();
                    hobbyPresenter.fixHobby(ids.stream().mapToInt(Integer::intValue).toArray());
                }).show();
    }

    @Override
    public void onHobbyFixed() {
        hideLoading();
        hobbies.clear();
        // The local list changes only now, so a failed save leaves the old ticks for the next
        // dialog.
        hobbies.addAll(pickedHobbies);
        ToastUtil.s(this, getString(R.string.user_info_update_success));
    }

    @Override
    public void onUploadParamsSuccess(UploadParamsBean bean, boolean isImg) {
        // Stored first because onSignUrlSuccess needs it after the signed upload.
        voiceUrl = bean.getFinalUrl();
        // Sends the picked file along with the signed URL from the parameters.
        audioPresenter.requestSingUrl(bean.getSignURL(), new File(UploadUtils.getMediaPath(voice)), isImg);
    }

    @Override
    public void onSignUrlSuccess(boolean isImg) {
        File file = new File(UploadUtils.getMediaPath(voice));
        // Duration is divided by 1000 and truncated, e.g. 12800 gives 12; the size is the file's
        // length in bytes.
        audioPresenter.uploadAudio(voiceUrl, (int) (voice.getDuration() / 1000), file.length(), "");
    }

    @Override
    public void onAudioUploaded() {
        hideLoading();
        ToastUtil.s(this, getString(R.string.user_info_update_success));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onError(String msg, int code) {
        hideLoading();
        // A failing request from any of the presenters clears the count.
        pending = 0;
        ToastUtil.s(this, msg + "");
    }

    @Override
    protected void onDestroy() {
        // Mirrors the attach calls made in initData.
        nicknamePresenter.detach();
        signaturePresenter.detach();
        hobbyPresenter.detach();
        jobPresenter.detach();
        audioPresenter.detach();
        super.onDestroy();
    }
}
