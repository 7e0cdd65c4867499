// Stand-in for the news app's server: the xxcb.newsv2.* functions that the newer screens call
// through net/ApiClient (reply {error_type, error_msg, list}), and update/UpdateDialog's version
// file. News come from the data file; members, SMS codes, avatars, bindings and collections are
// kept while the server runs. An SMS code is printed, since no phone exists here.
package cn.fenvonor.news.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps members, bindings, collections and SMS codes only in these lists and maps, so they start
 * empty on each run and vanish on restart. The data file's "users" (the xxcb.news.* accounts) are
 * read only by findByEmail, and its news only by list.get.
 */
public class NewsV2Functions {
    private static final List<String> APP_TYPES = Arrays.asList("qq", "wechat", "sinaWeiBo");

    private final NewsServer server;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    /** user_id, mobile, password, avatar (a served path), user_name. */
    private final List<JsonObject> members = new ArrayList<>();
    /** user_id, app_type, open_id. */
    private final List<JsonObject> binds = new ArrayList<>();
    /** co_id, user_id, id, name, url, title_pic. */
    private final List<JsonObject> collects = new ArrayList<>();
    /** Mobile → the last code sent to it, valid once. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Mobiles whose password-reset code was checked, so the password may be set once. */
    private final Set<String> verified = new HashSet<>();
    private int lastCoId;
    private int avatars;

