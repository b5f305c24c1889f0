/*
 * Checks the preview digest NIMMessageHandleUtils gives each attachment type and the JSON round
 * trip of the gift attachment's fields. It also checks that only the configured service account id
 * counts as a service account. This is plain JUnit with no Robolectric runner, so the classes
 * under test run on the JVM alone.
 */
package com.netease.nim.uikit.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ms.commonlibrary.base.CodeCons;
import com.netease.nim.uikit.common.util.NIMMessageHandleUtils;

import org.junit.Test;

/** J43: the digests of the custom attachments and the gift attachment's data. */
public class MessageDigestTest {

    private static DefaultCustomAttachment custom(String json) {
        // The type is fixed; only the JSON given to parseData varies between calls.
        DefaultCustomAttachment a = new DefaultCustomAttachment(CustomAttachmentType.QY_LEVEL);
        a.parseData(JSONObject.parseObject(json));
        return a;
    }

    @Test
    public void eachAttachmentHasItsDigest() {
        assertEquals("[贴图]", NIMMessageHandleUtils.getMsgAttachmentDigest(new StickerAttachment()));
        assertEquals("[阅后即焚]", NIMMessageHandleUtils.getMsgAttachmentDigest(new SnapChatAttachment()));
        assertEquals("[礼物]", NIMMessageHandleUtils.getMsgAttachmentDigest(new CustomGiftAttachment()));
        assertEquals("[红包]", NIMMessageHandleUtils.getMsgAttachmentDigest(new RedPacketAttachment()));
        // A string title becomes the digest itself. A numeric title, as on the next line, gives no
        // digest, and neither does a null attachment.
        assertEquals("活动通知", NIMMessageHandleUtils.getMsgAttachmentDigest(custom("{\"title\":\"活动通知\"}")));
        assertNull(NIMMessageHandleUtils.getMsgAttachmentDigest(custom("{\"title\":3}")));
        assertNull(NIMMessageHandleUtils.getMsgAttachmentDigest(null));
    }

    @Test
    public void giftAttachmentCarriesItsFieldsUnderTheirKeys() {
        CustomGiftAttachment gift = new CustomGiftAttachment();
        gift.setGiftId("7");
        gift.setTitle("玫瑰");
        gift.setPrice("10");
        gift.setNums("2");
        // packData writes each setter's value under the field's own name, such as giftId and
        // title.
        JSONObject data = gift.packData();
        assertEquals("7", data.getString("giftId"));
        assertEquals("玫瑰", data.getString("title"));
        // The gift attachment's type is 100.
        assertEquals(100, gift.type);
        // Stores price as the number 20, yet parseData still gives it back as the string "20".
        data.put("price", 20);
        CustomGiftAttachment received = new CustomGiftAttachment();
        received.parseData(data);
        assertEquals("20", received.getPrice());
        assertEquals("2", received.getNums());
        // swf was never set, so it stays null after the round trip.
        assertNull(received.getSwf());
    }

    @Test
    public void onlyTheServiceAccountIsAService() {
        assertTrue(NIMMessageHandleUtils.isServiceAccount(CodeCons.SERVICE_MESSAGE_ID));
        assertFalse(NIMMessageHandleUtils.isServiceAccount("10001"));
    }
}
