package app.assist.ticket;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.network2.UploadListener;
import app.assist3.AssistUtils;

import org.json.JSONObject;

/**
 * The whole reply goes to result, with exceptions logged. A failed request gives no value, since
 * onError only checks its argument.
 */
public final class TicketStatusCallback implements UploadListener {
   final MutableLiveData<JSONObject> result;

   TicketStatusCallback(MutableLiveData<JSONObject> result) {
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
