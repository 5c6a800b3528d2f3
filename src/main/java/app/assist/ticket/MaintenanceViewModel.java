/*
 * Wraps a set of JSON POST requests made through ApiClient.postJsonRequest, each exposed to the
 * caller as LiveData. Most fetch methods create a fresh MutableLiveData, hand it to a callback
 * class from this package and return it at once; the callback later posts either the whole reply
 * or its "response" object. fetchTicketAssign instead reuses the assignResult holder.
 * fetchAttachments and fetchTicketsByTag write parsed replies through the database DAO and return
 * the DAO's LiveData. Those two also drive the shared emptyState flag: it is set true before the
 * request and false when the reply's array is empty.
 */
package app.assist.ticket;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.assist.text.ApiEndpoints;
import app.network2.NullStringToEmptyAdapterFactory;
import app.attachment.AttachmentFiles;
import app.database.TelranexDao;
import kotlin.jvm.internal.Intrinsics;
import app.network2.ApiClient;
import app.network2.NullStringToEmptyAdapterFactory;
import app.network2.UploadListener;
import kotlin.text.StringsKt;
import app.assist3.AssistUtils;
import app.assist3.TicketHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.feature.ticket.model.TicketsModel;
import com.symera.telranex.utils.database.room.TelranexDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Only two holders live across calls: emptyState, written by the attachment and tag fetches, and
 * assignResult, posted by fetchTicketAssign's listener. Every other fetch builds its own holder
 * per call, so repeated calls do not share results.
 */
public final class MaintenanceViewModel extends ViewModel {
   /**
    * Set to true when fetchAttachments or fetchTicketsByTag starts. It is set to false only when
    * the reply's breakdown_docs or list array is empty, so a non-empty reply or a parse failure
    * leaves it true.
    */
   private MutableLiveData<Boolean> emptyState;
   /**
    * Single holder returned by every fetchTicketAssign call; each later reply replaces the value
    * seen by all of its observers.
    */
   private final MutableLiveData<JSONObject> assignResult;

   public MaintenanceViewModel() {
      // Allocated but not kept
      new MutableLiveData<JSONObject>();
      // Both holders start without a value, so observers receive nothing until the first post.
      emptyState = new MutableLiveData<>();
      assignResult = new MutableLiveData<>();
   }

