/*
 * Carries album changes over EventBus and also receives them. An instance built with an action,
 * position and model is posted as the event, while a no-arg instance given a listener is
 * registered through BaseEvent and forwards each posted event to that listener.
 */
package com.ms.xunmi.sessions.album.event;

import com.ms.commonlibrary.network.bean.AlbumModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 相册消息监听事件
 */
public class AlbumMessageEvent extends BaseEvent {

    public static enum ActionEnum {
        delete,
        update,
        add
    }

    private ActionEnum action;

    private int position;

    private AlbumModel model;

    private MessageListener listener;

    public interface MessageListener {
        void onAlbumChanged(ActionEnum action, int position, AlbumModel model);
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the main thread, so the listener may touch views; it reads the posted event's
     * fields, not this instance's.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AlbumMessageEvent messageEvent) {
        if (listener != null) {
            listener.onAlbumChanged(messageEvent.action, messageEvent.position, messageEvent.model);
        }
    }

    public AlbumMessageEvent(ActionEnum action, int position, AlbumModel model) {
        this.action = action;
        this.position = position;
        this.model = model;
    }

    public AlbumMessageEvent() {}


}
