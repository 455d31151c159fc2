package org.xwalk.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for Crosswalk's org.xwalk.core.JavascriptInterface (xwalk_core_library, not served):
 * marks the methods of an object given to {@link XWalkView#addJavascriptInterface} that pages may call.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface JavascriptInterface {
}
