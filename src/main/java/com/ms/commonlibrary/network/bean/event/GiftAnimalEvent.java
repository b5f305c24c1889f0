/*
 * Event holding the swf animation link, the gift count and the gift image url for one gift
 * animation. All three are set in the constructor and have only getters.
 */
package com.ms.commonlibrary.network.bean.event;

/**
 * 礼物道具赠送动画
 */
public class GiftAnimalEvent {

    private String swfUrl;//swf文件链接
    /**
     * The count is a string and is passed through without parsing.
     */
    private String num;//礼物数量N
    private String imageUrl;//礼物url


    public GiftAnimalEvent(String swfUrl, String num, String imageUrl) {
        this.swfUrl = swfUrl;
        this.num = num;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNum() {
        return num;
    }


    public String getSwfUrl() {
        return swfUrl;
    }


}
