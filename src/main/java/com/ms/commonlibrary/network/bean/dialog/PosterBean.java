/*
 * Carries a poster entry that Gson reads from JSON: a force flag, a link url, an image url and a
 * height and width, each of them a public field with a plain getter and setter.
 */
package com.ms.commonlibrary.network.bean.dialog;

import com.google.gson.annotations.SerializedName;

public class PosterBean {

    /**
     * The class has no constructor of its own, so a missing force key stays false and a missing
     * height or width stays 0.
     */
    @SerializedName("force")
    public boolean force;
    @SerializedName("url")
    public String url;
    /**
     * This is the only field read from a snake_case key, image_url; the other fields use their own
     * names as keys.
     */
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("height")
    public int height;
    @SerializedName("width")
    public int width;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
