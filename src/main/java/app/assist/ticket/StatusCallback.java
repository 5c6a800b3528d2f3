package app.assist.ticket;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.network2.UploadListener;
import app.assist3.AssistUtils;

import org.json.JSONObject;

/**
 * Passes the whole reply to result, logging anything thrown. A failed request gives result no
 * value, since onError only checks its argument.
 */
public final class StatusCallback implements UploadListener {
   final MutableLiveData<JSONObject> result;

   StatusCallback(MutableLiveData<JSONObject> result) {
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

      try {
         this.result.setValue(newJsObj);
      } catch (Exception e) {
         AssistUtils.Companion.logException(e);
      }

   }
}
