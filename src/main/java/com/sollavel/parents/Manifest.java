/*
 * Holds the app's custom permission name strings as constants, grouped in a nested permission
 * class so code can refer to them.
 */
package com.sollavel.parents;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.sollavel.parents.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.sollavel.parents.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.sollavel.parents.permission.MIPUSH_RECEIVE";
    }
}
