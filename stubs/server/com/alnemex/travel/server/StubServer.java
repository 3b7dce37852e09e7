package com.alnemex.travel.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Backend stand-in: a small working replacement of the app's API server, for tests and local runs
 * (the real one cannot be reached here). JDK HttpServer + Gson, listening on 127.0.0.1 only.
 * <p>
 * It reads query strings and form bodies alike and answers in the shapes the DTOs read: "code"
 * (200 = success) and "msge", plus the payload under the DTO's field (data, msg, extra). Items come
 * from a data file, system property "travel.stub.data" (default stubs/server/data.json). Lists are
 * cut into pages of PAGE_SIZE by "pageNum" (or "pageId"/"pageSize"); past the end the travel lists
 * (home, low price, product, hot) answer code 10006, the others an empty page.
 * <p>
 * Login: the SMS code is random per phone, printed to the log and readable at
 * GET /stub/sms-code?phone=... (the feedback kept so far at GET /stub/feedback); login checks it and opens a session. The cookie ApiInterceptor sends
 * (user_id, access_key, access_token) picks the user; a stale one gets 1004 where a user is needed,
 * no cookie there gets 2000. Each user has a book shelf of their own, filled from "shelf" at first
 * login.
 */
public class StubServer {

    private static final int PAGE_SIZE = 3;
    private static final Gson GSON = new Gson();
    private static final List<String> NEEDS_USER = Arrays.asList("/app/book/shelf/list", "/app/book/shelf/delete", "/app/user/info");
    private static StubServer sAppServer;

    interface Route {
        JsonObject handle(Map<String, String> p, String user);
    }

    private final HttpServer mServer;
    private final JsonObject mData;
    private final Map<String, Route> mRoutes = new HashMap<>();
    private final Map<String, String> mSmsCodes = new HashMap<>();
    // phone -> userId, userId -> "accessKey;accessToken", userId -> book ids
    private final Map<String, String> mUserIds = new HashMap<>();
    private final Map<String, String> mSessions = new HashMap<>();
    private final Map<String, List<String>> mShelves = new HashMap<>();
    private final List<String> mFeedback = new ArrayList<>();
    private final Random mRandom = new Random();
    private volatile boolean mDown;

