package com.ms.commonlibrary.network.bean;

import java.util.List;

/**
 * Event: the skill tags picked for the profile editor.
 */
public class SkillesIdBean {
    public List<PersonTagBean> skills;

    public SkillesIdBean(List<PersonTagBean> skills) {
        this.skills = skills;
    }
}
