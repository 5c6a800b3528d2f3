package app.assist.ticket;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.network2.UploadListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the inner "response" object is passed on. A reply lacking it throws JSONException to the
 * caller, since nothing here catches it.
 */
public final class ReportsCallback implements UploadListener {
   final MutableLiveData<JSONObject> result;

   ReportsCallback(MutableLiveData<JSONObject> result) {
      this.result = result;
   }

   @Override
   public void onProgress(int progress) {
      DefaultMethods.onProgressDefault(this, progress);
   }

   @Override
   public void onError(int id, Throwable error) {
      Intrinsics.checkNotNullParameter(error, "error");
   }

   @Override
   public void onResponse(int id, JSONObject newJsObj) throws JSONException {
      Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
      this.result.setValue(newJsObj.getJSONObject("response"));
   }
}
