// Stands in for the app's REST backend: the in-memory data it holds (accounts, tokens, SMS codes,
// profiles, follows, blacklists, reports, settings, certifications, wallets, orders, files).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Db {
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    /** "TYPE:phone" → the code issued last for that purpose. */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, String> lastSms = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final List<Map<String, Object>> reports = new ArrayList<>();
    public final List<Map<String, Object>> orders = new ArrayList<>();
    public final Map<String, Map<String, Object>> calls = new LinkedHashMap<>();
    /** "lowId:highId" → coins spent between the two. */
    public final Map<String, Integer> intimacy = new HashMap<>();
    /** Catalogues from the seed file: homeTags, personTags, hobbies, jobs, gifts, packages, ... */
    public final JsonObject seed;
    int nextId = 10001, nextItem = 1;

    public static class User {
        public int id, age, height, weight, jobId, cash, gift, spent, inviter, userStatus;
        public String phone, password, nickName, gender, headImage = "", signature = "", city = "",
                birthday = "", job = "", constellation = "";
        public boolean registerFinish, online;
        /** -1 none, 0 under review, 1 passed, 2 rejected. */
        public int realState = -1, videoState = -1, headImageStatus = 1;
        /** When user/writeOff was called (ms), 0 while the account is not written off. */
        public long writtenOff;
        public List<Integer> tags = new ArrayList<>(), skills = new ArrayList<>(), hobbies = new ArrayList<>();
        public List<Photo> photos = new ArrayList<>();
        public Set<Integer> following = new LinkedHashSet<>(), blacklist = new LinkedHashSet<>();
        public Map<String, Boolean> settings = new LinkedHashMap<>();
        public Map<String, String> realCert = new LinkedHashMap<>(), videoCert = new LinkedHashMap<>(),
                answers = new LinkedHashMap<>(), speedShow = new LinkedHashMap<>();
        /** Backpack: gift id → count. */
        public Map<Integer, Integer> bag = new LinkedHashMap<>();
        public List<Msg> messages = new ArrayList<>();

        public boolean real() {
            return realState == 1;
        }

        public boolean videoCertified() {
            return videoState == 1;
        }

        public boolean girl() {
            return "FEMALE".equals(gender);
        }
    }

    public static class Photo {
        public int id, status = 1;
        public String url;
    }

    public static class Msg {
        public int id;
        public String title, content, url = "";
        public long time;
    }

    Db(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : arr("users")) {
            User u = BackendServer.GSON.fromJson(e, User.class);
            JsonObject o = e.getAsJsonObject();
            u.id = o.has("id") ? u.id : nextId++;
            nextId = Math.max(nextId, u.id + 1);
            u.registerFinish = !o.has("registerFinish") || u.registerFinish;
            if (o.has("album")) for (JsonElement p : o.getAsJsonArray("album")) {
                JsonObject q = p.isJsonObject() ? p.getAsJsonObject() : null;
                Photo photo = addPhoto(u, q == null ? p.getAsString() : q.get("url").getAsString());
                if (q != null && q.has("status")) photo.status = q.get("status").getAsInt();
            }
            users.put(u.id, u);
            welcome(u);
        }
    }

    public JsonArray arr(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    public JsonObject find(String key, int id) {
        for (JsonElement e : arr(key)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    public User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    public User byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Issues a new token for the user; the previous one stops working. A login cancels a write-off. */
    public String login(User u) {
        u.writtenOff = 0;
        tokens.values().removeIf(id -> id == u.id);
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    public User register(String phone, int inviter) {
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.nickName = "用户" + phone.substring(phone.length() - 4);
        u.inviter = users.containsKey(inviter) ? inviter : 0;
        users.put(u.id, u);
        welcome(u);
        return u;
    }

    public void remove(User u) {
        users.remove(u.id);
        tokens.values().removeIf(id -> id == u.id);
        for (User o : users.values()) {
            o.following.remove(u.id);
            o.blacklist.remove(u.id);
        }
    }

    /** Accounts written off more than 15 working days (Monday to Friday) ago are gone. */
    void dropWrittenOff() {
        for (User u : new ArrayList<>(users.values())) {
            if (u.writtenOff == 0) continue;
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(u.writtenOff);
            for (int days = 0; days < 15; ) {
                c.add(Calendar.DAY_OF_MONTH, 1);
                if (c.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) days++;
            }
            if (System.currentTimeMillis() > c.getTimeInMillis()) remove(u);
        }
    }

    public Photo addPhoto(User u, String url) {
        Photo p = new Photo();
        p.id = nextItem++;
        p.url = url;
        u.photos.add(p);
        return p;
    }

    public void notify(User u, String title, String content) {
        Msg m = new Msg();
        m.id = nextItem++;
        m.title = title;
        m.content = content;
        m.time = System.currentTimeMillis();
        u.messages.add(m);
    }

    private void welcome(User u) {
        for (JsonElement e : arr("sysMessages")) {
            JsonObject o = e.getAsJsonObject();
            notify(u, o.get("title").getAsString(), o.get("content").getAsString());
            if (o.has("url")) u.messages.get(u.messages.size() - 1).url = o.get("url").getAsString();
        }
    }

    public boolean setting(User u, String key) {
        Boolean v = u.settings.get(key);
        JsonObject d = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
        return v != null ? v : d.has(key) && d.get(key).getAsBoolean();
    }

    public int intimacyLevel(User a, User b) {
        return 1 + intimacy.getOrDefault(pair(a, b), 0) / 1000;
    }

    void addIntimacy(User a, User b, int coins) {
        intimacy.merge(pair(a, b), coins, Integer::sum);
    }

    private static String pair(User a, User b) {
        return Math.min(a.id, b.id) + ":" + Math.max(a.id, b.id);
    }
}
