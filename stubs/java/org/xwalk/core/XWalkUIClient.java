package org.xwalk.core;

/**
 * Stand-in for Crosswalk's XWalkUIClient (xwalk_core_library, not served): the page's alert and
 * confirm dialogs, as {@link XWalkView} hands them on from android.webkit.WebChromeClient. Returning
 * false leaves the dialog to the view (it is then cancelled).
 */
public class XWalkUIClient {

    private final XWalkView view;

    public XWalkUIClient(XWalkView view) {
        this.view = view;
    }

    public boolean onJsAlert(XWalkView view, String url, String message, XWalkJavascriptResult result) {
        return false;
    }

    public boolean onJsConfirm(XWalkView view, String url, String message, XWalkJavascriptResult result) {
        return false;
    }
}
