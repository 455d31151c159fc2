package org.xwalk.core;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for Crosswalk's XWalkView (org.xwalk:xwalk_core_library, not served), over
 * android.webkit.WebView, with the members this app calls: load, addJavascriptInterface,
 * setUIClient, onShow/onHide/onDestroy (pauseTimers/resumeTimers are WebView's own).
 *
 * <p>Crosswalk exposes the methods marked with {@link JavascriptInterface}; WebView only those
 * marked with android.webkit.JavascriptInterface. So each object is given to WebView as a bridge
 * ("__xwalk_" + name, one method call(name) for the no-argument methods), and load() puts a script
 * before the page that makes window[name] call through it, as pages written for Crosswalk expect.
 */
public class XWalkView extends WebView {

    private static final String ASSET = "file:///android_asset/";

    private final Map<String, Object> interfaces = new LinkedHashMap<>();

    public XWalkView(Context context) {
        this(context, null);
    }

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    /** Loads a URL, or the given content with that URL as its base. */
    public void load(String url, String content) {
        if (content == null && url != null && url.startsWith(ASSET)) {
            try (InputStream in = getContext().getAssets().open(url.substring(ASSET.length()))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                content = out.toString("UTF-8");
            } catch (IOException e) {
                loadUrl(url);
                return;
            }
        }
        if (content == null) {
            loadUrl(url);
        } else {
            loadDataWithBaseURL(url, bridgeScript() + content, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void addJavascriptInterface(final Object object, String name) {
        interfaces.put(name, object);
        super.addJavascriptInterface(new Bridge(object), "__xwalk_" + name);
    }

    /** A script that makes window[name].method() call the bridge of each interface. */
    private String bridgeScript() {
        StringBuilder js = new StringBuilder("<script>");
        for (Map.Entry<String, Object> e : interfaces.entrySet()) {
            js.append("window.").append(e.getKey()).append("={");
            for (Method m : e.getValue().getClass().getMethods()) {
                if (m.isAnnotationPresent(JavascriptInterface.class) && m.getParameterTypes().length == 0) {
                    js.append(m.getName()).append(":function(){return JSON.parse(window.__xwalk_")
                            .append(e.getKey()).append(".call('").append(m.getName()).append("')).v;},");
                }
            }
            js.append("};");
        }
        return js.append("</script>").toString();
    }

    public void setUIClient(final XWalkUIClient client) {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return client.onJsAlert(XWalkView.this, url, message, wrap(result));
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return client.onJsConfirm(XWalkView.this, url, message, wrap(result));
            }
        });
    }

    private static XWalkJavascriptResult wrap(final JsResult result) {
        return new XWalkJavascriptResult() {
            @Override
            public void confirm() {
                result.confirm();
            }

            @Override
            public void cancel() {
                result.cancel();
            }
        };
    }

    public void onShow() {
        onResume();
    }

    public void onHide() {
        onPause();
    }

    public void onDestroy() {
        destroy();
    }

    /** What WebView sees of an interface: one call per no-argument method, answered as {"v": result}. */
    static class Bridge {
        private final Object target;

        Bridge(Object target) {
            this.target = target;
        }

        @android.webkit.JavascriptInterface
        public String call(String method) {
            JSONObject o = new JSONObject();
            try {
                Method m = target.getClass().getMethod(method);
                if (m.isAnnotationPresent(JavascriptInterface.class)) {
                    o.put("v", m.invoke(target));
                }
            } catch (Exception e) {
                // not callable: the page gets undefined
            }
            return o.toString();
        }
    }
}
