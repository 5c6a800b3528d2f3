/*
 * Wraps the ticket workflow's server calls for the UI, giving back each outcome as LiveData. Most
 * methods create a fresh MutableLiveData, send the caller's JSON through ApiClient.postJsonRequest
 * with an UploadListener, and post the server's "response" object when the reply arrives. Accept,
 * check-in, check-out, reject and fix also work without a connection when offline mode is on: they
 * store a TicketSyncListBean tagged with an action name in the Room DAO, call startOfflineSync,
 * and post a locally built reply. loadTickets writes server results into the database and returns
 * the DAO's query instead of the reply. emptyListState is shared by the list loaders and
 * mapLocation.
 */
package app.assist.ticket;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.assist.text.ApiEndpoints;
import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.text.NetworkChecker;
import app.assist.text.SessionPrefs;
import app.database.TelranexDao;
import app.network2.ApiClient;
import app.network2.UploadListener;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TicketHelper;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.ticket.model.SETicketsModel;
import com.symera.telranex.feature.ticket.model.SolutionBankModel;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.telranex.utils.database.room.TicketSyncListBean;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-ticket state. Each call is independent except for the two shared LiveData fields.
 * Every onError body is empty, so a failed request never posts anything and observers get no
 * callback.
 */
public final class TicketAssistViewModel extends ViewModel {
   /**
    * Set to true when mapLocation, loadTickets or loadSolutionBanks starts, and set to false only
    * when a server list comes back empty. It is exposed twice, as a MutableLiveData and as a
    * read-only LiveData.
    */
   private MutableLiveData<Boolean> emptyListState = new MutableLiveData<>();
   /**
    * One instance for the whole ViewModel. loadSolutionBanks returns it on every call, so repeated
    * loads feed the same observers, and the last posted list stays until a non-empty reply
    * replaces it.
    */
   private final MutableLiveData<ArrayList<SolutionBankModel>> solutionBanks = new MutableLiveData<>();

