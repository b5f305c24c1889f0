/*
 * Works out screen coordinates for a popup next to an anchor view. The popup is always placed
 * flush with the screen's right edge. It opens below the anchor when there is room for its
 * measured height, and above it otherwise.
 */
package app.gift.util;

import android.content.Context;
import android.view.View;

import com.ms.commonlibrary.util.DisplayUtil;

public class PopupPositionUtil {
    /**
     * 根据锚点View的位置坐标和尺寸，计算出合适的PopupWindow显示位置
     * @param anchorView  触发PopupWindow的锚点View
     * @param contentView 需要显示的PopupWindow布局，传入是为了测量其宽高
     * @return 返回计算好的位置
     */
    public static int[] calculatePopupLocation(Context context, View anchorView, View contentView) {
        // Index 0 holds x and index 1 holds y, in screen pixels.
        int[] location = new int[2];
        //获取锚点View在屏幕上的左上角坐标位置
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);

        //获取锚点View的高度
        int anchorHeight = anchorView.getHeight();

        //获取屏幕的高宽
        int screenHeight = DisplayUtil.getScreenHeight(context);
        int screenWidth = DisplayUtil.getScreenWidth(context);

        //测量弹窗的尺寸
        contentView.measure(0,0);
        // measure(0,0) passes unspecified specs, so these read the content's natural size after
        // that call.
        final int windowPopHeight = contentView.getMeasuredHeight();
        final int windowPopWidth = contentView.getMeasuredWidth();


        //判断需要向上弹出还是向下弹出显示
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowPopHeight);
        //设置弹窗的横向位置，靠屏幕右侧
        location[0] = screenWidth - windowPopWidth;
        // For screen height 1920, anchor top 1700, anchor height 100 and popup height 300, only
        // 120 pixels remain below, so y = 1700 - 300 = 1400.
        if (isNeedShowUp) {//向上弹出
            //弹出窗口左下角顶点,基于锚点显示的位置
            location[1] = anchorLoc[1] - windowPopHeight;
        } else {//向下弹出
            //弹出窗口左上角顶点,基于锚点显示的位置
            location[1] = anchorLoc[1] + anchorHeight;
        }
        return location;
    }
}
