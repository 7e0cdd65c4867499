// Stand-in for the news app's server: the xxcb.news.* functions that api/NewsApi calls. News,
// channels, images and tips come from the data file; registered users and submitted tips are added
// to it while the server runs. Signed calls are checked as NewsApi signs them.
package cn.fenvonor.news.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers each xxcb.news.* call from the data object held in memory, so registrations and tips are
 * lost when the server stops and are never written back to the data file. The sign key is a fresh
 * random value on each start, so a signed call passes only with the key this instance gave out
 * through xxcb.news.common.signkey.
 */
class NewsFunctions {
    /** The app parameters of each signed function, in the order NewsApi puts them in the sign. */
    private static final Map<String, String[]> SIGNED = new HashMap<>();

    static {
        SIGNED.put("xxcb.news.member.reg", new String[]{"email", "password", "user_name", "captcha", "captcha_code"});
        SIGNED.put("xxcb.news.member.login", new String[]{"email", "password", "captcha", "captcha_code"});
        SIGNED.put("xxcb.news.member.get", new String[]{"user_id"});
        SIGNED.put("xxcb.news.comment.my", new String[]{"user_id", "type", "size", "now_id"});
        SIGNED.put("xxcb.news.oranges.broke", new String[]{"type", "title", "content", "user_id", "user_name"});
    }

    private final NewsServer server;
    private final JsonObject data;
    private final String signkey = new BigInteger(64, new SecureRandom()).toString(16);

