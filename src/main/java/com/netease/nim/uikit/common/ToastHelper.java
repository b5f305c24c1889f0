package com.netease.nim.uikit.common;

/**
 * The IM kit's name of the app's ToastHelper, kept for its callers.
 */
public class ToastHelper extends com.ms.commonlibrary.util.ToastHelper {
}
