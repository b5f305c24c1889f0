package com.ms.xunmi.sessions.register.bean;

import com.ms.commonlibrary.network.bean.GenderEnum;

import java.io.Serializable;
import java.util.List;

/**
 * Profile data collected during registration; sent as JSON (gender, skills) and passed between
 * the registration screens.
 */
public class UserDataEditModel implements Serializable {

    public GenderEnum gender;
    public List<Integer> skills;
}