   /**
    * Gives back the server's "response" object when online, or a locally built acceptance when
    * offline mode is on. With no connection and offline mode off, it only shows a toast and the
    * returned LiveData never gets a value.
    */
   public final LiveData<JSONObject> acceptTicket(final Context ctx, final JSONObject jsonObject, SETicketsModel techTicketModel) throws JSONException {
      // A new LiveData per call, so an observer sees only this call's outcome.
      final MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
      NetworkChecker networkChecker = new NetworkChecker(ctx);
      if (networkChecker.isConnected()) {
         // The fourth argument is the flag postTicketAction exposes as showPD. The trailing "" is
         // where the list loaders pass their tag.
         ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getAcceptTicketUrl(), jsonObject, true, new UploadListener(){

            @Override
            public void onProgress(int progress) {
               // Progress handling is left to the listener's default implementation.
               UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            // Empty on purpose: a failed request leaves result unset.
            @Override
            public void onError(int statusCode, Throwable error) {
            }

            @Override
            public void onResponse(int statusCode, JSONObject newJsObj) throws JSONException {
               // getJSONObject throws if "response" is missing or not an object. Here that
               // exception leaves the callback instead of being caught and logged as in checkIn.
               result.postValue(newJsObj.getJSONObject("response"));
            }
         }, 0, "");
      } else {
         // No connection: queue the action for a later sync when offline mode is enabled
         SessionPrefs sessionPrefs = new SessionPrefs(ctx);
         // Offline mode decides between queuing the action and refusing it.
         if (sessionPrefs.isOfflineEnabled()) {
            // The queued payload is built from scratch, so only tentative_date_time is carried
            // over from the request. Everything else the caller sent is left out.
            JSONObject syncJson = new JSONObject();
            // tentative_date_time is optional here, so it is copied only when present.
            if (jsonObject.has("tentative_date_time")) {
               syncJson.put("tentative_date_time", jsonObject.get("tentative_date_time"));
            }

            AssistUtils2.Companion assistUtils2 = AssistUtils2.Companion;
            // Records when the action happened on the device, not when the sync later runs.
            syncJson.put("date_time", assistUtils2.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ"));
            TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
            // If the database or DAO is null, nothing is queued. The synthetic success below is
            // still posted.
            if (database != null) {
               TelranexDao dao = database.getDao();
               if (dao != null) {
                  // The action name "accept" is what marks this queued row as an acceptance,
                  // together with the ticket's id, engineer id and type. The payload is stored as
                  // a JSON string.
                  dao.insertTicketSync(new TicketSyncListBean(syncJson.toString(), techTicketModel.getId(), techTicketModel.getTicket_engineer_id(), techTicketModel.getTicket_type(), "accept", 0, new Date()));
               }
            }

            // Called only after the queue insert has been issued for this action.
            AssistUtils.Companion.startOfflineSync(ctx);
            // Stands in for the server reply with the keys the online path would return. The
            // message is a localization key, not display text.
            JSONObject acceptResp = new JSONObject();
            acceptResp.put("downtime", 0);
            acceptResp.put("message", "ASSIST_THE_TICKET_HAS_BEEN_ACCEPTED_SUCCESSFULLY");
            result.postValue(acceptResp);
         } else {
            // With no network and no offline mode, the user sees a localized toast and result
            // stays empty.
            AssistUtils2.Companion assistUtils2 = AssistUtils2.Companion;
            assistUtils2.showToast(ctx, AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION"));
         }
      }

      // Returned before any reply arrives. postValue delivers the value later, on the main thread.
      return result;
   }

   /**
    * Unlike acceptTicket, the offline path queues the caller's whole request object, modified in
    * place. It also returns a placeholder check-in id so later steps can tell the check-in is
    * unsynced.
    */
   public final LiveData<JSONObject> checkIn(final Context ctx, final JSONObject jsonObject, SETicketsModel techTicketModel) throws JSONException {
      final MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
      NetworkChecker networkChecker = new NetworkChecker(ctx);
      if (networkChecker.isConnected()) {
         ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getCheckInUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
               UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int statusCode, Throwable error) {
            }

            @Override
            public void onResponse(int statusCode, JSONObject newJsObj) {
               // A missing or malformed "response" is logged and no value is posted.
               try {
                  result.postValue(newJsObj.getJSONObject("response"));
               } catch (Exception e) {
                  AssistUtils.Companion.logException(e);
               }

            }
         }, 0, "");
      } else {
         SessionPrefs sessionPrefs = new SessionPrefs(ctx);
         if (sessionPrefs.isOfflineEnabled()) {
            // Removes "id" from the caller's own JSONObject, not a copy, so the caller sees the
            // change.
            jsonObject.remove("id");
            AssistUtils2.Companion assistUtils2 = AssistUtils2.Companion;
            // checkin_time and date_time both come from the current time, in the same format.
            jsonObject.put("checkin_time", assistUtils2.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ"));
            jsonObject.put("date_time", assistUtils2.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ"));
            TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
            if (database != null) {
               TelranexDao dao = database.getDao();
               if (dao != null) {
                  // Queued with the action name "check_in".
                  dao.insertTicketSync(new TicketSyncListBean(jsonObject.toString(), techTicketModel.getId(), techTicketModel.getTicket_engineer_id(), techTicketModel.getTicket_type(), "check_in", 0, new Date()));
               }
            }

            AssistUtils.Companion.startOfflineSync(ctx);
            // The reply's times are empty strings because no server value exists yet. The
            // checkin_id is drawn from the closed range -1000 to -1, which is the sign fixTicket
            // tests for.
            JSONObject checkInResp = new JSONObject();
            checkInResp.put("checkin_time", "");
            checkInResp.put("total_time", "");
            // Negative placeholder id marks a check-in that is not synced yet
            checkInResp.put("checkin_id", kotlin.ranges.RangesKt.random(new kotlin.ranges.IntRange(-1000, -1), kotlin.random.Random.Default));
            checkInResp.put("message", "ASSIST_CHECK_IN_UPDATED_SUCCESSFULLY");
            result.postValue(checkInResp);
         } else {
            AssistUtils2.Companion.showToast(ctx, AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION"));
         }
      }

      return result;
   }

   /**
    * Same shape as checkIn. The offline path strips ticket_status and id, stamps checkout_time,
    * and queues the row as "check_out". The local reply contains only a message key.
    */
   public final LiveData<JSONObject> checkOut(final Context ctx, final JSONObject jsonObject, SETicketsModel techTicketModel) throws JSONException {
      final MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
      NetworkChecker networkChecker = new NetworkChecker(ctx);
      if (networkChecker.isConnected()) {
         ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getCheckOutUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
               UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int statusCode, Throwable error) {
            }

            @Override
            public void onResponse(int statusCode, JSONObject newJsObj) {
               // A bad reply is logged and no value is posted.
               try {
                  result.postValue(newJsObj.getJSONObject("response"));
               } catch (Exception e) {
                  AssistUtils.Companion.logException(e);
               }

            }
         }, 0, "");
      } else {
         SessionPrefs sessionPrefs = new SessionPrefs(ctx);
         if (sessionPrefs.isOfflineEnabled()) {
            // Both keys are removed from the caller's object before it is stored as the queued
            // payload.
            jsonObject.remove("ticket_status");
            jsonObject.remove("id");
            AssistUtils2.Companion assistUtils2 = AssistUtils2.Companion;
            jsonObject.put("checkout_time", assistUtils2.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ"));
            jsonObject.put("date_time", assistUtils2.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ"));
            TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
            if (database != null) {
               TelranexDao dao = database.getDao();
               if (dao != null) {
                  // Queued with the action name "check_out". The payload holds whatever keys the
                  // caller sent, apart from the two removed above.
                  dao.insertTicketSync(new TicketSyncListBean(jsonObject.toString(), techTicketModel.getId(), techTicketModel.getTicket_engineer_id(), techTicketModel.getTicket_type(), "check_out", 0, new Date()));
               }
            }

            AssistUtils.Companion.startOfflineSync(ctx);
            JSONObject checkOutResp = new JSONObject();
            checkOutResp.put("message", "ASSIST_CHECK_OUT_UPDATED_SUCCESSFULLY");
            result.postValue(checkOutResp);
         } else {
            AssistUtils2.Companion.showToast(ctx, AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION"));
         }
      }

      return result;
   }

   /**
    * Sends no connectivity check and has no offline path. It also posts true to emptyListState
    * before sending.
    */
   public final LiveData<JSONObject> mapLocation(final Context ctx, final JSONObject jsonObject) {
      this.emptyListState.postValue(true);
      final MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getMapLocationUrl(), jsonObject, true, new UploadListener() {
         @Override
         public void onProgress(int progress) {
            UploadListener.DefaultMethods.onProgressDefault(this, progress);
         }

         @Override
         public void onError(int statusCode, Throwable error) {
         }

         @Override
         public void onResponse(int statusCode, JSONObject newJsObj) {
            try {
               // get throws if "response" is absent, and that lands in the catch. Any other value,
               // for example an array or a string, is turned into {"mapped_to_location": false},
               // so observers always receive an object.
               if (newJsObj.get("response") instanceof JSONObject) {
                  result.postValue(newJsObj.getJSONObject("response"));
               } else {
                  JSONObject response = new JSONObject();
                  response.put("mapped_to_location", false);
                  result.postValue(response);
               }
            } catch (Exception e) {
               AssistUtils.Companion.logException(e);
            }

         }
      }, 0, "");
      return result;
   }

   /**
    * A straight pass-through: it posts the "response" object, and a bad reply is logged and posts
    * nothing.
    */
   public final LiveData<JSONObject> fetchTicketDetail(final Context ctx, final JSONObject jsonObject) {
      final MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getTicketDetailUrl(), jsonObject, true, new UploadListener() {
         @Override
         public void onProgress(int progress) {
            UploadListener.DefaultMethods.onProgressDefault(this, progress);
         }

         @Override
         public void onError(int statusCode, Throwable error) {
         }

         @Override
         public void onResponse(int statusCode, JSONObject newJsObj) {
            try {
               result.postValue(newJsObj.getJSONObject("response"));
            } catch (Exception e) {
               AssistUtils.Companion.logException(e);
            }

         }
      }, 0, "");
      return result;
   }

