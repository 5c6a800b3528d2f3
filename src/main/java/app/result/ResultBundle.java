/*
 * Sends a result callback through a Parcel as a Binder. Writing the parcel creates a ReceiverStub
 * the first time. Reading it back wraps the Binder as IResultReceiver through asInterface. Results
 * arriving at the stub go to onResult, either directly or through the handler.
 */
package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultBundle implements Parcelable {
    public static final Creator<ResultBundle> CREATOR = new Creator<ResultBundle>() {
        public ResultBundle createFromParcel(Parcel parcel) {
            return new ResultBundle(parcel);
        }

        public ResultBundle[] newArray(int i) {
            return new ResultBundle[i];
        }
    };
    final Handler handler;
    IResultReceiver receiver;

    class ReceiverStub extends IResultReceiver.ResultCallbackStub {
        ReceiverStub() {
        }

        /**
         * With a handler, onResult runs on that handler's thread; without one, it runs on the
         * thread that delivered the call.
         */
        public void onReceiveResult(int i, Bundle bundle) {
            Handler c = handler;
            if (c != null) {
                c.post(new ResultRunnable(i, bundle));
            } else {
                onResult(i, bundle);
            }
        }
    }

    class ResultRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultRunnable(int i, Bundle bundle) {
            this.resultCode = i;
            this.resultData = bundle;
        }

        public void run() {
            ResultBundle.this.onResult(this.resultCode, this.resultData);
        }
    }

    /**
     * Does nothing by default; subclasses override it to act on the result.
     */
    protected void onResult(int i, Bundle bundle) {
    }

    ResultBundle(Parcel parcel) {
        this.handler = null;
        this.receiver = IResultReceiver.ResultCallbackStub.asInterface(parcel.readStrongBinder());
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Synchronized so that concurrent writes create only one stub. Every later parcel carries that
     * same Binder.
     */
    public void writeToParcel(Parcel parcel, int i) {
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new ReceiverStub();
            }
            parcel.writeStrongBinder(this.receiver.asBinder());
        }
    }
}
