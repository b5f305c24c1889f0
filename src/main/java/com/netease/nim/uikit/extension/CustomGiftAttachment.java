/*
 * Gift message payload holding eight string fields. The constructor tags it with type CustomGift.
 * packData writes each field under its KEY_ constant, and parseData reads the same keys back into
 * the fields. The key constants are the only link between the two methods, so they define the JSON
 * both sides exchange.
 */
package com.netease.nim.uikit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 自定义礼物消息。
 */

public class CustomGiftAttachment extends CustomAttachment {

	/**
	 * Renaming any key changes the JSON field name, and messages written with the old name would
	 * parse to null for that field.
	 */
	private static final String KEY_ID = "giftId";
	private static final String KEY_TITLE = "title";
	private static final String KEY_CONTENT = "content";
	private static final String KEY_IMAGE = "image";
	private static final String KEY_SWF = "swf";
	private static final String KEY_PRICE = "price";
	private static final String KEY_NUMS = "nums";
	private static final String KEY_IDENTIFIER = "identifier";


	/**
	 * The fields are public as well as having accessors, so code can set them either way before
	 * packData serialises them.
	 */
	public String giftId;
	public String title;
	public String content;
	public String image;
	public String swf;
	public String price;
	public String nums;
	public String identifier;


	public String getContent() {
		return content;
	}

	public String getGiftId() {
		return giftId;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getImage() {
		return image;
	}

	public String getNums() {
		return nums;
	}

	public String getPrice() {
		return price;
	}

	public String getSwf() {
		return swf;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setNums(String nums) {
		this.nums = nums;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSwf(String swf) {
		this.swf = swf;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public CustomGiftAttachment() {
		// Passes type 100 (CustomGift) to the base class, which identifies this attachment
		// subtype.
		super(CustomAttachmentType.CustomGift);
	}

	@Override
	protected JSONObject packData() {
		JSONObject data = new JSONObject();
		data.put(KEY_ID, giftId);
		data.put(KEY_TITLE, title);
		data.put(KEY_CONTENT, content);
		data.put(KEY_IMAGE, image);
		data.put(KEY_SWF, swf);
		data.put(KEY_PRICE, price);
		data.put(KEY_NUMS, nums);
		data.put(KEY_IDENTIFIER, identifier);
		return data;
	}

	@Override
	protected void parseData(JSONObject data) {
		// fastjson getString returns null for an absent key and converts non-string values, such
		// as a numeric price, to their string form.
		this.giftId = data.getString(KEY_ID);
		this.title = data.getString(KEY_TITLE);
		this.content = data.getString(KEY_CONTENT);
		this.image = data.getString(KEY_IMAGE);
		this.swf = data.getString(KEY_SWF);
		this.price = data.getString(KEY_PRICE);
		this.nums = data.getString(KEY_NUMS);
		this.identifier = data.getString(KEY_IDENTIFIER);
	}

}
