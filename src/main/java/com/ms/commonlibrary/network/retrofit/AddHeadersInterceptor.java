/*
 * Adds token, device, location and signature headers to each request made through this
 * interceptor. It collects the request's parameters: the key-sorted query parameters for GET, or
 * the raw body for any other method. It then builds a header map, sends every entry as a header,
 * and signs that same map. The signature is the MD5 of the sorted header string, plus the MD5 of
 * the parameter string when that string is non-empty, and the result is encrypted with AESUtils
 * into the sn header. Any value added to headerMap is therefore both sent and signed.
 */
package com.ms.commonlibrary.network.retrofit;

import android.os.Build;
import android.text.TextUtils;

import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.util.AESUtils;
import com.ms.commonlibrary.util.AppUtils;
import com.ms.commonlibrary.util.DeviceUuidFactory;
import com.ms.commonlibrary.util.MD5Utils;
import com.ms.commonlibrary.util.MetaDataUtil;
import com.ms.commonlibrary.util.RandomUtil;
import com.ms.commonlibrary.util.SP;
import com.ms.commonlibrary.util.SortHeaderUtil;
import com.ms.commonlibrary.util.VersionUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class AddHeadersInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        String account = Preferences.getUserAccount();
        String userToken = Preferences.getUserToken();
        // The token header is sent only when a token is stored, and it is kept out of the signed
        // header map.
        if (!TextUtils.isEmpty(userToken)) {
            builder.addHeader("token", "" + userToken);
        }

        String bodyStr;
        // GET parameters live in the URL, so they are gathered into a map; every other method is
        // signed over its body text.
        if ("GET".equalsIgnoreCase(request.method())) {
            HttpUrl httpUrl = urlBuilder.build();
            Set<String> parameterNames = httpUrl.queryParameterNames();
            Map<String, Object> dataMap = new HashMap<>();
            for (String name : parameterNames) {
                // queryParameter returns only the first value, so a name repeated in the URL adds
                // just its first value to the signed string.
                dataMap.put(name, httpUrl.queryParameter(name));
            }
            // Sorting by key keeps the string the same whatever order the parameters appear in
            // within the URL.
            bodyStr = SortHeaderUtil.getSortMapByKey(dataMap);
        } else {
            // application/json; charset=UTF-8使用Buffer获取参数
            RequestBody requestBody = request.body();
            Buffer buffer = new Buffer();
            // The body is copied into a Buffer for reading, while the request keeps its own body
            // for the actual send.
            requestBody.writeTo(buffer);
            bodyStr = buffer.readString(StandardCharsets.UTF_8);
        }
        //经度
        String mLongitude = Preferences.getLocationLng();
        //纬度
        String mLatitude = Preferences.getLocationLat();
        long time = System.currentTimeMillis();
        String cityStr = Preferences.getUserCity();
        // The city is URL-encoded so that non-ASCII names become valid header text. The encoded
        // form is sent as hcity, which is not signed.
        cityStr = URLEncoder.encode(cityStr, "UTF-8");
        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("cversion", VersionUtils.getVersionName(BaseApp.getInstance()));
        headerMap.put("versionCode", AppUtils.getVersionCode());
        headerMap.put("longitude", mLongitude);
        headerMap.put("latitude", mLatitude);
        // The 16-character random nonce and the timestamp make each signature differ. The
        // timestamp is in whole seconds; for example, 12345678 ms becomes "12345".
        headerMap.put("nonce", RandomUtil.getRandomString(16));
        headerMap.put("timestamp", String.valueOf(time / 1000));
        // uid is added, and therefore signed, only when an account is stored.
        if (!TextUtils.isEmpty(account)) {
            headerMap.put("uid", account);
        }

        for (Map.Entry<String, Object> entry : headerMap.entrySet()) {
            // Every map value must be non-null, because toString is called on each one.
            builder.addHeader(entry.getKey(), entry.getValue().toString());
        }
        //部分签名
        String headerStr = SortHeaderUtil.getSortMapByKey(headerMap);
        // The body digest is appended only when the parameter string is non-empty; otherwise sn
        // covers the header digest alone.
        String preSign = MD5Utils.digest(headerStr) + (TextUtils.isEmpty(bodyStr) ? "" : MD5Utils.digest(bodyStr));
        String sn = "";

        try {
            // If encryption throws, the stack trace is printed, sn stays an empty string and the
            // request still goes out.
            sn = AESUtils.Encrypt(preSign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设备id
        String deviceId = "";
        try {
            // A failure here likewise leaves the uuid header as an empty string.
            deviceId = DeviceUuidFactory.getInstance(BaseApp.getInstance()).getDeviceUuid().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These headers are sent but sit outside the signature, so changing them does not change
        // sn.
        builder.addHeader("hcity",cityStr);
        builder.addHeader("channel", MetaDataUtil.getChannel(BaseApp.getInstance()));
        builder.addHeader("sn", sn);
        builder.addHeader("device", Build.MODEL);
        builder.addHeader("client", "android");
        builder.addHeader("uuid", deviceId);
        // imei and oaid are read from SP with an empty default, so both headers are sent even when
        // nothing is stored.
        builder.addHeader("imei", (String) SP.get("imei", ""));
        builder.addHeader("oaid", (String) SP.get("oaid", ""));
        builder.addHeader("Connection", "close_light");
        return chain.proceed(builder.build());
    }


    /**
     * 获取 value 的 Encoded 的字符串，如果 出现异常，则返回原 value 值
     */
    private static String getValueEncoded(String value) {
        try {
            // A null value becomes the four-letter text null.
            if (value == null) {
                return "null";
            }
            value = value.replace("\n", "");

            for (int i = 0, length = value.length(); i < length; i++) {
                char c = value.charAt(i);
                // Newlines are removed first, and the whole value is URL-encoded if any character
                // is a control character or lies outside printable ASCII. For example, a tab
                // between a and b becomes a%09b, while plain ab is returned unchanged.
                if (c <= '\u001f' || c >= '\u007f') {
                    value = URLEncoder.encode(value, "UTF-8");
                    break;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }
}
