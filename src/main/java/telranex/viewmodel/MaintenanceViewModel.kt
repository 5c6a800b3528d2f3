/*
 * Sends JSON POST requests to a maintenance backend and hands the replies to screens as LiveData.
 * Most methods make a new MutableLiveData on each call and post either the whole reply or its
 * "response" object into it. The load methods and postUrlAndStore post into holders that are
 * fields of the ViewModel, so every call of the same method feeds one stream and a later reply
 * replaces an earlier one. fetchAppointments and fetchSchedules work differently: they write the
 * parsed rows into the Room database and return a live query for one tab, while the loading flag
 * follows the request.
 */
package telranex.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.assist.text.ApiEndpoints
import app.network2.NullStringToEmptyAdapterFactory
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.ScheduleDisplayHelper
import app.assist3.TaskHelper
import app.network2.ApiClient
import app.network2.UploadListener
import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.symera.telranex.feature.appointment.model.AllScheduleModel
import com.symera.telranex.feature.appointment.model.AppointmentModel
import com.symera.telranex.feature.schedule.model.ApproverUserModel
import com.symera.telranex.feature.schedule.model.LoanerModel
import com.symera.telranex.feature.schedule.model.ScheduleModel
import com.symera.telranex.feature.task.model.AssetCheckListModel
import com.symera.telranex.feature.task.model.CheckListModel
import com.symera.telranex.feature.ticket.model.WorkLogModel
import com.symera.telranex.utils.database.room.TelranexDatabase
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

/**
 * One instance keeps its field holders for its whole ViewModel lifetime, so observers attached to
 * a returned field holder after a repeat call still see the latest value posted by any earlier
 * call.
 */
class MaintenanceViewModel : ViewModel() {

    /**
     * Set true when fetchAppointments or fetchSchedules starts, and false on a network error, a
     * parse failure or an empty list; no other method touches it.
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * Written only by postUrlAndStore, which returns this same holder to each caller.
     */
    val detail = MutableLiveData<JSONObject>()
    /**
     * Written only by loadWorkLogs; a new request overwrites the list that observers last
     * received.
     */
    val workLogs = MutableLiveData<ArrayList<WorkLogModel>>()
    /**
     * Written only by loadApprovers and returned by it, so all approver observers share one list.
     */
    val approvers = MutableLiveData<ArrayList<ApproverUserModel>>()
    /**
     * Written only by loadAllSchedules, which also returns this instance.
     */
    val allSchedules = MutableLiveData<ArrayList<AllScheduleModel>>()
    /**
     * Written only by loadLoaners, which also returns this instance.
     */
    val loaners = MutableLiveData<ArrayList<LoanerModel>>()
    /**
     * Written only by loadCheckLists, which also returns this instance.
     */
    val checkLists = MutableLiveData<ArrayList<CheckListModel>>()

    /**
     * Read-only view backed by the same loading instance, so observers see every change posted to
     * loading.
     */
    val loadingState: LiveData<Boolean> get() = loading

