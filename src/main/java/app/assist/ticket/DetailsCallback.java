package app.assist.ticket;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.network2.UploadListener;
import app.assist3.AssistUtils;

import org.json.JSONObject;

/**
 * Passes the whole reply to result and logs anything thrown while doing so. onError leaves result
 * without a value.
 */
public final class DetailsCallback implements UploadListener {
   final MutableLiveData<JSONObject> result;

   DetailsCallback(MutableLiveData<JSONObject> result) {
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
         this.result.setValue(newJsObj);
      } catch (Exception e) {
         AssistUtils.Companion.logException(e);
      }

   }
}
