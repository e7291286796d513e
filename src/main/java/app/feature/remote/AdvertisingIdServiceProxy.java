/*
 * Client-side binder proxy that turns each interface call into a transaction on the wrapped
 * IBinder, using the descriptor given to BaseProxy. Each method takes a request parcel from
 * obtainData and may write an argument to it. It then sends the parcel with a fixed transaction
 * code (1, 6 or 2), reads one value from the reply, and recycles the reply before returning.
 */
package app.feature.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends BaseProxy implements AdvertisingIdService {
    AdvertisingIdServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel reply = transact(1, obtainData());
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final boolean isAdTrackingLimited() throws RemoteException {
        Parcel reply = transact(6, obtainData());
        boolean limited = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return limited;
    }

    @Override
    public final boolean setAdTrackingLimited(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        // The flag must be written before transact sends the parcel.
        ParcelHelper.writeBoolean(data, enabled);
        Parcel reply = transact(2, data);
        boolean result = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return result;
    }
}
