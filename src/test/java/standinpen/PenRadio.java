package standinpen;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import static org.robolectric.Shadows.shadowOf;

/**
 * Puts a {@link StandInPen} in radio range under Robolectric: Bluetooth on, the pen's advertisement in the LE
 * scanner's results, and every connectGatt to its address handed to the pen (its service discoverable, its notify
 * characteristic allowed, the GATT callback routed through the pen, the link reported connected).
 */
public final class PenRadio {

    /**
     * Only static use; no instances are made.
     */
    private PenRadio() {
    }

    public static BluetoothDevice powerOn(StandInPen pen) {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Bluetooth is switched on so that scanning and connecting are allowed.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(pen.mac);
        shadowOf(device).setName(pen.name);
        // The interceptor runs on every connectGatt to this device's address.
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt g = shadowOf(gatt);
            g.addDiscoverableService(pen.service());
            g.allowCharacteristicNotification(pen.notifyCharacteristic());
            // The pen wraps the app's GATT callback before the connection is reported, so the
            // connection report and everything after it pass through the pen.
            g.setGattCallback(pen.accept(gatt, g.getGattCallback()));
            g.notifyConnection(pen.mac);
        });
        // The advertisement is added to the scanner's results, so a scan finds the pen.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(pen.advertisement(device));
        return device;
    }
}
