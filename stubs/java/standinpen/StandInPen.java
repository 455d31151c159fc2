package standinpen;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * Stand-in for the TD-602 digital pen (a BLE device; none is at hand): a GATT peripheral with the pen's service
 * 0000fff0 (write 0000fff3, notify 0000fff2 with its client-config descriptor). It takes the library's commands in
 * their framing (02 CMD LEN payload CRC-8/ITU, checked with its own CRC code; a bad frame goes to {@link #rejected}),
 * answers each as the pen does (CMD | 0x80), and sends stroke packets (type 9F: pen down, page address, coordinates,
 * pen up). Firmware update: IAP puts it in boot mode, frames are collected per package (82 06 when a package is
 * complete), restart checks the image ("TDFW", version, length, body, CRC32) and takes its version.
 *
 * <p>It talks through plain android.bluetooth objects: {@link #advertisement} is what a scan finds,
 * {@link #accept} is handed the central's BluetoothGatt and callback when the central connects and returns the
 * callback the central's operations must reach. Under Robolectric the test-side PenRadio wires this to the
 * Bluetooth shadows.
 */
public class StandInPen {

    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String mac;
    public final String name;
    public int battery = 87;
    public int memoryFill = 3;
    public int[] softVersion = {1, 6, 1};
    public int[] hardVersion = {1, 0, 0};
    public String syncNum = "TD602A00012345";
    /** the pen clock: seconds since 2018-01-01 00:00:00 (pen time) */
    public long rtcSeconds;
    public boolean hoverMode;
    public boolean bootMode;
    /** frames that passed the CRC check, and frames that did not */
    public final List<byte[]> commands = new ArrayList<>();
    public final List<byte[]> rejected = new ArrayList<>();

    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic writeChar = new BluetoothGattCharacteristic(WRITE,
            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE);
    private final BluetoothGattCharacteristic notifyChar = new BluetoothGattCharacteristic(NOTIFY,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    private BluetoothGatt gatt;
    private BluetoothGattCallback central;
    private boolean connected;
    private boolean notifying;
    private int packageNum;
    private int strokeNum;
    private final TreeMap<Integer, TreeMap<Integer, byte[]>> firmware = new TreeMap<>();

    public StandInPen(String mac, String name) {
        this.mac = mac;
        this.name = name;
        notifyChar.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(writeChar);
        service.addCharacteristic(notifyChar);
    }

    public BluetoothGattService service() {
        return service;
    }

    public BluetoothGattCharacteristic notifyCharacteristic() {
        return notifyChar;
    }

    /** The pen's advertisement: flags, complete local name, 16-bit service UUID fff0. */
    public ScanResult advertisement(BluetoothDevice device) {
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        adv.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        adv.write(n.length + 1);
        adv.write(0x09);
        adv.write(n, 0, n.length);
        adv.write(new byte[]{3, 0x03, (byte) 0xf0, (byte) 0xff}, 0, 4);
        return new ScanResult(device, ScanRecord.parseFromBytes(adv.toByteArray()), -52, SystemClock.elapsedRealtimeNanos());
    }

    /** A central connected: returns the callback that its GATT operations are delivered to. */
    public BluetoothGattCallback accept(BluetoothGatt centralGatt, final BluetoothGattCallback centralCallback) {
        gatt = centralGatt;
        central = centralCallback;
        connected = true;
        notifying = false;
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED && centralCallback == central) {
                    connected = false;
                    notifying = false;
                }
                centralCallback.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                centralCallback.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                if (CLIENT_CONFIG.equals(d.getUuid()) && centralCallback == central) {
                    notifying = d.getValue() != null && d.getValue().length > 0 && d.getValue()[0] != 0;
                }
                centralCallback.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
                byte[] value = ch.getValue() == null ? new byte[0] : ch.getValue().clone();
                centralCallback.onCharacteristicWrite(g, ch, status);
                if (WRITE.equals(ch.getUuid()) && status == BluetoothGatt.GATT_SUCCESS && centralCallback == central) {
                    receive(value);
                }
            }
        };
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isNotifying() {
        return connected && notifying;
    }

    /** The command types (second byte) the pen accepted, in order. */
    public List<Integer> commandTypes() {
        List<Integer> types = new ArrayList<>();
        for (byte[] c : commands) {
            types.add(c[1] & 0xff);
        }
        return types;
    }

    // ------------------------------------------------------------------ commands

    private void receive(byte[] cmd) {
        if (cmd.length < 4 || cmd[0] != 0x02 || (cmd[2] & 0xff) != cmd.length - 4
                || crc8(cmd, cmd.length - 1) != (cmd[cmd.length - 1] & 0xff)) {
            rejected.add(cmd);
            return;
        }
        commands.add(cmd);
        switch (cmd[1] & 0xff) {
            case 0x18: // pen info: battery, memory, offline length (4), soft version (2), hard version (2)
                send(packet(0x98, battery, memoryFill, 0, 0, 0, 0, softVersion[1] << 4 | softVersion[2], softVersion[0],
                        hardVersion[2], hardVersion[1] << 4 | hardVersion[0]));
                break;
            case 0x14: // sync number
                byte[] s = syncNum.getBytes(StandardCharsets.US_ASCII);
                int[] p = new int[s.length];
                for (int i = 0; i < s.length; i++) {
                    p[i] = s[i];
                }
                send(packet(0x94, p));
                break;
            case 0x10:
            case 0x12: // hover / standard mode
                hoverMode = cmd[1] == 0x10;
                send(packet(cmd[1] | 0x80, 0));
                break;
            case 0x17: // clear offline memory
                memoryFill = 0;
                send(packet(0x97, 0));
                break;
            case 0x15: // read clock
                send(packet(0x95, le(rtcSeconds, 4)));
                break;
            case 0x16: // set clock
                rtcSeconds = (cmd[3] & 0xffL) | (cmd[4] & 0xffL) << 8 | (cmd[5] & 0xffL) << 16 | (cmd[6] & 0xffL) << 24;
                send(packet(0x96, 0));
                break;
            case 0x08: // program location: 2 while the application runs, 1 in the boot loader
                send(packet(0x88, bootMode ? 1 : 2));
                break;
            case 0x00: // IAP: go to the boot loader
                bootMode = true;
                firmware.clear();
                send(packet(0x80, 0));
                break;
            case 0x02: // firmware frame: package, frame, frames in package, data
                if (bootMode && cmd.length > 7) {
                    int pack = cmd[3] & 0xff;
                    int frames = cmd[5] & 0xff;
                    TreeMap<Integer, byte[]> got = firmware.get(pack);
                    if (got == null) {
                        got = new TreeMap<>();
                        firmware.put(pack, got);
                    }
                    byte[] data = new byte[cmd.length - 7];
                    System.arraycopy(cmd, 6, data, 0, data.length);
                    got.put(cmd[4] & 0xff, data);
                    if (got.size() == frames) {
                        send(packet(0x82, 6));
                    }
                }
                break;
            case 0x03: // restart
                send(packet(0x83, !bootMode || install() ? 6 : 0x0f));
                break;
            default: // 0x1F acknowledgements and others need no answer
                break;
        }
    }

    /** Checks the received image ("TDFW", version, length, body, CRC32) and takes its version. */
    private boolean install() {
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        int expect = 0;
        for (int pack : firmware.keySet()) {
            if (pack != expect++) {
                return false;
            }
            for (byte[] frame : firmware.get(pack).values()) {
                image.write(frame, 0, frame.length);
            }
        }
        byte[] b = image.toByteArray();
        if (b.length < 15 || b[0] != 'T' || b[1] != 'D' || b[2] != 'F' || b[3] != 'W') {
            return false;
        }
        long len = (b[7] & 0xffL) | (b[8] & 0xffL) << 8 | (b[9] & 0xffL) << 16 | (b[10] & 0xffL) << 24;
        if (b.length != 15 + len) {
            return false;
        }
        CRC32 crc = new CRC32();
        crc.update(b, 0, b.length - 4);
        long sum = (b[b.length - 4] & 0xffL) | (b[b.length - 3] & 0xffL) << 8 | (b[b.length - 2] & 0xffL) << 16
                | (b[b.length - 1] & 0xffL) << 24;
        if (crc.getValue() != sum) {
            return false;
        }
        softVersion = new int[]{b[4], b[5], b[6]};
        bootMode = false;
        firmware.clear();
        return true;
    }

    // ------------------------------------------------------------------ strokes

    /**
     * Writes one stroke on a page ("app.block.section.owner", e.g. "1713.536.33.61"): a pen-down + page packet,
     * one packet per point {x, y, force}, a pen-up packet.
     */
    public void stroke(String page, int[]... points) {
        String[] a = page.split("\\.");
        int app = Integer.parseInt(a[0]);
        int block = Integer.parseInt(a[1]);
        int section = Integer.parseInt(a[2]);
        int owner = Integer.parseInt(a[3]);
        strokeNum = (strokeNum + 1) & 0xff;
        int[] down = {nextPackage() << 3 | 0x01, strokeNum, 0, 0};
        int[] time = le(rtcSeconds, 4);
        int[] pageSeg = {0x03, owner & 0xff, (section & 0x0f) << 4 | (owner >> 8 & 0x0f), section >> 4 & 0xff,
                block & 0xff, block >> 8 & 0x0f, app & 0xff, app >> 8 & 0x0f};
        send(packet(0x9f, concat(down, time, pageSeg)));
        for (int[] pt : points) {
            send(packet(0x9f, nextPackage() << 3 | 0x04, pt[2] & 0xff, (pt[2] >> 8 & 0x03) | 2 << 2,
                    pt[0] & 0xff, pt[0] >> 8 & 0xff, pt[1] & 0xff, pt[1] >> 8 & 0xff));
        }
        send(packet(0x9f, nextPackage() << 3 | 0x07, points.length & 0xff, points.length >> 8 & 0xff, 0, 0, 0));
    }

    private int nextPackage() {
        int n = packageNum;
        packageNum = (packageNum + 1) % 32;
        return n;
    }

    /** Sends one notification to the central (dropped unless it enabled notifications). */
    public void send(byte[] data) {
        if (!isNotifying()) {
            return;
        }
        notifyChar.setValue(data);
        central.onCharacteristicChanged(gatt, notifyChar, data.clone());
    }

    /** A pen frame: 02 TYPE LEN payload CRC-8/ITU. */
    public static byte[] packet(int type, int... payload) {
        byte[] b = new byte[payload.length + 4];
        b[0] = 0x02;
        b[1] = (byte) type;
        b[2] = (byte) payload.length;
        for (int i = 0; i < payload.length; i++) {
            b[3 + i] = (byte) payload[i];
        }
        b[b.length - 1] = (byte) crc8(b, b.length - 1);
        return b;
    }

    /** CRC-8/ITU: polynomial 0x07, initial 0, no reflection, result xor 0x55. */
    public static int crc8(byte[] b, int len) {
        int crc = 0;
        for (int i = 0; i < len; i++) {
            crc ^= b[i] & 0xff;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 0x80) != 0 ? (crc << 1 ^ 0x07) & 0xff : crc << 1 & 0xff;
            }
        }
        return crc ^ 0x55;
    }

    private static int[] le(long v, int n) {
        int[] r = new int[n];
        for (int i = 0; i < n; i++) {
            r[i] = (int) (v >> 8 * i & 0xff);
        }
        return r;
    }

    private static int[] concat(int[]... parts) {
        int n = 0;
        for (int[] p : parts) {
            n += p.length;
        }
        int[] r = new int[n];
        int i = 0;
        for (int[] p : parts) {
            System.arraycopy(p, 0, r, i, p.length);
            i += p.length;
        }
        return r;
    }
}
