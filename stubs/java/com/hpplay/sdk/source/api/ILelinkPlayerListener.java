package com.hpplay.sdk.source.api;

/** Stand-in (the Lelink SDK is not served): the state of a cast. */
public interface ILelinkPlayerListener {

    /** Mirroring to the receivers has started. */
    void onStart();

    /** Mirroring has stopped (the receivers are let go). */
    void onStop();
}
