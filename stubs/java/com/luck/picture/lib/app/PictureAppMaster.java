package com.luck.picture.lib.app;

/** Stand-in for PictureSelector 2.x's PictureAppMaster: holds the app's IApp. */
public class PictureAppMaster {

    private static final PictureAppMaster INSTANCE = new PictureAppMaster();
    private IApp app;

    public static PictureAppMaster getInstance() {
        return INSTANCE;
    }

    public void setApp(IApp app) {
        this.app = app;
    }

    public IApp getApp() {
        return app;
    }
}
