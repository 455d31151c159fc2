package com.sollavel.parents.activity;

import com.sollavel.parents.base.MyApplication;

import java.io.File;

/**
 * MyApplication on the host: Robolectric gives the app no native-library folder, and Fresco's
 * SoLoader (MyApplication.onCreate) fails on a null one. Used with @Config(application = ...).
 */
public class HostApplication extends MyApplication {

    @Override
    public void onCreate() {
        if (getApplicationInfo().nativeLibraryDir == null) {
            getApplicationInfo().nativeLibraryDir = new File(getFilesDir(), "lib").getPath();
        }
        super.onCreate();
    }
}
