/*
 * Deletes seven stored selection keys from the shared SPUtils store, including SUBJECTID, which
 * Accplt_dtc_zhang sends in its request; Accplt_js_dialog calls this when clearMode is 1.
 */
package com.sollavel.parents.activity;

import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.utils.SPUtils;

public class Accplt_remove {
    static SPUtils spUtils = MyApplication.getSPUtils();

    public static void remove() {
        spUtils.remove("JIE");
        spUtils.remove("JIEID");
        spUtils.remove("KEMU");
        spUtils.remove("SUBJECTID");
        spUtils.remove("ZHANG");
        spUtils.remove("ZHANGID");
        spUtils.remove("EDITION");

    }
}
