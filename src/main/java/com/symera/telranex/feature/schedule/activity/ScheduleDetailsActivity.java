/*
 * Shows one maintenance schedule as a header, a task list and a list of label/value detail rows,
 * plus the actions its current status allows. onCreate either binds a ScheduleModel passed in the
 * intent and then refetches it by id, or only fetches it from the JSON request it was given.
 * loadSchedule parses the reply into the model, tasks, child schedules, tracking and loaner data,
 * and the add methods append rows to detailsList and hand the list to the DetailsAdapter.
 * updateActionButtons resets and reassigns the buttons from schedule_status. Results of the
 * screens it opens, and dialog callbacks, change scheduleModel, recompute its status text and
 * color through ScheduleDisplayHelper, store them through the local DAO and redraw the buttons.
 */
package com.symera.telranex.feature.schedule.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractDetailsToolbarBinding;

import app.adapter.DetailsAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.appointment.activity.AppointmentReqActivity;
import com.symera.telranex.feature.appointment.activity.AppointmentRescheduleActivity;
import com.symera.telranex.feature.common.model.DetailsModel;
import com.symera.telranex.feature.common.model.TrackingDetailModel;
import com.symera.telranex.feature.schedule.model.ChildScheduleModel;
import com.symera.telranex.feature.schedule.model.LoanerModel;
import com.symera.telranex.feature.schedule.model.ScheduleModel;
import com.symera.telranex.feature.schedule.model.ScheduleTasksModel;
import com.symera.telranex.feature.schedule.model.TaskUserModel;
import com.symera.telranex.feature.task.activity.AssetTrackingCheckListActivity;
import com.symera.telranex.feature.task.activity.TaskViewCheckListActivity;
import com.symera.telranex.feature.task.model.RejectPreviousTaskModel;
import com.symera.telranex.feature.workorder.activity.WorkOrderActivity;
import com.symera.telranex.utils.BaseActivity;
import com.symera.telranex.utils.database.room.TelranexDatabase;
import com.symera.telranex.utils.pdf_library.PDFViewActivity;
import com.symera.maplesupport.R;

import app.assist.text.LookupKeys;
import app.network2.NullStringToEmptyAdapterFactory;

import app.appointment.AppointmentConfirmationDialog;
import app.appointment.CancelDialogFragment;
import app.appointment.ReopenTaskDialog;

import database.LookupLabels;

import app.schedule.adapter.ScheduleTaskAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.assist3.AssistUtils2;
import app.assist3.AssistUtils;
import app.assist3.ScheduleDisplayHelper;

import app.appbar.AppBarStateListener;

import app.database.TelranexDao;

import telranex.viewmodel.MaintenanceViewModel;

/**
 * Implements the callbacks of both adapters, of the cancel, reopen and appointment confirmation
 * dialogs, and View.OnClickListener for the floating button and btnThird. The two onItemClick
 * overloads serve the task list and the detail rows respectively.
 */
