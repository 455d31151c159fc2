package com.hpplay.sdk.source.mirror.listener;

/** Stand-in (the Lelink SDK is not served): named only as a type by mirror.screen.RtspClient. */
public interface MirrorEventListener {
}
