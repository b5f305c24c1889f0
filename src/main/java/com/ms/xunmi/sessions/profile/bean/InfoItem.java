package com.ms.xunmi.sessions.profile.bean;

/**
 * One label/value cell of the profile info grid.
 */
public class InfoItem {

    public final String label;
    public final String value;

    public InfoItem(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