    NewsFunctions(NewsServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    synchronized String handle(String func, Map<String, String> p) {
        String[] signed = SIGNED.get(func);
        if (signed != null && !sign(p, signed).equals(p.get("sign"))) {
            return error("签名错误");
        }
        JsonObject r = ok();
        switch (func) {
            case "xxcb.news.common.signkey":
                r.addProperty("signkey", signkey);
                r.addProperty("unix", System.currentTimeMillis() / 1000);
                break;
            case "xxcb.news.channel.get":
                r.addProperty("num", array("channels").size());
                r.addProperty("update", 0);
                r.add("list", array("channels"));
                break;
            case "xxcb.news.list.get":
                r.add("list", listGet(p));
                break;
            case "xxcb.news.list.getrotateimg":
                r.add("list", page(where("rotate_images", "class", p.get("class")), 1, num(p, "size", 5)));
                break;
            case "xxcb.news.openimg.get":
                r.addProperty("num", array("open_images").size());
                r.add("list", array("open_images"));
                break;
            case "xxcb.news.atlaslist.get":
                r.addProperty("num", array("atlases").size());
                r.addProperty("page_no", num(p, "page_no", 1));
                r.add("atlas", page(where("atlases", null, null), num(p, "page_no", 1), num(p, "size", 10)));
                break;
            case "xxcb.news.atlas.get":
            case "xxcb.news.img.get":
                List<JsonObject> atlas = where("atlases", "id", p.get("id"));
                if (atlas.isEmpty()) {
                    return error("图集不存在");
                }
                r.add("imgs", atlas.get(0).get("imgs"));
                break;
            case "xxcb.news.comment.get":
                r.add("list", comments(where(where("comments", "info_type", p.get("info_type")), "info_id", p.get("info_id")), p));
                break;
            case "xxcb.news.comment.my":
                String to = "20".equals(p.get("type")) ? "to_user_id" : "user_id";
                r.add("list", comments(where("comments", to, p.get("user_id")), p));
                break;
            case "xxcb.news.member.reg":
                if (empty(p.get("email")) || empty(p.get("password"))) {
                    return error("邮箱和密码不能为空");
                }
                if (!where("users", "email", p.get("email")).isEmpty()) {
                    return error("该邮箱已注册");
                }
                JsonObject user = new JsonObject();
                user.addProperty("user_id", newUserId());
                user.addProperty("email", p.get("email"));
                user.addProperty("password", p.get("password"));
                user.addProperty("user_name", empty(p.get("user_name")) ? p.get("email") : p.get("user_name"));
                array("users").add(user);
                r.addProperty("error_msg", "注册成功");
                r.add("user_id", user.get("user_id"));
                break;
            case "xxcb.news.member.login":
            case "xxcb.news.member.get":
                List<JsonObject> users = func.endsWith("login") ? where("users", "email", p.get("email"))
                        : where("users", "user_id", p.get("user_id"));
                if (users.isEmpty() || func.endsWith("login") && !users.get(0).get("password").getAsString().equals(p.get("password"))) {
                    return error(func.endsWith("login") ? "邮箱或密码错误" : "用户不存在");
                }
                for (String key : new String[]{"user_id", "email", "user_name"}) {
                    r.add(key, users.get(0).get(key));
                }
                break;
            case "xxcb.news.oranges.get":
                List<JsonObject> tips = where("tips", "type_id", p.get("type"));
                tips.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
                r.add("list", page(tips, num(p, "page_no", 1), num(p, "size", 5)));
                break;
            case "xxcb.news.oranges.broke":
                if (empty(p.get("content"))) {
                    return error("报料内容不能为空");
                }
                JsonObject tip = new JsonObject();
                tip.addProperty("id", array("tips").size() + 1);
                tip.addProperty("type_id", num(p, "type", 0));
                for (String key : new String[]{"title", "content", "user_id", "user_name"}) {
                    tip.addProperty(key, p.get(key));
                }
                tip.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
                tip.addProperty("reply", "");
                tip.addProperty("status", "0");
                array("tips").add(tip);
                r.addProperty("blid", tip.get("id").getAsString());
                break;
            case "xxcb.news.recommend.get":
                if (!array("recommend_codes").contains(new JsonPrimitive(String.valueOf(p.get("recommend_code"))))) {
                    return error("推荐码无效");
                }
                break;
            default:
                return error("unknown function");
        }
        return server.withUrls(r).toString();
    }

    /**
     * The channel's news, newest first: the first page (all ids 0); with type 10 the items newer
     * than the newest id sent; with type 20 ("more") the items older than the oldest id sent.
     */
    private JsonArray listGet(Map<String, String> p) {
        List<JsonObject> items = where("news", "class", p.get("class"));
        items.sort(Comparator.comparingInt((JsonObject o) -> o.get("ordertime").getAsInt()).reversed());
        int newest = 0, oldest = Integer.MAX_VALUE;
        for (String key : new String[]{"now_info_id", "now_img_id", "now_special_id"}) {
            int id = num(p, key, 0);
            if (id != 0) {
                newest = Math.max(newest, id);
                oldest = Math.min(oldest, id);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            int t = o.get("ordertime").getAsInt();
            if (newest == 0 || (num(p, "type", 10) == 20 ? t < oldest : t > newest)) {
                out.add(o);
            }
        }
        return page(out, 1, num(p, "size", 10));
    }

    /** Comments newest first, older than now_id when it is given. */
    private JsonArray comments(List<JsonObject> list, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        int nowId = num(p, "now_id", 0);
        for (JsonObject o : list) {
            if (nowId == 0 || o.get("id").getAsInt() < nowId) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparingInt((JsonObject o) -> o.get("id").getAsInt()).reversed());
        return page(out, 1, num(p, "size", 10));
    }

    /** "app_id=2&…&version=1.0" + "k1=v1&k2=v2…" + signkey, MD5 in lowercase hex. */
    private String sign(Map<String, String> p, String[] names) {
        StringBuilder s = new StringBuilder();
        for (String key : new String[]{"app_id", "charset", "data_type", "func_name", "time", "uniq_id", "version"}) {
            s.append(s.length() == 0 ? "" : "&").append(key).append('=').append(p.get(key));
        }
        for (int i = 0; i < names.length; i++) {
            s.append(i == 0 ? "" : "&").append(names[i]).append('=').append(p.get(names[i]));
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(s.append(signkey).toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One more than every user id that the members, tips and comments name, so it is unused. */
    private int newUserId() {
        int max = 0;
        for (String key : new String[]{"users", "tips", "comments"}) {
            for (JsonObject o : where(key, null, null)) {
                for (String field : new String[]{"user_id", "to_user_id"}) {
                    if (o.has(field) && !empty(o.get(field).getAsString())) {
                        max = Math.max(max, o.get(field).getAsInt());
                    }
                }
            }
        }
        return max + 1;
    }

    private JsonArray array(String key) {
        if (!(data.get(key) instanceof JsonArray)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** The objects of data[key] whose field equals value (compared as text); all when field is null. */
    private List<JsonObject> where(String key, String field, String value) {
        return where(array(key), field, value);
    }

    private static List<JsonObject> where(Iterable<? extends JsonElement> list, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (e.isJsonObject() && (field == null || e.getAsJsonObject().has(field)
                    && e.getAsJsonObject().get(field).getAsString().equals(value))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonArray page(List<JsonObject> list, int pageNo, int size) {
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, (pageNo - 1) * size); i < list.size() && a.size() < size; i++) {
            a.add(list.get(i));
        }
        return a;
    }

    static int num(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("error_type", "0");
        r.addProperty("error_msg", "");
        return r;
    }

    private static String error(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("error_type", "1");
        r.addProperty("error_msg", msg);
        return r.toString();
    }
}