    /** Wrong input: answered with error_type 1 and the message. */
    private static class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    public NewsV2Functions(NewsServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        if (data.has("version")) {
            String apk = data.getAsJsonObject("version").get("downloadUrl").getAsString();
            // The download URL named in the data's version entry answers with these fixed bytes,
            // not an installable package. The version file is the data's version object with its
            // paths made absolute, fixed once here.
            server.addFile(apk, "application/vnd.android.package-archive",
                    "stand-in package".getBytes(StandardCharsets.UTF_8));
            server.addFile("/app/soft/version.json", "application/json; charset=utf-8",
                    server.withUrls(data.get("version")).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public synchronized String handle(String funcName, Map<String, String> p) {
        JsonElement list = new JsonObject();
        try {
            switch (funcName.substring("xxcb.newsv2.".length())) {
                case "list.get":
                    list = listGet(p);
                    break;
                case "member.registerSms":
                    if (member("mobile", mobile(p)) != null) {
                        throw new Refused("该手机号已注册");
                    }
                    sendSms(mobile(p));
                    break;
                case "member.reg": {
                    String mobile = mobile(p);
                    if (member("mobile", mobile) != null) {
                        throw new Refused("该手机号已注册");
                    }
                    String password = password(p);
                    if (!password.equals(p.get("repassword"))) {
                        throw new Refused("两次输入的密码不一致");
                    }
                    useCode(mobile, p.get("code"));
                    JsonObject m = new JsonObject();
                    m.addProperty("user_id", members.size() + 1);
                    m.addProperty("mobile", mobile);
                    m.addProperty("password", password);
                    m.addProperty("avatar", "");
                    m.addProperty("user_name", mobile);
                    members.add(m);
                    list = userReply(m);
                    break;
                }
                case "member.login": {
                    JsonObject m = member("mobile", p.get("mobile"));
                    if (m == null || NewsFunctions.empty(p.get("password")) || !p.get("password").equals(m.get("password").getAsString())) {
                        throw new Refused("手机号或密码错误");
                    }
                    list = userReply(m);
                    break;
                }
                case "member.quit":
                    // nothing is kept per session: the app forgets its own login
                    break;
                case "member.thirdlogin": {
                    String appType = appType(p);
                    JsonObject bind = find(binds, "app_type", appType, "open_id", openId(p));
                    JsonObject m = bind == null ? null : member("user_id", bind.get("user_id").getAsString());
                    if (m == null) {
                        m = new JsonObject();
                        m.addProperty("user_id", members.size() + 1);
                        m.addProperty("mobile", "");
                        m.addProperty("password", "");
                        m.addProperty("avatar", "");
                        m.addProperty("user_name", p.get("user_name"));
                        members.add(m);
                        bind(m, appType, openId(p));
                    }
                    list = userReply(m);
                    break;
                }
                case "member.createavatar": {
                    JsonObject m = user(p);
                    if (NewsFunctions.empty(p.get("img"))) {
                        throw new Refused("没有头像图片");
                    }
                    // The picture sent (Base64 JPEG) is kept and served under the path returned.
                    String path = "/img/avatar" + m.get("user_id").getAsString() + "-" + ++avatars + ".jpg";
                    server.addFile(path, "image/jpeg", Base64.getMimeDecoder().decode(p.get("img")));
                    m.addProperty("avatar", path);
                    ((JsonObject) list).addProperty("avatar", path);
                    break;
                }
                case "member.findpasswdsms":
                    if (member("mobile", mobile(p)) == null) {
                        throw new Refused("该手机号未注册");
                    }
                    sendSms(mobile(p));
                    break;
                case "member.findByEmail": {
                    String email = p.get("email");
                    if (NewsFunctions.empty(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}")) {
                        throw new Refused("邮箱格式不正确");
                    }
                    if (find(data.has("users") ? data.getAsJsonArray("users") : new JsonArray(), "email", email) == null) {
                        throw new Refused("该邮箱未注册");
                    }
                    // Only prints this line: no mail is sent and no password changes.
                    System.out.println("News server: password reset mail sent to " + email);
                    break;
                }
                case "member.checksms":
                    useCode(mobile(p), p.get("code"));
                    verified.add(mobile(p));
                    break;
                case "member.resetpasswd": {
                    JsonObject m = member("mobile", mobile(p));
                    if (m == null) {
                        throw new Refused("该手机号未注册");
                    }
                    if (!verified.contains(mobile(p))) {
                        throw new Refused("请先验证手机号");
                    }
                    m.addProperty("password", password(p));
                    verified.remove(mobile(p));
                    list = userReply(m);
                    break;
                }
                case "member.getbindinfo": {
                    JsonArray a = new JsonArray();
                    for (JsonObject b : where(binds, "user_id", user(p).get("user_id").getAsString())) {
                        JsonObject o = new JsonObject();
                        o.add("app_type", b.get("app_type"));
                        a.add(o);
                    }
                    // the app reads a null list as "nothing bound"
                    list = a.size() == 0 ? JsonNull.INSTANCE : a;
                    break;
                }
                case "member.bindthird": {
                    JsonObject m = user(p);
                    JsonObject other = find(binds, "app_type", appType(p), "open_id", openId(p));
                    if (other != null && !other.get("user_id").equals(m.get("user_id"))) {
                        throw new Refused("该账号已绑定其他用户");
                    }
                    binds.remove(find(binds, "user_id", m.get("user_id").getAsString(), "app_type", appType(p)));
                    bind(m, appType(p), openId(p));
                    break;
                }
                case "member.unbind":
                    if (!binds.remove(find(binds, "user_id", user(p).get("user_id").getAsString(), "app_type", p.get("app_type")))) {
                        throw new Refused("未绑定该账号");
                    }
                    break;
                case "member.getcollects": {
                    List<JsonObject> mine = where(collects, "user_id", user(p).get("user_id").getAsString());
                    mine.sort(Comparator.comparingInt((JsonObject o) -> o.get("co_id").getAsInt()).reversed());
                    list = NewsFunctions.page(mine, NewsFunctions.num(p, "page_no", 1), NewsFunctions.num(p, "page_size", 10));
                    break;
                }
                case "member.batchdelete": {
                    String userId = user(p).get("user_id").getAsString();
                    boolean removed = false;
                    for (String coId : String.valueOf(p.get("co_ids")).split(",")) {
                        removed |= collects.remove(find(collects, "user_id", userId, "co_id", coId.trim()));
                    }
                    if (!removed) {
                        throw new Refused("没有可删除的收藏");
                    }
                    break;
                }
                case "member.operatorcollect":
                    if ("del".equals(p.get("type"))) {
                        // this reply is bare: co_id at the top, the removed entry's (0 = nothing removed)
                        JsonObject co = find(collects, "user_id", p.get("user_id"), "co_id", p.get("co_id"));
                        collects.remove(co);
                        JsonObject r = reply(co == null ? 1 : 0, co == null ? "收藏不存在" : "");
                        r.addProperty("co_id", co == null ? 0 : co.get("co_id").getAsInt());
                        return r.toString();
                    }
                    list = collectAdd(user(p), p);
                    break;
                case "member.checkcollect": {
                    JsonObject co = find(collects, "user_id", p.get("user_id"), "id", p.get("id"));
                    ((JsonObject) list).addProperty("co_id", co == null ? 0 : co.get("co_id").getAsInt());
                    break;
                }
                default:
                    throw new Refused("unknown function");
            }
        } catch (Refused e) {
            return reply(1, e.getMessage()).toString();
        }
        JsonObject r = reply(0, "");
        r.add("list", list);
        return server.withUrls(r).toString();
    }

    /**
     * A channel's news, newest first (by ordertime, then id), without the channel's top item
     * (data "top_news", class → news id), which comes apart; type 20 gives the items after the
     * cursor now_info_id (an ordertime) and id, any other type the first page. scroll holds the
     * channel's rotating images.
     */
    private JsonObject listGet(Map<String, String> p) {
        String classId = p.get("classid");
        JsonElement topId = data.has("top_news") ? data.getAsJsonObject("top_news").get(classId) : null;
        JsonElement top = JsonNull.INSTANCE;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : where(data.getAsJsonArray("news"), "class", classId)) {
            if (NewsFunctions.empty(text(o, "url"))) {
                continue; // an atlas: no page to open
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", o.get("id").getAsInt());
            item.addProperty("title", text(o, "title"));
            item.addProperty("url", text(o, "url"));
            item.addProperty("img", text(o, "img"));
            item.addProperty("istop", 0);
            item.addProperty("ordertime", text(o, "ordertime"));
            if (topId != null && topId.getAsString().equals(o.get("id").getAsString())) {
                top = item;
            } else {
                items.add(item);
            }
        }
        Comparator<JsonObject> byOrder = Comparator.comparingLong((JsonObject o) -> o.get("ordertime").getAsLong())
                .thenComparingInt(o -> o.get("id").getAsInt());
        items.sort(byOrder.reversed());
        if (NewsFunctions.num(p, "type", 10) == 20) {
            long time = NewsFunctions.num(p, "now_info_id", 0);
            int id = NewsFunctions.num(p, "id", 0);
            items.removeIf(o -> o.get("ordertime").getAsLong() > time
                    || o.get("ordertime").getAsLong() == time && o.get("id").getAsInt() >= id);
        }
        JsonArray news = new JsonArray();
        for (int i = 0; i < items.size() && i < NewsFunctions.num(p, "size", 15); i++) {
            news.add(items.get(i));
        }
        JsonArray scroll = new JsonArray();
        for (JsonObject o : where(data.getAsJsonArray("rotate_images"), "class", classId)) {
            if (!NewsFunctions.empty(text(o, "url"))) {
                JsonObject b = new JsonObject();
                b.addProperty("id", o.get("id").getAsInt());
                b.addProperty("title", text(o, "title"));
                b.addProperty("url", text(o, "url"));
                b.addProperty("img", text(o, "picurl"));
                scroll.add(b);
            }
        }
        JsonObject r = new JsonObject();
        r.add("news", news);
        r.add("scroll", scroll);
        r.add("top", top);
        return r;
    }

    /** The entry of this article in the member's collection, made if it isn't there yet. */
    private JsonObject collectAdd(JsonObject m, Map<String, String> p) {
        if (NewsFunctions.num(p, "id", 0) == 0) {
            throw new Refused("没有要收藏的新闻");
        }
        String userId = m.get("user_id").getAsString();
        JsonObject co = find(collects, "user_id", userId, "id", p.get("id"));
        if (co == null) {
            co = new JsonObject();
            co.addProperty("co_id", ++lastCoId);
            co.addProperty("user_id", m.get("user_id").getAsInt());
            co.addProperty("id", NewsFunctions.num(p, "id", 0));
            co.addProperty("name", p.get("title"));
            co.addProperty("url", p.get("url"));
            co.addProperty("title_pic", p.get("img"));
            collects.add(co);
        }
        JsonObject r = new JsonObject();
        r.add("co_id", co.get("co_id"));
        return r;
    }

    private void sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("News server: SMS code for " + mobile + ": " + code);
        // The code is also put in a JVM system property, so smsCode, and a test running in the
        // same JVM, can read it.
        System.setProperty("news.server.sms." + mobile, code);
    }

    /** The last code sent to this mobile, for tests: kept JVM-wide, as TestServer keeps the server. */
    public static String smsCode(String mobile) {
        return System.getProperty("news.server.sms." + mobile);
    }

    /** Only the last code sent to this mobile passes, once. */
    private void useCode(String mobile, String code) {
        if (NewsFunctions.empty(code) || !code.equals(smsCodes.get(mobile))) {
            throw new Refused("验证码错误");
        }
        smsCodes.remove(mobile);
    }

    private void bind(JsonObject m, String appType, String openId) {
        JsonObject b = new JsonObject();
        b.add("user_id", m.get("user_id"));
        b.addProperty("app_type", appType);
        b.addProperty("open_id", openId);
        binds.add(b);
    }

    private static String mobile(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Refused("手机号格式不正确");
        }
        return mobile;
    }

    private static String password(Map<String, String> p) {
        String password = p.get("password");
        if (password == null || password.length() < 6 || password.length() > 20) {
            throw new Refused("密码应为6-20位");
        }
        return password;
    }

    private static String appType(Map<String, String> p) {
        if (!APP_TYPES.contains(p.get("app_type"))) {
            throw new Refused("不支持的账号类型");
        }
        return p.get("app_type");
    }

    private static String openId(Map<String, String> p) {
        if (NewsFunctions.empty(p.get("open_id"))) {
            throw new Refused("缺少第三方账号");
        }
        return p.get("open_id");
    }

    /** The member named by user_id; any other id (0 when logged out) is refused. */
    private JsonObject user(Map<String, String> p) {
        JsonObject m = member("user_id", p.get("user_id"));
        if (m == null) {
            throw new Refused("请先登录");
        }
        return m;
    }

    private JsonObject member(String field, String value) {
        return NewsFunctions.empty(value) ? null : find(members, field, value);
    }

    private static JsonObject userReply(JsonObject m) {
        JsonObject u = new JsonObject();
        for (String key : new String[]{"user_id", "mobile", "avatar", "user_name"}) {
            u.add(key, m.get(key));
        }
        return u;
    }

    /** The first object whose fields equal the values (compared as text), or null. */
    private static JsonObject find(Iterable<? extends JsonElement> list, String... fieldsAndValues) {
        for (JsonElement e : list) {
            boolean match = e.isJsonObject();
            for (int i = 0; match && i < fieldsAndValues.length; i += 2) {
                match = fieldsAndValues[i + 1] != null
                        && fieldsAndValues[i + 1].equals(text(e.getAsJsonObject(), fieldsAndValues[i]));
            }
            if (match) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> where(Iterable<? extends JsonElement> list, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (e.isJsonObject() && value != null && value.equals(text(e.getAsJsonObject(), field))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject reply(int errorType, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("error_type", errorType);
        r.addProperty("error_msg", message);
        return r;
    }
}
