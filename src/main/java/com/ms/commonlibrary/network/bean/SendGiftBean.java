/*
 * Mutable holder for a picked gift, filled through setters and handed to
 * SelectedListener.onSelected. It carries the gift id, title, content, image, price text, swf,
 * identifier, dialog flag, count and target account.
 */
package com.ms.commonlibrary.network.bean;

/**
 * Event: a gift picked in the gift dialog, to be sent to account.
 */
public class SendGiftBean {
    /**
     * A String, while GiftListBean.ImGiftBean.id and BackPackListBean id are ints, so callers
     * convert the id when copying it.
     */
    private String giftId;
    private String title;
    private String content;
    private String image;
    /**
     * Price text as a String, while gift beans hold coin as an int.
     */
    private String price;
    private String swf;
    private String identifier;
    private boolean dialog;
    /**
     * An int that defaults to 0 unless setGiftNums is called.
     */
    private int giftNums;
    private String account;

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSwf() {
        return swf;
    }

    public void setSwf(String swf) {
        this.swf = swf;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setDialog(boolean dialog) {
        this.dialog = dialog;
    }

    public int getGiftNums() {
        return giftNums;
    }

    public void setGiftNums(int giftNums) {
        this.giftNums = giftNums;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
