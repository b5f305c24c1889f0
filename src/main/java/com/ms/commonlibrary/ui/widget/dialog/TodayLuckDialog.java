/*
 * Shows a centred dialog from dialog_today_luck with up to five rounded head images, each paired
 * with a selection mark. onCreate sizes the window, looks up every view and hides all selection
 * marks; the fields stay null until then, so the dialog must be created, as by showing it, before
 * initData, initSelectVisibility or the getters are used. initData fills the image slots from the
 * start of a user list and hides the slots left over. The close icon, the go button's layout and
 * the marks are exposed through getters, so the caller wires their behaviour and decides which
 * mark to show.
 */
package com.ms.commonlibrary.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ms.commonlibrary.R;
import com.ms.commonlibrary.network.bean.SayHelloListBean;
import com.ms.commonlibrary.ui.widget.NiceImageView;
import com.ms.commonlibrary.util.DisplayUtil;
import com.ms.commonlibrary.util.ImageLoader;

import java.util.List;

public class TodayLuckDialog extends Dialog {
    private Context context;
    private TextView tvTodayLuckGo;
    private LinearLayout tvTodayLuckGoll, llMiddle, llTemp;
    /**
     * Head-image slots in display order; slot n shows the user at index n-1 of the list passed to
     * initData.
     */
    private NiceImageView today_luck_img, today_luck_img2, today_luck_img3, today_luck_img4, today_luck_img5;
    /**
     * Selection marks paired with the slots by number; within this class only initSelectVisibility
     * changes them, while callers reach single marks through the getters.
     */
    private ImageView today_luck_img_selected, today_luck_img_selected2, today_luck_img_selected3, today_luck_img_selected4, today_luck_img_selected5;
    private ImageView ivTodayLuckClose;

    /**
     * Like every getter here, this returns null until onCreate has run initView.
     */
    public ImageView getImgSelected() {
        return today_luck_img_selected;
    }

    public ImageView getImgSelected2() {
        return today_luck_img_selected2;
    }

    public ImageView getImgSelected3() {
        return today_luck_img_selected3;
    }

    public ImageView getImgSelected4() {
        return today_luck_img_selected4;
    }

    public ImageView getImgSelected5() {
        return today_luck_img_selected5;
    }

    public ImageView getIvClose() {
        return ivTodayLuckClose;
    }


    public LinearLayout getTodayLuckGoll() {
        return tvTodayLuckGoll;
    }

