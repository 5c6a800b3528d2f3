package app.assist.ticket;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.network2.UploadListener;
import app.assist3.AssistUtils;

import org.json.JSONObject;

/**
 * The whole reply goes to result and anything thrown is logged. On error result receives nothing,
 * because onError only checks its argument.
 */
public final class SummaryCallback implements UploadListener {
   final MutableLiveData<JSONObject> result;

   SummaryCallback(MutableLiveData<JSONObject> result) {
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