   /**
    * Gives callers the mutable form, so they can post to the shared flag themselves.
    */
   public final MutableLiveData<Boolean> getEmptyListState() {
      return this.emptyListState;
   }

   /**
    * The same instance that loadSolutionBanks returns and fills.
    */
   public final MutableLiveData<ArrayList<SolutionBankModel>> getSolutionBanks() {
      return this.solutionBanks;
   }

   /**
    * The only request method that lets the caller choose the fourth argument of postJsonRequest.
    * The others fix it to true or false.
    */
   public final LiveData<JSONObject> postTicketAction(final Context ctx, final JSONObject jsonObject, boolean showPD) {
      final MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getTicketActionUrl(), jsonObject, showPD, new UploadListener() {
         @Override
         public void onProgress(int progress) {
            UploadListener.DefaultMethods.onProgressDefault(this, progress);
         }

         @Override
         public void onError(int statusCode, Throwable error) {
         }

         @Override
         public void onResponse(int statusCode, JSONObject newJsObj) {
            try {
               result.postValue(newJsObj.getJSONObject("response"));
            } catch (Exception e) {
               AssistUtils.Companion.logException(e);
            }

         }
      }, 0, "");
      return result;
   }

   /**
    * Unlike the other fetch methods, it posts the whole reply envelope, not its "response" part.
    * Callers must unwrap it themselves.
    */
   public final LiveData<JSONObject> fetchTicketStatus(final Context ctx, final JSONObject jsonObject) {
      final MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getTicketStatusUrl(), jsonObject, true, new UploadListener() {
         @Override
         public void onProgress(int progress) {
            UploadListener.DefaultMethods.onProgressDefault(this, progress);
         }

         @Override
         public void onError(int statusCode, Throwable error) {
         }

         @Override
         public void onResponse(int statusCode, JSONObject newJsObj) {
            result.postValue(newJsObj);
         }
      }, 0, "");
      return result;
   }

   /**
    * The returned tickets always come from the database query for ticketType. When connected, the
    * server list is only written into the database, and the method returns before that write
    * happens. Offline, no request is made and stored rows are returned.
    */
   public final LiveData<List<SETicketsModel>> loadTickets(final Context ctx, final JSONObject jsonObject, String tag, final int ticketType) throws JSONException {
      this.emptyListState.postValue(true);
      NetworkChecker networkChecker = new NetworkChecker(ctx);
      if (networkChecker.isConnected()) {
         // The URL comes from TicketHelper's settings, not from ApiEndpoints like the other calls.
         final String url = TicketHelper.Companion.getSettingsValue(ctx);
         // tag is passed in the last argument slot, where the other requests pass "".
         ApiClient.Companion.postJsonRequest(ctx, url, jsonObject, false, new UploadListener() {
            @Override
            public void onProgress(int progress) {
               UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int statusCode, Throwable error) {
            }

            @Override
            public void onResponse(int statusCode, JSONObject newJsObj) {
               try {
                  // Expects the reply shape {"response": {"list": [...]}}. Any other shape throws
                  // into the catch below.
                  JSONArray jsonArray = newJsObj.getJSONObject("response").getJSONArray("list");
                  // An empty list only flips the flag. Nothing is inserted, so rows already stored
                  // for this type stay in the returned LiveData.
                  if (jsonArray.length() == 0) {
                     TicketAssistViewModel.this.getEmptyListState().postValue(false);
                  } else {
                     // The adapter factory is registered on the builder before create(), so the
                     // Gson built here includes it.
                     GsonBuilder builder = new GsonBuilder();
                     builder.registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory());
                     Gson gson = builder.create();
                     // Guava's TypeToken captures the generic type ArrayList<SETicketsModel> for
                     // Gson. The result is held as a raw ArrayList.
                     ArrayList ticketList = (ArrayList)gson.fromJson(jsonArray.toString(), (new TypeToken<ArrayList<SETicketsModel>>() {}).getType());
                     if (ticketList != null) {
                        int nextIndex = 0;
                        int size = ticketList.size();
                        // Replaces each parsed ticket in place with prepareSETicketModel's result
                        // for ticketType. The size > 0 guard keeps the do-while from reading index
                        // 0 of an empty list. For 3 tickets, i runs 0, 1, 2 and the loop stops
                        // when nextIndex reaches 3.
                        if (size > 0) {
                           do {
                              int i = nextIndex++;
                              TicketHelper.Companion helper = TicketHelper.Companion;

                              Object ticket = ticketList.get(i);
                              ticketList.set(i, helper.prepareSETicketModel(ctx, (SETicketsModel)ticket, ticketType));
                           } while(nextIndex < size);
                        }

                        TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
                        if (database != null) {
                           TelranexDao dao = database.getDao();
                           if (dao != null) {
                              // Every prepared ticket is inserted in one call, after all of them
                              // have been processed.
                              dao.insertSeTickets(ticketList);
                           }
                        }
                     }
                  }
               } catch (Exception e) {
                  // A parse or preparation error is logged and nothing is written. The database
                  // keeps its previous rows.
                  AssistUtils.Companion.logException(e);
               }

            }
         }, 0, tag);
      }

      // The local database is the source of the returned tickets
      TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
      // Stays null if the database or DAO is null, and the method then returns null instead of a
      // LiveData.
      LiveData tickets = null;
      if (database != null) {
         TelranexDao dao = database.getDao();
         if (dao != null) {
            tickets = dao.getSeTicketsLive(ticketType);
         }
      }

      return tickets;
   }

   /**
    * The same object getEmptyListState returns, typed read-only.
    */
   public final LiveData<Boolean> getEmptyListLiveData() {
      return this.emptyListState;
   }

   /**
    * Mirrors acceptTicket: an uncaught JSONException online, and a queued "reject" row with a
    * local reply offline.
    */
   public final LiveData<JSONObject> rejectTicket(final Context ctx, final JSONObject jsonObject, SETicketsModel techTicketModel) throws JSONException {
      final MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
      NetworkChecker networkChecker = new NetworkChecker(ctx);
      if (networkChecker.isConnected()) {
         ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getRejectTicketUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
               UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int statusCode, Throwable error) {
            }

            @Override
            public void onResponse(int statusCode, JSONObject newJsObj) throws JSONException {
               result.postValue(newJsObj.getJSONObject("response"));
            }
         }, 0, "");
      } else {
         SessionPrefs sessionPrefs = new SessionPrefs(ctx);
         if (sessionPrefs.isOfflineEnabled()) {
            JSONObject syncJson = new JSONObject();
            // reason_to_reject is required. get throws JSONException if it is absent, before
            // anything is queued. Only this key and date_time go into the payload.
            syncJson.put("reason_to_reject", jsonObject.get("reason_to_reject"));
            syncJson.put("date_time", AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ"));
            TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
            if (database != null) {
               TelranexDao dao = database.getDao();
               if (dao != null) {
                  // Queued with the action name "reject".
                  dao.insertTicketSync(new TicketSyncListBean(syncJson.toString(), techTicketModel.getId(), techTicketModel.getTicket_engineer_id(), techTicketModel.getTicket_type(), "reject", 0, new Date()));
               }
            }

            AssistUtils.Companion.startOfflineSync(ctx);
            JSONObject rejectResp = new JSONObject();
            // The offline reply carries a fixed assign_status of 18 with a message key, in place
            // of the server's values.
            rejectResp.put("assign_status", 18);
            rejectResp.put("message", "ASSIST_TICKET_HAS_BEEN_REJECTED");
            result.postValue(rejectResp);
         } else {
            AssistUtils2.Companion.showToast(ctx, AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION"));
         }
      }

      return result;
   }

   /**
    * A straight pass-through: the "response" object on success, a log entry and no value on a bad
    * reply.
    */
   public final LiveData<JSONObject> fetchTicketInfo(final Context ctx, final JSONObject jsonObject) {
      final MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getTicketInfoUrl(), jsonObject, true, new UploadListener() {
         @Override
         public void onProgress(int progress) {
            UploadListener.DefaultMethods.onProgressDefault(this, progress);
         }

         @Override
         public void onError(int statusCode, Throwable error) {
         }

         @Override
         public void onResponse(int statusCode, JSONObject newJsObj) {
            try {
               result.postValue(newJsObj.getJSONObject("response"));
            } catch (Exception e) {
               AssistUtils.Companion.logException(e);
            }

         }
      }, 0, "");
      return result;
   }

   /**
    * Posts true to emptyListState, sends without a connectivity check, and returns the shared
    * solutionBanks rather than a fresh LiveData.
    */
   public final LiveData<ArrayList<SolutionBankModel>> loadSolutionBanks(final Context ctx, final JSONObject jsonObject, String tag) throws JSONException {
      this.emptyListState.postValue(true);
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getSolutionBankUrl(), jsonObject, false, new UploadListener() {
         @Override
         public void onProgress(int progress) {
            UploadListener.DefaultMethods.onProgressDefault(this, progress);
         }

         @Override
         public void onError(int statusCode, Throwable error) {
         }

         @Override
         public void onResponse(int statusCode, JSONObject newJsObj) {
            try {
               JSONArray jsonArray = newJsObj.getJSONObject("response").getJSONArray("list");
               // An empty list posts false and leaves solutionBanks unchanged, so observers keep
               // the previous list.
               if (jsonArray.length() == 0) {
                  TicketAssistViewModel.this.getEmptyListState().postValue(false);
               } else {
                  GsonBuilder builder = new GsonBuilder();
                  builder.registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory());
                  Gson gson = builder.create();
                  // The parsed list is posted as is: no per-item preparation and no database
                  // write, unlike loadTickets.
                  ArrayList solutionList = (ArrayList)gson.fromJson(jsonArray.toString(), (new TypeToken<ArrayList<SolutionBankModel>>() {}).getType());
                  TicketAssistViewModel.this.getSolutionBanks().postValue(solutionList);
               }
            } catch (Exception e) {
               AssistUtils.Companion.logException(e);
            }

         }
      }, 0, tag);
      return this.solutionBanks;
   }

   /**
    * The offline path queues the caller's object as a "fixed" row and echoes its ticket_status
    * back in the local reply.
    */
   public final LiveData<JSONObject> fixTicket(final Context ctx, final JSONObject jsonObject, SETicketsModel techTicketModel) throws JSONException {
      final MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
      NetworkChecker networkChecker = new NetworkChecker(ctx);
      if (networkChecker.isConnected()) {
         ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getFixTicketUrl(), jsonObject, true, new UploadListener() {
            @Override
            public void onProgress(int progress) {
               UploadListener.DefaultMethods.onProgressDefault(this, progress);
            }

            @Override
            public void onError(int statusCode, Throwable error) {
            }

            @Override
            public void onResponse(int statusCode, JSONObject newJsObj) {
               try {
                  result.postValue(newJsObj.getJSONObject("response"));
               } catch (Exception e) {
                  AssistUtils.Companion.logException(e);
               }

            }
         }, 0, "");
      } else {
         SessionPrefs sessionPrefs = new SessionPrefs(ctx);
         if (sessionPrefs.isOfflineEnabled()) {
            // Removes id from the caller's object. getInt below throws JSONException if checkin_id
            // is absent or not numeric, before anything is queued.
            jsonObject.remove("id");
            jsonObject.put("date_time", AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ"));
            // A negative id belongs to a check-in that has not been synced yet
            if (jsonObject.getInt("checkin_id") < 0) {
               // For example, a checkin_id of -437 from an offline check-in is dropped from the
               // payload, while a server-issued 52 is kept.
               jsonObject.remove("checkin_id");
            }

            TelranexDatabase database = TelranexDatabase.Companion.getDatabase(ctx);
            if (database != null) {
               TelranexDao dao = database.getDao();
               if (dao != null) {
                  // Queued with the action name "fixed".
                  dao.insertTicketSync(new TicketSyncListBean(jsonObject.toString(), techTicketModel.getId(), techTicketModel.getTicket_engineer_id(), techTicketModel.getTicket_type(), "fixed", 0, new Date()));
               }
            }

            AssistUtils.Companion.startOfflineSync(ctx);
            JSONObject fixedResp = new JSONObject();
            // ticket_status must be in the request. get throws here after the row is already
            // queued and the sync started, and then no reply is posted.
            fixedResp.put("ticket_status", jsonObject.get("ticket_status"));
            fixedResp.put("message", "ASSIST_STATUS_UPDATED_SUCCESSFULLY");
            result.postValue(fixedResp);
         } else {
            AssistUtils2.Companion.showToast(ctx, AssistUtils.Companion.getLocalizedString(ctx, "ASSIST_NO_INTERNET_CONNECTION"));
         }
      }

      return result;
   }

   /**
    * A straight pass-through of the history reply's "response" object.
    */
   public final LiveData<JSONObject> fetchTicketHistory(final Context ctx, final JSONObject jsonObject) {
      final MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getTicketHistoryUrl(), jsonObject, true, new UploadListener() {
         @Override
         public void onProgress(int progress) {
            UploadListener.DefaultMethods.onProgressDefault(this, progress);
         }

         @Override
         public void onError(int statusCode, Throwable error) {
         }

         @Override
         public void onResponse(int statusCode, JSONObject newJsObj) {
            try {
               result.postValue(newJsObj.getJSONObject("response"));
            } catch (Exception e) {
               AssistUtils.Companion.logException(e);
            }

         }
      }, 0, "");
      return result;
   }

   /**
    * Unlike fetchTicketStatus, it unwraps "response" before posting, and logs a bad reply instead
    * of posting it.
    */
   public final LiveData<JSONObject> fetchTicketStatusUpdate(final Context ctx, final JSONObject jsonObject) {
      final MutableLiveData<JSONObject> result = new MutableLiveData<JSONObject>();
      ApiClient.Companion.postJsonRequest(ctx, ApiEndpoints.getInstance(false, ctx).getTicketStatusUpdateUrl(), jsonObject, true, new UploadListener() {
         @Override
         public void onProgress(int progress) {
            UploadListener.DefaultMethods.onProgressDefault(this, progress);
         }

         @Override
         public void onError(int statusCode, Throwable error) {
         }

         @Override
         public void onResponse(int statusCode, JSONObject newJsObj) {
            try {
               result.postValue(newJsObj.getJSONObject("response"));
            } catch (Exception e) {
               AssistUtils.Companion.logException(e);
            }

         }
      }, 0, "");
      return result;
   }
}
