/*
 * Acts as the Android binding callback for a client: on connect it stores the remote interface on
 * the client and notifies its listener, and on disconnect it clears that interface.
 */
package app.deviceid.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import app.deviceid.sdk.provider.aidl.DeviceIdService;

// Binds the remote device id service to its client and reports connection changes.
class DeviceIdConnection
implements ServiceConnection {
    /**
     * Shared client whose service field these callbacks write.
     */
    final DeviceIdClient client;

    DeviceIdConnection(DeviceIdClient client) {
        this.client = client;
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder service) {
        // Wraps the raw binder in the AIDL-generated interface so the client can make typed calls.
        this.client.service = DeviceIdService.Stub.asInterface(service);
        // The listener is optional, so it is only notified when set.
        if (this.client.listener != null) {
            this.client.listener.onEvent("Deviceid Service Connected", this.client);
        }
        this.client.log("Service onServiceConnected");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing the reference leaves the client with null when the connection to the service is
        // lost.
        this.client.service = null;
        this.client.log("Service onServiceDisconnected");
    }
}
