/*
 * Rewrites every request to the configured API host into a signed form POST; requests to other
 * hosts pass through unchanged. The form fields are collected into one JSON object, optionally
 * RSA-encrypted into a params field, then merged with device and app fields and the original
 * fields. getParamSign signs the merged map, the signature is added as sign, and the map is
 * rebuilt into a new form body sent with a login cookie. getDeviceId caches a hashed device id in
 * a static field for the process.
 */
package com.alnemex.travel.network;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alnemex.travel.api.CurrentUserApi;
import com.alnemex.travel.model.UserInfo;
import com.alnemex.travel.utils.EncryptUtils;
import com.alnemex.travel.utils.MYUtils;
import com.mia.commons.utils.SystemUtils;

import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApiInterceptor implements Interceptor {
    /**
     * Derived once, when the class loads, from the configured base URL, and compared with each
     * request's host.
     */
    private static final String API_HOST = okhttp3.HttpUrl.get(com.alnemex.travel.utils.StaticConfig.BASE_URL).host();
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /**
     * When false, the JSON goes into params as plain text.
     */
    protected boolean mEncryptParams = true;
    private static String sDeviceId;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();

        // The host match is exact, so a different subdomain passes through unrewritten.
        if (!request.url().host().equals(API_HOST)) {
            return chain.proceed(request);
        }
        RequestBody body = request.body();
        String paramsJson = null;
        // Only form bodies are read. Any other body contributes no fields and is replaced by the
        // rebuilt form.
        if (body != null && body instanceof FormBody) {
            paramsJson = ApiInterceptor.transformOriginParamToJson((FormBody) body);
        }
        Log.i("GsonRequest", url + "?" + paramsJson);

        Map<String, String> request_params = new HashMap<>();
        if (!TextUtils.isEmpty(paramsJson)) {
            if (mEncryptParams) {
                String params = EncryptUtils.rsa(paramsJson, getRSAPublicKey());
                request_params.put("params", params.replace("+", "-").replace("/", "_"));
            } else {
                request_params.put("params", paramsJson);
            }

        }
        // Later puts win on a clashing key. The raw form fields added next replace base fields of
        // the same name; for example, a form field named version replaces the app version.
        request_params.putAll(getBaseParams());

        // Form fields are sent twice: inside the JSON of params and as plain fields.
        if (body != null && body instanceof FormBody) {
            Map<String, String> formParams = getParams((FormBody) body);
            if (formParams != null) {
                request_params.putAll(formParams);
            }
        }

        // 计算签名
        String sign = getParamSign(request_params);
        // sign is added after signing, so the signed input is every other field in the map.
        request_params.put("sign", sign);

        // 重新整合成 FormBody
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        Set<Map.Entry<String, String>> entrySet = request_params.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String key = entry.getKey();
            // A null key cannot go into a form body, and a null value is sent as an empty string.
            if (key == null) {
                continue;
            }
            String value = entry.getValue();
            if (value == null) {
                value = "";
            }
            formBodyBuilder.add(key, value);
        }
        RequestBody formBody = formBodyBuilder.build();
        // Every rewritten request leaves as a POST whatever its original method. The Cookie header
        // is added even when it is empty for a logged-out user.
        Request newRequest = request.newBuilder().addHeader("Cookie", getCookie()).post(formBody).build();

        return chain.proceed(newRequest);
    }

    /**
     * Joins user_id, access_key and access_token from the current user, each ending in ';'. It
     * returns an empty string when no one is logged in.
     */
    private String getCookie() {
        String cookie = "";
        if (CurrentUserApi.isLogin()) {
            UserInfo userInfo = CurrentUserApi.getCurrentUser();
            cookie = "user_id=" + userInfo.user_id + ";access_key=" + userInfo.access_Key + ";access_token=" + userInfo.auth_session + ";";
        }
        return cookie;

    }

    /**
     * 将原始的参数转换成 json
     */
    private static String transformOriginParamToJson(FormBody params) {
        // Returns null rather than "{}" for a missing or empty form, which makes intercept leave
        // out params entirely.
        if (params == null || params.size() == 0) {
            return null;
        }
        JSONObject json = new JSONObject();

        for (int i = 0; i < params.size(); i++) {
            try {
                String key = params.name(i);
                // lastIndexOf cuts at the last -JSON anywhere in the name, so filter-JSON becomes
                // filter and a-JSONx becomes a.
                int index = key.lastIndexOf("-JSON");
                if (index != -1) {
                    // 去掉末尾的标示
                    key = key.substring(0, index);
                    // 从参数中取得 value
                    String value = params.value(i);

                    JSONObject jsonObject;
                    JSONArray jsonArray;
                    // 先尝试作为 JSONObject 转换, 不行就尝试作为 JSONArray 转换, 再不行就作为正常参数处理
                    try {
                        jsonObject = new JSONObject(value);
                        json.put(key, jsonObject);
                    } catch (JSONException e) {
                        try {
                            jsonArray = new JSONArray(value);
                            json.put(key, jsonArray);
                        } catch (JSONException jsonException) {
                            json.put(key, value);
                        }
                    }
                } else {
                    // value 直接作为读取的 value 的值放进去, 不做任何处理
                    String value = params.value(i);
                    json.put(params.name(i), value);
                }
            } catch (Exception e) {
                // A field whose put throws is skipped rather than failing the whole request.
                continue;
            }
        }
        return json.toString();
    }

    private Map<String, String> getParams(FormBody param) {
        if (param == null || param.size() == 0) {
            return null;
        }
        // Duplicate field names keep the last value, since HashMap.put replaces the earlier one.
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < param.size(); i++) {
            String key = param.name(i);
            String value = param.value(i);

            params.put(key, value);
        }
        return params;
    }

    private static Map<String, String> getBaseParams() {
        Map<String, String> baseParams = new HashMap<>();
        baseParams.put("androidId", SystemUtils.getAndroidId());
        baseParams.put("deviceBrand", MYUtils.getDeviceBrand());
        baseParams.put("deviceManu", MYUtils.getDeviceManu());
        baseParams.put("deviceModel", MYUtils.getDeviceModel());
        baseParams.put("deviceType", "android");
        baseParams.put("imei", getDeviceId());
        baseParams.put("mac", SystemUtils.getLocalMacAddress());
        baseParams.put("operatingSystemVersion", MYUtils.getAndroidVersion());
        baseParams.put("client_type", "1");
        baseParams.put("version", SystemUtils.getAppVersionName());
        // Seconds, not milliseconds, since the epoch.
        baseParams.put("timestamp", (System.currentTimeMillis() / 1000) + "");
        baseParams.put("adsenseId", "1003402000001");
        baseParams.put("ip", MYUtils.getIPAddress());
        baseParams.put("appKey", "YOUR_APP_KEY");
        return baseParams;
    }

    /**
     * Sorts whole key=value strings with String.compareTo, joins them each followed by '&',
     * appends key= and SIGN_KEY, and returns the MD5 in upper case. For {b=2, a=1} the input is
     * a=1&b=2&key= followed by the key. Because the joined strings are sorted rather than the
     * keys, a=1 comes before a_b=2, as '=' sorts before '_'.
     */
    private static String getParamSign(Map<String, String> params) {
        TreeSet<String> treeSet = new TreeSet<String>(new Comparator<String>() {

            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });
        Set<Entry<String, String>> entrySet = params.entrySet();
        for (Entry<String, String> entry : entrySet) {
            treeSet.add(entry.getKey() + "=" + entry.getValue());
        }

        StringBuilder sb = new StringBuilder();
        Iterator<String> iterator = treeSet.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next()).append("&");
        }
        sb.append("key=").append(SIGN_KEY);
        return EncryptUtils.md5(sb.toString()).toUpperCase();
    }

    /**
     * Takes the first non-empty value from IMEI, Android ID, MAC address, Build.SERIAL and finally
     * a random UUID, and caches its MD5 in sDeviceId. If only the UUID is left, the id stays fixed
     * for this process but differs on the next start.
     */
    private static String getDeviceId() {
        if (sDeviceId != null) {
            return sDeviceId;
        }
        String deviceId = SystemUtils.getIMEI();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SystemUtils.getAndroidId();
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SystemUtils.getLocalMacAddress();
        }
        if (TextUtils.isEmpty(deviceId)) {
            try {
                deviceId = Build.SERIAL;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }
        sDeviceId = EncryptUtils.md5(deviceId);
        return sDeviceId;
    }

    private static String getRSAPublicKey() {
        return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD3KBsaV5nokgj+a8QXIoSFtuJNSv7c+rK/6EifG2ztg4mnHNDABkD7YbkrVRy0brS8804rLOzlhS5w2dJjEfWlLcCQi7relUDK3Sbt2RpJWhp7phblT/NHsH6Ai3ubzHpNiWg2q7JJl502MW24AjtVzCb4etn8+AExxCzYoDbPvwIDAQAB";
    }
}
