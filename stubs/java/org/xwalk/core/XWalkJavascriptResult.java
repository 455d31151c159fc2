package org.xwalk.core;

/**
 * Stand-in for Crosswalk's XWalkJavascriptResult (xwalk_core_library, not served): the answer to a
 * page's alert/confirm dialog.
 */
public interface XWalkJavascriptResult {

    void confirm();

    void cancel();
}
