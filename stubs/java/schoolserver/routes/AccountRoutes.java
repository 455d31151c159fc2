package schoolserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

import schoolserver.Routes;
import schoolserver.SchoolServer;
import schoolserver.SchoolServer.Request;

/**
 * Parent accounts (account.json): SMS codes, register, log in, reset password, and the session
 * check ({@link #parent}) that the other areas use: USERID + KEY (or MIYAO) must be a live log-in.
 */
public class AccountRoutes implements Routes {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** The password rule of the app's register and reset screens. */
    private static final String PASSWORD = "^[0-9a-zA-Z_]{6,16}$";

    @Override
    public void register(SchoolServer s) {
        s.route("/app_sms/parent_sms.do", r -> sms(s, r));
        s.route("/app_parent_new/regist.do", r -> regist(s, r));
        s.route("/app_parent_new/login.do", r -> login(s, r));
        s.route("/app_parent_new/resetPass.do", r -> resetPass(s, r));
    }

    /** The logged-in parent that sent the request, or null when USERID/KEY is not a live session. */
    public static JsonObject parent(SchoolServer s, Request r) {
        String key = r.params.containsKey("KEY") ? r.param("KEY") : r.param("MIYAO");
        JsonObject sessions = s.store.file("account").getAsJsonObject("sessions");
        String userId = r.param("USERID");
        if (sessions == null || !sessions.has(userId) || !sessions.get(userId).getAsString().equals(key)) {
            return null;
        }
        return s.store.find("account", "parents", "PI_ID", userId);
    }

    /** The answer for a request whose session is not live: ERRCODE "3", as the app's screens read it. */
    public static JsonObject expired() {
        return answer("3", "登录已失效，请重新登录");
    }

    public static JsonObject answer(Object errcode, String errmsg) {
        JsonObject o = new JsonObject();
        if (errcode instanceof Number) {
            o.addProperty("ERRCODE", (Number) errcode);
        } else {
            o.addProperty("ERRCODE", String.valueOf(errcode));
        }
        o.addProperty("ERRMSG", errmsg);
        return o;
    }

    /** The answer shape of the /p/ endpoints: statesCode (a number or a string, as the bean reads it) and statesDesc. */
    public static JsonObject states(Object code, String desc) {
        JsonObject o = new JsonObject();
        if (code instanceof Number) {
            o.addProperty("statesCode", (Number) code);
        } else {
            o.addProperty("statesCode", String.valueOf(code));
        }
        o.addProperty("statesDesc", desc);
        return o;
    }

    /** Whether the parent is bound to the student (school.json bindings). */
    public static boolean bound(SchoolServer s, JsonObject parent, String studentId) {
        for (JsonElement e : s.store.list("school", "bindings")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("PI_ID").getAsString().equals(parent.get("PI_ID").getAsString())
                    && b.get("SI_ID").getAsString().equals(studentId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject sms(SchoolServer s, Request r) {
        String phone = r.param("PHONE");
        if (!phone.matches("1\\d{10}")) {
            return answer(1, "手机号格式不正确");
        }
        boolean known = s.store.find("account", "parents", "PI_PHONE", phone) != null;
        if ("1".equals(r.param("FLAG")) && known) {
            return answer(1, "该手机号已注册");
        }
        if ("2".equals(r.param("FLAG")) && !known) {
            return answer(1, "该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject codes = codes(s);
        codes.addProperty(phone, code);
        s.store.save("account");
        JsonObject o = answer(0, "发送成功");
        o.addProperty("RANDCODE", code);
        o.addProperty("IDENTIFIER", phone);
        return o;
    }

    private static JsonObject regist(SchoolServer s, Request r) {
        String phone = r.param("USERID");
        if (!codeMatches(s, phone, r.param("RANDCODE"))) {
            return answer(1, "验证码不正确");
        }
        if (s.store.find("account", "parents", "PI_PHONE", phone) != null) {
            return answer(1, "该手机号已注册");
        }
        if (!r.param("PWD").matches(PASSWORD)) {
            return answer(1, "密码请输入字母、数字和下划线，长度在6-16位。");
        }
        JsonArray parents = s.store.list("account", "parents");
        int id = 0;
        for (JsonElement e : parents) {
            id = Math.max(id, e.getAsJsonObject().get("PI_ID").getAsInt());
        }
        JsonObject p = new JsonObject();
        p.addProperty("PI_ID", String.valueOf(id + 1));
        p.addProperty("PI_PHONE", phone);
        p.addProperty("PI_PASSWORD", r.param("PWD"));
        p.addProperty("PI_NICKNAME", phone);
        parents.add(p);
        codes(s).remove(phone);
        s.store.save("account");
        return answer(0, "注册成功");
    }

    /** Log-in (USERID = phone, PWD): ERRCODE "000" as in LoginBean's sample answer, KEY (the session), PARENT, HASBIND. */
    private static JsonObject login(SchoolServer s, Request r) {
        JsonObject p = s.store.find("account", "parents", "PI_PHONE", r.param("USERID"));
        if (p == null) {
            return answer("1", "该手机号未注册");
        }
        if (!p.get("PI_PASSWORD").getAsString().equals(r.param("PWD"))) {
            return answer("1", "密码错误");
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        String piId = p.get("PI_ID").getAsString();
        JsonObject account = s.store.file("account");
        if (!account.has("sessions")) {
            account.add("sessions", new JsonObject());
        }
        account.getAsJsonObject("sessions").addProperty(piId, key);
        s.store.save("account");
        JsonObject o = answer("000", "登陆成功!");
        o.addProperty("KEY", key);
        JsonObject parent = p.deepCopy();
        parent.remove("PI_PASSWORD");
        o.add("PARENT", parent);
        o.addProperty("HASBIND", s.store.find("school", "bindings", "PI_ID", piId) == null ? 0 : 1);
        return o;
    }

    private static JsonObject resetPass(SchoolServer s, Request r) {
        String phone = r.param("USERID");
        JsonObject p = s.store.find("account", "parents", "PI_PHONE", phone);
        if (p == null) {
            return answer(1, "该手机号未注册");
        }
        if (!codeMatches(s, phone, r.param("RANDCODE"))) {
            return answer(1, "验证码不正确");
        }
        if (!r.param("PWD").matches(PASSWORD)) {
            return answer(1, "密码请输入字母、数字和下划线，长度在6-16位。");
        }
        p.addProperty("PI_PASSWORD", r.param("PWD"));
        codes(s).remove(phone);
        s.store.save("account");
        return answer(0, "修改成功");
    }

    private static JsonObject codes(SchoolServer s) {
        JsonObject account = s.store.file("account");
        if (!account.has("smsCodes")) {
            account.add("smsCodes", new JsonObject());
        }
        return account.getAsJsonObject("smsCodes");
    }

    private static boolean codeMatches(SchoolServer s, String phone, String code) {
        JsonObject codes = codes(s);
        return codes.has(phone) && codes.get(phone).getAsString().equals(code);
    }
}
