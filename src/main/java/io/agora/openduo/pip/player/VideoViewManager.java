/*
 * Returns one VideoView per key, created on first request with the application context so it can
 * outlive the activity that showed it. The map is only added to, never cleared, and is not
 * synchronized.
 */
package io.agora.openduo.pip.player;

import com.ms.commonlibrary.BaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 key 共享的通话画面, 页面关闭后仍保留 (悬浮窗)
 */
public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private final Map<String, VideoView> views = new HashMap<>();

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    public VideoView get(String key) {
        VideoView view = views.get(key);
        if (view == null) {
            view = new VideoView(BaseApp.getInstance());
            views.put(key, view);
        }
        return view;
    }
}
