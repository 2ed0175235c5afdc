package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Shared transact step of the module proxies below: writes the interface token and the
 * arguments, calls the remote binder and hands back the reply for reading.
 */
final class ModuleBinder {

    interface Writer {
        void write(Parcel data);
    }

    interface Reader<T> {
        T read(Parcel reply);
    }

    private ModuleBinder() {
    }

    static <T> T call(IBinder remote, String descriptor, int code, Writer writer, Reader<T> reader)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            if (writer != null) {
                writer.write(data);
            }
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reader == null ? null : reader.read(reply);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    static void call(IBinder remote, String descriptor, int code, Writer writer) throws RemoteException {
        call(remote, descriptor, code, writer, null);
    }
}
