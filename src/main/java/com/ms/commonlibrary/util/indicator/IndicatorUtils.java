/*
 * Builds the tab pieces for MagicIndicator navigators in the app's colours: a line indicator and
 * plain title views. The indicator and a selected title both use tab_selected_color, so the line
 * under a tab matches its title, while unselected titles use tab_normal_color.
 */
package com.ms.commonlibrary.util.indicator;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.ms.commonlibrary.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * The app's tab indicator and tab titles for MagicIndicator navigators.
 */
public class IndicatorUtils {

    public static IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(ContextCompat.getColor(context, R.color.tab_selected_color));
        return indicator;
    }

    /**
     * The navigator moves each title between these two colours as tabs are selected and
     * deselected.
     */
    public static SimplePagerTitleView getTitleView(Context context, String title, int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(title);
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.tab_normal_color));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.tab_selected_color));
        return titleView;
    }
}
