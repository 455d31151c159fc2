/*
 * Tests the authorization login against the local test server. One test drives the example
 * screen's button through the web page until the token comes back. Two tests call the token API
 * directly, once with the configured secret and once with a wrong one.
 */
package cn.lorrizo.api;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.sollavel.parents.ServerTest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import cn.lorrizo.api.http.Callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EmpLoginTest extends ServerTest {

    static final String SECRET = "a93ae5df009a393c4d4157333d7e6a25";

    @Test
    public void loginButtonRunsAuthViewAndHandsTheTokenBack() throws Exception {
        LoginExample caller = open(LoginExample.class, null);
        assertTrue(caller.loginButton.isShown());
        assertEquals(3, ((StateListDrawable) caller.loginButton.getDrawable()).getStateCount());

        caller.loginButton.performClick();
        AuthView auth = (AuthView) follow(caller);
        // The WebView is the first child of AuthView's content root.
        WebView web = (WebView) ((ViewGroup) auth.findViewById(android.R.id.content)).getChildAt(0);
        ShadowWebView shadowWeb = shadowOf(web);
        String page = shadowWeb.getLastLoadedUrl();
        // The first page loaded must be the test server's authorize endpoint, with its query
        // appended.
        assertTrue(page, page.startsWith(server.url() + "/emp/oauth2/v2/authorize?"));

        // what the WebView does: load the page, follow its redirect
        Matcher m = Pattern.compile("url=([^\"]+)\"").matcher(get(page));
        // find() must succeed, otherwise the page carried no redirect target.
        assertTrue(m.find());
        // The HTML-escaped &amp; turns back into &, and onPageStarted receives the redirect URL as
        // if the WebView had started loading it.
        shadowWeb.getWebViewClient().onPageStarted(web, m.group(1).replace("&amp;", "&"), null);
        // Runs the work posted to the main looper; after that AuthView has finished.
        ShadowLooper.idleMainLooper();
        assertTrue(auth.isFinishing());

        // Robolectric does not hand the result back by itself, so the caller's started intent and
        // AuthView's result code and data are delivered to the caller here.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
        JsonArray tokens = server.store.list("oauth189", "tokens");
        // The shown token must match the newest token the server stored, the last entry of its
        // list.
        assertEquals(tokens.get(tokens.size() - 1).getAsJsonObject().get("access_token").getAsString(),
                caller.tokenView.getText().toString());
    }

    @Test
    public void getAccessTokenWithTheConfiguredPairGetsAToken() {
        Result r = new Result();
        EmpAPI.getAccessToken(LoginExample.APP_ID, SECRET, null, "s1", r);
        waitFor(() -> r.done);
        assertEquals("success", r.kind);
        // The token returned must be the first one the store holds, and the state s1 must come
        // back unchanged.
        assertEquals(server.store.list("oauth189", "tokens").get(0).getAsJsonObject().get("access_token").getAsString(),
                r.json.optString("access_token"));
        assertEquals("s1", r.json.optString("state"));
    }

    @Test
    public void getAccessTokenWithAWrongSecretGetsTheServersError() {
        Result r = new Result();
        EmpAPI.getAccessToken(LoginExample.APP_ID, "wrong", null, null, r);
        waitFor(() -> r.done);
        assertEquals("fail", r.kind);
        assertEquals("1", r.json.optString("res_code"));
        assertEquals("app_id或app_secret错误", r.json.optString("res_message"));
        // A rejected secret must leave the token list empty.
        assertEquals(0, server.store.list("oauth189", "tokens").size());
    }

    /**
     * Fetches the page over plain HTTP and reads the whole body as UTF-8.
     */
    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Records which callback fired. done is volatile and set last, so a thread polling it sees
     * kind and json already written.
     */
    static class Result implements Callback {
        volatile boolean done;
        String kind;
        JSONObject json;

        public void onSuccess(Object entity) {
            kind = "success";
            json = (JSONObject) entity;
            done = true;
        }

        public void onFail(int statusCode, Object entity) {
            kind = "fail";
            json = (JSONObject) entity;
            done = true;
        }

        public void onException(Throwable ex) {
            kind = "exception: " + ex;
            done = true;
        }
    }
}
