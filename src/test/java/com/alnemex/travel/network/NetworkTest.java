package com.alnemex.travel.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.alnemex.travel.R;
import com.alnemex.travel.api.CurrentUserApi;
import com.alnemex.travel.dto.BaseDTO;
import com.alnemex.travel.model.UserInfo;
import com.alnemex.travel.module.base.ServerRepairActivity;
import com.alnemex.travel.module.login.LoginActivity;
import com.alnemex.travel.server.StubServer;
import com.alnemex.travel.utils.EncryptUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * ApiInterceptor's rules and HttpCallback's branches, through real requests to a small local server
 * that records what it gets and answers with the status and body a test sets.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * These fields are written on the server thread for each request and read by the test after
     * the call returns. Each request overwrites them, so only the last request can be checked.
     */
    private static HttpServer sServer;
    private static String sMethod, sQuery, sCookie;
    private static Map<String, String> sForm;
    /**
     * The handler sends whatever status and body are set at the moment the request arrives.
     */
    private static int sStatus;
    private static String sReply;
    /**
     * Holds the callback names in arrival order and is cleared before each request.
     */
    private final List<String> mEvents = new ArrayList<>();

    interface Service {
        @GET("reply")
        Call<BaseDTO> get();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // the API host is 127.0.0.1 from here on
        StubServer.startForApp();
        // Port 0 picks any free port, and backlog 0 uses the system default. url and reply read
        // the port back from the server address.
        sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        sServer.createContext("/", exchange -> {
            sMethod = exchange.getRequestMethod();
            sQuery = exchange.getRequestURI().getQuery();
            sCookie = exchange.getRequestHeaders().getFirst("Cookie");
            sForm = new HashMap<>();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            for (int b; (b = in.read()) != -1; ) {
                body.write(b);
            }
            // An empty body, as on a GET, still yields one pair, so sForm then holds only the key
            // "" with the value "".
            for (String pair : body.toString("UTF-8").split("&")) {
                String[] kv = pair.split("=", 2);
                sForm.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
            }
            byte[] reply = sReply.getBytes("UTF-8");
            exchange.sendResponseHeaders(sStatus, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        sServer.start();
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop(0);
    }

    @Before
    public void setUp() {
        sStatus = 200;
        sReply = "{\"code\":200}";
        // Signs the user out, so each test starts with no cookie unless it calls signIn.
        CurrentUserApi.clear();
        // as on a device; Robolectric has none, and a null base parameter is signed as "null"
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
    }

    private String url(String host) {
        // Both hosts reach this server, and only the host name decides how ApiInterceptor treats
        // the call.
        return "http://" + host + ":" + sServer.getAddress().getPort() + "/reply?q=1";
    }

    /**
     * These three values come back as the cookie "user_id=u1;access_key=k1;access_token=t1;".
     */
    private static void signIn() {
        UserInfo user = new UserInfo();
        user.user_id = "u1";
        user.access_Key = "k1";
        user.auth_session = "t1";
        CurrentUserApi.setCurrentUser(user);
    }

    /**
     * The signature: the sorted "name=value&" pairs without "sign", then "key=" and the sign key.
     */
    private static void assertSigned(Map<String, String> form) {
        // The TreeSet sorts whole "name=value" strings, not just names, and drops exact duplicate
        // pairs. For {b=2, a=1, sign=S}, the text is "a=1&b=2&key=" followed by the sign key, and
        // its MD5 in upper case must equal S.
        TreeSet<String> pairs = new TreeSet<>();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (!e.getKey().equals("sign")) {
                pairs.add(e.getKey() + "=" + e.getValue());
            }
        }
        StringBuilder text = new StringBuilder();
        for (String pair : pairs) {
            text.append(pair).append("&");
        }
        assertEquals(EncryptUtils.md5(text.append("key=YOUR_SIGN_KEY").toString()).toUpperCase(), form.get("sign"));
    }

    @Test
    public void otherHostsPassUntouched() throws Exception {
        // The test signs in on purpose, so a missing cookie shows the effect of the host check and
        // not of a signed-out state.
        signIn();
        ApiClient.CLIENT.newCall(new Request.Builder().url(url("localhost")).build()).execute().close();
        assertEquals("GET", sMethod);
        assertNull(sCookie);
        assertFalse(sForm.containsKey("sign"));
    }

    @Test
    public void apiHostGetBecomesSignedPostFormWithoutCookieWhenSignedOut() throws Exception {
        ApiClient.CLIENT.newCall(new Request.Builder().url(url("127.0.0.1")).build()).execute().close();
        assertEquals("POST", sMethod);
        // The query stays in the URL while the base fields move into the POST body.
        assertEquals("q=1", sQuery);
        assertEquals("android", sForm.get("deviceType"));
        // The request gives no form fields, so no "params" field is added.
        assertFalse(sForm.containsKey("params"));
        assertSigned(sForm);
        assertTrue(TextUtils.isEmpty(sCookie));
    }

    @Test
    public void formFieldsOverrideBaseParamsAndCookieWhenSignedIn() throws Exception {
        signIn();
        // timestamp is also a base field, and the caller's "1" must win over it.
        FormBody form = new FormBody.Builder().add("timestamp", "1").add("name", "三亚").build();
        ApiClient.CLIENT.newCall(new Request.Builder().url(url("127.0.0.1")).post(form).build()).execute().close();
        assertEquals("1", sForm.get("timestamp"));
        assertEquals("三亚", sForm.get("name"));
        // "params" holds the fields RSA-encrypted in 128-byte blocks, Base64 with '-' and '_'
        byte[] params = Base64.decode(sForm.get("params").replace("-", "+").replace("_", "/"), Base64.DEFAULT);
        assertEquals(0, params.length % 128);
        assertSigned(sForm);
        assertEquals("user_id=u1;access_key=k1;access_token=t1;", sCookie);
    }

    @Test
    public void jsonFieldsAreEmbeddedInParams() throws Exception {
        ApiInterceptor interceptor = new ApiInterceptor();
        // This is a separate interceptor on a plain client, with encryption turned off so that
        // "params" arrives as readable JSON.
        interceptor.mEncryptParams = false;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        // A field whose name ends in "-JSON" is embedded under its name without the suffix.
        // "[1,2]" becomes an array and {"a":1} an object, and "x", which is not valid JSON, is
        // read back as the string "x".
        FormBody form = new FormBody.Builder().add("ids-JSON", "[1,2]").add("user-JSON", "{\"a\":1}").add("text-JSON", "x").build();
        client.newCall(new Request.Builder().url(url("127.0.0.1")).post(form).build()).execute().close();
        JSONObject params = new JSONObject(sForm.get("params"));
        assertEquals(2, params.getJSONArray("ids").getInt(1));
        assertEquals(1, params.getJSONObject("user").getInt("a"));
        assertEquals("x", params.getString("text"));
        assertEquals("[1,2]", sForm.get("ids-JSON"));
    }

    /**
     * Sends one request through Retrofit and HttpCallback and waits for the callbacks on the main
     * looper.
     */
    private void request(String baseUrl) throws Exception {
        // Callbacks are posted to the main looper, so they run only when the loop below idles it.
        // No client is set, so Retrofit uses its own OkHttpClient, which has no ApiInterceptor.
        Service service = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(Service.class);
        mEvents.clear();
        service.get().enqueue(new HttpCallback<>(new HttpDelegate<BaseDTO>() {
            @Override
            public void onRequestFinish() {
                mEvents.add("finish");
            }

            @Override
            public void onRequestSuccess(BaseDTO data) {
                mEvents.add("success " + data.code);
            }

            @Override
            public void onRequestError(BaseDTO data) {
                // super is called so that the default handling still runs alongside the recording.
                super.onRequestError(data);
                mEvents.add("error " + data.code);
            }

            @Override
            public void onNetworkFailure(Exception e) {
                super.onNetworkFailure(e);
                mEvents.add("failure");
            }
        }));
        // Every outcome gives two events, "finish" and one more. The loop therefore stops at two
        // events, or after 100 rounds of 20 ms (about 2 s), after which any missing event fails
        // the assertions.
        for (int i = 0; i < 100 && mEvents.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void reply(int status, String body) throws Exception {
        sStatus = status;
        sReply = body;
        request("http://localhost:" + sServer.getAddress().getPort() + "/");
    }

    private static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void successAndServerError() throws Exception {
        reply(200, "{\"code\":200,\"msge\":\"\"}");
        assertEquals("[finish, success 200]", mEvents.toString());
        // A 200 status with code 1001 goes to onRequestError, and its msge appears as the latest
        // toast.
        reply(200, "{\"code\":1001,\"msge\":\"参数错误\"}");
        assertEquals("[finish, error 1001]", mEvents.toString());
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sessionCodesOpenTheirScreens() throws Exception {
        signIn();
        // Code 1004 signs the user out and opens login, and mEvents is not checked for it.
        reply(200, "{\"code\":1004,\"msge\":\"\"}");
        assertFalse(CurrentUserApi.isLogin());
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());

        // Code 900 opens the repair screen with the reply's image_url as an extra, and building
        // that screen from the intent must find its image view.
        reply(200, "{\"code\":900,\"image_url\":\"http://127.0.0.1/repair.png\"}");
        Intent repair = nextActivity();
        assertEquals(ServerRepairActivity.class.getName(), repair.getComponent().getClassName());
        assertEquals("http://127.0.0.1/repair.png", repair.getStringExtra("image_url"));
        assertNotNull(Robolectric.buildActivity(ServerRepairActivity.class, repair).setup().get().findViewById(R.id.repair_image));

        // The test signs in again, since 1004 signed the user out. Code 2000 is both reported as
        // an error and signs the user out.
        signIn();
        reply(200, "{\"code\":2000}");
        assertEquals("[finish, error 2000]", mEvents.toString());
        assertFalse(CurrentUserApi.isLogin());
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void httpErrorsAndFailuresToastNetworkError() throws Exception {
        String text = RuntimeEnvironment.getApplication().getString(R.string.network_error);
        // HTTP 500 reaches onNetworkFailure and not onRequestError, so the network error text is
        // toasted.
        reply(500, "oops");
        assertEquals("[finish, failure]", mEvents.toString());
        assertEquals(text, ShadowToast.getTextOfLatestToast());

        // Clears the first toast, so the next check can pass only on a new one.
        ShadowToast.reset();
        int port;
        // Opening and closing a socket yields a port with nothing listening on it, so the
        // connection fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        request("http://localhost:" + port + "/");
        assertEquals("[finish, failure]", mEvents.toString());
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
