/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager looked up from the
 * given view's context, and each method does nothing when that service is unavailable.
 */
package com.ms.commonlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 1.隐藏虚拟键盘
 * 2.显示虚拟键盘
 * 3.切换键盘显示与否状态
 */
public class KeyboardUtils {
	
	/**
	 * 动态隐藏软键盘
	 * @param view 输入框
	 */
	public static void hideKeyboard(View view, Activity activity) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// Besides hiding the keyboard now, this sets the window's soft input mode to always
			// hidden, so the window also asks for it hidden when it gains focus later.
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}
	
	/**
	 * 动态显示软键盘
	 * @param view 输入框
	 */
	public static void showKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// The view is focused first because showSoftInput acts on the view that has input
			// focus.
			view.requestFocus();
			imm.showSoftInput(view, 0);
		}
	}
	
	/**
	 * 动态切换键盘显示与否状态<br />
	 * 若当前显示则隐藏，若当前隐藏则显示
	 * @param view 输入框
	 */
	public static void toggleSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// 切换软键盘的开启与关闭状态
			imm.toggleSoftInput(0, 0);
		}
	}
}
