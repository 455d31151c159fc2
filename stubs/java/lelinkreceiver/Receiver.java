package lelinkreceiver;

import com.hpplay.common.sendcontrol.BaseControl;
import com.hpplay.common.sendcontrol.ParamUtils;
import com.hpplay.sdk.source.api.LelinkSourceSDK;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a Lelink (乐播) TV receiver, on 127.0.0.1 (a device; nothing of it is served).
 * - browse: answers "LELINK-BROWSE" on the first free UDP port of LelinkSourceSDK.BROWSE_PORT.. with its name and ports;
 * - remote control: a TCP server speaking the frames of ParamUtils (int32 LE length, opcode, body); it keeps a volume,
 *   play state, name, Wi-Fi, language, resolution and answers each request with the opcode LelinkRemoteSDK parses;
 * - mirroring: an RTSP 1.0 server (OPTIONS, ANNOUNCE, SETUP with a UDP server_port, RECORD, TEARDOWN) that counts the
 *   RTP frames (packets with the marker bit) it gets. A busy receiver answers ANNOUNCE with 453 (refuses the mirror).
 * What it saw is kept in public fields for a look from outside.
 */
public class Receiver {

    public final String name;
    private final boolean busy;
    private final InetAddress loopback = InetAddress.getLoopbackAddress();
    private final ServerSocket control;
    private final ServerSocket rtsp;
    private DatagramSocket browse;
    private final List<Closeable> open = new CopyOnWriteArrayList<>();

    public final List<Integer> opcodes = new CopyOnWriteArrayList<>();
    public final List<String> rtspMethods = new CopyOnWriteArrayList<>();
    public volatile int volume = 50;
    public volatile int frames;
    public volatile boolean controlOpen;
    public volatile boolean rtspOpen;
    public volatile String deviceName;
    private volatile String wifi = "Home-WiFi";
    private volatile int language = 0, resolution = 4, playState = 0, playModel = 0, multiple = 1;
    private volatile int duration = 600, position = 0;
    private volatile byte[] bounds = {0, 0, 0, 0};

    private Receiver(String name, boolean busy) throws IOException {
        this.name = name;
        this.deviceName = name;
        this.busy = busy;
        control = new ServerSocket(0, 10, loopback);
        rtsp = new ServerSocket(0, 10, loopback);
        open.add(control);
        open.add(rtsp);
        for (int i = 0; i < LelinkSourceSDK.BROWSE_PORTS && browse == null; i++) {
            try {
                browse = new DatagramSocket(LelinkSourceSDK.BROWSE_PORT + i, loopback);
                open.add(browse);
            } catch (SocketException ignored) {
            }
        }
    }

    public static Receiver start(String name) throws IOException {
        return start(name, false);
    }

    /** busy: refuses to be mirrored to (453 Not Enough Bandwidth). */
    public static Receiver start(String name, boolean busy) throws IOException {
        Receiver r = new Receiver(name, busy);
        if (r.browse != null) {
            r.thread(new Runnable() {
                @Override
                public void run() {
                    r.answerBrowse();
                }
            });
        }
        r.thread(new Runnable() {
            @Override
            public void run() {
                r.accept(r.control, true);
            }
        });
        r.thread(new Runnable() {
            @Override
            public void run() {
                r.accept(r.rtsp, false);
            }
        });
        return r;
    }

    public int controlPort() {
        return control.getLocalPort();
    }

    public int rtspPort() {
        return rtsp.getLocalPort();
    }

