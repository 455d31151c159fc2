package schoolserver.routes;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import schoolserver.Routes;
import schoolserver.SchoolServer;
import schoolserver.SchoolServer.Request;

/**
 * Stand-in of the China Telecom (189.cn) OAuth sign-in service used by the cn.lorrizo.api library
 * (the real host is never called). Its one registered app is the app_id / app_secret pair of
 * oauth189.json; every token it issues is stored there ("tokens").
 * <ul>
 * <li>GET /emp/oauth2/v2/authorize (app_id, redirect_uri, response_type=token, state?, scope?): for the
 * registered app, an HTML page that redirects (meta refresh) to redirect_uri with access_token,
 * expires_in and state in the query; an error page otherwise.</li>
 * <li>POST /emp/oauth2/v2/access_token (app_id, app_secret, grant_type=client_credentials, scope?, state?):
 * JSON res_code "0" with access_token and expires_in, or res_code/res_message of the error.</li>
 * </ul>
 */
public class OAuthRoutes implements Routes {

    static final long EXPIRES_IN = 2592000;

    @Override
    public void register(SchoolServer s) {
        s.route("/emp/oauth2/v2/authorize", r -> authorize(s, r));
        s.route("/emp/oauth2/v2/access_token", r -> accessToken(s, r));
    }

    private static Object authorize(SchoolServer s, Request r) {
        String redirect = r.param("redirect_uri");
        if (!r.param("app_id").equals(app(s).get("app_id").getAsString())) {
            return page("授权失败", "应用不存在：app_id无效");
        }
        if (redirect.isEmpty() || !"token".equals(r.param("response_type"))) {
            return page("授权失败", "参数错误：需要redirect_uri与response_type=token");
        }
        String token = issue(s, r, "token");
        String to = redirect + (redirect.contains("?") ? "&" : "?") + "access_token=" + enc(token)
                + "&expires_in=" + EXPIRES_IN + (r.params.containsKey("state") ? "&state=" + enc(r.param("state")) : "");
        String esc = to.replace("&", "&amp;").replace("\"", "&quot;");
        return "<html><head><meta charset=\"utf-8\"><title>天翼账号授权</title>"
                + "<meta http-equiv=\"refresh\" content=\"0;url=" + esc + "\"></head>"
                + "<body><a href=\"" + esc + "\">授权成功，返回应用</a></body></html>";
    }

    private static JsonObject accessToken(SchoolServer s, Request r) {
        JsonObject app = app(s);
        if (!"client_credentials".equals(r.param("grant_type"))) {
            return error("2", "不支持的grant_type");
        }
        if (!r.param("app_id").equals(app.get("app_id").getAsString())
                || !r.param("app_secret").equals(app.get("app_secret").getAsString())) {
            return error("1", "app_id或app_secret错误");
        }
        JsonObject o = error("0", "成功");
        o.addProperty("access_token", issue(s, r, "client_credentials"));
        o.addProperty("expires_in", EXPIRES_IN);
        if (r.params.containsKey("state")) {
            o.addProperty("state", r.param("state"));
        }
        return o;
    }

    private static JsonObject app(SchoolServer s) {
        return s.store.file("oauth189").getAsJsonObject("app");
    }

    private static String issue(SchoolServer s, Request r, String grant) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject t = new JsonObject();
        t.addProperty("access_token", token);
        t.addProperty("app_id", r.param("app_id"));
        t.addProperty("grant_type", grant);
        t.addProperty("scope", r.param("scope"));
        t.addProperty("expires_at", System.currentTimeMillis() / 1000 + EXPIRES_IN);
        s.store.list("oauth189", "tokens").add(t);
        s.store.save("oauth189");
        return token;
    }

    private static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("res_code", code);
        o.addProperty("res_message", message);
        return o;
    }

    static String page(String title, String message) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><p>" + message + "</p></body></html>";
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
