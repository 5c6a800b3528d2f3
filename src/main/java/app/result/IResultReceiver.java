/*
 * Defines a Binder interface that delivers an int result code and an optional Bundle, possibly
 * across processes. ResultCallbackStub is the receiving side: onTransact unpacks transaction code
 * 1 into onReceiveResult. ResultCallbackProxy is the sending side and writes the same layout. Both
 * use the same descriptor string, which must match on each end.
 */
package app.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    void onReceiveResult(int i, Bundle bundle);

    abstract class ResultCallbackStub extends Binder implements IResultReceiver {

        private static class ResultCallbackProxy implements IResultReceiver {
            private IBinder binder;

            ResultCallbackProxy(IBinder iBinder) {
                this.binder = iBinder;
            }

            public IBinder asBinder() {
                return this.binder;
            }

            // Writes the same layout that onTransact reads for code 1.
            public void onReceiveResult(int i, Bundle bundle) {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    data.writeInt(i);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY means the call returns without waiting and no reply parcel is
                    // used. If the remote process has died, the RemoteException is ignored and the
                    // result is dropped.
                    this.binder.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException ignored) {
                } finally {
                    data.recycle();
                }
            }
        }

        public ResultCallbackStub() {
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        /**
         * Returns the local object directly when the binder lives in this process, so no parceling
         * happens. A foreign binder gets a proxy, and null gives null.
         */
        public static IResultReceiver asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IResultReceiver)) {
                return new ResultCallbackProxy(iBinder);
            }
            return (IResultReceiver) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * For code 1, the int after the result code is a flag: non-zero means a Bundle follows.
         * INTERFACE_TRANSACTION is answered with the descriptor, and any other code goes to
         * Binder's default handling.
         */
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            if (i != 1) {
                if (i != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(i, parcel, parcel2, flags);
                }
                parcel2.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
            parcel.enforceInterface("android.support.v4.os.IResultReceiver");
            onReceiveResult(parcel.readInt(), parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
            return true;
        }
    }
}
