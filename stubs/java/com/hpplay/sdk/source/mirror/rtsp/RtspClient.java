package com.hpplay.sdk.source.mirror.rtsp;

import com.hpplay.sdk.source.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Lelink RTSP sender (the SDK is not served): the RTSP 1.0 requests of a mirror in RECORD mode.
 * connect() = OPTIONS + ANNOUNCE (SDP), setupVideo/setupAudio = SETUP (Transport RTP/AVP/UDP with client_port),
 * record() = RECORD, release() = TEARDOWN and close. The media packets go by UDP to the server_port of the SETUP answer.
 * connect/setupVideo return 1 when done, 0 when the receiver cannot be reached, 12 when it answers with an error.
 */
public class RtspClient {

    private static final String TAG = "RtspClient";
    private final String ip;
    private final int rtspPort;
    private String startTime = "0";
    private Socket socket;
    private BufferedReader in;
    private OutputStream out;
    private int cseq;
    private String session;
    private volatile int videoPort;
    private volatile boolean recording;

    public RtspClient(String ip, int rtspPort) {
        this.ip = ip;
        this.rtspPort = rtspPort;
    }

    public String getIp() {
        return ip;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int connect() {
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(ip, rtspPort), 3000);
            socket.setSoTimeout(5000);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = socket.getOutputStream();
            if (request("OPTIONS", "*", null, null) == null) {
                return 12;
            }
            String local = socket.getLocalAddress().getHostAddress();
            String sdp = "v=0\r\no=- " + startTime + " 0 IN IP4 " + local + "\r\ns=Mirror\r\nc=IN IP4 " + ip
                    + "\r\nt=0 0\r\nm=video 0 RTP/AVP 96\r\na=rtpmap:96 H264/90000\r\na=control:streamid=0\r\n"
                    + "m=audio 0 RTP/AVP 97\r\na=rtpmap:97 mpeg4-generic/44100/2\r\na=control:streamid=1\r\n";
            return request("ANNOUNCE", url(""), null, sdp) == null ? 12 : 1;
        } catch (IOException e) {
            Logger.error(TAG, e);
            release();
            return 0;
        }
    }

    public int setupVideo(int port) {
        try {
            Map<String, String> answer = request("SETUP", url("/streamid=0"),
                    "Transport: RTP/AVP/UDP;unicast;mode=record;client_port=" + port + "-" + (port + 1), null);
            if (answer == null) {
                return 12;
            }
            videoPort = serverPort(answer.get("transport"));
            return videoPort > 0 ? 1 : 12;
        } catch (IOException e) {
            Logger.error(TAG, e);
            return 0;
        }
    }

    public boolean setupAudio() {
        try {
            return request("SETUP", url("/streamid=1"), "Transport: RTP/AVP/UDP;unicast;mode=record", null) != null;
        } catch (IOException e) {
            Logger.error(TAG, e);
            return false;
        }
    }

    public boolean record() {
        try {
            recording = request("RECORD", url(""), "Range: npt=0.000-", null) != null;
        } catch (IOException e) {
            Logger.error(TAG, e);
        }
        return recording;
    }

    /** Sends the RTP packets of one frame to the receiver's server_port while recording. */
    public void writePackets(DatagramSocket data, List<byte[]> packets) throws IOException {
        if (!recording) {
            return;
        }
        InetAddress address = InetAddress.getByName(ip);
        for (byte[] p : packets) {
            data.send(new DatagramPacket(p, p.length, address, videoPort));
        }
    }

    /** TEARDOWN (when recording) and close the RTSP connection. */
    public synchronized void release() {
        try {
            if (recording && socket != null && !socket.isClosed()) {
                request("TEARDOWN", url(""), null, null);
            }
        } catch (IOException e) {
            Logger.error(TAG, e);
        }
        recording = false;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            Logger.error(TAG, e);
        }
    }

    private String url(String path) {
        return "rtsp://" + ip + ":" + rtspPort + "/" + startTime + path;
    }

    /** One request; the answer's headers (lower-case names) when 200, null for another status. */
    private synchronized Map<String, String> request(String method, String uri, String header, String body) throws IOException {
        StringBuilder sb = new StringBuilder(method).append(' ').append(uri).append(" RTSP/1.0\r\nCSeq: ").append(++cseq).append("\r\n");
        sb.append("User-Agent: LelinkSource\r\n");
        if (session != null) {
            sb.append("Session: ").append(session).append("\r\n");
        }
        if (header != null) {
            sb.append(header).append("\r\n");
        }
        byte[] content = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        if (body != null) {
            sb.append("Content-Type: application/sdp\r\nContent-Length: ").append(content.length).append("\r\n");
        }
        sb.append("\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        out.write(content);
        out.flush();
        String status = in.readLine();
        if (status == null) {
            throw new IOException("RTSP connection closed by " + ip);
        }
        Map<String, String> headers = new HashMap<>();
        String line;
        while ((line = in.readLine()) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
        }
        int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
        for (int i = 0; i < length; i++) {
            in.read();
        }
        if (headers.containsKey("session")) {
            session = headers.get("session").split(";")[0];
        }
        Logger.info(TAG, method + " -> " + status);
        String[] parts = status.split(" ");
        return parts.length > 1 && "200".equals(parts[1]) ? headers : null;
    }

    private static int serverPort(String transport) {
        if (transport != null) {
            for (String part : transport.split(";")) {
                if (part.startsWith("server_port=")) {
                    return Integer.parseInt(part.substring(12).split("-")[0]);
                }
            }
        }
        return 0;
    }
}
