/*
 * Shows a full-screen, swipeable gallery of image paths that arrive in the launching intent. start
 * packs the starting index and the path list into extras, and initData unpacks them before
 * initView runs. initView builds a PhotoPagerAdapter over that same list and jumps straight to the
 * chosen index. A scroll listener keeps currentPosition and the "n/total" counter in step with the
 * pager. The window gets a black status bar and is marked secure.
 */
package com.ms.xunmi.sessions.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ms.commonlibrary.base.mvp.BaseActivity;
import com.ms.commonlibrary.ui.widget.HackyViewPager;
import com.ms.commonlibrary.util.StatusBarUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.album.adapter.PhotoPagerAdapter;

import java.util.ArrayList;

public class CGalleryActivity extends BaseActivity {
    /**
     * Extra keys shared by start and initData. Both sides must use the same strings.
     */
    public static String EXTRA_POSITION = "position";
    public static String EXTRA_DATA = "data";
    @BindView(R.id.vp_gallery)
    HackyViewPager viewPager;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.gallery_bar)
    RelativeLayout galleryBar;
    @BindView(R.id.tv_gallery_count)
    public TextView tvGalleryCount;

    private ArrayList<String> imagePaths;
    /**
     * Index of the page to open on. It is set from the intent extra and then follows the pager.
     */
    private int currentPosition = 0;

    private void initView() {
        final PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(this, imagePaths);
        viewPager.setAdapter(pagerAdapter);
        //当前位置
        viewPager.setCurrentItem(currentPosition, false);
        btnBack.setVisibility(View.VISIBLE);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // onPageScrolled also fires mid-drag, and position is the leftmost page in view.
                // For example, index 2 of 5 images shows "3/5".
                currentPosition = position;

                tvGalleryCount.setText(String.format("%d/%d", (position + 1), imagePaths.size()));

            }
        });
    }

    /**
     * index must lie within imagePaths. The list travels inside the intent.
     */
    public static void start(Context context, int index, ArrayList<String> imagePaths) {

        Intent intent = new Intent(context, CGalleryActivity.class);
        intent.putExtra(EXTRA_POSITION, index);
        intent.putStringArrayListExtra(EXTRA_DATA, imagePaths);
        context.startActivity(intent);

    }

    @Override
    public void initData(final Bundle savedInstanceState) {

        Intent intent = getIntent();
        // Falls back to 0 when the extra is absent.
        currentPosition = intent.getIntExtra(EXTRA_POSITION, 0);
        imagePaths = intent.getStringArrayListExtra(EXTRA_DATA);

        // Must run after imagePaths is read, because both the adapter and the counter use that
        // list.
        initView();

        StatusBarUtil.setFullStatusBarColor(getWindow(), 0xFF000000, false);
        // Passing FLAG_SECURE as both value and mask sets only that flag. Android then keeps the
        // window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }


    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_c_gallery;
    }

}
