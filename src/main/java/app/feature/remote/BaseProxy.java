package app.feature.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: each call's data starts with the interface token, and an
 * exception that the service wrote into the reply is thrown to the caller.
 */
public class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The receiving side compares this token with its own descriptor, and a different
        // descriptor makes the call fail.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends data, which is recycled, and returns the reply, which the caller recycles. */
    protected Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Turns an exception that the service wrote into the reply, such as SecurityException,
            // into a throw here.
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            // The caller never receives the reply on failure, so it is recycled here.
            reply.recycle();
            throw e;
        } finally {
            // data is recycled on every path, so callers must not touch it after this call.
            data.recycle();
        }
        return reply;
    }
}
