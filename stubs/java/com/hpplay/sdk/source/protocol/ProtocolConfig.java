package com.hpplay.sdk.source.protocol;

/** Stand-in (the Lelink SDK is not served): named only as a type by mirror.screen.RtspClient. */
public class ProtocolConfig {
}
