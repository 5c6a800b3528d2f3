package app.assist.ticket;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.network2.UploadListener;

import org.json.JSONObject;

/**
 * Passes the whole reply with no catch, so anything thrown goes to the caller of onResponse.
 * onError does nothing further.
 */
public final class AssignmentsCallback implements UploadListener {
   final MutableLiveData<JSONObject> result;

   AssignmentsCallback(MutableLiveData<JSONObject> result) {
      this.result = result;
   }

   @Override
   public void onProgress(int progress) {
      DefaultMethods.onProgressDefault(this, progress);
   }

   @Override
   public void onError(int code, Throwable error) {
      Intrinsics.checkNotNullParameter(error, "error");
   }

   @Override
   public void onResponse(int code, JSONObject newJsObj) {
      Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
      this.result.setValue(newJsObj);
   }
}
