/*
 * Lets a man pick exactly three personal tags from a list loaded by UserInfoPresenter, then either
 * returns them to the caller or submits them with the profile. initData reads the intent extras,
 * builds the grid, wires the listeners and starts loadPersonTags, whose reply fills the grid and
 * preselects any tags passed in. Taps toggle positions in selectedPositions, capped at three, and
 * updateProgress resizes the progress bar that doubles as the next button. In fix mode the choice
 * goes out on EventBus; otherwise perfectUserInfo submits it, and onTagsSaved stores the gender
 * and first-info flag and then opens MainActivity.
 */
package com.ms.xunmi.sessions.register.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.tools.ToastUtils;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.network.bean.PersonTagBean;
import com.ms.commonlibrary.network.bean.SkillesIdBean;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.util.DisplayUtil;
import com.ms.commonlibrary.util.SP;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.modules.MainActivity;
import com.ms.xunmi.sessions.login.contract.PersonTagView;
import com.ms.xunmi.sessions.login.presenter.UserInfoPresenter;
import com.ms.xunmi.sessions.register.adapter.PersonTagAdapter;
import com.ms.xunmi.sessions.register.bean.UserDataEditModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class EditManLoveActivity extends AbsBaseActivity<PersonTagView, UserInfoPresenter> implements PersonTagView {

    /**
     * Intent extra keys: data carries a UserDataEditModel, skills carries a serializable list of
     * tag ids, and from_fix_person chooses between returning the tags and submitting them.
     */
    public static String EXTRA_DATA="data",EXTRA_SKILLS="skills",EXTRA_FROM_FIX_PERSON="from_fix_person";
    private List<PersonTagBean> tags = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    private PersonTagAdapter adapter;
    /**
     * Holds grid positions, not tag ids; positions are mapped to ids through tags only when the
     * next button is pressed.
     */
    private Set<Integer> selectedPositions = new HashSet<>();
    // 传入的已选标签 id
    private List<Integer> skillIds=new ArrayList<>();
    /**
     * Replaced by the data extra when not in fix mode; in fix mode this empty model is kept and
     * never submitted.
     */
    UserDataEditModel userData = new UserDataEditModel();
    private boolean fromFixPerson;

    private void initListenner() {
        // 设置按钮的点击事件
        tvProgress.setOnClickListener(v -> {
            // With the cap of three in the item listener, the button acts only at exactly three
            // selections; fewer selections only show a toast.
            if (selectedPositions.size() >= 3) {

                // A HashSet does not keep the order of taps, so tagIds and the posted tags follow
                // the set's iteration order.
                Integer[] tagIds = new Integer[selectedPositions.size()];
                Iterator<Integer> iterator = selectedPositions.iterator();
                List<Integer> chosenPositions = new ArrayList<>();
                while (iterator.hasNext()) {
                    chosenPositions.add(iterator.next());
                }
                // 将选中的标签 id 填入 tagIds 数组
                for (int i = 0; i < chosenPositions.size(); i++) {
                    for (int j = 0; j < tags.size(); j++) {
                        tagIds[i] = tags.get(chosenPositions.get(i)).getId();
                    }
                }
                if (fromFixPerson) {
                    List<PersonTagBean> chosenTags = new ArrayList<>();
                    for (int i = 0; i < chosenPositions.size(); i++) {
                        // Copies only id, name and girl_name into fresh beans, so receivers of
                        // SkillesIdBean get no other fields of the loaded tags.
                        PersonTagBean p = new PersonTagBean();
                        p.setId(tags.get(chosenPositions.get(i)).getId());
                        p.setName(tags.get(chosenPositions.get(i)).getName());
                        p.setGirl_name(tags.get(chosenPositions.get(i)).getGirl_name());
                        chosenTags.add(p);
                    }
                    // Nothing is returned through the intent; the tags travel only on the default
                    // EventBus, and the screen closes at once.
                    EventBus.getDefault().post(new SkillesIdBean(chosenTags));
                    finish();
                } else {
                    // Arrays.asList wraps the array as a fixed-size list, so skills cannot later
                    // be added to or removed from.
                    userData.skills = Arrays.asList(tagIds);
                    getPresenter().perfectUserInfo(userData);
                }
            } else {
                ToastUtil.s(getContext(), "至少选择3个标签");
            }
        });
        // 设置标签的点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // 处理标签的点击事件，以下是点击标签后的逻辑
                if (selectedPositions.contains(position)) {
                    // 已取消选中
                    selectedPositions.remove(position);
                    // Set has no remove(int), so position is boxed and removed as a value rather
                    // than as an index before the adapter gets the updated set.
                    EditManLoveActivity.this.adapter.setSelectedPositions(selectedPositions);
                    updateProgress();
                } else if (selectedPositions.size() >= 3) { // 最多只能选择3个标签
                    ToastUtils.s(EditManLoveActivity.this, "最多只能选择三个标签");
                } else {
                    // 选中当前标签，更新进度条，并通知适配器选中项已更改
                    selectedPositions.add(position);
                    updateProgress();
                    EditManLoveActivity.this.adapter.setSelectedPositions(selectedPositions);
                }
            }
        });
    }

    // 在 initData 方法中，初始化 RecyclerView 布局管理器和 adapter
    private void initRecyclerView() {
        //标签数据
        adapter = new PersonTagAdapter(R.layout.item_person_tag, tags);
        // Three columns match the division by three in updateProgress, so each selection grows the
        // bar by one column width.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Start width for the next animation; it starts at 0 and changes only when an animation
     * reaches onAnimationEnd.
     */
    int currentWidth = 0;


    private ValueAnimator widthAnimator;

    private void animateWidth(int start, int end) {
        widthAnimator = ValueAnimator.ofInt(start, end);
        widthAnimator.setDuration(250);
        widthAnimator.start();
        widthAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                currentWidth = end;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int animatedValue = (int) animator.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvProgress.getLayoutParams();
                layoutParams.width = animatedValue;
                tvProgress.setLayoutParams(layoutParams);
            }
        });
    }

    private void updateProgress() {
        if (selectedPositions.size() > 0) {
            rlBottom.setVisibility(View.VISIBLE);
        } else {
            rlBottom.setVisibility(View.GONE);
        }
        // Column width is the screen width minus twice dip2px(13), split in three; a 1080 px
        // screen with dip2px giving 39 yields (1080 - 78) / 3 = 334 px, so two selections target
        // 668 px.
        float itemWidth = (DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 13) * 2) / 3f;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvProgress.getLayoutParams();
        layoutParams.width = (int) (itemWidth * selectedPositions.size());
        tvProgress.setLayoutParams(layoutParams);
        animateWidth(currentWidth, layoutParams.width);
        tvProgress.setText(selectedPositions.size() + "/3");
        if (selectedPositions.size() == 3) {
            tvProgress.setText("下一步");
        }
    }

    @Override
    public void onPersonTagsLoaded(List<PersonTagBean> personTagBeans) {
        hideLoading();
        // The click handler indexes this field, so it must point at the loaded list before any tap
        // is handled.
        this.tags = personTagBeans;
        if (skillIds.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                for (int j = 0; j < skillIds.size(); j++) {
                    // Preselects each position whose id appears in skillIds; ids not in the loaded
                    // list select nothing.
                    if (tags.get(i).getId() == skillIds.get(j)) {
                        selectedPositions.add(i);
                    }
                }
            }
            // 设置tagAdapter
            adapter.setSelectedPositions(selectedPositions);
            // 当有一个item被选中则显示“下一步”按钮
            rlBottom.setVisibility(View.VISIBLE);
            updateProgress();
        }
        adapter.setNewInstance(personTagBeans);
        updateProgress();
    }

    // 标签提交成功后保存性别与首次信息标记，然后跳转到 MainActivity
    @Override
    public void onTagsSaved() {
        ToastUtils.s(getContext(), "已为您推荐蜜友~");
        // Stores MALE as the gender and sets first_info to true before opening MainActivity and
        // closing this screen.
        Preferences.saveUserGender(GenderEnum.MALE.toString());
        SP.put("first_info", true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("");
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // A missing flag means false, so the data extra is read; any exception from the
                // casts is printed, and the defaults stay.
                fromFixPerson = intent.getBooleanExtra(EXTRA_FROM_FIX_PERSON, false);
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    if (fromFixPerson) {
                        skillIds = (List<Integer>) bundle.getSerializable(EXTRA_SKILLS);
                    } else {
                        userData = (UserDataEditModel) intent.getSerializableExtra(EXTRA_DATA);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initRecyclerView();
        initListenner();
        showLoading();
        getPresenter().loadPersonTags();
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (widthAnimator != null) {
            widthAnimator.cancel();
            widthAnimator = null;
        }
    }

    @Override
    public void onError(String msg, int code) {
        hideLoading();
        // The empty-string prefix shows a null message as the text null instead of passing null
        // on.
        ToastUtils.s(getContext(), "" + msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dating_intention;
    }
}