public final class ScheduleDetailsActivity extends BaseActivity
        implements ScheduleTaskAdapter.OnItemClickListener, CancelDialogFragment.DialogCloseListener,
        DetailsAdapter.OnItemClickListener, AppointmentConfirmationDialog.OnAppointmentStatusListener, View.OnClickListener, ReopenTaskDialog.ReopenDialogCloseListener {

    /**
     * Binding for schedule_detail_layout, assigned first in onCreate; every method here reaches
     * its views through it.
     */
    private AbstractDetailsToolbarBinding scheduleDetailLayoutBinding;
    /**
     * Body sent to fetchFlagged by every loadSchedule. It holds the id when a model was passed in,
     * or else the JSON from the schedule_id extra, which is an empty object when that extra is
     * absent.
     */
    private JSONObject requestJson = new JSONObject();
    /**
     * Current schedule. Set from the intent in onCreate, replaced by each successful load and
     * edited in place by result handlers and dialog callbacks; its status text and color have to
     * be recomputed whenever a status field changes.
     */
    private ScheduleModel scheduleModel;
    /**
     * Replaced by the tasks parsed from schedule_list on each load and passed to every new task
     * adapter.
     */
    private ArrayList<ScheduleTasksModel> scheduleTasks = new ArrayList<>();
    /**
     * Shared by all add methods. Rows are appended or edited in place and cleared only before the
     * reload for request 141, so every other add call appends its rows again.
     */
    private ArrayList<DetailsModel> detailsList = new ArrayList<>();
    /**
     * Replaced only when a reply carries child_Schedule_list, and passed whole to
     * ViewChildScheduleActivity from the check list action.
     */
    private ArrayList<ChildScheduleModel> childSchedules = new ArrayList<>();
    /**
     * Built directly by NewInstanceFactory in onCreate. Every network request of this screen goes
     * through it and is observed with this activity as lifecycle owner.
     */
    private MaintenanceViewModel scheduleViewModel;
    /**
     * Created only when a load returns a non-empty task list, or after a rejection reply, so code
     * that reads it checks for null first.
     */
    private ScheduleTaskAdapter scheduleTasksAdapter;
    /**
     * Adapter for rvSecond, created empty in onCreate before any load; each method that ends with
     * updateItems hands it the whole detailsList.
     */
    private DetailsAdapter detailsAdapter;
    /**
     * Null until a load returns tracking_detail as a JSON object; addTrackingDetails does nothing
     * while it is null.
     */
    private TrackingDetailModel trackingDetailModel;
    /**
     * Set from the reply's loaner object or from the LoanerAssignActivity result; when non-null it
     * is passed on to ScheduleCompleteActivity.
     */
    private LoanerModel loanerModel;

    /**
     * Adds the equipment row only when asset field 4 is required for this asset type. The title
     * comes from that field's localized key rather than a fixed string, and the value is added
     * even when empty.
     */
    private void addEquipmentDetail() {
        if (AssistUtils.Companion.isFieldRequired(this, scheduleModel.getAsset_type(), 4)) {
            ArrayList<DetailsModel> arrayList = detailsList;
            AssistUtils.Companion companion = AssistUtils.Companion;
            String localizedString = companion.getLocalizedString(this, companion.getAssetFieldKey(this, scheduleModel.getAsset_type(), 4));
            String equipments_name = scheduleModel.getEquipments_name();
            arrayList.add(new DetailsModel(localizedString, equipments_name, false, false));
        }
    }

    /**
     * The value goes through dashIfEmpty and is compared with "--", so a row is added only when
     * the asset reference number has content. The building, floor, location, department, capacity
     * and criticality rows use the same test.
     */
    private void addAssetReferenceDetail() {
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        String asset_reference_number = scheduleModel.getAsset_reference_number();
        if (!StringsKt.equals(companion.dashIfEmpty(asset_reference_number), "--", true)) {
            detailsList.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ASSET_NUMBER"),
                    scheduleModel.getAsset_reference_number(), false, false));
        }
    }

    private void addBuildingDetail() {
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        String building_name = scheduleModel.getBuilding_name();
        if (!StringsKt.equals(companion.dashIfEmpty(building_name), "--", true)) {
            detailsList.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_BUILDING"),
                    scheduleModel.getBuilding_name(), false, false));
        }
    }

    /**
     * Visitor and temperature rows share one try block: if building either throws, the error is
     * logged and the mask row below is still tried.
     */
    private void addVisitorAndTemperatureDetails() {
        try {
            if (!Intrinsics.areEqual(AssistUtils2.Companion.valueOrDash(scheduleModel.getVisitorId()), "--")) {
                detailsList.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_VISITOR_ID"),
                        Intrinsics.stringPlus("", scheduleModel.getVisitorId()), false, false));
            }

            if (!Intrinsics.areEqual(AssistUtils2.Companion.valueOrDash(scheduleModel.getTemperature()), "--")) {
                // Formats with two decimals in the default locale, so 36.5 becomes "36.50", or
                // "36,50" where the comma is the decimal mark. A value %.2f cannot format makes
                // String.format throw, which the catch below logs.
                detailsList.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_TEMPERATURE"),
                        String.format("%.2f", new Object[]{scheduleModel.getTemperature()}), false, false));
            }
        } catch (Exception exc) {
            AssistUtils.Companion.logException(exc);
        }
        if (!Intrinsics.areEqual(AssistUtils2.Companion.valueOrDash(scheduleModel.getMaskStatus()), "--")) {
            detailsList.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_MASK"),
                    Intrinsics.stringPlus("", scheduleModel.getMaskStatus()), false, false));
        }
    }

    private void addCapacityRatingDetail() {
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        String capacity_rating = scheduleModel.getCapacity_rating();
        if (!StringsKt.equals(companion.dashIfEmpty(capacity_rating), "--", true)) {
            detailsList.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CAPACITY_RATING"),
                    scheduleModel.getCapacity_rating(), false, false));
        }
    }

    /**
     * Compares with exact equality against "--" after dashIfEmpty; the manufacturer and
     * sub-category rows use the same test.
     */
    private void addCategoryDetail() {
        if (!Intrinsics.areEqual(AssistUtils2.Companion.dashIfEmpty(scheduleModel.getCategory_name()), "--")) {
            detailsList.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CATEGORY"),
                    scheduleModel.getCategory_name(), false, false));
        }
    }

    /**
     * Adds four rows, contract type, name, start date and end date, when getWarrantyLabel gives
     * anything other than "--", and none otherwise. The return in the else branch is what also
     * skips the end date row after the if.
     */
    private void addContractDetails() {
        ArrayList<DetailsModel> arrayList;
        DetailsModel detailsModel;
        AssistUtils.Companion companion = AssistUtils.Companion;
        String warrantyLabel = companion.getWarrantyLabel(this, scheduleModel.getMaintenance_based_on());
        if (!Intrinsics.areEqual(warrantyLabel, "--")) {
            String localizedString = companion.getLocalizedString(this, "ASSIST_CONTRACT_TYPE");
            detailsList.add(new DetailsModel(localizedString, warrantyLabel, false, false));
            String nameTitle = companion.getLocalizedString(this, "ASSIST_CONTRACT_NAME");
            detailsList.add(new DetailsModel(nameTitle, scheduleModel.getContract_name(), false, false));
            arrayList = detailsList;
            String startDateTitle = companion.getLocalizedString(this, "ASSIST_START_DATE");
            String contract_start_date = scheduleModel.getContract_start_date();
            // Contract dates arrive as yyyy-MM-dd and are shown as dd-MMM-yyyy, with the month as
            // a short name.
            String startDateText = AssistUtils2.Companion.convertDateFormat(contract_start_date, "yyyy-MM-dd", "dd-MMM-yyyy");
            detailsModel = new DetailsModel(startDateTitle, startDateText, false, false);
        } else {
            return;
        }
        arrayList.add(detailsModel);
        String endDateTitle = companion.getLocalizedString(this, "ASSIST_END_DATE");
        String contract_end_date = scheduleModel.getContract_end_date();
        String endDateText = AssistUtils2.Companion.convertDateFormat(contract_end_date, "yyyy-MM-dd", "dd-MMM-yyyy");
        detailsList.add(new DetailsModel(endDateTitle, endDateText, false, false));
    }

    private void addCriticalityDetail() {
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        String criticality = scheduleModel.getCriticality();
        if (!StringsKt.equals(companion.dashIfEmpty(criticality), "--", true)) {
            detailsList.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CRITICALITY"),
                    scheduleModel.getCriticality(), false, false));
        }
    }

    /**
     * Shown only to admin users and only when customer_name has content; addCustomerName
     * separately shows agency_name under another title for every user.
     */
    private void addCustomerDetail() {
        AssistUtils.Companion companion = AssistUtils.Companion;
        if (companion.isAdmin(this)) {
            String customer_name = scheduleModel.getCustomer_name();
            if (!StringsKt.equals(AssistUtils2.Companion.dashIfEmpty(customer_name), "--", true)) {
                detailsList.add(new DetailsModel(companion.getLocalizedString(this, "ASSIST_CUSTOMER"),
                        scheduleModel.getCustomer_name(), false, false));
            }
        }
    }

    private void addDepartmentDetail() {
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        String department_name = scheduleModel.getDepartment_name();
        if (!StringsKt.equals(companion.dashIfEmpty(department_name), "--", true)) {
            detailsList.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_DEPARTMENT"),
                    scheduleModel.getDepartment_name(), false, false));
        }
    }

    private void addFloorDetail() {
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        String floor_name = scheduleModel.getFloor_name();
        if (!StringsKt.equals(companion.dashIfEmpty(floor_name), "--", true)) {
            detailsList.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_FLOOR"),
                    scheduleModel.getFloor_name(), false, false));
        }
    }

    /**
     * For interval 5 the row shows just the frequency label. Otherwise the duration and a space
     * come first: duration 3 with label X gives "3 X". The label is resolved in two steps: the
     * lookup table maps the interval to a key, then getLocalizedString turns that key into text.
     */
    private void addFrequencyDetail() {
        ArrayList<DetailsModel> arrayList;
        DetailsModel detailsModel;
        if (scheduleModel.getCalender_frequency_interval() == 5) {
            arrayList = detailsList;
            AssistUtils.Companion companion = AssistUtils.Companion;
            String localizedString = companion.getLocalizedString(this, "ASSIST_FREQUENCY_TYPE");
            String frequencyLookupKey = LookupKeys.Companion.getFrequencyLookupKey();
            String valueOf = String.valueOf(scheduleModel.getCalender_frequency_interval());
            String lookUpLabel = LookupLabels.getLookUpLabel(this, frequencyLookupKey, valueOf);
            // Throws NullPointerException if the lookup returns null; the message string only
            // names the checked expression.
            Intrinsics.checkNotNullExpressionValue(lookUpLabel, "getLookUpLabel(this@Sche\u2026ency_interval.toString())");
            String frequencyLabel = companion.getLocalizedString(this, lookUpLabel);
            detailsModel = new DetailsModel(localizedString, frequencyLabel, false, false);
        } else {
            arrayList = detailsList;
            AssistUtils.Companion companion = AssistUtils.Companion;
            String localizedString = companion.getLocalizedString(this, "ASSIST_FREQUENCY_TYPE");
            StringBuilder sb = new StringBuilder();
            sb.append(scheduleModel.getCalender_frequency_duration());
            sb.append(' ');
            String frequencyLookupKey = LookupKeys.Companion.getFrequencyLookupKey();
            String valueOf = String.valueOf(scheduleModel.getCalender_frequency_interval());
            String lookUpLabel = LookupLabels.getLookUpLabel(this, frequencyLookupKey, valueOf);
            Intrinsics.checkNotNullExpressionValue(lookUpLabel, "getLookUpLabel(this@Sche\u2026ency_interval.toString())");
            String frequencyLabel = companion.getLocalizedString(this, lookUpLabel);
            sb.append(frequencyLabel);
            String frequencyText = sb.toString();
            detailsModel = new DetailsModel(localizedString, frequencyText, false, false);
        }
        arrayList.add(detailsModel);
    }

    private void addLocationDetail() {
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        String location_name = scheduleModel.getLocation_name();
        if (!StringsKt.equals(companion.dashIfEmpty(location_name), "--", true)) {
            detailsList.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_LOCATION"),
                    scheduleModel.getLocation_name(), false, false));
        }
    }

    private void addManufacturerDetail() {
        if (!Intrinsics.areEqual(AssistUtils2.Companion.dashIfEmpty(scheduleModel.getManufacturer_name()), "--")) {
            detailsList.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_MANUFACTURER"),
                    scheduleModel.getManufacturer_name(), false, false));
        }
    }

    /**
     * Acts only for schedule_status 4. Rows are collected in a local list first so the report
     * header joins detailsList only when a service report or an estimation document exists; the
     * adapter is refreshed either way.
     */
    private void addReportDetails() {
        if (scheduleModel.getSchedule_status() == 4) {
            ArrayList<DetailsModel> arrayList = new ArrayList<>();
            boolean hasDocument = false;
            AssistUtils.Companion companion = AssistUtils.Companion;
            String localizedString = companion.getLocalizedString(this, "ASSIST_REPORT_DETAILS");
            arrayList.add(new DetailsModel(localizedString, companion.getLocalizedString(this, "ASSIST_REPORT_DETAILS"), true, false));
            if (!Intrinsics.areEqual(AssistUtils2.Companion.dashIfEmpty(scheduleModel.getCompleted_document()), "--")) {
                // The row value is the document path; onItemClick(int, View) later opens it in
                // PDFViewActivity.
                arrayList.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_PPM_SERVICE_REPORT"),
                        scheduleModel.getCompleted_document(), false, true));
                hasDocument = true;
            }
            if (!Intrinsics.areEqual(AssistUtils2.Companion.dashIfEmpty(scheduleModel.getInvoice_document()), "--")) {
                arrayList.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_WORK_ESTIMATION_REPORT"),
                        scheduleModel.getInvoice_document(), false, true));
                hasDocument = true;
            }
            if (hasDocument) {
                detailsList.addAll(arrayList);
            }
            DetailsAdapter detailsAdapter = this.detailsAdapter;
            if (detailsAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("schDetailAdapter");
                detailsAdapter = null;
            }
            detailsAdapter.updateItems(detailsList);
        }
    }

    /**
     * Starts the schedule section with a header row, built with the third argument true and the
     * same localized text as title and value, then id, name and date. The date is converted from
     * yyyy-MM-dd HH:mm:ss to dd-MMM-yyyy HH:mm:ss.
     */
    private void addScheduleDetails() {
        AssistUtils.Companion companion = AssistUtils.Companion;
        String localizedString = companion.getLocalizedString(this, "ASSIST_SCHEDULE_DETAILS");
        detailsList.add(new DetailsModel(localizedString, companion.getLocalizedString(this, "ASSIST_SCHEDULE_DETAILS"), true, false));
        String idTitle = companion.getLocalizedString(this, "ASSIST_SCHEDULE_ID");
        detailsList.add(new DetailsModel(idTitle, scheduleModel.getSchedule_reference_id(), false, false));
        String nameTitle = companion.getLocalizedString(this, "ASSIST_SCHEDULE_NAME");
        detailsList.add(new DetailsModel(nameTitle, scheduleModel.getMaintenance_name(), false, false));
        String dateTitle = companion.getLocalizedString(this, "ASSIST_SCHEDULE_DATE");
        String schedule_date = scheduleModel.getSchedule_date();
        String dateText = AssistUtils2.Companion.convertDateFormat(schedule_date, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm:ss");
        detailsList.add(new DetailsModel(dateTitle, dateText, false, false));
    }

    /**
     * Unlike most asset rows this one has no content check, so an empty serial number still gets a
     * row.
     */
    private void addSerialNumberDetail() {
        ArrayList<DetailsModel> arrayList = detailsList;
        AssistUtils.Companion companion = AssistUtils.Companion;
        String localizedString = companion.getLocalizedString(this, "ASSIST_SERIAL_NUMBER");
        arrayList.add(new DetailsModel(localizedString, scheduleModel.getSerialnumber(), false, false));
    }

    private void addSubCategoryDetail() {
        if (!Intrinsics.areEqual(AssistUtils2.Companion.dashIfEmpty(scheduleModel.getSub_category()), "--")) {
            detailsList.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SUB_CATEGORY"),
                    scheduleModel.getSub_category(), false, false));
        }
    }

    /**
     * Runs after a work order result. Rows are matched by localized title, so this depends on
     * titles being unique in detailsList. The status row's value is replaced in place, and a view
     * work estimation row is appended when none exists yet.
     */
    private void updateWorkEstimationStatus() {
        boolean hasViewEntry = false;
        for (DetailsModel detailsModel : detailsList) {
            String title = detailsModel.getTitle();
            AssistUtils.Companion companion = AssistUtils.Companion;
            if (Intrinsics.areEqual(title, companion.getLocalizedString(this, "ASSIST_WORK_ESTIMATION_STATUS"))) {
                // Uses the same lookup as addWorkEstimationDetails, so the status row stays in
                // step with the new work_order_status.
                detailsModel.setValue(LookupLabels.getLookUpLabel(this, LookupKeys.Companion.getWorkOrderStatusKey(), String.valueOf(scheduleModel.getWork_order_status())));

                DetailsAdapter detailsAdapter = this.detailsAdapter;
                if (detailsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("schDetailAdapter");
                    detailsAdapter = null;
                }
                detailsAdapter.updateItems(detailsList);
            } else {
                if (Intrinsics.areEqual(detailsModel.getTitle(), companion.getLocalizedString(this, "ASSIST_VIEW_WORK_ESTIMATION"))) {
                    hasViewEntry = true;
                }
            }
        }
        // The view row is appended even when the status row was not found, and the adapter is
        // refreshed again.
        if (!hasViewEntry) {
            ArrayList<DetailsModel> arrayList = detailsList;
            AssistUtils.Companion companion = AssistUtils.Companion;
            String localizedString = companion.getLocalizedString(this, "ASSIST_VIEW_WORK_ESTIMATION");
            arrayList.add(new DetailsModel(localizedString, companion.getLocalizedString(this, "ASSIST_VIEW_WORK_ESTIMATION"), false, true));
            this.detailsAdapter.updateItems(detailsList);
        }
    }

    /**
     * Returns the user id of the last task user whose replaced_status is 0, or 0 when the list is
     * empty or every user is replaced. For users 5 (replaced 1), 7 (replaced 0) and 9 (replaced
     * 0), the result is 9.
     */
    private int getAssignedUserId(ScheduleTasksModel scheduleTasksModel) {
        if (!scheduleTasksModel.getTaskUsers().isEmpty()) {
            int userID = 0;
            for (TaskUserModel taskUserModel : scheduleTasksModel.getTaskUsers()) {
                if (taskUserModel.getReplaced_status() == 0) {
                    userID = taskUserModel.getUserID();
                }
            }
            return userID;
        }
        return 0;
    }

    /**
     * Serializes the current model with the null-to-empty adapter factory; this string is what
     * RescheduleActivity and ScheduleCompleteActivity receive.
     */
    private String getScheduleJson() {
        String json = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().toJson(scheduleModel, new TypeToken<ScheduleModel>() {
        }.getType());
        Intrinsics.checkNotNullExpressionValue(json, "GsonBuilder().registerTy…ScheduleModel>() {}.type)");
        return json;
    }

    /**
     * Mode 1 assumes the schedule rows are already bound and only adds the fetched extras; mode 2
     * also runs bindScheduleViews because nothing was bound yet. Any other mode only parses and
     * refreshes the menu.
     */
    private void loadSchedule(int mode) {
        MaintenanceViewModel maintenanceViewModel = this.scheduleViewModel;
        if (maintenanceViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
            maintenanceViewModel = null;
        }
        maintenanceViewModel.fetchFlagged(this, this.requestJson, true).observe(this, response -> {
            try {
                // The schedule sits at response.schedule and its tasks at schedule_list; a missing
                // key throws JSONException, caught below, so nothing after it is parsed or shown.
                JSONObject scheduleJo = response.getJSONObject("response").getJSONObject("schedule");
                JSONArray scheduleList = scheduleJo.getJSONArray("schedule_list");

                // Child schedules are optional; when the key is absent, the earlier list is kept.
                if (scheduleJo.has("child_Schedule_list")) {
                    JSONArray childScheduleArray = scheduleJo.getJSONArray("child_Schedule_list");
                    Gson childScheduleGson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                    Type childScheduleType = new TypeToken<ArrayList<ChildScheduleModel>>() {
                    }.getType();
                    Object parsedChildSchedules = childScheduleGson.fromJson(childScheduleArray.toString(), childScheduleType);
                    Intrinsics.checkNotNullExpressionValue(parsedChildSchedules, "GsonBuilder().registerTy…cheduleModel>>() {}.type)");
                    this.childSchedules = (ArrayList<ChildScheduleModel>) parsedChildSchedules;
                }
                Gson scheduleGson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                Type scheduleType = new TypeToken<ScheduleModel>() {
                }.getType();
                // The whole schedule object is parsed into ScheduleModel and then passed to
                // bindScheduleModel with 0, whose result replaces the model.
                Object parsedSchedule = scheduleGson.fromJson(scheduleJo.toString(), scheduleType);
                Intrinsics.checkNotNullExpressionValue(parsedSchedule, "GsonBuilder().registerTy…ScheduleModel>() {}.type)");
                scheduleModel = (ScheduleModel) parsedSchedule;
                ScheduleDisplayHelper.Companion scheduleDisplayHelper = ScheduleDisplayHelper.Companion;
                ScheduleModel tempScheduleModel = scheduleModel;
                if (tempScheduleModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scheduleModel");
                    tempScheduleModel = null;
                }
                scheduleModel = scheduleDisplayHelper.bindScheduleModel(this, tempScheduleModel, 0);
                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                Type type = new TypeToken<ArrayList<ScheduleTasksModel>>() {
                }.getType();
                Object fromJson = gson.fromJson(scheduleList.toString(), type);
                Intrinsics.checkNotNullExpressionValue(fromJson, "GsonBuilder().registerTy…leTasksModel>>() {}.type)");
                scheduleTasks = (ArrayList<ScheduleTasksModel>) fromJson;
                // Each task is marked partially completed from its task users before the adapter
                // sees it. With an empty task list no adapter is created, and without one
                // setupAssignLoanerButton shows nothing.
                if (!scheduleTasks.isEmpty()) {
                    for (ScheduleTasksModel scheduleTasksModel : scheduleTasks) {
                        scheduleTasksModel.setPartiallyCompleted(scheduleDisplayHelper.hasFinishedTask(scheduleTasksModel.getTaskUsers()));
                    }

                    scheduleTasksAdapter = new ScheduleTaskAdapter(scheduleTasks, scheduleModel, this);
                    RecyclerView recyclerView = scheduleDetailLayoutBinding.rvList;
                    ScheduleTaskAdapter scheduleTaskAdapter = scheduleTasksAdapter;
                    if (scheduleTaskAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scheduleTasksAdapter");
                        scheduleTaskAdapter = null;
                    }
                    recyclerView.setAdapter(scheduleTaskAdapter);
                }
                // Work estimation rows are appended on every load when approval_required is 1, in
                // both modes.
                if (scheduleModel.getSchedule_workorder_approval_required() == 1) {
                    addWorkEstimationDetails();
                }
                // tracking_detail is used only when it is a JSON object; JSONObject.NULL or any
                // other value leaves the earlier tracking model in place.
                if (scheduleJo.has("tracking_detail") && (scheduleJo.get("tracking_detail") instanceof JSONObject)) {
                    JSONObject trackingDetailObj = scheduleJo.getJSONObject("tracking_detail");
                    Gson trackingGson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                    Type trackingType = new TypeToken<TrackingDetailModel>() {
                    }.getType();
                    Object parsedTracking = trackingGson.fromJson(trackingDetailObj.toString(), trackingType);
                    Intrinsics.checkNotNullExpressionValue(parsedTracking, "GsonBuilder().registerTy…ngDetailModel>() {}.type)");
                    trackingDetailModel = (TrackingDetailModel) parsedTracking;
                }
                // The loaner sits beside schedule under response, not inside it, and parsing it
                // appends the loaner rows at once.
                if (response.getJSONObject("response").has("loaner")) {
                    JSONObject loanerJson = response.getJSONObject("response").getJSONObject("loaner");
                    Gson loanerGson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                    Type loanerType = new TypeToken<LoanerModel>() {
                    }.getType();
                    Object parsedLoaner = loanerGson.fromJson(loanerJson.toString(), loanerType);
                    Intrinsics.checkNotNullExpressionValue(parsedLoaner, "GsonBuilder().registerTy…n<LoanerModel>() {}.type)");
                    loanerModel = (LoanerModel) parsedLoaner;
                    addLoanerDetails();
                }
                // Order matters: updateActionButtons needs the task adapter built above for the
                // loaner button. In mode 2 bindScheduleViews runs after the work estimation and
                // loaner rows were appended, so those rows come before the schedule rows.
                if (mode == 1) {
                    updateActionButtons();
                    addTrackingDetails();
                    addReportDetails();
                } else if (mode == 2) {
                    bindScheduleViews();
                    updateActionButtons();
                    addTrackingDetails();
                    addReportDetails();
                }
                // Makes onCreateOptionsMenu run again, so the skip, reschedule and work log items
                // follow the freshly loaded status.
                invalidateOptionsMenu();
            } catch (Exception exc) {
                // Any parse or view error is only logged; fields assigned before the failure keep
                // their new values.
                AssistUtils.Companion companion = AssistUtils.Companion;
                companion.logException(exc);
            }
        });
    }

    /**
     * Asks for the tasks that can be reopened, by schedule id and fk_preventive_maintenance_id,
     * and shows them in ReopenTaskDialog; the choice made there comes back through onConfirmed.
     */
    private void loadPreviousTasks() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("id", scheduleModel.getId());
        jSONObject.put("fk_preventive_maintenance_id", scheduleModel.getFk_preventive_maintenance_id());
        MaintenanceViewModel maintenanceViewModel = scheduleViewModel;
        if (maintenanceViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
            maintenanceViewModel = null;
        }

        maintenanceViewModel.fetchList(this, jSONObject).observe(this, jSONArray -> {
            if (jSONArray != null) {
                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                // This TypeToken comes from Guava; gson accepts any java.lang.reflect.Type, so the
                // list element type still reaches fromJson.
                Type type = new com.google.common.reflect.TypeToken<ArrayList<RejectPreviousTaskModel>>() {
                }.getType();
                ArrayList<RejectPreviousTaskModel> arrayList = gson.fromJson(jSONArray.toString(), type);
                // Removes only the first entry whose id is "0" and stops iterating right after the
                // removal. A null reply shows no dialog.
                Iterator<RejectPreviousTaskModel> it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    RejectPreviousTaskModel rejectPreviousTaskModel = it.next();
                    if (Intrinsics.areEqual(rejectPreviousTaskModel.getId(), "0")) {
                        arrayList.remove(rejectPreviousTaskModel);
                        break;
                    }
                }
                new ReopenTaskDialog(this).newInstance(arrayList).show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Fills the header and appends the schedule rows to detailsList. A second call without
     * clearing the list adds the rows again, which is why the 141 result clears it first.
     */
    private void bindScheduleViews() throws JSONException {
        int parseColor;
        scheduleDetailLayoutBinding.txtLabelTwo.setText(scheduleModel.getMaintenance_name());
        scheduleDetailLayoutBinding.txtFirst.setText(scheduleModel.getSchedule_reference_id());
        scheduleDetailLayoutBinding.txtLabelFour.setText(scheduleModel.getSchedule_status_text());

        TextView textView = scheduleDetailLayoutBinding.txtLabelFour;
        String status_color_code_text = scheduleModel.getStatus_color_code_text();
        // An empty color text falls back to ViewCompat.MEASURED_STATE_MASK, 0xFF000000, which as a
        // color is opaque black. Non-empty text that Color.parseColor cannot read is logged and
        // the label keeps its previous colour.
        try {
            if (status_color_code_text.length() > 0) {
                String colorCodeText = scheduleModel.getStatus_color_code_text();
                parseColor = Color.parseColor(colorCodeText);
            } else {
                parseColor = ViewCompat.MEASURED_STATE_MASK;
            }
            textView.setTextColor(parseColor);
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
        }
        if (scheduleModel.getShowOverDueIcon()) {
            scheduleDetailLayoutBinding.imgHeader.setVisibility(View.VISIBLE);
        } else {
            scheduleDetailLayoutBinding.imgHeader.setVisibility(View.GONE);
        }
        // The asset section appears only for schedules with no visitor id and with the system type
        // flag not set. The call order below is the order of the rows.
        if (Intrinsics.areEqual(AssistUtils2.Companion.valueOrDash(scheduleModel.getVisitorId()), "--") && !ScheduleDisplayHelper.Companion.isFlagSet(scheduleModel.getSchedule_system_type())) {
            AssistUtils.Companion companion = AssistUtils.Companion;
            String localizedString = companion.getLocalizedString(this, "ASSIST_ASSET_DETAILS");
            detailsList.add(new DetailsModel(localizedString, companion.getLocalizedString(this, "ASSIST_ASSET_DETAILS"), true, false));
            detailsList.add(new DetailsModel(companion.getLocalizedString(this, "ASSIST_ASSET_TYPE"), ScheduleDisplayHelper.Companion.getAssetTypeName(this, scheduleModel.getAsset_type()), false, false));
            addEquipmentDetail();
            addManufacturerDetail();
            addCategoryDetail();
            addSubCategoryDetail();
            addEquipmentModelDetail();
            addSerialNumberDetail();
            addAssetReferenceDetail();
            addCapacityRatingDetail();
            addCriticalityDetail();
            addCustomerName();
            addLocationDetail();
            addBuildingDetail();
            addFloorDetail();
            addDepartmentDetail();
            addCustomerDetail();
            addContractDetails();
        }
        // Every schedule gets the schedule, visitor/temperature/mask, based-on, frequency and
        // priority rows; the appointment date and managed-by rows depend on the checks below.
        addScheduleDetails();
        addVisitorAndTemperatureDetails();
        // The appointment date row is added only when appointment_date has content;
        // updateAppointmentDetail later finds this row by its title.
        if (!Intrinsics.areEqual(AssistUtils2.Companion.dashIfEmpty(scheduleModel.getAppointment_date()), "--")) {
            detailsList.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_APPOINTMENT_DATE"),
                    AssistUtils2.Companion.convertDateFormat(scheduleModel.getAppointment_date(), "yyyy-MM-dd", "dd-MMM-yyyy HH:mm:ss"), false, false));
        }
        AssistUtils.Companion companion = AssistUtils.Companion;
        String basedOnTitle = companion.getLocalizedString(this, "ASSIST_SCHEDULE_BASED_ON");
        String maintenanceBasedOnKey = LookupKeys.Companion.getMaintenanceBasedOnKey();
        String valueOf = String.valueOf(scheduleModel.getMaintenance_based_on());
        String lookUpLabel = LookupLabels.getLookUpLabel(this, maintenanceBasedOnKey, valueOf);
        detailsList.add(new DetailsModel(basedOnTitle, lookUpLabel, false, false));
        // Managed-by is shown to admin users only, like the customer row.
        if (companion.isAdmin(this)) {
            String managedByTitle = companion.getLocalizedString(this, "ASSIST_MANAGED_BY");
            detailsList.add(new DetailsModel(managedByTitle, AssistUtils2.Companion.getAssistantRoleLabel(scheduleModel.getMaintenance_managed_by(), this), false, false));
        }
        addFrequencyDetail();
        String priorityTitle = companion.getLocalizedString(this, "ASSIST_PRIORITY");
        String priorityKey = LookupKeys.Companion.getPriorityKey();
        String priority = String.valueOf(scheduleModel.getMaintenance_priority());
        String priorityLabel = LookupLabels.getLookUpLabel(this, priorityKey, priority);
        detailsList.add(new DetailsModel(priorityTitle, priorityLabel, false, false));
        // One adapter refresh covers every row added above, including those from the add methods
        // that do not refresh on their own.
        DetailsAdapter detailsAdapter = this.detailsAdapter;
        if (detailsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("schDetailAdapter");
            detailsAdapter = null;
        }
        detailsAdapter.updateItems(detailsList);
    }

    /**
     * Passes the model as JSON and the loaner separately, with loaner_present telling the receiver
     * whether loaner_model is present; the result comes back as request 500.
     */
    private void startScheduleComplete() {
        Intent intent = new Intent(this, ScheduleCompleteActivity.class);
        intent.putExtra("schedule_model", getScheduleJson());
        intent.putExtra("loaner_present", loanerModel != null);
        if (loanerModel != null) {
            intent.putExtra("loaner_model", loanerModel);
        }
        startActivityForResult(intent, 500);
    }

    /**
     * Sends the id and the work order status to WorkOrderActivity with work_order_type 1; its
     * result comes back as request 505 with the new work order id and status.
     */
    private void openWorkOrder() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("id", scheduleModel.getId());
            jSONObject.put("work_order_status", scheduleModel.getWork_order_status());
            Intent intent = new Intent(this, WorkOrderActivity.class);
            intent.putExtra("work_order_type", 1);
            intent.putExtra("json_object", jSONObject.toString());
            startActivityForResult(intent, 505);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sends the reopen rejection with rejectType 2 and the chosen task as skipTaskID.
     */
    private void submitRejection(String comments, Object skipTaskId) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("scheduleID", scheduleModel.getId());
            jSONObject.put("comments", comments);
            jSONObject.put("rejectType", 2);
            jSONObject.put("skipTaskID", skipTaskId);
            MaintenanceViewModel maintenanceViewModel = scheduleViewModel;
            if (maintenanceViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
                maintenanceViewModel = null;
            }

            // Only a null reply is treated as failure; otherwise status 2 is set locally, stored
            // and the buttons redrawn, then a new task adapter is bound with the updated model.
            maintenanceViewModel.fetchDetail(this, jSONObject).observe(this, response -> {
                if (response != null) {
                    ScheduleTaskAdapter scheduleTaskAdapter = null;
                    scheduleModel.setSchedule_status(2);
                    updateScheduleStatus();
                    scheduleTasksAdapter = new ScheduleTaskAdapter(scheduleTasks, scheduleModel, this);
                    RecyclerView recyclerView = scheduleDetailLayoutBinding.rvList;
                    ScheduleTaskAdapter adapter = scheduleTasksAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scheduleTasksAdapter");
                    } else {
                        scheduleTaskAdapter = adapter;
                    }
                    recyclerView.setAdapter(scheduleTaskAdapter);
                }
            });
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The action bar title is set once here; the listener then puts it on the collapsing toolbar
     * when collapsed and blanks both titles when expanded.
     */
    private void setupToolbar() {
        setSupportActionBar(scheduleDetailLayoutBinding.toolBar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SCHEDULE_DETAILS"));
        }

        scheduleDetailLayoutBinding.appBar.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onOffsetChanged(AppBarState state, float percentage) {
                // Offset changes are ignored; only state changes alter the title.
                Intrinsics.checkNotNullParameter(state, "state");
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarState state) {
                Intrinsics.checkNotNullParameter(appBarLayout, "appBarLayout");
                Intrinsics.checkNotNullParameter(state, "state");
                if (state == AppBarState.COLLAPSED) {
                    scheduleDetailLayoutBinding.collapsingToolbar.setTitle(AssistUtils.Companion.getLocalizedString(ScheduleDetailsActivity.this, "ASSIST_SCHEDULE_DETAILS"));
                } else if (state == AppBarState.EXPANDED) {
                    scheduleDetailLayoutBinding.collapsingToolbar.setTitle("");
                    scheduleDetailLayoutBinding.toolBar.setTitle("");
                }
            }
        });
    }

    /**
     * Each call appends a complete new loaner section and refreshes the adapter. Asset number and
     * serial number rows are always added; equipment, model, manufacturer and category follow the
     * asset type's required fields 4, 5, 1 and 2.
     */
    private void addLoanerDetails() {
        ArrayList<DetailsModel> arrayList;
        DetailsModel detailsModel;
        AssistUtils.Companion companion = AssistUtils.Companion;
        String localizedString = companion.getLocalizedString(this, "ASSIST_LOANER_DETAILS");
        detailsList.add(new DetailsModel(localizedString, companion.getLocalizedString(this, "ASSIST_LOANER_DETAILS"), true, false));
        if (companion.isFieldRequired(this, scheduleModel.getAsset_type(), 4)) {
            String equipmentTitle = companion.getLocalizedString(this, companion.getAssetFieldKey(this, scheduleModel.getAsset_type(), 4));
            String equipments_name = loanerModel.getEquipments_name();
            detailsList.add(new DetailsModel(equipmentTitle, equipments_name, false, false));
        }
        if (AssistUtils.Companion.isFieldRequired(this, scheduleModel.getAsset_type(), 5)) {
            String modelTitle = companion.getLocalizedString(this, companion.getAssetFieldKey(this, scheduleModel.getAsset_type(), 5));
            String equipment_model_name = loanerModel.getEquipment_model_name();
            detailsList.add(new DetailsModel(modelTitle, equipment_model_name, false, false));
        }
        String assetNumberTitle = companion.getLocalizedString(this, "ASSIST_ASSET_NUMBER");
        detailsList.add(new DetailsModel(assetNumberTitle, loanerModel.getAsset_reference_number(), false, false));
        String serialNumberTitle = companion.getLocalizedString(this, "ASSIST_SERIAL_NUMBER");
        detailsList.add(new DetailsModel(serialNumberTitle, loanerModel.getSerialnumber(), false, false));
        // Manufacturer needs both a non-empty name and field 1 to be required.
        if (!Intrinsics.areEqual(AssistUtils2.Companion.dashIfEmpty(loanerModel.getManufacturer_name()), "--") && companion.isFieldRequired(this, scheduleModel.getAsset_type(), 1)) {
            String manufacturerTitle = companion.getLocalizedString(this, companion.getAssetFieldKey(this, scheduleModel.getAsset_type(), 1));
            String manufacturer_name = loanerModel.getManufacturer_name();
            detailsList.add(new DetailsModel(manufacturerTitle, manufacturer_name, false, false));
        }
        if (companion.isFieldRequired(this, scheduleModel.getAsset_type(), 2)) {
            arrayList = detailsList;
            String categoryTitle = companion.getLocalizedString(this, companion.getAssetFieldKey(this, scheduleModel.getAsset_type(), 2));
            String category_name = loanerModel.getCategory_name();
            detailsModel = new DetailsModel(categoryTitle, category_name, false, false);
            arrayList.add(detailsModel);
        }
        DetailsAdapter detailsAdapter = this.detailsAdapter;
        if (detailsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("schDetailAdapter");
            detailsAdapter = null;
        }
        detailsAdapter.updateItems(detailsList);
    }

    /**
     * btnFirst becomes a book or reschedule button when canReassign allows it. appointment_status
     * 0 books through AppointmentReqActivity with schedule fields; any other status reschedules
     * through AppointmentRescheduleActivity with the current appointment.
     */
    private void setupAppointmentButton() {
        ScheduleDisplayHelper.Companion scheduleDisplayHelper = ScheduleDisplayHelper.Companion;
        int schedule_appointment_required = scheduleModel.getSchedule_appointment_required();
        int appointment_status = scheduleModel.getAppointment_status();
        if (scheduleDisplayHelper.canReassign(this, schedule_appointment_required, appointment_status)) {
            scheduleDetailLayoutBinding.btnFirst.setVisibility(View.VISIBLE);
            if (scheduleModel.getAppointment_status() == 0) {
                scheduleDetailLayoutBinding.btnFirst.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_BOOK_AN_APPOINTMENT"));
            } else {
                scheduleDetailLayoutBinding.btnFirst.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_RESCHEDULE_AN_APPOINTMENT"));
            }
            scheduleDetailLayoutBinding.btnFirst.setOnClickListener(view -> {
                Intent intent;
                JSONObject jSONObject;
                try {
                    if (scheduleModel.getAppointment_status() == 0) {
                        intent = new Intent(this, AppointmentReqActivity.class);
                        intent.putExtra("appointment_type", 1);
                        intent.putExtra("appointment_from", 1);
                        jSONObject = new JSONObject();
                        jSONObject.put("schedule_id", scheduleModel.getId());
                        jSONObject.put("schedule_date", scheduleModel.getSchedule_date());
                        jSONObject.put("schedule_reference_id", scheduleModel.getSchedule_reference_id());
                        jSONObject.put("maintenance_name", scheduleModel.getMaintenance_name());
                    } else {
                        intent = new Intent(this, AppointmentRescheduleActivity.class);
                        jSONObject = new JSONObject();
                        jSONObject.put("id", scheduleModel.getId());
                        jSONObject.put("appointment_status", scheduleModel.getAppointment_status());
                        jSONObject.put("appointment_type", 1);
                        jSONObject.put("appointment_from", 1);
                        jSONObject.put("appointment_date", scheduleModel.getAppointment_date());
                    }
                    intent.putExtra("schedule_details", jSONObject.toString());

                    // Both paths come back as request 36, whose handler reads selected_days and
                    // sets appointment_status to 1.
                    startActivityForResult(intent, 36);
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            });
        }
    }

    /**
     * When canManageSchedule allows it, hides btnFirst and shows the appointment panel with the
     * date as "MMM dd, EEEE" (short month, day, weekday name), a confirm button and a reschedule
     * button. The setup calls after this one in updateActionButtons can show btnFirst again.
     */
    private void setupConfirmAppointment() {
        ScheduleDisplayHelper.Companion scheduleDisplayHelper = ScheduleDisplayHelper.Companion;
        int schedule_appointment_required = scheduleModel.getSchedule_appointment_required();
        int appointment_status = scheduleModel.getAppointment_status();
        if (!scheduleDisplayHelper.canManageSchedule(this, schedule_appointment_required, appointment_status)) {
            return;
        }
        scheduleDetailLayoutBinding.btnFirst.setVisibility(View.GONE);
        scheduleDetailLayoutBinding.contentLayout.setVisibility(View.VISIBLE);
        TextView textView = scheduleDetailLayoutBinding.txtAppointmentDate;
        String string = getResources().getString(R.string.details_concat);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.details_concat)");
        String format = String.format(string, Arrays.copyOf(new Object[]{AssistUtils.Companion.getLocalizedString(this, "ASSIST_APPOINTMENT_DATE"),
                AssistUtils2.Companion.convertDateFormat(scheduleModel.getAppointment_date(), "yyyy-MM-dd", "MMM dd, EEEE")}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        textView.setText(format);
        scheduleDetailLayoutBinding.btnSecond.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CONFIRM"));
        scheduleDetailLayoutBinding.btnFourth.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_RESCHEDULE"));
        scheduleDetailLayoutBinding.btnSecond.setOnClickListener(view -> {
            try {
                Bundle bundle = new Bundle();
                JSONObject jSONObject = new JSONObject();
                // schedule_id in the bundle holds JSON text carrying the id, not the bare id; the
                // dialog reports back through onStatusChanged.
                bundle.putString("schedule_id", jSONObject.put("id", this.scheduleModel.getId()).toString());
                bundle.putInt("appointment_type", 1);
                bundle.putInt("appointment_from", 1);
                bundle.putString("appointment_date", this.scheduleModel.getAppointment_date());
                bundle.putString("schedule_ref_id", this.scheduleModel.getSchedule_reference_id());
                new AppointmentConfirmationDialog(this).newInstance(bundle).show(getSupportFragmentManager(), "");
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        });

        // This reschedule comes back as request 10001, whose handler sets appointment_status to 3,
        // while the btnFirst reschedule comes back as 36.
        scheduleDetailLayoutBinding.btnFourth.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(this, AppointmentRescheduleActivity.class);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("id", scheduleModel.getId());
                jSONObject.put("appointment_status", scheduleModel.getAppointment_status());
                jSONObject.put("appointment_type", 1);
                jSONObject.put("appointment_from", 1);
                jSONObject.put("appointment_date", scheduleModel.getAppointment_date());
                intent.putExtra("schedule_details", jSONObject.toString());

                startActivityForResult(intent, 10001);
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        });
    }

    /**
     * Acts only when a task adapter exists and isEligibleForSchedule accepts the model and the
     * adapter's task list. The loaner picked in LoanerAssignActivity comes back as request 42.
     */
    private void setupAssignLoanerButton() {
        if (scheduleTasksAdapter != null) {
            ScheduleDisplayHelper.Companion scheduleDisplayHelper = ScheduleDisplayHelper.Companion;
            ScheduleTaskAdapter scheduleTaskAdapter = scheduleTasksAdapter;
            if (scheduleTaskAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleTasksAdapter");
                scheduleTaskAdapter = null;
            }
            if (scheduleDisplayHelper.isEligibleForSchedule(this, scheduleModel, scheduleTaskAdapter.getScheduleTasksList())) {
                scheduleDetailLayoutBinding.btnFirst.setVisibility(View.VISIBLE);
                scheduleDetailLayoutBinding.btnFirst.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ASSIGN_LOANER_ASSET"));
                scheduleDetailLayoutBinding.btnFirst.setOnClickListener(view -> {
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("id", scheduleModel.getId());
                        jSONObject.put("maintenance_name", scheduleModel.getMaintenance_name());
                        jSONObject.put("schedule_date", scheduleModel.getSchedule_date());
                        jSONObject.put("schedule_reference_id", scheduleModel.getSchedule_reference_id());
                        jSONObject.put("asset_type", scheduleModel.getAsset_type());
                        Intent intent = new Intent(this, LoanerAssignActivity.class);
                        intent.putExtra("schedule_details", jSONObject.toString());
                        startActivityForResult(intent, 42);
                    } catch (JSONException e) {
                        throw sneakyThrow(e);
                    }
                });
            }
        }
    }

    /**
     * Appends the header and the status row from the work order status lookup. For
     * work_order_status 2 or higher it adds a view row as well, which onItemClick(int, View)
     * recognizes by its title and opens as the work order.
     */
    private void addWorkEstimationDetails() {
        AssistUtils.Companion companion = AssistUtils.Companion;
        String localizedString = companion.getLocalizedString(this, "ASSIST_WORK_ESTIMATION");
        detailsList.add(new DetailsModel(localizedString, companion.getLocalizedString(this, "ASSIST_WORK_ESTIMATION"), true, false));
        String statusTitle = companion.getLocalizedString(this, "ASSIST_WORK_ESTIMATION_STATUS");
        String workOrderStatusKey = LookupKeys.Companion.getWorkOrderStatusKey();
        String valueOf = String.valueOf(scheduleModel.getWork_order_status());
        String lookUpLabel = LookupLabels.getLookUpLabel(this, workOrderStatusKey, valueOf);
        detailsList.add(new DetailsModel(statusTitle, lookUpLabel, false, false));
        if (scheduleModel.getWork_order_status() >= 2) {
            String viewTitle = companion.getLocalizedString(this, "ASSIST_VIEW_WORK_ESTIMATION");
            detailsList.add(new DetailsModel(viewTitle, companion.getLocalizedString(this, "ASSIST_VIEW_WORK_ESTIMATION"), false, true));
        }
    }

    /**
     * Takes btnFirst when canApproveWorkOrder allows it and returns true; callers use the result
     * to keep other buttons off btnFirst.
     */
    private boolean setupWorkEstimationButton() {
        // canApproveWorkOrder decides from appointment and work order fields; when it agrees, the
        // button opens WorkOrderActivity through openWorkOrder.
        ScheduleDisplayHelper.Companion scheduleDisplayHelper = ScheduleDisplayHelper.Companion;
        if (scheduleDisplayHelper.canApproveWorkOrder(this, scheduleModel.getSchedule_appointment_required(), scheduleModel.getAppointment_status(),
                this.scheduleModel.getSchedule_workorder_approval_required(), this.scheduleModel.getWork_order_status())) {
            this.scheduleDetailLayoutBinding.btnFirst.setVisibility(View.VISIBLE);
            this.scheduleDetailLayoutBinding.btnFirst.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_WORK_ESTIMATION"));
            this.scheduleDetailLayoutBinding.btnFirst.setOnClickListener(view -> {
                openWorkOrder();
            });
            return true;
        }
        return false;
    }

    /**
     * Sends the cancel with the reason. For a reply with status true it then stores status 6
     * locally, shows the server message and closes the screen. A reply without response.message
     * falls back to the generic toast; a null or failed reply shows its message (or that toast) and
     * changes nothing.
     */
    private void cancelSchedule(String reason) {
        // The request body is the schedule id and the reason typed in CancelDialogFragment.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("id", this.scheduleModel.getId());
            jSONObject.put("comments", reason);
            MaintenanceViewModel maintenanceViewModel = this.scheduleViewModel;
            if (maintenanceViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
                maintenanceViewModel = null;
            }
            maintenanceViewModel.fetchExtras(this, jSONObject).observe(this, response -> {
                // optBoolean gives false for a missing status, so that counts as failure. A reply
                // with status false and message X toasts X; one without a message toasts the
                // generic text.
                if (response == null || !response.optBoolean("status")) {
                    String failure = response == null ? "" : response.optString("message");
                    AssistUtils2.Companion.showToast(this, failure.isEmpty() ? AssistUtils.Companion.getLocalizedString(this, "ASSIST_SOMETHING_WENT_WRONG") : failure);
                    return;
                }
                TelranexDao telranexDao;
                // The local row is updated to status 6 with the text and color computed for 6; the
                // in-memory schedule_status is not changed.
                TelranexDatabase db = TelranexDatabase.Companion.getDatabase(this);
                if (db != null && (telranexDao = db.getDao()) != null) {
                    Object valueOf = this.scheduleModel.getId();
                    ScheduleDisplayHelper.Companion scheduleDisplayHelper = ScheduleDisplayHelper.Companion;
                    String scheduleStatusText = scheduleDisplayHelper.getScheduleStatusText(6,
                            this.scheduleModel.getAppointment_status(),
                            this.scheduleModel.getSchedule_appointment_required(),
                            this.scheduleModel.getSchedule_workorder_approval_required(),
                            this.scheduleModel.getWork_order_status(), this);
                    String statusColorCode = scheduleDisplayHelper.getStatusColorCode(this, 6,
                            this.scheduleModel.getSchedule_appointment_required(),
                            this.scheduleModel.getSchedule_workorder_approval_required(),
                            this.scheduleModel.getAppointment_status(),
                            this.scheduleModel.getWork_order_status());
                    telranexDao.updateCheckListStatus(valueOf, 6, scheduleStatusText, statusColorCode);
                }
                try {
                    AssistUtils2.Companion.showToast(this, response.getJSONObject("response").getString("message"));
                } catch (Exception e2) {
                    AssistUtils.Companion.logException(e2);
                    AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_SOMETHING_WENT_WRONG"));
                }
                // finish runs even when the success message could not be read.
                finish();
            });
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Recomputes status text and color from the current status, appointment and work order fields,
     * writes them to the local row when the database and DAO exist, and redraws the buttons. Call
     * it after changing any of those fields.
     */
    private void updateScheduleStatus() {
        scheduleModel.setSchedule_status_text(ScheduleDisplayHelper.Companion.getScheduleStatusText(scheduleModel.getSchedule_status(),
                scheduleModel.getAppointment_status(), scheduleModel.getSchedule_appointment_required(),
                scheduleModel.getSchedule_workorder_approval_required(),
                scheduleModel.getWork_order_status(), this));
        scheduleModel.setStatus_color_code_text(ScheduleDisplayHelper.Companion.getStatusColorCode(this,
                scheduleModel.getSchedule_status(), scheduleModel.getSchedule_appointment_required(),
                scheduleModel.getSchedule_workorder_approval_required(),
                scheduleModel.getAppointment_status(), scheduleModel.getWork_order_status()));
        TelranexDatabase instance = TelranexDatabase.Companion.getDatabase(this);
        if (instance != null) {
            TelranexDao dao = instance.getDao();
            if (dao != null) {
                Object scheduleId = scheduleModel.getId();
                int status = scheduleModel.getSchedule_status();
                String statusText = scheduleModel.getSchedule_status_text();
                String colorCode = scheduleModel.getStatus_color_code_text();
                dao.updateCheckListStatus(scheduleId, status, statusText, colorCode);
            }
        }
        updateActionButtons();
    }

    /**
     * Rebuilds every status-driven control from the model, so it can run again after each status
     * change.
     */
    private void updateActionButtons() {
        scheduleDetailLayoutBinding.txtLabelFour.setText(scheduleModel.getSchedule_status_text());
        TextView textView = scheduleDetailLayoutBinding.txtLabelFour;
        // The stored color text goes through the single_text format before parsing. Text
        // Color.parseColor cannot read, such as an empty string, is logged and the label keeps
        // its previous colour.
        String string = getResources().getString(R.string.single_text);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.single_text)");
        String format = String.format(string, Arrays.copyOf(new Object[]{scheduleModel.getStatus_color_code_text()}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        try {
            textView.setTextColor(Color.parseColor(format));
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
        }
        // Everything status-dependent is hidden first; the switch below then shows only what the
        // status allows.
        scheduleDetailLayoutBinding.btnFirst.setVisibility(View.GONE);
        scheduleDetailLayoutBinding.btnThird.setVisibility(View.GONE);
        scheduleDetailLayoutBinding.contentLayout.setVisibility(View.GONE);
        if (ScheduleDisplayHelper.Companion.isActiveStatus(scheduleModel.getSchedule_status())) {
            scheduleDetailLayoutBinding.fabAction.show();
        } else {
            scheduleDetailLayoutBinding.fabAction.hide();
        }
        ScheduleTaskAdapter scheduleTaskAdapter = null;
        // In case 1 the setup calls run in order and each may take btnFirst, replacing its text
        // and listener, so the last one whose condition holds wins. setupConfirmAppointment hides
        // it, and the two calls after it can show it again.
        switch (scheduleModel.getSchedule_status()) {
            case 1:
                setupAppointmentButton();
                setupConfirmAppointment();
                setupWorkEstimationButton();
                setupAssignLoanerButton();
                break;
            case 2:
                setupWorkEstimationButton();
                break;
            // Status 8 shows reopen on btnThird. btnFirst goes to work estimation if allowed;
            // otherwise Acknowledge appears when approval_required is 0, or when it is 1 and
            // work_order_status is 4 or 10. Required 1 with status 3, or required 2, leaves
            // btnFirst hidden.
            case 8:
                scheduleDetailLayoutBinding.btnThird.setVisibility(View.VISIBLE);
                scheduleDetailLayoutBinding.btnThird.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_REOPEN"));
                if (!setupWorkEstimationButton()) {
                    if (scheduleModel.getSchedule_workorder_approval_required() != 0) {
                        if (scheduleModel.getSchedule_workorder_approval_required() == 1) {
                            if (scheduleModel.getWork_order_status() != 4 && scheduleModel.getWork_order_status() != 10) {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    scheduleDetailLayoutBinding.btnFirst.setVisibility(View.VISIBLE);
                    scheduleDetailLayoutBinding.btnFirst.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_ACKNOWLEDGE"));
                    scheduleDetailLayoutBinding.btnFirst.setOnClickListener(view -> {
                        startScheduleComplete();
                    });
                    break;
                }
                break;
            // Status 9 follows the same rules as 8, but the button also needs hasAnyRole and reads
            // Close; both buttons open ScheduleCompleteActivity.
            case 9:
                scheduleDetailLayoutBinding.btnThird.setVisibility(View.VISIBLE);
                scheduleDetailLayoutBinding.btnThird.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_REOPEN"));
                if (!setupWorkEstimationButton() && ScheduleDisplayHelper.Companion.hasAnyRole(this)) {
                    if (scheduleModel.getSchedule_workorder_approval_required() != 0) {
                        if (scheduleModel.getSchedule_workorder_approval_required() == 1) {
                            if (scheduleModel.getWork_order_status() != 4 && scheduleModel.getWork_order_status() != 10) {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    scheduleDetailLayoutBinding.btnFirst.setVisibility(View.VISIBLE);
                    scheduleDetailLayoutBinding.btnFirst.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CLOSE"));
                    scheduleDetailLayoutBinding.btnFirst.setOnClickListener(view -> {
                        startScheduleComplete();
                    });
                }
                break;
            // Any other status shows no btnFirst, and btnThird and the panel stay hidden from the
            // reset above.
            default:
                scheduleDetailLayoutBinding.btnFirst.setVisibility(View.GONE);
                break;
        }
        // Redraws the task rows so they reflect the status just applied.
        if (scheduleTasksAdapter != null) {
            ScheduleTaskAdapter adapter = scheduleTasksAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleTasksAdapter");
            } else {
                scheduleTaskAdapter = adapter;
            }
            scheduleTaskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds an address section only when a tracking model exists and at least one of its two
     * address lines has content. The lines are joined with a space, so an empty second line leaves
     * a trailing space.
     */
    private void addTrackingDetails() {
        if (trackingDetailModel != null) {
            AssistUtils2.Companion companion = AssistUtils2.Companion;
            if (Intrinsics.areEqual(companion.dashIfEmpty(trackingDetailModel.getAddress_one()), "--") && Intrinsics.areEqual(companion.dashIfEmpty(trackingDetailModel.getAddress_two()), "--")) {
                return;
            }
            String stringPlus = Intrinsics.stringPlus(trackingDetailModel.getAddress_one() + ' ', trackingDetailModel.getAddress_two());
            String localizedString = AssistUtils.Companion.getLocalizedString(this, "ASSIST_ADDRESS_DETAILS");
            // This header row has an empty value, unlike the other headers, which repeat their
            // title.
            detailsList.add(new DetailsModel(localizedString, "", true, false));
            String addressTitle = AssistUtils.Companion.getLocalizedString(this, "ASSIST_ADDRESS");
            detailsList.add(new DetailsModel(addressTitle, stringPlus, false, false));
            String zipcodeTitle = AssistUtils.Companion.getLocalizedString(this, "ASSIST_ZIPCODE");
            String zipcode = trackingDetailModel.getZipcode();
            detailsList.add(new DetailsModel(zipcodeTitle, zipcode, false, false));
            DetailsAdapter detailsAdapter = this.detailsAdapter;
            if (detailsAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("schDetailAdapter");
                detailsAdapter = null;
            }
            detailsAdapter.updateItems(detailsList);
        }
    }

    /**
     * Shown to every user, unlike addCustomerDetail, which is admin only.
     */
    private void addCustomerName() {
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        if (!StringsKt.equals(companion.dashIfEmpty(scheduleModel.getAgency_name()), "--", true)) {
            String agency_name = scheduleModel.getAgency_name();
            Intrinsics.checkNotNull(agency_name);
            detailsList.add(new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CUSTOMER_NAME"),
                    agency_name, false, false));
        }
    }

    /**
     * Shows the appointment date after a booking or reschedule. With any appointment_status other
     * than 0, an existing appointment date row is updated. For status 0, or when no such row
     * exists, a new row is inserted right after the schedule date row.
     */
    private void updateAppointmentDetail() {
        int rowIndex;
        DetailsModel detailsModel;
        if (scheduleModel.getAppointment_status() != 0) {
            rowIndex = -1;
            // The loop does not stop at a match, so rowIndex ends on the last row carrying the
            // appointment date title.
            for (DetailsModel row : detailsList) {
                if (Intrinsics.areEqual(row.getTitle(), AssistUtils.Companion.getLocalizedString(this, "ASSIST_APPOINTMENT_DATE"))) {
                    rowIndex = detailsList.indexOf(row);
                }
            }
        } else {
            rowIndex = -1;
        }
        // Reached for appointment_status 0 or when no appointment row exists. If the schedule date
        // row is also missing, nothing is added and the adapter is not refreshed.
        if (rowIndex == -1) {
            Iterator<DetailsModel> it = detailsList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    detailsModel = null;
                    break;
                }
                DetailsModel next = it.next();
                if (Intrinsics.areEqual(next.getTitle(), AssistUtils.Companion.getLocalizedString(this, "ASSIST_SCHEDULE_DATE"))) {
                    detailsModel = next;
                    break;
                }
            }
            if (detailsModel != null) {
                ArrayList<DetailsModel> arrayList = detailsList;
                // With header, id, name and schedule date at indexes 0 to 3, the new row takes
                // index 4 and every later row shifts down by one.
                arrayList.add(arrayList.indexOf(detailsModel) + 1, new DetailsModel(AssistUtils.Companion.getLocalizedString(this, "ASSIST_APPOINTMENT_DATE"), AssistUtils2.Companion.convertDateFormat(scheduleModel.getAppointment_date(), "yyyy-MM-dd", "MMM dd, EEEE"), false, false));
                DetailsAdapter detailsAdapter = this.detailsAdapter;
                if (detailsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("schDetailAdapter");
                    detailsAdapter = null;
                }
                detailsAdapter.updateItems(detailsList);
                return;
            }
            return;
        }
        // Here the date is shown as "MMM dd, EEEE", while bindScheduleViews first adds the row as
        // dd-MMM-yyyy HH:mm:ss.
        detailsList.get(rowIndex).setValue(AssistUtils2.Companion.convertDateFormat(scheduleModel.getAppointment_date(), "yyyy-MM-dd", "MMM dd, EEEE"));
        DetailsAdapter detailsAdapter = this.detailsAdapter;
        if (detailsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("schDetailAdapter");
            detailsAdapter = null;
        }
        detailsAdapter.updateItems(detailsList);
    }

    /**
     * Same pattern as addEquipmentDetail, for asset field 5.
     */
    private void addEquipmentModelDetail() {
        if (AssistUtils.Companion.isFieldRequired(this, scheduleModel.getAsset_type(), 5)) {
            ArrayList<DetailsModel> arrayList = detailsList;
            AssistUtils.Companion companion = AssistUtils.Companion;
            String localizedString = companion.getLocalizedString(this, companion.getAssetFieldKey(this, scheduleModel.getAsset_type(), 5));
            String equipment_model_name = scheduleModel.getEquipment_model_name();
            arrayList.add(new DetailsModel(localizedString, equipment_model_name, false, false));
        }
    }

    /**
     * Called by CancelDialogFragment, opened from the skip schedule menu item; the status argument
     * is not used.
     */
    @Override
    public void onReasonSubmitted(int status, String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        cancelSchedule(reason);
    }

    /**
     * Handles taps inside task rows by the tapped view's id; checked JSONExceptions from building
     * extras are rethrown unchecked.
     */
    @Override
    public void onItemClick(View view, ScheduleTasksModel scheduleTasksModel) {
        Intent intent;
        try {
            Intrinsics.checkNotNullParameter(view, "p0");
            Intrinsics.checkNotNullParameter(scheduleTasksModel, "scheduleTasksModel");
            switch (view.getId()) {
                case R.id.txt_assign:
                    // Task type 4 with no users opens the approver assignment screen; with users
                    // it opens the assigned-user list in reassign mode. Other types open the user
                    // picker preset with getAssignedUserId. All three come back as request 141,
                    // which reloads the screen.
                    if (scheduleTasksModel.getTask_type() == 4) {
                        if (scheduleTasksModel.getTaskUsers().size() == 0) {
                            intent = new Intent(this, ScheduleAssignApprovalTaskActivity.class);
                            intent.putExtra("selected_tasks", scheduleTasksModel);
                        } else {
                            intent = new Intent(this, ScheduleViewAssignUserActivity.class);
                            intent.putExtra("selected_tasks", scheduleTasksModel);
                            intent.putExtra("reassign_approver", true);
                            intent.putExtra("fk_preventive_maintenance_id", scheduleModel.getFk_preventive_maintenance_id());
                        }
                    } else {
                        intent = new Intent(this, ScheduleAssignUserActivity.class);
                        intent.putExtra("assignUserId", getAssignedUserId(scheduleTasksModel));
                    }
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("id", scheduleModel.getId());
                    intent.putExtra("schedule_id", jSONObject.toString());
                    intent.putExtra("task_id", scheduleTasksModel.getId());
                    startActivityForResult(intent, 141);
                    return;

                case R.id.txt_raise_ticket:
                    JSONObject json = new JSONObject();
                    json.put("id", scheduleModel.getId());
                    json.put("taskid", scheduleTasksModel.getId());
                    json.put("checklist_name", scheduleTasksModel.getChecklist_name());
                    json.put("task_type", scheduleTasksModel.getTask_type());
                    // The ticket screen is told whether the schedule's system type flag is set.
                    json.put("asset_auditing_schedule", ScheduleDisplayHelper.Companion.isFlagSet(scheduleModel.getSchedule_system_type()));
                    intent = new Intent(this, ScheduleRaiseTicketActivity.class);
                    intent.putExtra("json_data", json.toString());
                    startActivity(intent);
                    return;

                case R.id.txt_view_assigned:
                    intent = new Intent(this, ScheduleViewAssignUserActivity.class);
                    intent.putExtra("selected_tasks", scheduleTasksModel);
                    startActivity(intent);
                    return;

                case R.id.txt_view_check_list:
                    // is_parent_schedule 0 opens the child schedule list rather than a checklist.
                    // Otherwise the system type flag picks the asset tracking checklist or the
                    // task checklist; both open read-only and offer problem identified options
                    // only when there is no visitor id.
                    if (scheduleModel.is_parent_schedule() == 0) {
                        intent = new Intent(this, ViewChildScheduleActivity.class);
                        intent.putExtra("child_schedules", this.childSchedules);
                        startActivity(intent);
                        return;
                    } else if (ScheduleDisplayHelper.Companion.isFlagSet(scheduleModel.getSchedule_system_type())) {
                        JSONObject taskJson = new JSONObject();
                        taskJson.put("id", scheduleModel.getId());
                        taskJson.put("taskid", scheduleTasksModel.getId());
                        intent = new Intent(this, AssetTrackingCheckListActivity.class);
                        intent.putExtra("json_data", taskJson.toString());
                        intent.putExtra("problem_identified_options", Intrinsics.areEqual(AssistUtils2.Companion.valueOrDash(scheduleModel.getVisitorId()), "--"));
                        intent.putExtra("edit_type", false);
                        startActivity(intent);
                        return;
                    } else {
                        JSONObject taskJson = new JSONObject();
                        taskJson.put("id", scheduleModel.getId());
                        taskJson.put("taskid", scheduleTasksModel.getId());
                        intent = new Intent(this, TaskViewCheckListActivity.class);
                        intent.putExtra("json_data", taskJson.toString());
                        intent.putExtra("check_list", new ArrayList());
                        intent.putExtra("task_type", scheduleTasksModel.getTask_type());
                        intent.putExtra("edit_type", false);
                        intent.putExtra("problem_identified_options", Intrinsics.areEqual(AssistUtils2.Companion.valueOrDash(scheduleModel.getVisitorId()), "--"));
                        startActivity(intent);
                        return;
                    }
                default:
                    return;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Only taps on the cl_report view act, and the row is identified by its title. The view work
     * estimation row opens the work order; any other row opens its value as a path in
     * PDFViewActivity, with is_from 4 for the service report title and 2 otherwise.
     */
    @Override
    public void onItemClick(int position, View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
        if (view.getId() == R.id.cl_report) {
            if (Intrinsics.areEqual(detailsList.get(position).getTitle(), AssistUtils.Companion.getLocalizedString(this, "ASSIST_VIEW_WORK_ESTIMATION"))) {
                openWorkOrder();
                return;
            }
            startActivity(new Intent(this, PDFViewActivity.class).putExtra("is_from", Intrinsics.areEqual(detailsList.get(position).getTitle(), AssistUtils.Companion.getLocalizedString(this, "ASSIST_PPM_SERVICE_REPORT")) ? 4 : 2).putExtra("path", detailsList.get(position).getValue()));
        }
    }

    /**
     * Called by ReopenTaskDialog with the comments and the chosen task id, which is sent as
     * skipTaskID.
     */
    @Override
    public void onConfirmed(String comments, Object rejectType) {
        Intrinsics.checkNotNullParameter(comments, "reason");
        Intrinsics.checkNotNullParameter(rejectType, "rejectId");
        submitRejection(comments, rejectType);
    }

    /**
     * Only RESULT_OK (-1) results are handled. Requests 36 and 10001 break out of the switch and
     * end with updateActionButtons; the others return early and do their own refreshing, if any.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String stringExtra;
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            if (resultCode == -1) {
                switch (requestCode) {
                    case 36:
                        // selected_days is JSON array text; its first entry becomes the
                        // appointment date and the status becomes 1. Date text, status text and
                        // color are recomputed before updateTaskDetails stores them.
                        stringExtra = intent == null ? null : intent.getStringExtra("selected_days");
                        JSONArray selectedDays = new JSONArray(stringExtra);
                        scheduleModel.setAppointment_date(selectedDays.getString(0));
                        scheduleModel.setAppointment_status(1);
                        ScheduleDisplayHelper.Companion scheduleDisplayHelper = ScheduleDisplayHelper.Companion;
                        int schedule_appointment_required = scheduleModel.getSchedule_appointment_required();
                        int appointment_status = scheduleModel.getAppointment_status();
                        scheduleModel.setAppointment_date_text(scheduleDisplayHelper.buildAppointmentDateText(this, schedule_appointment_required, appointment_status, scheduleModel.getAppointment_date()));
                        int schedule_status = scheduleModel.getSchedule_status();
                        int appointment_status2 = scheduleModel.getAppointment_status();
                        int schedule_appointment_required2 = scheduleModel.getSchedule_appointment_required();
                        int schedule_workorder_approval_required = scheduleModel.getSchedule_workorder_approval_required();
                        int work_order_status = scheduleModel.getWork_order_status();
                        scheduleModel.setSchedule_status_text(scheduleDisplayHelper.getScheduleStatusText(schedule_status, appointment_status2, schedule_appointment_required2, schedule_workorder_approval_required, work_order_status, this));
                        scheduleModel.setStatus_color_code_text(scheduleDisplayHelper.getStatusColorCode(this, scheduleModel.getSchedule_status(), scheduleModel.getSchedule_appointment_required(),
                                scheduleModel.getSchedule_workorder_approval_required(),
                                scheduleModel.getAppointment_status(),
                                scheduleModel.getWork_order_status()));
                        TelranexDatabase instance = TelranexDatabase.Companion.getDatabase(this);
                        // checkNotNull throws if no database instance is returned;
                        // updateScheduleStatus instead skips the write.
                        Intrinsics.checkNotNull(instance);

                        TelranexDao dao = instance.getDao();
                        dao.updateTaskDetails(scheduleModel.getId(),
                                scheduleModel.getAppointment_status(),
                                scheduleModel.getAppointment_date(),
                                scheduleModel.getAppointment_date_text(),
                                scheduleModel.getSchedule_status_text(),
                                scheduleModel.getStatus_color_code_text());
                        // Adds or updates the appointment date row to match the new date.
                        updateAppointmentDetail();
                        break;

                    case 42:
                        // A missing loaner extra becomes an empty LoanerModel, so the model's
                        // loaner id, loanerModel and a new loaner section are still set from it.
                        LoanerModel returnedLoaner = intent == null ? null : (LoanerModel) intent.getParcelableExtra("loaner_assets");
                        if (returnedLoaner == null) {
                            returnedLoaner = new LoanerModel();
                        }
                        scheduleModel.setFk_equipment_traceability_loaner_id(returnedLoaner.getId());
                        loanerModel = returnedLoaner;
                        // updateActionButtons reruns the status setup with the new loaner id in
                        // the model; addLoanerDetails then appends a further loaner section to
                        // detailsList.
                        updateActionButtons();
                        addLoanerDetails();
                        ScheduleTaskAdapter adapter = scheduleTasksAdapter;
                        if (adapter != null) {
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("scheduleTasksAdapter");
                            }
                            scheduleTasksAdapter.notifyDataSetChanged();
                        }
                        return;

                    case 141:
                        // After a task assignment the rows are rebuilt: clear, rebind from the
                        // current model, then reload in mode 1 to add the fetched rows.
                        detailsList.clear();
                        bindScheduleViews();
                        loadSchedule(1);
                        return;

                    case 500:
                        Intrinsics.checkNotNull(intent);
                        // A missing schedule_status extra sets status 0. updateScheduleStatus
                        // stores and redraws before feedback is copied; ratings are read only when
                        // a comments extra exists, each defaulting to 0.0.
                        scheduleModel.setSchedule_status(intent.getIntExtra("schedule_status", 0));
                        updateScheduleStatus();
                        try {
                            boolean hasExtra = intent.hasExtra("comments");
                            if (hasExtra) {
                                scheduleModel.setRatings_for_agency(intent.getDoubleExtra("ratings_for_agency", 0.0d));
                                scheduleModel.setRatings_for_asset(intent.getDoubleExtra("ratings_for_asset", 0.0d));
                                scheduleModel.setRatings_for_service(intent.getDoubleExtra("ratings_for_service", 0.0d));
                                stringExtra = intent.getStringExtra("comments");
                                scheduleModel.setFeedback_comments(stringExtra != null ? stringExtra : "");
                            }
                        } catch (Exception e) {
                            AssistUtils.Companion companion = AssistUtils.Companion;
                            companion.logException(e);
                        }
                        return;

                    case 505:
                        // Missing extras set both the work order id and status to 0. Status text
                        // is recomputed first, then updateWorkEstimationStatus reads the new work
                        // order status.
                        scheduleModel.setWorkorder_id(intent == null ? 0 : intent.getIntExtra("work_order_id", 0));
                        scheduleModel.setWork_order_status(intent != null ? intent.getIntExtra("work_order_status", 0) : 0);
                        updateScheduleStatus();
                        updateWorkEstimationStatus();
                        return;

                    case 10001:
                        // A reschedule from the appointment panel sets appointment_status 3; the
                        // appointment date is stored unchanged.
                        scheduleModel.setAppointment_status(3);

                        ScheduleDisplayHelper.Companion scheduleDisplayHelper2 = ScheduleDisplayHelper.Companion;
                        int schedule_status2 = scheduleModel.getSchedule_status();
                        int appointment_status3 = scheduleModel.getAppointment_status();
                        int schedule_appointment_required3 = scheduleModel.getSchedule_appointment_required();
                        int schedule_workorder_approval_required2 = scheduleModel.getSchedule_workorder_approval_required();
                        int work_order_status2 = scheduleModel.getWork_order_status();
                        scheduleModel.setSchedule_status_text(scheduleDisplayHelper2.getScheduleStatusText(schedule_status2, appointment_status3, schedule_appointment_required3, schedule_workorder_approval_required2, work_order_status2, this));
                        scheduleModel.setStatus_color_code_text(scheduleDisplayHelper2.getStatusColorCode(this, scheduleModel.getSchedule_status(), scheduleModel.getSchedule_appointment_required(),
                                scheduleModel.getSchedule_workorder_approval_required(),
                                scheduleModel.getAppointment_status(),
                                scheduleModel.getWork_order_status()));

                        TelranexDatabase database = TelranexDatabase.Companion.getDatabase(this);
                        Intrinsics.checkNotNull(database);

                        TelranexDao telranexDao = database.getDao();
                        telranexDao.updateTaskDetails(scheduleModel.getId(),
                                scheduleModel.getAppointment_status(),
                                scheduleModel.getAppointment_date(),
                                scheduleModel.getAppointment_date_text(),
                                scheduleModel.getSchedule_status_text(),
                                scheduleModel.getStatus_color_code_text());
                        break;
                    default:
                        return;
                }

                // Reached only by the 36 and 10001 cases.
                updateActionButtons();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The reopen button loads the reopenable tasks when a model exists; the comments button opens
     * the comments screen with the schedule's id, name, reference and date. Other views and a null
     * view do nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        try {
            Integer viewId = view == null ? null : Integer.valueOf(view.getId());
            if (viewId == null || viewId.intValue() != R.id.btn_reopen) {
                if (viewId != null && viewId.intValue() == R.id.fab_comments) {
                    intent = new Intent(this, ScheduleCommentsActivity.class);
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("id", scheduleModel.getId());
                    jSONObject.put("maintenance_name", scheduleModel.getMaintenance_name());
                    jSONObject.put("schedule_reference_id", scheduleModel.getSchedule_reference_id());
                    jSONObject.put("schedule_date", scheduleModel.getSchedule_date());
                    intent.putExtra("json_object", jSONObject.toString());
                    startActivity(intent);
                    return;
                }
                return;
            }
            if (scheduleModel != null) {
                loadPreviousTasks();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Order matters: the binding must exist before views are set up, and detailsAdapter must be
     * attached before any load can add rows.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);

            ViewDataBinding viewInstance = DataBindingUtil.setContentView(this, R.layout.schedule_detail_layout);
            Intrinsics.checkNotNullExpressionValue(viewInstance, "setContentView(this, R.l\u2026t.schedule_detail_layout)");
            scheduleDetailLayoutBinding = (AbstractDetailsToolbarBinding) viewInstance;

            try {
                // A missing extra yields an empty ScheduleModel; a read failure is logged and
                // leaves scheduleModel null.
                Parcelable parcelableExtra = getIntent().getParcelableExtra("schedule_list");
                scheduleModel = parcelableExtra == null ? new ScheduleModel() : (ScheduleModel) parcelableExtra;
            } catch (Exception e) {
                AssistUtils.Companion companion = AssistUtils.Companion;
                companion.logException(e);
            }

            ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "NewInstanceFactory().cre\u2026uleViewModel::class.java)");
            scheduleViewModel = (MaintenanceViewModel) viewModel;

            scheduleDetailLayoutBinding.txtLabelThree.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SCHEDULE_TASKS"));

            scheduleDetailLayoutBinding.rvSecond.setLayoutManager(new LinearLayoutManager(this));
            scheduleDetailLayoutBinding.rvList.setLayoutManager(new LinearLayoutManager(this));
            scheduleDetailLayoutBinding.rvSecond.setNestedScrollingEnabled(true);
            scheduleDetailLayoutBinding.rvList.setNestedScrollingEnabled(true);
            // Clicks on the floating button and btnThird go to onClick; the floating button stays
            // hidden until updateActionButtons shows it.
            scheduleDetailLayoutBinding.fabAction.setOnClickListener(this);
            scheduleDetailLayoutBinding.btnThird.setOnClickListener(this);
            scheduleDetailLayoutBinding.fabAction.hide();

            setupToolbar();
            detailsAdapter = new DetailsAdapter(new ArrayList<>(), this);
            scheduleDetailLayoutBinding.rvSecond.setAdapter(detailsAdapter);
            // A non-empty id (the model's id is text) means the passed model is bound at once. The
            // fetch in mode 1 then adds tracking, report, loaner and work estimation rows.
            if (!Intrinsics.areEqual(scheduleModel.getId(), "")) {
                requestJson.put("id", scheduleModel.getId());
                loadSchedule(1);
                bindScheduleViews();
                return;
            }
            // Without a passed model the request body comes from the schedule_id extra, an empty
            // JSON object when missing, and mode 2 binds everything once the reply arrives.
            String stringExtra = getIntent().getStringExtra("schedule_id");
            if (stringExtra == null) {
                stringExtra = "{}";
            }
            requestJson = new JSONObject(stringExtra);
            loadSchedule(2);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Rebuilt after each load through invalidateOptionsMenu. With a model, skip shows for
     * isOpenOrHold statuses, reschedule when isSchedulable accepts the model, and work log always.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_schedule, menu);
        if (scheduleModel != null) {
            ScheduleDisplayHelper.Companion scheduleDisplayHelper = ScheduleDisplayHelper.Companion;
            if (scheduleDisplayHelper.isOpenOrHold(scheduleModel.getSchedule_status())) {
                MenuItem menuItemFindItem = menu == null ? null : menu.findItem(R.id.menu_skip_schedule);
                if (menuItemFindItem != null) {
                    menuItemFindItem.setVisible(true);
                }
            }
            if (scheduleDisplayHelper.isSchedulable(scheduleModel)) {
                menu.findItem(R.id.menu_reschedule).setVisible(true);
            }
            menu.findItem(R.id.menu_work_log).setVisible(true);
        }
        return true;
    }

    /**
     * Each item needs a model. Skip opens CancelDialogFragment built with 3, whose reason returns
     * through onReasonSubmitted; reschedule passes the model JSON; work log passes only the id.
     * The super call runs for every item, home/up included.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        try {
            Intrinsics.checkNotNullParameter(menuItem, "item");
            int itemId = menuItem.getItemId();
            if (itemId == R.id.menu_skip_schedule) {
                if (scheduleModel != null) {
                    new CancelDialogFragment(this).newInstance(3).show(getSupportFragmentManager(), "");
                }
            } else if (itemId == R.id.menu_reschedule) {
                if (scheduleModel != null) {
                    Intent intent = new Intent(this, RescheduleActivity.class);
                    intent.putExtra("json_object", getScheduleJson());
                    startActivity(intent);
                }
            } else if (itemId == R.id.menu_work_log && scheduleModel != null) {
                Intent intent = new Intent(this, ScheduleWorkLogActivity.class);
                JSONObject json = new JSONObject();
                json.put("id", scheduleModel.getId());
                intent.putExtra("json_data", json.toString());
                startActivity(intent);
            }
            return super.onOptionsItemSelected(menuItem);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Callback of AppointmentConfirmationDialog, shown by the confirm button; the status and id
     * arguments are not read. Sets appointment_status 2, recomputes date text, status text and
     * color, stores them with updateAttachmentStatus when the database and DAO exist, and redraws
     * the buttons.
     */
    @Override
    public void onStatusChanged(int status, Object scheduleId) {
        Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
        scheduleModel.setAppointment_status(2);

        ScheduleDisplayHelper.Companion scheduleDisplayHelper = ScheduleDisplayHelper.Companion;
        int schedule_appointment_required = scheduleModel.getSchedule_appointment_required();
        int appointment_status = scheduleModel.getAppointment_status();
        scheduleModel.setAppointment_date_text(scheduleDisplayHelper.buildAppointmentDateText(this, schedule_appointment_required, appointment_status, scheduleModel.getAppointment_date()));
        int schedule_status = scheduleModel.getSchedule_status();
        int appointment_status2 = scheduleModel.getAppointment_status();
        int schedule_appointment_required2 = scheduleModel.getSchedule_appointment_required();
        int schedule_workorder_approval_required = scheduleModel.getSchedule_workorder_approval_required();
        int work_order_status = scheduleModel.getWork_order_status();
        scheduleModel.setSchedule_status_text(scheduleDisplayHelper.getScheduleStatusText(schedule_status, appointment_status2, schedule_appointment_required2, schedule_workorder_approval_required, work_order_status, this));
        scheduleModel.setStatus_color_code_text(scheduleDisplayHelper.getStatusColorCode(this, scheduleModel.getSchedule_status(), scheduleModel.getSchedule_appointment_required(),
                scheduleModel.getSchedule_workorder_approval_required(),
                scheduleModel.getAppointment_status(),
                scheduleModel.getWork_order_status()));
        TelranexDatabase instance = TelranexDatabase.Companion.getDatabase(this);
        if (instance != null) {
            TelranexDao dao = instance.getDao();
            if (dao != null) {
                dao.updateAttachmentStatus(scheduleModel.getId(),
                        scheduleModel.getAppointment_status(),
                        scheduleModel.getSchedule_status_text(),
                        scheduleModel.getStatus_color_code_text());
            }
        }
        updateActionButtons();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure leaves this cast unchecked at run time, so the original throwable
        // propagates unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
