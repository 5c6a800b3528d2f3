package app.assist.ticket;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.network2.UploadListener;
import app.assist3.AssistUtils;

import org.json.JSONObject;

/**
 * Passes only the inner "response" object. A reply lacking it has its JSONException logged, and
 * result is left without a value.
 */
public final class FromUrlCallback implements UploadListener {
   final MutableLiveData<JSONObject> result;

   FromUrlCallback(MutableLiveData<JSONObject> result) {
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
   public void onResponse(int id, JSONObject newJsObj) {
      Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");

      try {
         this.result.setValue(newJsObj.getJSONObject("response"));
      } catch (Exception e) {
         AssistUtils.Companion.logException(e);
      }

   }
}