    /**
     * Posts the whole reply unchanged; when the request fails, onError posts nothing and the
     * returned LiveData never emits.
     */
    fun fetchExtras(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> {
        val data = MutableLiveData<JSONObject>()
        ApiClient.postJsonRequest(
            ctx, 
            ApiEndpoints.getInstance(false, ctx).extras(), 
            jsonObject, 
            true, 
            object : UploadListener {
                // postValue instead of setValue lets the callback run on any thread; if several
                // posts arrive before the main thread runs, observers receive only the last one.
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) { data.postValue(newJsObj) }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return data
    }
    
    fun fetchList(ctx: Context, jsonObject: JSONObject): LiveData<JSONArray> {
        val data = MutableLiveData<JSONArray>()
        ApiClient.postJsonRequest(
            ctx, 
            ApiEndpoints.getInstance(false, ctx).list(), 
            jsonObject, 
            true, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
                    // The reply must have the shape {"response":{"list":[...]}}; a missing key
                    // throws JSONException, which is logged, and nothing is posted.
                    try { data.postValue(newJsObj.getJSONObject("response").getJSONArray("list")) } catch (e: Exception) { AssistUtils.logException(e) }
                }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return data
    }
    
    /**
     * The result is nullable because the database or its dao may be null through the safe calls
     * below. tab both labels the stored rows and selects which rows the returned query emits, and
     * tag is passed as the request's last argument.
     */
    fun fetchAppointments(ctx: Context, jsonObject: JSONObject, tag: String, tab: Int): LiveData<List<AppointmentModel>>? {
        loading.postValue(true)
        ApiClient.postJsonRequest(
            ctx, 
            ApiEndpoints.getInstance(false, ctx).appointments(), 
            jsonObject, 
            false, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
                    try {
                        // The TypeToken here is Guava's, and .type gives the generic ArrayList
                        // type for Gson. The adapter factory is registered for JSON null strings,
                        // and the cast to ArrayList is unchecked.
                        val list = GsonBuilder()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create()
                            .fromJson(newJsObj.getJSONObject("response").getJSONArray("list").toString(), object : TypeToken<ArrayList<AppointmentModel>>() {}.type) as ArrayList<AppointmentModel>
                        // An empty list leaves the stored rows for this tab untouched. Of the success
                        // paths, loading is cleared only on this one.
                        if (list.isEmpty()) {
                            loading.postValue(false)
                        } else {
                            // Every row gets the caller's tab before the insert. That tab is the
                            // same value later handed to getAppointmentsLive, so the rows and the
                            // query line up.
                            list.forEach { it.tab_type = tab }
                            TelranexDatabase.getDatabase(ctx)?.dao?.insertAppointments(list)
                        }
                    } catch (e: Exception) { AssistUtils.logException(e); loading.postValue(false) }
                }
                // A failed request only clears loading; the database query below still emits
                // whatever rows were stored earlier.
                override fun onError(requestCode: Int, error: Throwable) { loading.postValue(false) }
            }, 
            0, 
            tag
        )
        // Returned at once, before the reply arrives. Observers first get the stored rows for the
        // tab, then get them again after insertAppointments writes new ones.
        return TelranexDatabase.getDatabase(ctx)?.dao?.getAppointmentsLive(tab)
    }
    
