/*
 * Gift catalog answer, whose im_gift list holds rows of gift data.
 */
package com.ms.commonlibrary.network.bean;

import java.util.List;

public class GiftListBean {
    private List<ImGiftBean> im_gift;

    public List<ImGiftBean> getIm_gift() {
        return im_gift;
    }

    public static class ImGiftBean {
        private int id;
        private String name;
        private String icon;
        private String swf;
        private int coin;
        /**
         * CodeCons.GIFT_VIDEO_CARD_FLAG holds the identifier of the free video card gift.
         */
        private String identifier;
        /**
         * SendGiftBean has fields of the same names (swf, identifier, dialog) for a picked gift.
         */
        private boolean dialog;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getSwf() {
            return swf;
        }

        public int getCoin() {
            return coin;
        }

        public String getIdentifier() {
            return identifier;
        }

        public boolean isDialog() {
            return dialog;
        }
    }
}
