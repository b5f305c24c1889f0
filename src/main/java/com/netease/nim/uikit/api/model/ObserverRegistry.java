package com.netease.nim.uikit.api.model;

import java.util.ArrayList;
import java.util.List;

/** The observers registered for one kind of UI-kit change. */
public class ObserverRegistry<T> {
    private final List<T> observers = new ArrayList<>();

    public void registerObserver(T observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }
}