    public TodayLuckDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_today_luck);
        Window mWindow = this.getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        // Width is the screen width minus 60 dp in pixels; on a 1080-pixel screen where dip2px
        // gives 180 for 60 dp, the dialog is 900 pixels wide, and its height follows the content.
        mParams.width = DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 60);
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mParams.gravity = Gravity.CENTER;
        // A transparent window background leaves only the layout's own drawing visible.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setAttributes(mParams);
        initView();
        // All marks start hidden each time onCreate runs; a caller shows one later through a
        // getter or initSelectVisibility.
        initSelectVisibility(View.GONE);
    }

    /**
     * Has to run after setContentView, because before that every findViewById here returns null.
     */
    private void initView() {
        tvTodayLuckGo = findViewById(R.id.tvTodayLuckGo);
        tvTodayLuckGoll = findViewById(R.id.tvTodayLuckGoll);
        llMiddle = findViewById(R.id.llMiddle);
        llTemp = findViewById(R.id.llTemp);
        today_luck_img = findViewById(R.id.today_luck_img);
        today_luck_img2 = findViewById(R.id.today_luck_img2);
        today_luck_img3 = findViewById(R.id.today_luck_img3);
        today_luck_img4 = findViewById(R.id.today_luck_img4);
        today_luck_img5 = findViewById(R.id.today_luck_img5);
        today_luck_img_selected = findViewById(R.id.today_luck_img_selected);
        today_luck_img_selected2 = findViewById(R.id.today_luck_img_selected2);
        today_luck_img_selected3 = findViewById(R.id.today_luck_img_selected3);
        today_luck_img_selected4 = findViewById(R.id.today_luck_img_selected4);
        today_luck_img_selected5 = findViewById(R.id.today_luck_img_selected5);
        ivTodayLuckClose = findViewById(R.id.ivTodayLuckClose);

    }


    /**
     * Uses at most the first five users: the list size picks a branch, and each branch shows that
     * many slots, hides the rest and loads each user's head image into its slot in order, passing
     * 16 every time. For example, 3 users show slots 1 to 3 and hide 4 and 5, while 7 users fill
     * all five and leave users 6 and 7 out. A later call with more users makes hidden slots
     * visible again.
     */
    public void initData(List<SayHelloListBean.UsersBean> users) {
        // The five-or-more case is tested first, so longer lists land here instead of in the final
        // else branch.
        if (5<=users.size()){
            String headImage = users.get(0).getHeadImage();
            String headImage2 = users.get(1).getHeadImage();
            String headImage3 = users.get(2).getHeadImage();
            String headImage4 = users.get(3).getHeadImage();
            String headImage5 = users.get(4).getHeadImage();
            today_luck_img.setVisibility(View.VISIBLE);
            today_luck_img2.setVisibility(View.VISIBLE);
            today_luck_img3.setVisibility(View.VISIBLE);
            today_luck_img4.setVisibility(View.VISIBLE);
            today_luck_img5.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlRadiusCircle(context, headImage, today_luck_img, 16);
            ImageLoader.loadUrlRadiusCircle(context, headImage2, today_luck_img2, 16);
            ImageLoader.loadUrlRadiusCircle(context, headImage3, today_luck_img3, 16);
            ImageLoader.loadUrlRadiusCircle(context, headImage4, today_luck_img4, 16);
            ImageLoader.loadUrlRadiusCircle(context, headImage5, today_luck_img5, 16);
        }else if (4==users.size()){
            String headImage = users.get(0).getHeadImage();
            String headImage2 = users.get(1).getHeadImage();
            String headImage3 = users.get(2).getHeadImage();
            String headImage4 = users.get(3).getHeadImage();
            today_luck_img.setVisibility(View.VISIBLE);
            today_luck_img2.setVisibility(View.VISIBLE);
            today_luck_img3.setVisibility(View.VISIBLE);
            today_luck_img4.setVisibility(View.VISIBLE);
            today_luck_img5.setVisibility(View.GONE);
            ImageLoader.loadUrlRadiusCircle(context, headImage, today_luck_img, 16);
            ImageLoader.loadUrlRadiusCircle(context, headImage2, today_luck_img2, 16);
            ImageLoader.loadUrlRadiusCircle(context, headImage3, today_luck_img3, 16);
            ImageLoader.loadUrlRadiusCircle(context, headImage4, today_luck_img4, 16);
        }else if (3==users.size()){
            String headImage = users.get(0).getHeadImage();
            String headImage2 = users.get(1).getHeadImage();
            String headImage3 = users.get(2).getHeadImage();
            today_luck_img.setVisibility(View.VISIBLE);
            today_luck_img2.setVisibility(View.VISIBLE);
            today_luck_img3.setVisibility(View.VISIBLE);
            today_luck_img4.setVisibility(View.GONE);
            today_luck_img5.setVisibility(View.GONE);
            ImageLoader.loadUrlRadiusCircle(context, headImage, today_luck_img, 16);
            ImageLoader.loadUrlRadiusCircle(context, headImage2, today_luck_img2, 16);
            ImageLoader.loadUrlRadiusCircle(context, headImage3, today_luck_img3, 16);
        }else if (2==users.size()){
            String headImage = users.get(0).getHeadImage();
            String headImage2 = users.get(1).getHeadImage();
            today_luck_img.setVisibility(View.VISIBLE);
            today_luck_img2.setVisibility(View.VISIBLE);
            today_luck_img3.setVisibility(View.GONE);
            today_luck_img4.setVisibility(View.GONE);
            today_luck_img5.setVisibility(View.GONE);
            ImageLoader.loadUrlRadiusCircle(context, headImage, today_luck_img, 16);
            ImageLoader.loadUrlRadiusCircle(context, headImage2, today_luck_img2, 16);
        }else{
            // One user, or none: an empty list hides the first slot too.
            String headImage = users.isEmpty() ? null : users.get(0).getHeadImage();
            today_luck_img.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
            today_luck_img2.setVisibility(View.GONE);
            today_luck_img3.setVisibility(View.GONE);
            today_luck_img4.setVisibility(View.GONE);
            today_luck_img5.setVisibility(View.GONE);
            // The load still runs for an empty list, with headImage null and the first slot
            // already hidden.
            ImageLoader.loadUrlRadiusCircle(context, headImage, today_luck_img, 16);
        }
    }

    /**
     * 初始化五个选中标记的显示
     *
     * @param visibility
     */
    public void initSelectVisibility(int visibility) {
        // Gives all five marks the same visibility at once; passing View.GONE clears every mark
        // before a caller shows a single one through its getter.
        today_luck_img_selected.setVisibility(visibility);
        today_luck_img_selected2.setVisibility(visibility);
        today_luck_img_selected3.setVisibility(visibility);
        today_luck_img_selected4.setVisibility(visibility);
        today_luck_img_selected5.setVisibility(visibility);
    }
}
