/*
 * Binder interface for three remote calls: read an id string, read a limit flag, and set that flag
 * and get a boolean back.
 */
package app.feature.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isAdTrackingLimited() throws RemoteException;

    boolean setAdTrackingLimited(boolean enabled) throws RemoteException;
}
