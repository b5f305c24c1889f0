/*
 * Holds a profile that is read through getters. Only black and collected have setters, so the
 * viewer's block and favourite state can be changed in place on the same object after an action.
 * Every other field, including the three lists, is returned as stored.
 */
package com.ms.commonlibrary.network.bean;

import java.util.List;

/**
 * Profile of one user as another user sees it; black and collected are the viewer's relation.
 */
public class UserDetailsBean {
    private int numId;
    private String nickName;
    private String gender;
    private int age;
    private int height;
    private int weight;
    private String city;
    private String birthday;
    private String job;
    private String constellation;
    private String signature;
    private String loginLabel;
    private boolean real;
    private boolean videoCert;
    /**
     * Block and favourite flags describe the viewer's relation to this user, not the user's own
     * state; setBlack and setCollected change only this object.
     */
    private boolean black;
    private boolean collected;
    /**
     * Photos as bare strings, kept apart from the AlbumModel list below.
     */
    private List<String> photos;
    private List<AlbumModel> albumImages;
    private List<TagBean> tag;

    public int getNumId() {
        return numId;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * The gender string is compared to the FEMALE value as the argument of equals, so any other
     * value, including a missing one, reads as not female.
     */
    public boolean isGirl() {
        return GenderEnum.FEMALE.getValue().equals(gender);
    }

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public String getCity() {
        return city;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getJob() {
        return job;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getSignature() {
        return signature;
    }

    public String getLoginLabel() {
        return loginLabel;
    }

    public boolean isReal() {
        return real;
    }

    public boolean isVideoCert() {
        return videoCert;
    }

    public boolean isBlack() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public List<AlbumModel> getAlbumImages() {
        return albumImages;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    /**
     * Only a name is read from each tag.
     */
    public static class TagBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