    public void stop() {
        for (Closeable c : open) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void thread(Runnable r) {
        Thread t = new Thread(r, "Receiver-" + name);
        t.setDaemon(true);
        t.start();
    }

    private void answerBrowse() {
        byte[] buf = new byte[256];
        while (!browse.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                browse.receive(p);
                if ("LELINK-BROWSE".equals(new String(buf, 0, p.getLength(), StandardCharsets.UTF_8))) {
                    byte[] a = ("LELINK-RECEIVER\nname=" + deviceName + "\nremote=" + controlPort() + "\nrtsp=" + rtspPort())
                            .getBytes(StandardCharsets.UTF_8);
                    browse.send(new DatagramPacket(a, a.length, p.getAddress(), p.getPort()));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    private void accept(ServerSocket server, boolean isControl) {
        while (!server.isClosed()) {
            try {
                final Socket s = server.accept();
                open.add(s);
                thread(new Runnable() {
                    @Override
                    public void run() {
                        if (isControl) {
                            serveControl(s);
                        } else {
                            serveRtsp(s);
                        }
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    // ---------------- remote control ----------------

    private void serveControl(Socket s) {
        controlOpen = true;
        try (DataInputStream in = new DataInputStream(s.getInputStream()); OutputStream out = s.getOutputStream()) {
            while (true) {
                byte[] head = new byte[5];
                in.readFully(head);
                byte[] body = new byte[BaseControl.byteArrayToInt(head) - 5];
                in.readFully(body);
                opcodes.add((int) head[4]);
                byte[] answer = answer(head[4], body);
                if (answer != null) {
                    out.write(answer);
                    out.flush();
                }
            }
        } catch (IOException e) {
            controlOpen = false;
        }
    }

    private byte[] answer(int op, byte[] body) {
        switch (op) {
            case 27:
                deviceName = text(body, 0);
            case 28:
                return ParamUtils.getByteStream((byte) 79, deviceName.getBytes(StandardCharsets.UTF_8));
            case 29:
                resolution = body[0];
            case 30:
                return ParamUtils.getByteStream((byte) 80, (byte) resolution);
            case 31:
                bounds = body.clone();
                return ParamUtils.getByteStream((byte) 81, bounds);
            case 33:
                return ParamUtils.getByteStream((byte) 82, "LB" + controlPort(), "uuid-" + controlPort(), "02:00:00:00:00:01",
                        loopback.getHostAddress(), "LeboBox-S1", "8.2.0", "1024MB", "8GB");
            case 34:
                return ParamUtils.getByteStream((byte) 83, new byte[]{1, 0}, "8.2.0", new byte[]{0, 0});
            case 38:
                wifi = text(body, 0);
            case 39:
                return ParamUtils.getByteStream((byte) 85, wifi, "", "02:00:00:00:00:01", new byte[]{1, 4}, new byte[]{1, 0});
            case 40:
                language = body[1];
            case 41:
                return ParamUtils.getByteStream((byte) 86, new byte[]{1, (byte) language});
            case 25:
                return ParamUtils.getByteStream((byte) 77, (byte) playState);
            case 20:
                return ParamUtils.getByteStream((byte) 73, (byte) playModel);
            case 18:
                multiple = body[0];
            case 19:
                return ParamUtils.getByteStream((byte) 72, (byte) multiple);
            case 13:
                volume = Math.min(100, volume + body[0]);
                return ParamUtils.getByteStream((byte) 69, (byte) volume);
            case 12:
                volume = Math.max(0, volume - body[0]);
            case 14:
                return ParamUtils.getByteStream((byte) 69, (byte) volume);
            case 5:
                playState = 1;
                return ParamUtils.getByteStream((byte) 65, (byte) 0);
            case 6:
                playState = 0;
                return ParamUtils.getByteStream((byte) 66, (byte) 0);
            case 7:
                playState = 1;
                position = 0;
                return ParamUtils.getByteStream((byte) 67, (byte) 0);
            case 8:
            case 9:
            case 10:
                int sec = BaseControl.byteArrayToInt(body);
                position = Math.max(0, Math.min(duration, op == 10 ? sec : op == 8 ? position + sec : position - sec));
            case 24:
                return ParamUtils.getByteStream((byte) 76, duration, position);
            default:
                return null;
        }
    }

    private static String text(byte[] body, int at) {
        return new String(body, at + 1, body[at] & 0xff, StandardCharsets.UTF_8);
    }

    // ---------------- RTSP ----------------

    private void serveRtsp(Socket s) {
        rtspOpen = true;
        List<DatagramSocket> streams = new CopyOnWriteArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
             OutputStream out = s.getOutputStream()) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isEmpty()) {
                    continue;
                }
                String method = line.split(" ")[0];
                Map<String, String> headers = new HashMap<>();
                String h;
                while ((h = in.readLine()) != null && !h.isEmpty()) {
                    int colon = h.indexOf(':');
                    headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
                }
                int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
                for (int i = 0; i < length; i++) {
                    in.read();
                }
                rtspMethods.add(method);
                String status = "200 OK";
                StringBuilder extra = new StringBuilder();
                if ("OPTIONS".equals(method)) {
                    extra.append("Public: ANNOUNCE, SETUP, RECORD, TEARDOWN, OPTIONS\r\n");
                } else if ("ANNOUNCE".equals(method) && busy) {
                    status = "453 Not Enough Bandwidth";
                } else if ("SETUP".equals(method)) {
                    DatagramSocket media = new DatagramSocket(0, loopback);
                    open.add(media);
                    streams.add(media);
                    thread(new Runnable() {
                        @Override
                        public void run() {
                            countFrames(media);
                        }
                    });
                    // RTP pairs media port N with N+1 for RTCP; only N is bound here, so RTCP sent
                    // to the second port is not received.
                    extra.append("Transport: ").append(headers.get("transport")).append(";server_port=")
                            .append(media.getLocalPort()).append("-").append(media.getLocalPort() + 1).append("\r\n");
                    // Every SETUP on every connection gets the same session id, this object's
                    // hash, and no later request's Session header is checked, though in RTSP an id
                    // names one session.
                    extra.append("Session: ").append(Integer.toHexString(hashCode())).append(";timeout=60\r\n");
                } else if (!"ANNOUNCE".equals(method) && !"RECORD".equals(method) && !"TEARDOWN".equals(method)) {
                    status = "501 Not Implemented";
                }
                out.write(("RTSP/1.0 " + status + "\r\nCSeq: " + headers.get("cseq") + "\r\n" + extra + "\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                out.flush();
                if ("TEARDOWN".equals(method)) {
                    break;
                }
            }
        } catch (IOException ignored) {
        } finally {
            for (DatagramSocket media : streams) {
                media.close();
            }
            rtspOpen = false;
        }
    }

    private void countFrames(DatagramSocket media) {
        byte[] buf = new byte[2048];
        while (!media.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                media.receive(p);
                // Nothing is reassembled or shown: a packet of at least the 12-byte RTP header
                // with the marker bit, the top bit of its second byte, adds one frame.
                if (p.getLength() >= 12 && (buf[1] & 0x80) != 0) {
                    frames++;
                }
            } catch (IOException e) {
                return;
            }
        }
    }
}