    /**
     * Gives the caller only the inner "response" object, in a new holder made for this call.
     */
    fun fetchAppointmentDetail(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> {
        val data = MutableLiveData<JSONObject>()
        ApiClient.postJsonRequest(
            ctx, 
            ApiEndpoints.getInstance(false, ctx).detail(), 
            jsonObject, 
            true, 
            object : UploadListener {
                // No try surrounds this getJSONObject call, so a reply without "response" throws
                // JSONException out of onResponse instead of being logged here.
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) { data.postValue(newJsObj.getJSONObject("response")) }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return data
    }
    
    /**
     * Posts the whole reply to a new holder; the try covers only postValue, since no parsing
     * happens here.
     */
    fun fetchPayload(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> {
        val data = MutableLiveData<JSONObject>()
        ApiClient.postJsonRequest(
            ctx, 
            ApiEndpoints.getInstance(false, ctx).payload(), 
            jsonObject, 
            true, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
                    try { data.postValue(newJsObj) } catch (e: Exception) { AssistUtils.logException(e) }
                }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return data
    }
    
    /**
     * Same pattern as fetchPayload, but sends to the fetchDetail endpoint; the reply reaches the
     * caller unparsed.
     */
    fun fetchDetail(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> {
        val data = MutableLiveData<JSONObject>()
        ApiClient.postJsonRequest(
            ctx, 
            ApiEndpoints.getInstance(false, ctx).fetchDetail(), 
            jsonObject, 
            true, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
                    try { data.postValue(newJsObj) } catch (e: Exception) { AssistUtils.logException(e) }
                }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return data
    }
    
    /**
     * Follows fetchAppointments step for step, except that each row is rebuilt by
     * ScheduleDisplayHelper before insertSchedules instead of having a field stamped.
     */
    fun fetchSchedules(ctx: Context, jsonObject: JSONObject, tag: String, tab: Int): LiveData<List<ScheduleModel>>? {
        loading.postValue(true)
        ApiClient.postJsonRequest(
            ctx, 
            ApiEndpoints.getInstance(false, ctx).schedules(), 
            jsonObject, 
            false, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
                    try {
                        var list = GsonBuilder()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create()
                            .fromJson(newJsObj.getJSONObject("response").getJSONArray("list").toString(), object : TypeToken<ArrayList<ScheduleModel>>() {}.type) as ArrayList<ScheduleModel>
                        if (list.isEmpty()) {
                            loading.postValue(false)
                        } else {
                            // Each element is replaced in place with the model that
                            // bindScheduleModel returns for this tab. For a three-row reply,
                            // indices 0, 1 and 2 are each swapped before the single insert.
                            for (mt in list.indices) {
                                list[mt] = ScheduleDisplayHelper.bindScheduleModel(ctx, list[mt], tab)
                            }
                            TelranexDatabase.getDatabase(ctx)?.dao?.insertSchedules(list)
                        }
                    } catch (e: Exception) { AssistUtils.logException(e); loading.postValue(false) }
                }
                override fun onError(requestCode: Int, error: Throwable) { loading.postValue(false) }
            }, 
            0, 
            tag
        )
        // Like the appointment query, this live query for the tab is returned before the network
        // reply and emits again once rows are inserted.
        return TelranexDatabase.getDatabase(ctx)?.dao?.getSchedulesLive(tab)
    }
    
    /**
     * The caller supplies the full URL instead of an ApiEndpoints entry. Only the "response"
     * object is posted, and a reply without it is logged and posts nothing.
     */
    fun updateDetail(ctx: Context, url: String, jsonObject: JSONObject): LiveData<JSONObject> {
        val data = MutableLiveData<JSONObject>()
        ApiClient.postJsonRequest(
            ctx, 
            url, 
            jsonObject, 
            true, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
                    try { data.postValue(newJsObj.getJSONObject("response")) } catch (e: Exception) { AssistUtils.logException(e) }
                }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return data
    }
    
    /**
     * Posts the status reply whole and with no parsing, in a new holder per call.
     */
    fun fetchStatus(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> {
        val data = MutableLiveData<JSONObject>()
        ApiClient.postJsonRequest(
            ctx, 
            ApiEndpoints.getInstance(false, ctx).status(), 
            jsonObject, 
            true, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) { data.postValue(newJsObj) }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return data
    }
    
    /**
     * Posts the record reply whole to a new holder; the try wraps only postValue.
     */
    fun fetchRecord(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> {
        val data = MutableLiveData<JSONObject>()
        ApiClient.postJsonRequest(
            ctx, 
            ApiEndpoints.getInstance(false, ctx).record(), 
            jsonObject, 
            true, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
                    try { data.postValue(newJsObj) } catch (e: Exception) { AssistUtils.logException(e) }
                }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return data
    }
    
    /**
     * Same unparsed pattern, sent to the record-detail endpoint.
     */
    fun fetchRecordDetail(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> {
        val data = MutableLiveData<JSONObject>()
        ApiClient.postJsonRequest(
            ctx, 
            ApiEndpoints.getInstance(false, ctx).recordDetail(), 
            jsonObject, 
            true, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) { data.postValue(newJsObj) }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return data
    }
    
    /**
     * Posts only the "response" object. As in fetchAppointmentDetail, no try surrounds the lookup,
     * so a missing key throws from onResponse.
     */
    fun fetchRecordInfo(ctx: Context, jsonObject: JSONObject): LiveData<JSONObject> {
        val data = MutableLiveData<JSONObject>()
        ApiClient.postJsonRequest(
            ctx, 
            ApiEndpoints.getInstance(false, ctx).recordInfo(), 
            jsonObject, 
            true, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) { data.postValue(newJsObj.getJSONObject("response")) }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return data
    }
    
    /**
     * The caller's progress flag is handed straight to postJsonRequest as its fourth argument,
     * where most other methods here pass a fixed true or false.
     */
    fun fetchFlagged(ctx: Context, jsonObject: JSONObject, progress: Boolean): LiveData<JSONObject> {
        val data = MutableLiveData<JSONObject>()
        ApiClient.postJsonRequest(
            ctx, 
            ApiEndpoints.getInstance(false, ctx).flagged(), 
            jsonObject, 
            progress, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) { data.postValue(newJsObj) }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return data
    }
    
    /**
     * Turns the "history" array into WorkLogModel entries whose lines are HTML strings with the
     * label in bold. The shared workLogs holder is returned.
     */
    fun loadWorkLogs(ctx: Context, jsonObject: JSONObject): LiveData<ArrayList<WorkLogModel>> {
        ApiClient.postJsonRequest(
            ctx, 
            ApiEndpoints.getInstance(false, ctx).workLogs(), 
            jsonObject, 
            false, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
                    try {
                        val history = newJsObj.getJSONObject("response").getJSONArray("history")
                        val logs = ArrayList<WorkLogModel>()
                        // The index and next counters with a break act as a loop over indices 0
                        // until length; a zero-length history skips the loop and posts an empty
                        // list.
                        var index = 0
                        val length = history.length()
                        if (length > 0) {
                            while (true) {
                                val next = index + 1
                                val entry = history.getJSONObject(index)
                                val lines = ArrayList<String>()
                                val keys = entry.keys()
                                while (keys.hasNext()) {
                                    val key = keys.next() as String
                                    // Keys are compared case-insensitively. A plain field becomes
                                    // a line only if it is non-null, is not one of the five listed
                                    // keys and is not an empty string; getString turns numbers
                                    // into text.
                                    if (!entry.isNull(key) && 
                                        !key.equals("id", true) && 
                                        !key.equals("log_date", true) && 
                                        !key.equals("schedule_status", true) && 
                                        !key.equals("task_status", true) && 
                                        !key.equals("assigned_status", true) && 
                                        !entry.getString(key).equals("", true)) {
                                        // For example, an entry with "note":"Fixed" and
                                        // "remark":"" yields one line for note, as the bold label
                                        // for "note" followed by "  : Fixed"; remark is dropped as
                                        // empty.
                                        lines.add("<b>" + AssistUtils2.getLabelForKey(ctx, key) + "</b>" + "  : " + entry.getString(key))
                                    } else if (!entry.isNull(key) && key.equals("schedule_status", true)) {
                                        lines.add("<b>" + AssistUtils2.getLabelForKey(ctx, key) + "</b>" + "  : " + ScheduleDisplayHelper.getScheduleStatusLabel(ctx, entry.getInt(key)))
                                    } else if (!entry.isNull(key) && key.equals("task_status", true)) {
                                        lines.add("<b>" + AssistUtils2.getLabelForKey(ctx, key) + "</b>" + "  : " + TaskHelper.actions.getStatusLabel(ctx, entry.getInt(key)))
                                    }
                                }
                                // log_date is read with getString, which throws if the key is
                                // missing or null. The whole batch then goes to the catch, and
                                // nothing is posted for any entry.
                                logs.add(WorkLogModel("", entry.getString("log_date"), 10, lines, ArrayList()))
                                if (next >= length) {
                                    break
                                }
                                index = next
                            }
                        }
                        // Posted once, after every entry is built, so observers never see a
                        // half-built list.
                        workLogs.postValue(logs)
                    } catch (e: Exception) { AssistUtils.logException(e) }
                }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return workLogs
    }
    
    /**
     * Here "response" is itself the array, unlike the other list methods, which look under a named
     * key inside a "response" object.
     */
    fun loadAllSchedules(ctx: Context, jsonObject: JSONObject): LiveData<ArrayList<AllScheduleModel>> {
        ApiClient.postJsonRequest(
            ctx, 
            ApiEndpoints.getInstance(false, ctx).allSchedules(), 
            jsonObject, 
            false, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
                    try {
                        // A parse failure is logged and allSchedules keeps its previous value, so
                        // observers still hold the list from the last successful call.
                        allSchedules.postValue(GsonBuilder()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create()
                            .fromJson(newJsObj.getJSONArray("response").toString(), object : TypeToken<ArrayList<AllScheduleModel>>() {}.type))
                    } catch (e: Exception) { AssistUtils.logException(e) }
                }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return allSchedules
    }
    
    /**
     * Expects the array under response.loanerlist and parses it with the same null-string factory
     * as the other list methods.
     */
    fun loadLoaners(ctx: Context, jsonObject: JSONObject): LiveData<ArrayList<LoanerModel>> {
        ApiClient.postJsonRequest(
            ctx, 
            ApiEndpoints.getInstance(false, ctx).loaners(), 
            jsonObject, 
            false, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
                    try {
                        loaners.postValue(GsonBuilder()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create()
                            .fromJson(newJsObj.getJSONObject("response").getJSONArray("loanerlist").toString(), object : TypeToken<ArrayList<LoanerModel>>() {}.type))
                    } catch (e: Exception) { AssistUtils.logException(e) }
                }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return loaners
    }
    
    /**
     * Expects the array under response.usersList.
     */
    fun loadApprovers(ctx: Context, jsonObject: JSONObject): LiveData<ArrayList<ApproverUserModel>> {
        ApiClient.postJsonRequest(
            ctx, 
            ApiEndpoints.getInstance(false, ctx).approvers(), 
            jsonObject, 
            false, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
                    try {
                        approvers.postValue(GsonBuilder()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create()
                            .fromJson(newJsObj.getJSONObject("response").getJSONArray("usersList").toString(), object : TypeToken<ArrayList<ApproverUserModel>>() {}.type))
                    } catch (e: Exception) { AssistUtils2.showToast(ctx, AssistUtils.getLocalizedString(ctx, "ASSIST_SOMETHING_WENT_WRONG")) }
                }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return approvers
    }
    
    /**
     * The array sits two levels deep, at response.items.checklist_list; if any level is missing,
     * the exception is logged and nothing is posted.
     */
    fun loadCheckLists(ctx: Context, jsonObject: JSONObject): LiveData<ArrayList<CheckListModel>> {
        ApiClient.postJsonRequest(
            ctx, 
            ApiEndpoints.getInstance(false, ctx).checkLists(), 
            jsonObject, 
            false, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
                    try {
                        checkLists.postValue(GsonBuilder()
                            .registerTypeAdapterFactory(NullStringToEmptyAdapterFactory())
                            .create()
                            .fromJson(newJsObj.getJSONObject("response").getJSONObject("items").getJSONArray("checklist_list").toString(), object : TypeToken<ArrayList<CheckListModel>>() {}.type))
                    } catch (e: Exception) { AssistUtils.logException(e) }
                }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return checkLists
    }
    
    /**
     * Unlike the other list parsers, this Gson is built without NullStringToEmptyAdapterFactory. A fresh LiveData
     * is made per call, so callers do not share results.
     */
    fun loadAssetChecklists(ctx: Context, jsonObject: JSONObject): LiveData<ArrayList<AssetCheckListModel>> {
        val data = MutableLiveData<ArrayList<AssetCheckListModel>>()
        ApiClient.postJsonRequest(
            ctx, 
            ApiEndpoints.getInstance(false, ctx).assetChecklists(), 
            jsonObject, 
            true, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
                    try {
                        // Reads the "taskDetails" array from the "response" object; a missing key
                        // is logged and leaves the returned holder without a value.
                        data.postValue(GsonBuilder()
                            .create()
                            .fromJson(newJsObj.getJSONObject("response").getJSONArray("taskDetails").toString(), object : TypeToken<ArrayList<AssetCheckListModel>>() {}.type))
                    } catch (e: Exception) { AssistUtils.logException(e) }
                }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return data
    }
    
    /**
     * Like updateDetail it takes a full URL, but it posts the whole reply instead of only its
     * "response" object.
     */
    fun postToUrl(ctx: Context, jsonObject: JSONObject, url: String): LiveData<JSONObject> {
        val data = MutableLiveData<JSONObject>()
        ApiClient.postJsonRequest(
            ctx, 
            url, 
            jsonObject, 
            true, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) { data.postValue(newJsObj) }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return data
    }
    
    /**
     * Posts into the shared detail field, so every caller of this method, whatever the URL,
     * observes the same holder and sees the most recent reply.
     */
    fun postUrlAndStore(ctx: Context, jsonObject: JSONObject, url: String): LiveData<JSONObject> {
        ApiClient.postJsonRequest(
            ctx, 
            url, 
            jsonObject, 
            false, 
            object : UploadListener {
                override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
                    // A reply without "response" is logged and also shown to the user as a
                    // localized toast; detail keeps its old value.
                    try { detail.postValue(newJsObj.getJSONObject("response")) } catch (e: Exception) { 
                        AssistUtils.logException(e)
                        AssistUtils2.showToast(ctx, AssistUtils.getLocalizedString(ctx, "ASSIST_SOMETHING_WENT_WRONG"))
                    }
                }
                override fun onError(requestCode: Int, error: Throwable) {}
            }, 
            0, 
            ""
        )
        return detail
    }

    // Created and discarded; never stored
    init {
        MutableLiveData<Any>()
    }

}