    /**
     * Starts a server on the port (0 = any free port).
     */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Starts one server for the app, if none runs yet, and points "travel.base.url" at it. Call it
     * before any api class is loaded.
     */
    public static synchronized StubServer startForApp() {
        if (sAppServer == null) {
            sAppServer = start(0);
            System.setProperty("travel.base.url", sAppServer.baseUrl());
        }
        return sAppServer;
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    /**
     * While down, every API call answers HTTP 503, as a server that is out of service does, so a
     * test can reach the app's error pages.
     */
    public void setDown(boolean down) {
        mDown = down;
    }

    private StubServer(int port) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(
                System.getProperty("travel.stub.data", "stubs/server/data.json")), StandardCharsets.UTF_8)) {
            mData = GSON.fromJson(reader, JsonObject.class);
        }
        addRoutes();
        // No executor: one thread answers all requests, so the maps need no locking.
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    private void addRoutes() {
        mRoutes.put("/app/ad/page", (p, u) -> ok("data", mData.getAsJsonObject("ads").get(p.get("adId"))));
        mRoutes.put("/app/category/list", (p, u) -> ok("extra", obj("categroyResult", list("categories"))));
        mRoutes.put("/app/home/banner", (p, u) -> ok("data", list("banners")));
        mRoutes.put("/app/home/activity/list", (p, u) -> ok("data", page(list("activities"), p)));
        mRoutes.put("/app/home/list", (p, u) -> {
            JsonArray items = page(list("subjects"), p);
            return more(items, "msg", obj("banner", list("banners"), "datalist", items, "play_map_list", obj("list", list("playMaps"))));
        });
        mRoutes.put("/app/home/lowprice/list", (p, u) -> {
            JsonArray items = page(list("news"), p);
            return more(items, "msg", items);
        });
        mRoutes.put("/app/product/list", (p, u) -> {
            String topicId = String.valueOf(p.get("topicId"));
            JsonArray items = page(filter(list("products"), o -> topicId.equals(str(o, "topicId")) || topicId.equals(str(o, "cid"))), p);
            return more(items, "data", obj("list", items));
        });
        mRoutes.put("/app/product/hot/list", (p, u) -> {
            JsonArray items = page(list("products"), p);
            return more(items, "data", items);
        });
        mRoutes.put("/app/product/info", (p, u) -> {
            JsonObject product = find("products", "goodsId", p.get("goodsId"));
            return product == null ? reply(1002, "商品不存在") : ok("data", product);
        });
        mRoutes.put("/app/product/coupon", (p, u) -> {
            JsonObject product = find("products", "goodsId", p.get("goodsId"));
            return product == null ? reply(1002, "商品不存在") : ok("data", obj("couponClickUrl", str(product, "couponLink")));
        });
        mRoutes.put("/app/search/keyword/list", (p, u) -> ok("data", list("keywords")));
        mRoutes.put("/app/search/list", (p, u) -> {
            String keyword = p.getOrDefault("keyword", "");
            JsonArray found = filter(list("items"), o -> str(o, "title").contains(keyword) || str(o, "content").contains(keyword));
            return ok("data", obj("totalCount", found.size(), "currPage", pageNum(p),
                    "totalpages", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE, "dataList", page(found, p)));
        });
        mRoutes.put("/app/feedback/send", (p, u) -> {
            String content = p.getOrDefault("content", "").trim();
            if (content.isEmpty()) {
                return reply(1001, "请输入反馈内容");
            }
            mFeedback.add(content);
            log("feedback #" + mFeedback.size() + ": " + content);
            return reply(200, "感谢您的反馈");
        });
        mRoutes.put("/app/user/sms/send", (p, u) -> {
            String phone = p.getOrDefault("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return reply(1001, "请输入正确的手机号");
            }
            String code = String.format("%06d", mRandom.nextInt(1000000));
            mSmsCodes.put(phone, code);
            log("SMS code for " + phone + ": " + code);
            return reply(200, "验证码已发送");
        });
        mRoutes.put("/app/user/login", (p, u) -> {
            String phone = p.getOrDefault("phone", "");
            String code = mSmsCodes.get(phone);
            if (code == null || !code.equals(p.get("code"))) {
                return reply(1003, "验证码错误");
            }
            mSmsCodes.remove(phone);
            String userId = mUserIds.get(phone);
            if (userId == null) {
                userId = String.valueOf(10001 + mUserIds.size());
                mUserIds.put(phone, userId);
                mShelves.put(userId, GSON.fromJson(list("shelf"), ArrayList.class));
            }
            String key = UUID.randomUUID().toString();
            String token = UUID.randomUUID().toString();
            mSessions.put(userId, key + ";" + token);
            return ok("data", obj("userId", userId, "accessToken", token, "accessKey", key));
        });
        mRoutes.put("/app/user/logout", (p, u) -> {
            mSessions.remove(u);
            return reply(200, "退出成功");
        });
        mRoutes.put("/app/user/info", (p, u) -> u == null ? reply(2000, "请先登录")
                : ok("data", obj("user_name", "用户" + u, "user_icon", "", "ad_list", new JsonArray())));
        mRoutes.put("/app/book/shelf/list", (p, u) -> ok("data", obj("books", page(books(u == null ? new ArrayList<>() : mShelves.get(u)), p))));
        mRoutes.put("/app/book/shelf/delete", (p, u) -> {
            if (u == null) {
                return reply(2000, "请先登录");
            }
            mShelves.get(u).removeAll(Arrays.asList(p.getOrDefault("ids", "").split(",")));
            return reply(200, "删除成功");
        });
        mRoutes.put("/app/book/recommend/list", (p, u) -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : list("recommends")) {
                JsonObject r = e.getAsJsonObject();
                result.add(obj("recommendId", str(r, "recommendId"), "title", str(r, "title"), "books", page(books(r), p)));
            }
            return ok("data", result);
        });
        mRoutes.put("/app/book/recommend/more/", (p, u) -> {
            JsonObject r = find("recommends", "recommendId", p.get("recommendId"));
            if (r == null) {
                return reply(1002, "书单不存在");
            }
            JsonArray all = books(r);
            return ok("data", obj("recommendId", str(r, "recommendId"), "title", str(r, "title"),
                    "hasMore", pageNum(p) * pageSize(p) < all.size(), "books", page(all, p)));
        });
        // the GET services (QueryMap), sent as POST forms to the API host by ApiInterceptor
        mRoutes.put("/api/category/get-top100", (p, u) -> ok("data", obj("hotWords", list("hotWords"))));
        mRoutes.put("/api/goods/get-dtk-search-goods", (p, u) -> {
            String keyword = p.getOrDefault("keyWords", "");
            return ok("data", obj("list", page(filter(list("products"), o -> str(o, "title").contains(keyword) || str(o, "dtitle").contains(keyword)), p)));
        });
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), "&", params, true);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), "&", params, true);
        Map<String, String> cookie = new HashMap<>();
        parse(exchange.getRequestHeaders().getFirst("Cookie"), ";", cookie, false);
        String userId = cookie.get("user_id");
        boolean signedIn = userId != null && (cookie.get("access_key") + ";" + cookie.get("access_token")).equals(mSessions.get(userId));

        String path = exchange.getRequestURI().getPath();
        Route route = mRoutes.get(path);
        String body;
        if (path.equals("/stub/sms-code")) {
            body = mSmsCodes.getOrDefault(params.get("phone"), "");
        } else if (path.equals("/stub/feedback")) {
            body = String.join("\n", mFeedback);
        } else if (mDown) {
            send(exchange, 503, "out of service");
            return;
        } else if (route == null) {
            send(exchange, 404, "not found");
            return;
        } else if (userId != null && !signedIn && NEEDS_USER.contains(path)) {
            body = reply(1004, "登录已失效，请重新登录").toString();
        } else {
            body = route.handle(params, signedIn ? userId : null).toString();
        }
        send(exchange, 200, body);
    }

    private static void parse(String text, String separator, Map<String, String> into, boolean decode) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split(separator)) {
            String[] kv = pair.trim().split("=", 2);
            into.put(decode ? URLDecoder.decode(kv[0], "UTF-8") : kv[0],
                    kv.length < 2 ? "" : decode ? URLDecoder.decode(kv[1], "UTF-8") : kv[1]);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void log(String message) {
        System.out.println("[StubServer] " + message);
    }

    private static JsonObject reply(int code, String msge) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msge", msge);
        return json;
    }

    private static JsonObject ok(String field, JsonElement payload) {
        JsonObject json = reply(200, "");
        json.add(field, payload);
        return json;
    }

    /**
     * A page of a travel list: 10006 when the page is empty.
     */
    private static JsonObject more(JsonArray items, String field, JsonElement payload) {
        return items.size() == 0 ? reply(10006, "没有更多数据") : ok(field, payload);
    }

    /**
     * An object from alternating names and values.
     */
    private static JsonObject obj(Object... namesAndValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            json.add((String) namesAndValues[i], GSON.toJsonTree(namesAndValues[i + 1]));
        }
        return json;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static int pageNum(Map<String, String> p) {
        return Integer.parseInt(p.getOrDefault("pageId", p.getOrDefault("pageNum", "1")));
    }

    private static int pageSize(Map<String, String> p) {
        return Integer.parseInt(p.getOrDefault("pageSize", String.valueOf(PAGE_SIZE)));
    }

    private static JsonArray page(JsonArray all, Map<String, String> p) {
        JsonArray page = new JsonArray();
        int size = pageSize(p);
        for (int i = (pageNum(p) - 1) * size; i >= 0 && i < all.size() && page.size() < size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static JsonArray filter(JsonArray all, Predicate<JsonObject> test) {
        JsonArray found = new JsonArray();
        for (JsonElement e : all) {
            if (test.test(e.getAsJsonObject())) {
                found.add(e);
            }
        }
        return found;
    }

    private JsonArray list(String name) {
        return mData.getAsJsonArray(name);
    }

    private JsonObject find(String listName, String name, String value) {
        JsonArray found = filter(list(listName), o -> str(o, name).equals(value));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private JsonArray books(JsonObject recommend) {
        return books(GSON.fromJson(recommend.get("bookIds"), List.class));
    }

    private JsonArray books(List<String> ids) {
        JsonArray books = new JsonArray();
        for (String id : ids) {
            JsonObject book = find("books", "id", id);
            if (book != null) {
                books.add(book);
            }
        }
        return books;
    }

}
