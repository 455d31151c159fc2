package com.hpplay.sdk.source.browse.api;

import java.util.List;

/** Stand-in (the Lelink SDK is not served): the receivers found by LelinkSourceSDK.startBrowse(). */
public interface IBrowseListener {

    int BROWSE_SUCCESS = 1;

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
