// Stands in for the app's REST backend: a small in-memory HTTP server on a free loopback port that
// answers the endpoints the app's jobs call (under /api/), its web pages (/web/) and signed uploads
// (/files/), computing each answer from what it was sent and what it holds (see Db), seeded from
// stubs/backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ms.commonlibrary.base.CodeCons;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int OK = CodeCons.SUCCESS, FAIL = 400, NO_BALANCE = 44002, NO_REAL = 44001, NO_VIDEO = 44000, PAGE = 10;
    private static volatile BackendServer current;
    /** The port of the last server, taken again on a restart so clients built earlier still reach it. */
    private static int lastPort;
    private final HttpServer http;
    private final String base;
    private final Db db;
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, Seen> seen = new HashMap<>();

    /** What the last call to api/KEY carried: its headers (first values), raw body and fields. */
    public static class Seen {
        public final Map<String, String> headers = new HashMap<>();
        public String body;
        public JsonObject fields;
    }

    interface Route {
        Object run(Req r) throws Exception;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static Fail fail(String desc) {
        return new Fail(FAIL, desc);
    }

    /** One request: query and body fields merged into p; me is the caller found by the token. */
    static class Req {
        final JsonObject p = new JsonObject();
        HttpExchange ex;
        Db.User me;

        String s(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String need(String k, String msg) {
            String v = s(k);
            if (v == null || v.trim().isEmpty()) throw fail(msg);
            return v.trim();
        }

        int i(String k) {
            String v = s(k);
            try {
                return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail("参数错误: " + k);
            }
        }

        List<String> list(String k) {
            JsonElement e = p.get(k);
            if (e != null && e.isJsonPrimitive() && e.getAsString().startsWith("[")) e = JsonParser.parseString(e.getAsString());
            List<String> out = new ArrayList<>();
            if (e == null || e.isJsonNull()) return out;
            if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
            else for (String x : e.getAsString().split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
            return out;
        }

        List<Integer> ints(String k) {
            return list(k).stream().map(x -> (int) Double.parseDouble(x)).collect(Collectors.toList());
        }
    }

    private BackendServer(Db db) throws IOException {
        this.db = db;
        InetAddress host = InetAddress.getLoopbackAddress();
        HttpServer h;
        try {
            h = HttpServer.create(new InetSocketAddress(host, lastPort), 0);
        } catch (java.net.BindException e) {
            h = HttpServer.create(new InetSocketAddress(host, 0), 0);
        }
        http = h;
        lastPort = http.getAddress().getPort();
        base = "http://" + host.getHostAddress() + ":" + http.getAddress().getPort() + "/";
        http.createContext("/", this::serve);
        routes();
    }

    /** Starts a fresh server (state from the seed file, replacing a running one) and points the app at it. */
    public static synchronized BackendServer start() {
        try {
            if (current != null) current.stop();
            BackendServer s = new BackendServer(new Db(loadSeed()));
            s.http.start();
            System.setProperty("xunmi.api.base", s.base);
            current = s;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static BackendServer current() {
        return current;
    }

    public static void main(String[] args) {
        System.out.println("Backend stand-in at " + start().baseUrl());
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        if (current == this) current = null;
    }

    public Db db() {
        return db;
    }

    public String lastSmsCode(String phone) {
        synchronized (db) {
            return db.lastSms.get(phone);
        }
    }

    public Seen seen(String key) {
        synchronized (db) {
            return seen.get(key);
        }
    }

    public boolean checkToken(String account, String token) {
        synchronized (db) {
            Db.User u = db.byToken(token);
            return u != null && String.valueOf(u.id).equals(account);
        }
    }

    private static JsonObject loadSeed() throws IOException {
        String path = System.getProperty("xunmi.backend.seed", "stubs/backend/seed.json");
        InputStream in = Files.exists(Paths.get(path)) ? Files.newInputStream(Paths.get(path))
                : BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) throw new IOException("seed file not found: " + path);
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                files(ex, path.substring(7));
            } else if (path.startsWith("/web/")) {
                web(ex, path.substring(5));
            } else {
                Route route = path.startsWith("/api/") ? routes.get(path.substring(5)) : null;
                if (route == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                api(ex, path.substring(5), route);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String key, Route route) throws IOException {
        Req r = new Req();
        r.ex = ex;
        params(r.p, ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("x-www-form-urlencoded")) params(r.p, body);
        else if (body.startsWith("{")) JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> r.p.add(e.getKey(), e.getValue()));
        int status = 200;
        Map<String, Object> env = new LinkedHashMap<>();
        Seen got = new Seen();
        ex.getRequestHeaders().forEach((k, v) -> got.headers.put(k.toLowerCase(), v.get(0)));
        got.body = body;
        got.fields = r.p;
        synchronized (db) {
            seen.put(key, got);
            try {
                db.dropWrittenOff();
                if (!open.contains(key)) {
                    r.me = db.byToken(ex.getRequestHeaders().getFirst("token"));
                    if (r.me == null) throw new Fail(CodeCons.TOKEN_INVALIDE, "登录已过期,请重新登录~");
                }
                Object data = route.run(r);
                // The app's update check reads the raw body and takes code 0 as "a newer version".
                env.put("code", data != null && key.equals("home/checkVersion") ? 0 : OK);
                env.put("desc", "success");
                env.put("data", data);
            } catch (Fail f) {
                env.put("code", f.code);
                env.put("desc", f.getMessage());
                if (f.code == CodeCons.TOKEN_INVALIDE) status = f.code;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " /api/" + key + " -> " + env.get("code"));
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void params(JsonObject into, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Signed upload target: PUT stores the file, GET serves it as its name's type (a drawn placeholder for unknown names). */
    private void files(HttpExchange ex, String key) throws IOException {
        if ("PUT".equals(ex.getRequestMethod()) || "POST".equals(ex.getRequestMethod())) {
            byte[] data = ex.getRequestBody().readAllBytes();
            synchronized (db) {
                db.files.put(key, data);
            }
            send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] data;
        synchronized (db) {
            data = db.files.get(key);
        }
        String type = java.net.URLConnection.guessContentTypeFromName(key);
        if (type == null) type = "application/octet-stream";
        if (data == null) {
            data = png(key);
            type = "image/png";
        }
        send(ex, 200, type, data);
    }

    /** Web pages (agreements, help, invite, ...) from the seed's "pages"; web/invite/image draws the invite card, web/wallet/detail lists the caller's wallet. */
    private void web(HttpExchange ex, String name) throws IOException {
        Map<String, String> q = new HashMap<>();
        JsonObject p = new JsonObject();
        params(p, ex.getRequestURI().getRawQuery());
        p.entrySet().forEach(e -> q.put(e.getKey(), e.getValue().getAsString()));
        if (name.equals("invite/image")) {
            Db.User u;
            synchronized (db) {
                u = db.byToken(q.get("token"));
            }
            if (u == null) send(ex, CodeCons.TOKEN_INVALIDE, "text/plain", new byte[0]);
            else send(ex, 200, "image/png", png("ID " + u.id));
            return;
        }
        JsonObject pages = db.seed.has("pages") ? db.seed.getAsJsonObject("pages") : new JsonObject();
        JsonObject page = pages.has(name) ? pages.getAsJsonObject(name) : null;
        String title = page != null ? page.get("title").getAsString() : name;
        String text = page != null ? page.get("text").getAsString() : "";
        if (name.equals("wallet/detail")) {
            // The caller's own recharge orders and coins spent, for the token the link carries.
            synchronized (db) {
                Db.User u = db.byToken(q.get("token"));
                if (u == null) text = "登录已过期,请重新登录~";
                else {
                    for (Map<String, Object> o : db.orders)
                        if (o.get("uid").equals(u.id)) text += "<br>充值 " + o.get("money") + " 元(" + o.get("coins") + " 金币) 订单号 "
                                + o.get("out_trade_no") + " " + ("unpaid".equals(o.get("status")) ? "未支付" : "已支付");
                    text += "<br>消费 " + u.spent + " 金币";
                }
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
        send(ex, page != null ? 200 : 404, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] png(String text) throws IOException {
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xFFE4EC));
        g.fillRect(0, 0, 240, 240);
        g.setColor(Color.DARK_GRAY);
        g.drawString(text, 10, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private void pub(String path, Route r) {
        open.add(path);
        routes.put(path, r);
    }

    private String url(String u) {
        return u == null || u.isEmpty() || u.contains("://") ? u : base + u;
    }

    /** A copy of a seed entry with its file names turned into URLs on this server. */
    private JsonObject urls(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) if (c.has(k)) c.addProperty(k, url(c.get(k).getAsString()));
        return c;
    }

    private Db.User user(int id) {
        Db.User u = db.users.get(id);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private Db.User other(Req r, String key) {
        Db.User t = user(r.i(key));
        if (t == r.me) throw fail("不能对自己操作");
        return t;
    }

    private String phone(Req r) {
        String phone = r.need("phone", "手机号为空");
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
        return phone;
    }

    private void checkCode(String type, String phone, String code) {
        if (code == null || !code.equals(db.smsCodes.get(type + ":" + phone))) throw fail("验证码错误");
        db.smsCodes.remove(type + ":" + phone);
    }

    private static String password(String pw) {
        if (pw == null || pw.isEmpty()) throw fail("密码为空");
        if (pw.length() < 6 || pw.length() > 15) throw fail("密码长度为6-15位");
        return pw;
    }

    private <T> Map<String, Object> page(List<T> all, int offset, Function<T, Object> f) {
        int from = Math.max(0, Math.min(offset, all.size())), to = Math.min(all.size(), from + PAGE);
        List<Object> rows = all.subList(from, to).stream().map(f).collect(Collectors.toList());
        return m("result", rows, "offset", to < all.size() ? to : -1);
    }

    private Map<String, Object> loginBean(Db.User u) {
        return m("id", u.id, "token", db.login(u), "gender", u.gender, "phone", u.phone,
                "noPassword", u.password == null, "shareUrl", base + "web/invite?uid=" + u.id,
                "registerFinish", u.registerFinish, "face", u.gender != null ? u.gender : "MALE");
    }

    private Db.User loginByPhone(String phone, String pid) {
        Db.User u = db.byPhone(phone);
        if (u == null) u = db.register(phone, pid != null && pid.matches("\\d{1,9}") ? Integer.parseInt(pid) : 0);
        return u;
    }

    private static int numId(Db.User u) {
        return 100000 + u.id;
    }

    private static String label(Db.User u) {
        return u.online ? "在线" : "离线";
    }

    private int level(Db.User u) {
        return 1 + (u.girl() ? u.gift : u.spent) / 1000;
    }

    private boolean blocked(Db.User a, Db.User b) {
        return a.blacklist.contains(b.id) || b.blacklist.contains(a.id);
    }

    private List<Db.User> fans(Db.User u) {
        return db.users.values().stream().filter(o -> o.following.contains(u.id)).collect(Collectors.toList());
    }

    private List<Db.User> friends(Db.User u) {
        return fans(u).stream().filter(o -> u.following.contains(o.id)).collect(Collectors.toList());
    }

    private List<Db.User> ids(Set<Integer> ids) {
        return ids.stream().map(db.users::get).filter(x -> x != null).collect(Collectors.toList());
    }

    private List<String> names(String catalogue, List<Integer> ids, String field) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            JsonObject o = db.find(catalogue, id);
            if (o != null) out.add(o.get(field).getAsString());
        }
        return out;
    }

    private List<Object> album(Db.User u) {
        return u.photos.stream().map(p -> m("id", p.id, "url", url(p.url), "thumUrl", url(p.url), "status", p.status))
                .collect(Collectors.toList());
    }

    private List<String> photos(Db.User u) {
        List<String> out = u.photos.stream().map(p -> url(p.url)).collect(Collectors.toList());
        if (out.isEmpty() && !u.headImage.isEmpty()) out.add(url(u.headImage));
        return out;
    }

    private List<Object> tags(Db.User u) {
        return names("hobbies", u.hobbies, "name").stream().map(n -> m("name", n)).collect(Collectors.toList());
    }

    /** A user as a row of the home, contact and blacklist lists. */
    private Map<String, Object> card(Db.User v) {
        return m("uid", v.id, "id", v.id, "nickName", v.nickName, "headImage", url(v.headImage), "gender", v.gender,
                "age", v.age, "height", v.height, "city", v.city, "job", v.job, "signature", v.signature,
                "online", v.online, "real", v.real(), "videoCert", v.videoCertified(), "loginLabel", label(v),
                "imageCount", v.photos.size(), "userStatus", v.userStatus, "level", level(v));
    }

    private Map<String, Object> userInfo(Db.User u) {
        return m("id", u.id, "numId", numId(u), "phone", u.phone, "bindphone", u.phone != null, "nickName", u.nickName,
                "gender", u.gender, "age", u.age, "birthday", u.birthday, "constellation", u.constellation, "city", u.city,
                "job", u.job, "height", u.height, "weight", u.weight, "headImage", url(u.headImage), "headImageStatus", u.headImageStatus,
                "signature", u.signature, "level", level(u), "real", u.real(), "video_cert", u.videoCertified(),
                "is_online", u.online, "registerFinish", u.registerFinish, "noPassword", u.password == null,
                "shareUrl", base + "web/invite?uid=" + u.id, "followers", fans(u).size(), "following", u.following.size(),
                "sweet", friends(u).size(), "userStatus", u.userStatus,
                "wallet", m("balance", u.cash, "cash", u.cash, "gift", u.gift),
                "albumImages", album(u), "photos", photos(u), "tag", tags(u),
                "skills", names("personTags", u.skills, "name"), "speech_show", u.speedShow.get("url"),
                "answer", u.answers.entrySet().stream().map(e -> m("questionId", Integer.parseInt(e.getKey()), "answer", e.getValue()))
                        .collect(Collectors.toList()));
    }

    private Map<String, Object> detail(Db.User t, Db.User me) {
        return m("id", t.id, "numId", numId(t), "nickName", t.nickName, "gender", t.gender,
                "age", t.age, "height", t.height, "weight", t.weight, "city", t.city, "birthday", t.birthday, "job", t.job,
                "constellation", t.constellation, "signature", t.signature, "real", t.real(), "videoCert", t.videoCertified(),
                "loginLabel", label(t), "black", me.blacklist.contains(t.id), "collected", me.following.contains(t.id),
                "photos", photos(t), "albumImages", album(t), "tag", tags(t));
    }

    private Object version(Req r) {
        JsonObject v = db.seed.has("version") ? db.seed.getAsJsonObject("version") : null;
        String sent = r.ex.getRequestHeaders().getFirst("versionCode");
        int client = sent != null && sent.matches("\\d+") ? Integer.parseInt(sent) : Integer.MAX_VALUE;
        if (v == null || client >= v.get("versionCode").getAsInt()) return null;
        long expired = System.currentTimeMillis() / 1000 + 86400;
        JsonObject data = urls(v, "url");
        return m("type", "update", "expired_time", expired, "expiredTime", expired, "data", data);
    }

    private static String constellation(int month, int day) {
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        return names[day < starts[month - 1] ? month - 1 : month % 12];
    }

    private int price(String type) {
        JsonObject p = db.seed.getAsJsonObject("prices");
        return p.has(type) ? p.get(type).getAsInt() : 0;
    }

    private static String mediaType(int type) {
        return type == 3 ? "video" : type == 2 ? "audio" : "text";
    }

    /** Who pays for a chat between two users: the man; between two of the same gender, the fallback. */
    private static Db.User payer(Db.User a, Db.User b, Db.User fallback) {
        if (a.girl() != b.girl()) return a.girl() ? b : a;
        return fallback;
    }

    private void charge(Db.User payer, Db.User earner, int coins) {
        if (payer.cash < coins) throw new Fail(NO_BALANCE, "当前余额不足,是否去充值~");
        payer.cash -= coins;
        payer.spent += coins;
        earner.gift += coins;
        db.addIntimacy(payer, earner, coins);
    }

    private Map<String, Object> spendResult(Db.User me, Db.User t) {
        return m("level", db.intimacyLevel(me, t), "cash", me.cash);
    }

    private Map<String, Object> wallet(Db.User u) {
        return m("balance", String.valueOf(u.cash), "cash", String.valueOf(u.cash), "gift", String.valueOf(u.gift));
    }

    private Object edit(Req r, String key, String msg, java.util.function.BiConsumer<Db.User, String> set) {
        String v = r.need(key, msg);
        set.accept(r.me, v);
        return null;
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        // login and account
        pub("login/sendSms", r -> {
            String phone = phone(r), type = r.s("phoneCheckCodeType") == null ? "LOGIN" : r.s("phoneCheckCodeType");
            if (!type.equals("LOGIN") && db.byPhone(phone) == null) throw fail("该手机号未注册");
            // The code is only printed and kept in smsCodes and lastSms, where lastSmsCode reads
            // it; no text message is sent.
            String code = String.format("%06d", rnd.nextInt(1000000));
            db.smsCodes.put(type + ":" + phone, code);
            db.lastSms.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return null;
        });
        pub("login/captchaLogin", r -> {
            String phone = phone(r);
            checkCode("LOGIN", phone, r.need("checkcode", "验证码为空"));
            return loginBean(loginByPhone(phone, r.s("pid")));
        });
        pub("login/oauth", r -> {
            String token = r.need("token", "一键登录失败");
            if (!token.startsWith("secverify:") || !token.substring(10).matches("1\\d{10}")) throw fail("一键登录失败,请使用其他方式登录");
            return loginBean(loginByPhone(token.substring(10), r.s("pid")));
        });
        pub("login/phoneLogin", r -> {
            Db.User u = db.byPhone(phone(r));
            String pw = r.need("password", "密码未输入");
            if (u == null) throw fail("该手机号未注册");
            if (u.password == null || !u.password.equals(pw)) throw fail("密码错误");
            return loginBean(u);
        });
        pub("user/forgetPasswd", r -> {
            String phone = phone(r);
            checkCode("RESET_PSSWD", phone, r.need("checkcode", "验证码为空"));
            Db.User u = db.byPhone(phone);
            if (u == null) throw fail("该手机号未注册");
            u.password = password(r.s("newPassword"));
            return "重设密码成功";
        });
        routes.put("user/addPasswd", r -> {
            if (r.me.password != null) throw fail("已设置过密码");
            r.me.password = password(r.s("password"));
            return null;
        });
        routes.put("user/modifyPasswd", r -> {
            if (r.me.password == null || !r.me.password.equals(r.s("oldPassword"))) throw fail("原密码错误");
            r.me.password = password(r.s("newPassword"));
            return null;
        });
        routes.put("user/userPerfect", r -> {
            String g = r.need("gender", "请选择性别");
            if (!g.equals("MALE") && !g.equals("FEMALE")) throw fail("请选择性别");
            r.me.gender = g;
            if (r.p.has("skills")) r.me.skills = r.ints("skills");
            r.me.registerFinish = true;
            return null;
        });
        routes.put("user/skills", r -> db.arr("personTags"));
        // The account is kept as written off: a login within 15 working days restores it (Db.login).
        routes.put("user/writeOff", r -> {
            r.me.writtenOff = System.currentTimeMillis();
            db.tokens.values().removeIf(id -> id == r.me.id);
            return null;
        });

        // home and main
        routes.put("home/skills", r -> db.arr("homeTags"));
        routes.put("home/userList", r -> {
            int sid = r.i("sid");
            List<Db.User> list = db.users.values().stream()
                    .filter(v -> v != r.me && v.registerFinish && v.writtenOff == 0 && (sid == 0 || v.tags.contains(sid)) && !blocked(r.me, v))
                    .sorted((a, b) -> Boolean.compare(b.online, a.online)).collect(Collectors.toList());
            return page(list, r.i("offset"), this::card);
        });
        routes.put("home/banner", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : db.arr("banners")) {
                JsonObject b = e.getAsJsonObject();
                String pos = r.s("position");
                if (pos == null || !b.has("position") || pos.equals(b.get("position").getAsString())) out.add(urls(b, "img_url"));
            }
            return out;
        });
        routes.put("home/dialog", this::version);
        routes.put("home/checkVersion", this::version);
        routes.put("message/sys", r -> {
            List<Db.Msg> list = new ArrayList<>(r.me.messages);
            Collections.reverse(list);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return page(list, r.i("offset"), x -> m("id", x.id, "title", x.title, "content", x.content, "url", x.url,
                    "time", f.format(new Date(x.time)), "create_time", x.time / 1000));
        });

        // mine and profile
        routes.put("me/userinfo", r -> userInfo(r.me));
        routes.put("me/editProfile", r -> userInfo(r.me));
        routes.put("me/editProfile/nickName", r -> edit(r, "nickName", "昵称不能为空", (u, v) -> u.nickName = v));
        routes.put("me/editProfile/signature", r -> {
            r.me.signature = r.s("signature") == null ? "" : r.s("signature");
            return null;
        });
        routes.put("me/editProfile/headImage", r -> edit(r, "headImage", "头像不能为空", (u, v) -> u.headImage = v));
        routes.put("me/editProfile/city", r -> {
            edit(r, "city", "城市不能为空", (u, v) -> u.city = v);
            return r.me.city;
        });
        routes.put("me/editProfile/height", r -> {
            r.me.height = r.i("height");
            return null;
        });
        routes.put("me/editProfile/weight", r -> {
            r.me.weight = r.i("weight");
            return null;
        });
        routes.put("me/editProfile/birthday", r -> {
            String b = r.need("birthday", "生日不能为空");
            Calendar c = Calendar.getInstance(), now = Calendar.getInstance();
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                f.setLenient(false);
                c.setTime(f.parse(b));
            } catch (java.text.ParseException e) {
                throw fail("生日格式不正确");
            }
            if (c.after(now)) throw fail("生日格式不正确");
            int age = now.get(Calendar.YEAR) - c.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < c.get(Calendar.DAY_OF_YEAR)) age--;
            r.me.birthday = b;
            r.me.age = age;
            r.me.constellation = constellation(c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
            return null;
        });
        routes.put("user/tagsList", r -> db.arr("hobbies"));
        routes.put("me/editProfile/hobby", r -> {
            List<Integer> ids = r.ints("tagIds");
            for (int id : ids) if (db.find("hobbies", id) == null) throw fail("标签不存在");
            r.me.hobbies = ids;
            return null;
        });
        routes.put("setting/jobsList", r -> db.arr("jobs"));
        routes.put("me/editProfile/job", r -> {
            JsonObject job = db.find("jobs", r.i("job_id"));
            if (job == null) throw fail("职业不存在");
            r.me.jobId = job.get("id").getAsInt();
            r.me.job = job.get("name").getAsString();
            return null;
        });
        routes.put("me/editProfile/userAnswer", r -> {
            r.me.answers.put(String.valueOf(r.i("questionId")), r.need("answer", "回答不能为空"));
            return null;
        });
        routes.put("me/editProfile/speedShow", r -> {
            r.me.speedShow.put("url", r.need("url", "请先录制语音"));
            for (String k : new String[]{"duration", "size", "remark"}) r.me.speedShow.put(k, r.s(k));
            return null;
        });
        routes.put("me/editProfile/saveUserImage", r -> {
            if (r.me.photos.size() >= 8) throw fail("最多上传8张照片");
            db.addPhoto(r.me, r.need("image", "图片不能为空"));
            return null;
        });
        routes.put("me/delImage", r -> {
            int id = r.i("targetId");
            if (!r.me.photos.removeIf(p -> p.id == id)) throw fail("照片不存在");
            return null;
        });
        routes.put("upload/getUploadParams", r -> {
            String type = r.need("type", "上传类型为空");
            String name = type + "/" + UUID.randomUUID().toString().replace("-", "") + (type.equals("video") ? ".mp4" : type.equals("audio") ? ".mp3" : ".jpg");
            return m("signURL", base + "files/" + name, "finalUrl", base + "files/" + name);
        });

        // users and social
        routes.put("user/userDetail", r -> detail(user(r.i("userId")), r.me));
        routes.put("user/postCollect", r -> {
            Db.User t = other(r, "targetId");
            if ("add".equals(r.s("opType"))) {
                if (blocked(r.me, t)) throw fail("你们之间存在拉黑关系,无法关注");
                if (r.me.following.add(t.id)) db.notify(t, "新的关注", r.me.nickName + "关注了你");
            } else r.me.following.remove(t.id);
            return null;
        });
        routes.put("user/addBlackList", r -> {
            Db.User t = other(r, "targetId");
            if ("add".equals(r.s("opType"))) {
                r.me.blacklist.add(t.id);
                r.me.following.remove(t.id);
                t.following.remove(r.me.id);
            } else r.me.blacklist.remove(t.id);
            return null;
        });
        routes.put("me/contracts", r -> {
            int type = r.i("type");
            List<Db.User> list = type == 0 ? ids(r.me.following) : type == 1 ? fans(r.me) : friends(r.me);
            return page(list, r.i("offset"), this::card);
        });
        routes.put("user/blackList", r -> page(ids(r.me.blacklist), r.i("offset"), this::card));
        routes.put("user/reportList", r -> db.arr("reportReasons"));
        routes.put("user/report", r -> {
            Db.User t = other(r, "userId");
            if (db.find("reportReasons", r.i("type")) == null) throw fail("请选择举报原因~");
            db.reports.add(m("from", r.me.id, "userId", t.id, "type", r.i("type"), "content", r.s("content"),
                    "images", r.list("images"), "time", System.currentTimeMillis()));
            db.notify(r.me, "举报已受理", "你对" + t.nickName + "的举报已收到,我们会尽快核实处理");
            return null;
        });

        // settings
        routes.put("setting", r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String k : db.seed.getAsJsonObject("settings").keySet()) out.put(k, db.setting(r.me, k));
            return out;
        });
        routes.put("setting/set", r -> {
            for (String k : db.seed.getAsJsonObject("settings").keySet())
                if (r.p.has(k) && r.p.get(k).isJsonPrimitive()) r.me.settings.put(k, r.p.get(k).getAsBoolean());
            return null;
        });

        // certification
        routes.put("me/cert/state", r -> m("real", r.me.real(), "videoCert", r.me.videoCertified()));
        routes.put("me/videoCert/state", r -> {
            JsonObject ex = db.seed.getAsJsonObject("certExample");
            String[] tips = {"请上传自拍照和自拍小视频", "审核中,请耐心等待", "视频认证已通过", "认证未通过,请重新提交"};
            return m("status", r.me.videoState, "tips", tips[r.me.videoState + 1],
                    "exampleImgUrl", url(ex.get("img").getAsString()), "exampleVideoUrl", url(ex.get("video").getAsString()));
        });
        routes.put("me/videoCert", r -> {
            if (r.me.videoState == 0 || r.me.videoState == 1) throw fail(r.me.videoState == 0 ? "审核中,请勿重复提交" : "已通过认证");
            r.me.videoCert.put("image_url", r.need("image_url", "请上传自拍照"));
            r.me.videoCert.put("video_url", r.need("video_url", "请上传您的自拍小视频"));
            r.me.videoState = 0;
            db.notify(r.me, "视频认证", "你的视频认证已提交,正在审核中");
            return null;
        });
        routes.put("me/realCert", r -> {
            if (r.me.realState == 0 || r.me.realState == 1) throw fail(r.me.realState == 0 ? "审核中,请勿重复提交" : "已通过认证");
            String name = r.need("name", "请输入真实姓名"), id = r.need("id_card", "请输入身份证号");
            if (!id.matches("\\d{17}[\\dXx]")) throw fail("身份证号格式不正确");
            for (String k : new String[]{"phone", "image1", "image2"}) r.me.realCert.put(k, r.s(k));
            r.me.realCert.put("name", name);
            r.me.realCert.put("id_card", id);
            r.me.realState = 0;
            db.notify(r.me, "实名认证", "你的实名认证已提交,正在审核中");
            return null;
        });

        // wallet and pay: orders are created and stay unpaid
        routes.put("me/cashSettingList", r -> m("lists", db.arr("packages"), "wallet", wallet(r.me)));
        routes.put("pay/index", r -> {
            String money = r.need("money", "请选择充值金额"), way = r.need("pay_way", "请选择支付方式");
            JsonObject pack = null;
            for (JsonElement e : db.arr("packages"))
                if (Double.parseDouble(e.getAsJsonObject().get("money").getAsString()) == Double.parseDouble(money)) pack = e.getAsJsonObject();
            if (pack == null) throw fail("充值金额无效");
            if (!way.equals("WxPay") && !way.equals("AliPay")) throw fail("不支持的支付方式");
            String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + rnd.nextInt(9000));
            db.orders.add(m("out_trade_no", no, "uid", r.me.id, "money", money, "coins",
                    pack.get("cash").getAsInt() + pack.get("giving").getAsInt(), "pay_way", way, "status", "unpaid"));
            // The Alipay order string carries only the order number, amount and subject, with no
            // app id or sign, unlike the signed order strings the Alipay SDK takes.
            if (way.equals("AliPay")) return m("out_trade_no", no, "content", "out_trade_no=" + no + "&total_amount=" + money
                    + "&subject=" + pack.get("name").getAsString());
            String nonce = UUID.randomUUID().toString().replace("-", "");
            // sign is the uppercased nonce and partnerid is "0". WeChat Pay instead expects a
            // signature computed over these fields with the merchant key.
            return m("out_trade_no", no, "wxContent", m("appid", db.seed.get("wxAppId").getAsString(), "partnerid", "0",
                    "prepayid", "prepay_" + no, "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "package", "Sign=WXPay", "packageX", "Sign=WXPay", "sign", nonce.toUpperCase()));
        });

        // gifts
        routes.put("gift/giftList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : db.arr("gifts")) out.add(urls(e.getAsJsonObject(), "icon", "swf"));
            return m("im_gift", out);
        });
        routes.put("gift/bag", r -> {
            List<Object> out = new ArrayList<>();
            r.me.bag.forEach((id, n) -> {
                JsonObject g = db.find("gifts", id);
                if (g != null && n > 0) {
                    JsonObject o = urls(g, "icon", "swf");
                    o.addProperty("num", n);
                    out.add(o);
                }
            });
            return out;
        });
        routes.put("gift/send", r -> {
            Db.User t = other(r, "targetId");
            JsonObject g = db.find("gifts", r.i("giftid"));
            int n = Math.max(1, r.i("giftnum"));
            if (g == null) throw fail("礼物不存在");
            int have = r.me.bag.getOrDefault(g.get("id").getAsInt(), 0);
            if (have >= n) {
                r.me.bag.put(g.get("id").getAsInt(), have - n);
                t.gift += g.get("coin").getAsInt() * n;
                db.addIntimacy(r.me, t, g.get("coin").getAsInt() * n);
            } else charge(r.me, t, g.get("coin").getAsInt() * n);
            return spendResult(r.me, t);
        });
        routes.put("im/chatRoom", r -> m("cash", r.me.cash, "level", db.intimacyLevel(r.me, user(r.i("targetId")))));

        // chat and call billing
        routes.put("im/check", r -> {
            Db.User t = other(r, "targetId");
            if (t.blacklist.contains(r.me.id)) throw fail("对方已将你拉黑");
            if (r.me.blacklist.contains(t.id)) throw fail("你已将对方拉黑");
            if (!db.setting(t, "receive_strange") && !t.following.contains(r.me.id)) throw fail("对方设置了不接收陌生人消息");
            return m("pass", true);
        });
        routes.put("im/chatSpend", r -> {
            Db.User t = other(r, "targetId");
            if (blocked(r.me, t)) throw fail("你们之间存在拉黑关系");
            if (payer(r.me, t, null) == r.me) charge(r.me, t, price("text"));
            return spendResult(r.me, t);
        });
        routes.put("im/avForRealTime", r -> {
            Db.User t = other(r, "targetId");
            int type = r.i("type");
            boolean master = Boolean.parseBoolean(r.s("isMaster"));
            if (blocked(r.me, t)) throw fail("你们之间存在拉黑关系");
            Db.User callee = master ? t : r.me;
            if (!db.setting(callee, type == 3 ? "receive_video" : "receive_audio"))
                throw fail(type == 3 ? "对方设置了不接收视频通话" : "对方设置了不接收语音通话");
            if (r.me.girl() && !r.me.real()) throw new Fail(NO_REAL, "请先进行实名认证哦~");
            if (r.me.girl() && type == 3 && !r.me.videoCertified()) throw new Fail(NO_VIDEO, "请先进行视频认证哦~");
            Db.User payer = payer(r.me, t, master ? r.me : t);
            int price = price(mediaType(type));
            if (payer.cash < price) throw new Fail(NO_BALANCE, payer == r.me ? "当前余额不足,是否去充值~" : "对方余额不足");
            return m("msg", "消耗" + price + "金币/分钟", "price", price);
        });
        routes.put("agoraim/chatSpendMedia", r -> {
            Db.User t = other(r, "to_uid");
            int type = r.i("type");
            String cid = r.need("cid", "通话id为空");
            Map<String, Object> call = db.calls.computeIfAbsent(cid, k -> m("cid", cid, "from", r.me.id, "to", t.id,
                    "type", type, "minutes", 0, "coins", 0, "duration", 0));
            int price = price(mediaType(type));
            // both sides report each minute: a report charges only when its side's count passes the billed minutes
            int reports = (int) call.getOrDefault("reports" + r.me.id, 0) + 1;
            if (reports > (int) call.get("minutes")) {
                charge(payer(r.me, t, r.me), payer(r.me, t, r.me) == r.me ? t : r.me, price);
                call.put("minutes", (int) call.get("minutes") + 1);
                call.put("coins", (int) call.get("coins") + price);
            }
            call.put("reports" + r.me.id, reports);
            Map<String, Object> result = spendResult(r.me, t);
            result.put("price", price);
            return result;
        });
        routes.put("agoraim/avHangUp", r -> {
            String cid = r.need("cid", "通话id为空");
            Map<String, Object> call = db.calls.computeIfAbsent(cid, k -> m("cid", cid, "from", r.me.id, "minutes", 0, "coins", 0));
            call.put("duration", r.i("duration"));
            call.put("ended", true);
            return null;
        });
    }
}