   /**
    * Posts the body to the details endpoint. DetailsCallback later posts the whole reply into the
    * returned holder, which stays empty if the request fails, because its onError posts nothing.
    */
   public final LiveData<JSONObject> fetchDetails(Context ctx, JSONObject jsonObject) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getDetailsUrl(), jsonObject, true, new DetailsCallback(result), 0, "");
      return result;
   }

   /**
    * The caller's url is used as given rather than an ApiEndpoints address. The parameter order
    * here is reqJSON before url, the reverse of fetchFromUrl. UrlCallback delivers the whole
    * reply.
    */
   public final LiveData<JSONObject> fetchByUrl(Context ctx, JSONObject reqJSON, String url) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(reqJSON, "reqJSON");
      Intrinsics.checkNotNullParameter(url, "url");
      MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.Companion.postJsonRequest(ctx, url, reqJSON, true, new UrlCallback(result), 0, "");
      return result;
   }

   /**
    * StatusCallback posts the whole reply. An exception while posting is logged instead of
    * reaching the network layer.
    */
   public final LiveData<JSONObject> fetchStatus(Context ctx, JSONObject jsonObject) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getStatusUrl(), jsonObject, true, new StatusCallback(result), 0, "");
      return result;
   }

   /**
    * AssignmentsCallback posts the whole reply without a try block. Unlike fetchTicketAssign, each
    * call gets its own holder, so concurrent calls do not overwrite each other's results.
    */
   public final LiveData<JSONObject> fetchAssignments(Context ctx, JSONObject jsonObject) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getAssignmentsUrl(), jsonObject, true, new AssignmentsCallback(result), 89, "");
      return result;
   }

   /**
    * The summary reply reaches the returned holder whole through SummaryCallback.
    */
   public final LiveData<JSONObject> fetchSummary(Context ctx, JSONObject jsonObject) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getSummaryUrl(), jsonObject, true, new SummaryCallback(result), 0, "");
      return result;
   }

   /**
    * Returns the same object as getEmptyStateLive, typed as MutableLiveData rather than LiveData.
    */
   public final MutableLiveData<Boolean> getEmptyState() {
      return this.emptyState;
   }

   /**
    * RecordsCallback posts the full reply into this call's own holder.
    */
   public final LiveData<JSONObject> fetchRecords(Context ctx, JSONObject jsonObject) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getRecordsUrl(), jsonObject, true, new RecordsCallback(result), 0, "");
      return result;
   }

   // Results are posted to the shared assignResult holder
   public final LiveData<JSONObject> fetchTicketAssign(Context ctx, JSONObject jsonObject) {
      // Only the reply's "response" object reaches observers. A reply lacking it is logged and
      // leaves the previous value in place.
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getTicketAssignUrl(), jsonObject, false, new UploadListener() {
         @Override
         public void onProgress(int progress) {
            UploadListener.DefaultMethods.onProgressDefault(this, progress);
         }

         @Override
         public void onError(int id, Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
         }

         @Override
         public void onResponse(int id, JSONObject newJsObj) {
            Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");

            try {
               // This goes through getAssignResult, so LiveData returned by earlier calls sees
               // this reply too. When two requests overlap, the one answering last decides the
               // final value.
               MaintenanceViewModel.this.getAssignResult().postValue(newJsObj.getJSONObject("response"));
            } catch (Exception e) {
               AssistUtils.Companion.logException(e);
            }

         }
      }, 0, "ticketassign_search");
      // Returned at once, so it may still carry the value from a previous call until this reply
      // arrives.
      return this.assignResult;
   }

   /**
    * QuotesCallback posts the whole quotes reply into a fresh holder.
    */
   public final LiveData<JSONObject> fetchQuotes(Context ctx, JSONObject jsonObject) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getQuotesUrl(), jsonObject, true, new QuotesCallback(result), 100, "");
      return result;
   }

   /**
    * ListCallback posts the whole list reply into a fresh holder.
    */
   public final LiveData<JSONObject> fetchList(Context ctx, JSONObject jsonObject) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getListUrl(), jsonObject, true, new ListCallback(result), 89, "");
      return result;
   }

   /**
    * Merges installation_docs and breakdown_docs from the reply into one attachment list stored
    * under id, then returns the stored data's LiveData rather than the reply itself. The constant
    * 4 passed to updateAttachmentsStatus matches the 4 passed to getAttachmentsLive; the write and
    * the read must keep using the same id and value.
    */
   public final LiveData<List<AttachmentsModel>> fetchAttachments(final Context ctx, JSONObject jsonObject, final int id) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      // The screen is marked non-empty before the request. Only an empty breakdown_docs array
      // turns the flag back to false.
      this.emptyState.postValue(true);
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getAttachmentsUrl(), jsonObject, false, new UploadListener() {
         @Override
         public void onProgress(int progress) {
            UploadListener.DefaultMethods.onProgressDefault(this, progress);
         }

         @Override
         public void onError(int code, Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
         }

         @Override
         public void onResponse(int code, JSONObject newJsObj) {
            Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");

            try {
               // The list holds installation docs first and breakdown docs after them.
               ArrayList attachmentList = new ArrayList();
               // A missing "response" or "installation_docs" key throws JSONException here. The
               // catch below logs it, and the store update is skipped entirely.
               JSONArray installationDocArray = newJsObj.getJSONObject("response").getJSONArray("installation_docs");
               Intrinsics.checkNotNullExpressionValue(installationDocArray, "newJsObj.getJSONObject(\"…rray(\"installation_docs\")");
               attachmentList.addAll(MaintenanceViewModel.this.parseInstallationDocs(installationDocArray));
               JSONArray breakdownDocArray = newJsObj.getJSONObject("response").getJSONArray("breakdown_docs");
               // Emptiness is judged by breakdown_docs alone. For example, 2 installation docs
               // with 0 breakdown docs still posts false, yet those 2 installation docs are
               // stored.
               if (breakdownDocArray.length() == 0) {
                  MaintenanceViewModel.this.getEmptyState().postValue(false);
               } else {
                  Intrinsics.checkNotNullExpressionValue(breakdownDocArray, "breakdownArray");
                  attachmentList.addAll(MaintenanceViewModel.this.parseBreakdownDocs(breakdownDocArray));
               }

               // Reached only when both arrays parsed. An exception in either parser skips this
               // write.
               AttachmentFiles.companion.updateAttachmentsStatus(ctx, attachmentList, id, 4);
            } catch (Exception e) {
               AssistUtils.Companion.logException(e);
            }

         }
      }, 0, "");
      // The DAO query is set up without waiting for the reply. The new attachments reach the
      // caller only through what updateAttachmentsStatus writes.
      TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
      LiveData<List<AttachmentsModel>> data = null;
      if (database != null) {
         TelranexDao dao = database.getDao();
         if (dao != null) {
            data = dao.getAttachmentsLive(id, 4);
         }
      }

      // Throws if the database or its DAO was null; fetchTicketsByTag returns null in that case
      // instead.
      Intrinsics.checkNotNull(data);
      return data;
   }

   /**
    * Fetches the tickets for tag, stores them under id through the DAO and returns the DAO's
    * LiveData for id. The tag is also forwarded as the last argument of postJsonRequest.
    */
   public final LiveData<List<TicketsModel>> fetchTicketsByTag(final Context ctx, JSONObject jsonObject, String tag, final int id) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      Intrinsics.checkNotNullParameter(tag, "tag");
      // Set true before the request; only an empty "list" array in the reply sets it to false.
      this.emptyState.postValue(true);
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getTicketsByTagUrl(), jsonObject, false, new UploadListener() {
         @Override
         public void onProgress(int progress) {
            UploadListener.DefaultMethods.onProgressDefault(this, progress);
         }

         @Override
         public void onError(int code, Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
         }

         @Override
         public void onResponse(int code, JSONObject newJsObj) {
            Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");

            try {
               // A missing "response" or "list" key throws here and is logged by the catch, so
               // nothing is inserted.
               JSONArray ticketsArray = newJsObj.getJSONObject("response").getJSONArray("list");
               if (ticketsArray.length() == 0) {
                  MaintenanceViewModel.this.getEmptyState().postValue(false);
               } else {
                  TicketHelper.Companion helper = TicketHelper.Companion;
                  // The executive flag and contact number are read once from the whole reply and
                  // copied onto every ticket, so all tickets of one reply share them.
                  int executiveFlag = helper.getExecutiveFlag(newJsObj);
                  String executiveContactNo = helper.getExecutiveContactNo(newJsObj, executiveFlag);
                  // This Gson is built once per reply, unlike the per-element builders in the two
                  // parse methods.
                  GsonBuilder gsonBuilder = new GsonBuilder();
                  NullStringToEmptyAdapterFactory typeAdapter = new NullStringToEmptyAdapterFactory();
                  gsonBuilder.registerTypeAdapterFactory(typeAdapter);
                  Gson gson = gsonBuilder.create();
                  // TicketListType supplies the element type. The cast relies on Gson building an
                  // ArrayList for a List type.
                  ArrayList ticketsList = (ArrayList)gson.fromJson(ticketsArray.toString(), (new TicketListType()).getType());
                  // A null result skips both the loop and the insert.
                  if (ticketsList != null) {
                     Context context = ctx;
                     int ticketId = id;
                     int size = ticketsList.size();
                     byte start = 0;
                     // An empty array returns early above, but the size check still guards the
                     // do-while. For 3 tickets, index takes the values 0, 1 and 2.
                     if (size > 0) {
                        int i = start;

                        int index;
                        do {
                           index = i++;
                           TicketHelper.Companion ticketHelper = TicketHelper.Companion;
                           Object ticket = ticketsList.get(index);
                           Intrinsics.checkNotNullExpressionValue(ticket, "ticketList[i]");
                           // Each ticket is first replaced by the result of prepareTicketModel,
                           // and the flag and number are then set on that returned object. A null
                           // result would raise an exception that the catch logs, so no tickets
                           // would be inserted.
                           ticketsList.set(index, ticketHelper.prepareTicketModel(context, (TicketsModel)ticket, ticketId));
                           ((TicketsModel)ticketsList.get(index)).set_executive(executiveFlag);
                           ((TicketsModel)ticketsList.get(index)).setExecutive_contact_no(executiveContactNo);
                        } while(i < size);
                     }

                     // Tickets are inserted only when both the database and its DAO exist;
                     // otherwise the parsed tickets are dropped without a log entry.
                     TelranexDatabase database = TelranexDatabase.Companion.getDatabase(context);
                     if (database != null) {
                        TelranexDao dao = database.getDao();
                        if (dao != null) {
                           Intrinsics.checkNotNullExpressionValue(ticketsList, "ticketList");
                           dao.insertTickets(ticketsList);
                        }
                     }
                  }
               }
            } catch (Exception e) {
               AssistUtils.Companion.logException(e);
            }

         }
      }, 100, tag);
      // Returns null when the database or DAO is unavailable, so callers receive null rather than
      // LiveData.
      TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
      LiveData<List<TicketsModel>> data = null;
      if (database != null) {
         TelranexDao dao = database.getDao();
         if (dao != null) {
            data = dao.getTicketsLive(id);
         }
      }

      return data;
   }

   /**
    * Mutable access used by the fetchTicketAssign listener. Any post made here also reaches every
    * observer of fetchTicketAssign's result.
    */
   public final MutableLiveData<JSONObject> getAssignResult() {
      return this.assignResult;
   }

   /**
    * ProfileCallback posts only the reply's "response" object, not the whole reply.
    */
   public final LiveData<JSONObject> fetchProfile(Context ctx, JSONObject jsonObject) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getProfileUrl(), jsonObject, true, new ProfileCallback(result), 0, "");
      return result;
   }

   /**
    * Read-only view of the same object as getEmptyState. Observers see true while a tag or
    * attachment fetch is running or after it returned items, and false after an empty array.
    */
   public final LiveData<Boolean> getEmptyStateLive() {
      return this.emptyState;
   }

   /**
    * The caller's url is used as given. FromUrlCallback posts only the "response" object, and
    * nothing if that key is missing.
    */
   public final LiveData<JSONObject> fetchFromUrl(Context ctx, String url, JSONObject jsonObject) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(url, "url");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.Companion.postJsonRequest(ctx, url, jsonObject, true, new FromUrlCallback(result), 0, "");
      return result;
   }

   /**
    * ScheduleCallback has no try block, so a reply without "response" throws out of its onResponse
    * and posts nothing.
    */
   public final LiveData<JSONObject> fetchSchedule(Context ctx, JSONObject jsonObject) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getScheduleUrl(), jsonObject, true, new ScheduleCallback(result), 89, "");
      return result;
   }

   /**
    * Turns each element into an AttachmentsModel through Gson, then overwrites the name and path
    * from ticket_files_name and ticket_files_location and sets the upload date. A missing name or
    * location key throws JSONException out of this method, and the whole list is lost.
    */
   public final ArrayList<AttachmentsModel> parseBreakdownDocs(JSONArray breakdownArray) throws JSONException {
      Intrinsics.checkNotNullParameter(breakdownArray, "breakdownArray");
      ArrayList breakdownDocList = new ArrayList();
      int length = breakdownArray.length();
      byte start = 0;
      // An empty array yields an empty list. For a length of 3, index takes the values 0, 1 and 2.
      if (length > 0) {
         int next = start;

         do {
            int index = next++;
            JSONObject jsonObject = breakdownArray.getJSONObject(index);
            // A new Gson is built for each element. This parser uses
            // NullStringToEmptyAdapterFactory, while parseInstallationDocs uses NullStringToEmptyAdapterFactory.
            GsonBuilder gsonBuilder = new GsonBuilder();
            NullStringToEmptyAdapterFactory adapterFactory = new NullStringToEmptyAdapterFactory();
            gsonBuilder.registerTypeAdapterFactory(adapterFactory);
            Gson gson = gsonBuilder.create();
            // BreakdownDocType gives Gson the target type; each element is parsed from its own
            // toString().
            AttachmentsModel attachment = (AttachmentsModel)gson.fromJson(jsonObject.toString(), (new BreakdownDocType()).getType());
            attachment.setFiles_name(jsonObject.getString("ticket_files_name"));
            attachment.setFile_path(jsonObject.getString("ticket_files_location"));
            String uploadDate;
            // Only the date is guarded with has(). For example, an element without
            // ticket_file_attached_at gets an empty string as its upload date.
            if (jsonObject.has("ticket_file_attached_at")) {
               uploadDate = jsonObject.getString("ticket_file_attached_at");
            } else {
               uploadDate = "";
            }

            attachment.setUpload_date(uploadDate);
            breakdownDocList.add(attachment);
         } while(next < length);
      }

      return breakdownDocList;
   }

   /**
    * Maps each element through Gson. For names ending in .jpg or .png, files_location is copied
    * into file_path; all other attachments keep the file_path Gson read.
    */
   public final ArrayList<AttachmentsModel> parseInstallationDocs(JSONArray installationDocArray) throws JSONException {
      Intrinsics.checkNotNullParameter(installationDocArray, "installationDocArray");
      ArrayList installationDocList = new ArrayList();
      // Empty input returns the empty list at once, so the length check below never sees zero.
      if (installationDocArray.length() <= 0) {
         return installationDocList;
      } else {
         JSONArray docs = installationDocArray;
         byte start = 0;
         int length = installationDocArray.length();
         if (length > 0) {
            int next = start;

            do {
               int i = next++;
               JSONObject jsonObject = docs.getJSONObject(i);
               GsonBuilder gsonBuilder = new GsonBuilder();
               NullStringToEmptyAdapterFactory typeAdapter = new NullStringToEmptyAdapterFactory();
               gsonBuilder.registerTypeAdapterFactory(typeAdapter);
               Gson gson = gsonBuilder.create();
               AttachmentsModel attachment = (AttachmentsModel)gson.fromJson(jsonObject.toString(), (new InstallationDocType()).getType());
               // A null name skips the image check, leaving file_path as parsed.
               String fileName = attachment.getFiles_name();
               // Image files use their stored location as the file path
               if (fileName != null && (StringsKt.endsWith(fileName, ".jpg", false) || StringsKt.endsWith(fileName, ".png", false))) {
                  attachment.setFile_path(attachment.getFiles_location());
               }

               installationDocList.add(attachment);
            } while(next < length);
         }

         return installationDocList;
      }
   }

   /**
    * ReportsCallback posts only "response". With no try block there, a missing key throws out of
    * its onResponse.
    */
   public final LiveData<JSONObject> fetchReports(Context ctx, JSONObject jsonObject) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getReportsUrl(), jsonObject, true, new ReportsCallback(result), 89, "");
      return result;
   }

   /**
    * WorkLogCallback posts only the "response" object, and throws out of onResponse when that key
    * is missing.
    */
   public final LiveData<JSONObject> fetchWorkLog(Context ctx, JSONObject jsonObject) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getWorkLogUrl(), jsonObject, true, new WorkLogCallback(result), 89, "");
      return result;
   }

   /**
    * The caller's url is used as given. UrlCodeCallback posts the whole reply and logs any
    * exception raised while posting.
    */
   public final LiveData<JSONObject> fetchUrlWithCode(Context ctx, JSONObject jsonObject, String url) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      Intrinsics.checkNotNullParameter(url, "url");
      MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.Companion.postJsonRequest(ctx, url, jsonObject, true, new UrlCodeCallback(result), 100, "");
      return result;
   }

   /**
    * TicketStatusCallback posts the whole reply into a fresh holder.
    */
   public final LiveData<JSONObject> fetchTicketStatus(Context ctx, JSONObject jsonObject) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getTicketStatusUrl(), jsonObject, false, new TicketStatusCallback(result), 0, "");
      return result;
   }

   /**
    * HistoryCallback posts the whole reply into a fresh holder.
    */
   public final LiveData<JSONObject> fetchHistory(Context ctx, JSONObject jsonObject) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      MutableLiveData<JSONObject> result = new MutableLiveData<>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getHistoryUrl(), jsonObject, false, new HistoryCallback(result), 0, "");
      return result;
   }

   /**
    * An engineer's spare parts for a ticket are marked received ({"id", "serviceengineerID"});
    * the whole reply is passed on, its "message" shown by the caller.
    */
   public final LiveData<JSONObject> submitSpareReceived(Context ctx, JSONObject jsonObject) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
      MutableLiveData<JSONObject> result = new MutableLiveData<>();
      // Only the endpoint differs from fetchByUrl; both hand UrlCallback a fresh holder.
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getSpareReceivedUrl(), jsonObject, true, new UrlCallback(result), 0, "");
      return result;
   }
}
