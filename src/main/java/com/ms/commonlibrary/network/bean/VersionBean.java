/*
 * Models a version-update response in three nested levels: code and data at the top, a Data with
 * type, expiredTime and an inner data, and a Data2 holding url, force, version and content. Each
 * @JSONField name matches its field name.
 */
package com.ms.commonlibrary.network.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 版本更新
 */
public class VersionBean {

    @JSONField(name = "code")
    public int code;

    @JSONField(name = "data")
    public VersionBean.Data data;


    public static class Data {
        @JSONField(name = "type")
        public String type;

        @JSONField(name = "expiredTime")
        public String expiredTime;

        @JSONField(name = "data")
        public VersionBean.Data2 data;
    }

    public static class Data2 {
        @JSONField(name = "url")
        public String url;

        /**
         * Primitive, so it stays false when never set.
         */
        @JSONField(name = "force")
        public boolean force;

        @JSONField(name = "version")
        public String version;

        @JSONField(name = "content")
        public String content;
    }
}
