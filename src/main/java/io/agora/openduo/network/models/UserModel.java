/*
 * Serializable so AVChatUtils can put it into the call screen's Intent extras; avatar holds the
 * first profile photo or null.
 */
package io.agora.openduo.network.models;

import java.io.Serializable;

/**
 * 通话对方的资料
 */
public class UserModel implements Serializable {
    public String uid;
    public String nickname;
    public String avatar;

    public UserModel(String uid, String nickname, String avatar) {
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
    }
}
