/*
 * Shows a list of filter rows for one of four screens (tickets, assets, schedules or tasks), lets
 * the user pick values for a row in a selection dialog, and returns the result to the caller as an
 * activity result. onCreate reads the screen kind and a saved "searchfilter" object from the
 * intent, and one build method seeds FilterBean rows from that object for the adapter. A row tap
 * opens MultipleSelectFilterDialog with the current selections; its result returns through
 * onFilterResult into applyFilterResult. Apply serializes the selections and finishes with
 * RESULT_OK; Clear asks first, then finishes with is_filter_applied false.
 */
package com.symera.telranex.feature.common.activity

import app.adapter.FilterAdapter
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.assist3.AssistUtils
import app.assist3.AssistUtils2
import app.assist3.TicketHelper
import com.symera.telranex.feature.common.model.FilterBean
import com.symera.telranex.utils.BaseActivity
import com.symera.telranex.utils.views.ListDividerDecoration
import com.symera.maplesupport.R
import app.databinding.DetailBottomBarBinding
import app.dialog.MultipleSelectFilterDialog
import app.assist.text.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import request.live.JsonRequestViewModel as CommonViewModel

/**
 * Acts as the click listener for the two bottom buttons (onClick) and for row taps from
 * FilterAdapter (onFilterClick). Every path reads and writes the entries of filterList in place.
 */
class FilterActivity : BaseActivity(), View.OnClickListener, FilterAdapter.FilterClickListener {
    companion object {

        /**
         * Passes a result intent from the selection dialog to the given activity instance. The
         * anonymous listener in onFilterClick reaches applyFilterResult this way.
         */
        fun onFilterResult(activity: FilterActivity, intent: Intent) {
            activity.applyFilterResult(intent)
        }

        /**
         * Runs only when the user answers Yes in the clear dialog. It closes the dialog and
         * returns RESULT_OK with is_filter_applied false and no filter_json, so the caller gets a
         * cleared state rather than a cancel. The button index `which` is ignored.
         */
        private fun onClearConfirmed(activity: FilterActivity, di: DialogInterface, which: Int) {
            di.cancel()
            val intent = Intent()
            intent.putExtra("is_filter_applied", false)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        /**
         * No branch: it only closes the dialog, and the activity stays open with its selections
         * unchanged.
         */
        private fun onClearCancelled(di: DialogInterface, which: Int) {
            di.cancel()
        }
    }

    /**
     * Binding for R.layout.filter_layout. The row list and the swipe layout sit under
     * includedToolbar, and the Apply and Clear buttons are buttonFirst and buttonSecond.
     */
    private lateinit var filterLayoutBinding: DetailBottomBarBinding
    /**
     * Read from the "filter_type" extra. 18 and 19 build the ticket list, 20 the asset list, 21
     * the schedule list and 22 the task list. Only 19 adds the users row to the ticket list, and
     * any other value leaves the list empty.
     */
    private var filterType = 0
    /**
     * The adapter gets this same instance in onCreate. Later code changes the entries'
     * selected_values in place and never replaces the list, so the adapter keeps showing current
     * values.
     */
    private var filterList = ArrayList<FilterBean>()
    private lateinit var adapter: FilterAdapter
    /**
     * Holds how many filters buildApplyFilterJson wrote on its last run. It is valid only after
     * that call, and it is sent back as filter_menu_count.
     */
    private var filterCount = 0
    /**
     * Holds the inner "searchfilter" object from the "filter_values" extra, and stays empty when
     * there is none. Each build method reads a row's starting selection from it by key.
     */
    private var savedFilter = JSONObject()

    /**
     * Resets filterCount, then sorts each row by the runtime type of its value: a non-empty
     * JSONArray, an Int other than -1, or a non-empty String. Within that branch it maps the row
     * id to a request key and counts the row once. An id with no case in its branch is skipped and
     * not counted. Example: location [3,7], ticket type 2 and an empty customers array give
     * {"searchfilter":{"location":[3,7],"ticket_type":2}} and filterCount 2. The ticket, asset and
     * task builders read back these same key names.
     */
    private fun buildApplyFilterJson(): JSONObject {
        this.filterCount = 0
        val filterObjectD = JSONObject()
        for (filter in this.filterList) {
            // Empty arrays fail this test, so rows that applyFilterResult reset, or that were
            // never chosen, add nothing and are not counted.
            if (((filter.selected_values is JSONArray) && (filter.selected_values as JSONArray).length() > 0)) {
                when (filter.id) {
                    0 -> {
                        this.filterCount++
                        filterObjectD.put("service_category", filter.selected_values)
                    }
                    3 -> {
                        this.filterCount++
                        filterObjectD.put("customers", filter.selected_values)
                    }
                    4 -> {
                        this.filterCount++
                        filterObjectD.put("location", filter.selected_values)
                    }
                    5 -> {
                        this.filterCount++
                        filterObjectD.put("building_id", filter.selected_values)
                    }
                    6 -> {
                        this.filterCount++
                        filterObjectD.put("floor_id", filter.selected_values)
                    }
                    7 -> {
                        this.filterCount++
                        filterObjectD.put("department_id", filter.selected_values)
                    }
                    10 -> {
                        this.filterCount++
                        filterObjectD.put("manufacturer", filter.selected_values)
                    }
                    11 -> {
                        this.filterCount++
                        filterObjectD.put("category", filter.selected_values)
                    }
                    12 -> {
                        this.filterCount++
                        filterObjectD.put("sub_category", filter.selected_values)
                    }
                    13 -> {
                        this.filterCount++
                        filterObjectD.put("assets", filter.selected_values)
                    }
                    14 -> {
                        this.filterCount++
                        filterObjectD.put("model", filter.selected_values)
                    }
                    15 -> {
                        this.filterCount++
                        filterObjectD.put("serialnumber", filter.selected_values)
                    }
                    17 -> {
                        this.filterCount++
                        filterObjectD.put("users", filter.selected_values)
                    }
                    18 -> {
                        this.filterCount++
                        filterObjectD.put("priority", filter.selected_values)
                    }
                    21 -> {
                        this.filterCount++
                        filterObjectD.put("amc_id", filter.selected_values)
                    }
                    25 -> {
                        this.filterCount++
                        filterObjectD.put("working_in_problem", filter.selected_values)
                    }
                    26 -> {
                        this.filterCount++
                        filterObjectD.put("status", filter.selected_values)
                    }
                    27 -> {
                        this.filterCount++
                        filterObjectD.put("schedule_status", filter.selected_values)
                    }
                    28 -> {
                        this.filterCount++
                        filterObjectD.put("task_status", filter.selected_values)
                    }
                    30 -> {
                        this.filterCount++
                        filterObjectD.put("managed_by", filter.selected_values)
                    }
                    // Ids 29 and 18 both write "priority", and a later put would overwrite an
                    // earlier one. None of the four build methods puts both ids in one list, so
                    // only one of them is ever present.
                    29 -> {
                        this.filterCount++
                        filterObjectD.put("priority", filter.selected_values)
                    }
                    else -> {}
                }
            } else if ((filter.selected_values is Int)
                && filter.selected_values != -1
            ) {
                // Ids 1, 2 and 8 are single-choice rows. applyFilterResult stores their value as
                // an Int and uses -1 when the dialog sent nothing, which is why -1 counts as unset
                // here.
                when (filter.id) {
                    1 -> {
                        this.filterCount++
                        filterObjectD.put("ticket_type", filter.selected_values)
                    }
                    2 -> {
                        this.filterCount++
                        filterObjectD.put("asset_type", filter.selected_values)
                    }
                    8 -> {
                        this.filterCount++
                        filterObjectD.put("contract_type", filter.selected_values)
                    }
                    else -> {}
                }
            } else if (((filter.selected_values is String) && filter.selected_values != "")) {
                // A String value is accepted only for asset type (id 2). A String on any other row
                // is dropped and not counted.
                when (filter.id) {
                    2 -> {
                        this.filterCount++
                        filterObjectD.put("asset_type", filter.selected_values)
                    }
                    else -> {}
                }
            }
        }
        // Wraps the filters in "searchfilter", the same key that onCreate looks for when the JSON
        // is passed back in as "filter_values".
        val jsonObject = JSONObject().put("searchfilter", filterObjectD)
        return jsonObject
    }

    /**
     * Builds the confirmation for Clear. Yes goes to onClearConfirmed, which ends the activity,
     * and No goes to onClearCancelled, which only closes the dialog.
     */
    private fun showClearConfirmDialog() {
        val dialog = AlertDialog.Builder(this)
        dialog.setMessage(
            AssistUtils.getLocalizedString(
                this,
                "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_CLEAR_APPLIED_FILTER",
            ),
        )
        dialog.setPositiveButton(
            AssistUtils.getLocalizedString(
                this,
                "ASSIST_YES",
            ),
            { di, which ->
                onClearConfirmed(this, di, which)
            },
        )
        dialog.setNegativeButton(
            AssistUtils.getLocalizedString(
                this,
                "ASSIST_NO",
            ),
            { di, which ->
                onClearCancelled(di, which)
            },
        )

        val alert: Dialog = dialog.create()
        // A tap outside the dialog does not dismiss it, so the user has to answer. The builder
        // keeps its default cancelable setting, so the back key can still close it.
        alert.setCanceledOnTouchOutside(false)
        alert.show()
    }

    /**
     * Builds the asset screen rows in display order from savedFilter. Only the customer row is
     * conditional. If any step inside the try throws JSONException, the error is logged and the
     * rows added so far are returned, which can be a short list.
     */
    private fun buildAssetFilters(): ArrayList<FilterBean> {
        val list = ArrayList<FilterBean>()
        try {
            list.add(
                FilterBean(
                    2,
                    AssistUtils.getLocalizedString(this, "ASSIST_ASSET_TYPE"),
                    AssistUtils2.getJsonArrayOrEmpty(
                        this.savedFilter,
                        "asset_type"
                    ),
                ),
            )
            // The customer row appears only when TicketHelper.isCustomerReviewable allows it. The
            // same check gates the customer row in the ticket and task lists.
            if (TicketHelper.isCustomerReviewable(this)) {
                list.add(
                    FilterBean(
                        3,
                        AssistUtils.getLocalizedString(this, "ASSIST_CUSTOMER"),
                        AssistUtils2.getJsonArrayOrEmpty(
                            this.savedFilter,
                            "customers",
                        ),
                    ),
                )
            }
            list.add(
                FilterBean(
                    4,
                    AssistUtils.getLocalizedString(this, "ASSIST_LOCATION"),
                    AssistUtils2.getJsonArrayOrEmpty(
                        this.savedFilter,
                        "location",
                    ),
                ),
            )
            list.add(
                FilterBean(
                    5,
                    AssistUtils.getLocalizedString(this, "ASSIST_BUILDING"),
                    AssistUtils2.getJsonArrayOrEmpty(
                        this.savedFilter,
                        "building_id",
                    ),
                ),
            )
            list.add(
                FilterBean(
                    6,
                    AssistUtils.getLocalizedString(this, "ASSIST_FLOOR"),
                    AssistUtils2.getJsonArrayOrEmpty(
                        this.savedFilter,
                        "floor_id",
                    ),
                ),
            )
            list.add(
                FilterBean(
                    7,
                    AssistUtils.getLocalizedString(this, "ASSIST_DEPARTMENT"),
                    AssistUtils2.getJsonArrayOrEmpty(
                        this.savedFilter,
                        "department_id",
                    ),
                ),
            )
            list.add(
                FilterBean(
                    10,
                    AssistUtils.getLocalizedString(this, "ASSIST_MANUFACTURER"),
                    AssistUtils2.getJsonArrayOrEmpty(
                        this.savedFilter,
                        "manufacturer",
                    ),
                ),
            )
            list.add(
                FilterBean(
                    11,
                    AssistUtils.getLocalizedString(this, "ASSIST_CATEGORIES"),
                    AssistUtils2.getJsonArrayOrEmpty(
                        this.savedFilter,
                        "category",
                    ),
                ),
            )
            list.add(
                FilterBean(
                    12,
                    AssistUtils.getLocalizedString(this, "ASSIST_SUB_CATEGORIES"),
                    AssistUtils2.getJsonArrayOrEmpty(
                        this.savedFilter,
                        "sub_category",
                    ),
                ),
            )
            list.add(
                FilterBean(
                    13,
                    AssistUtils.getLocalizedString(this, "ASSIST_ASSET"),
                    AssistUtils2.getJsonArrayOrEmpty(
                        this.savedFilter,
                        "assets",
                    ),
                ),
            )
            list.add(
                FilterBean(
                    14,
                    AssistUtils.getLocalizedString(this, "ASSIST_MODEL"),
                    AssistUtils2.getJsonArrayOrEmpty(
                        this.savedFilter,
                        "model",
                    ),
                ),
            )
        } catch (e: JSONException) {
            AssistUtils.logException(e)
        }
        return list
    }

    /**
     * Builds the ticket screen rows. filterType is 18 or 19 here, because onCreate calls this
     * method only for those values. Service type (1) and contract type (8) are seeded through
     * getJsonArrayOrEmpty like the multi-select rows. Once the dialog answers, applyFilterResult
     * stores an Int for them instead.
     */
    private fun buildTicketFilters(filterType: Int): ArrayList<FilterBean> {
        val list = ArrayList<FilterBean>()
        list.add(
            FilterBean(
                2,
                AssistUtils.getLocalizedString(this, "ASSIST_ASSET_TYPE"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "asset_type")
            )
        )
        if (TicketHelper.isCustomerReviewable(this)) {
            list.add(
                FilterBean(
                    3,
                    AssistUtils.getLocalizedString(this, "ASSIST_CUSTOMER"),
                    AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "customers")
                )
            )
        }
        list.add(
            FilterBean(
                4,
                AssistUtils.getLocalizedString(this, "ASSIST_LOCATION"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "location")
            )
        )
        list.add(
            FilterBean(
                5,
                AssistUtils.getLocalizedString(this, "ASSIST_BUILDING"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "building_id")
            )
        )
        list.add(
            FilterBean(
                6,
                AssistUtils.getLocalizedString(this, "ASSIST_FLOOR"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "floor_id")
            )
        )
        list.add(
            FilterBean(
                7,
                AssistUtils.getLocalizedString(this, "ASSIST_DEPARTMENT"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "department_id")
            )
        )
        // The users row is added only for type 19, so a type 18 ticket list never has id 17.
        if (filterType == 19) {
            list.add(
                FilterBean(
                    17,
                    AssistUtils.getLocalizedString(this, "ASSIST_USER"),
                    AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "users")
                )
            )
        }
        list.add(
            FilterBean(
                26,
                AssistUtils.getLocalizedString(this, "ASSIST_ENGINEER_TASK_STATUS"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "status")
            )
        )
        // The service category row (id 0) is added only when TicketHelper.isFeatureEnabled is
        // true. Because id 0 is in the no-reset set, changing it never clears other rows.
        if (TicketHelper.isFeatureEnabled(this)) {
            list.add(
                FilterBean(
                    0,
                    AssistUtils.getLocalizedString(this, "ASSIST_SERVICE_CATEGORY"),
                    AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "service_category")
                )
            )
        }
        list.add(
            FilterBean(
                10,
                AssistUtils.getLocalizedString(this, "ASSIST_MANUFACTURER"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "manufacturer")
            )
        )
        list.add(
            FilterBean(
                11,
                AssistUtils.getLocalizedString(this, "ASSIST_CATEGORIES"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "category")
            )
        )
        list.add(
            FilterBean(
                12,
                AssistUtils.getLocalizedString(this, "ASSIST_SUB_CATEGORY"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "sub_category")
            )
        )
        list.add(
            FilterBean(
                13,
                AssistUtils.getLocalizedString(this, "ASSIST_ASSET"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "assets")
            )
        )
        list.add(
            FilterBean(
                14,
                AssistUtils.getLocalizedString(this, "ASSIST_ASSET_MODEL"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "model")
            )
        )
        list.add(
            FilterBean(
                15,
                AssistUtils.getLocalizedString(this, "ASSIST_SERIAL_NUMBER"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "serialnumber")
            )
        )
        list.add(
            FilterBean(
                1,
                AssistUtils.getLocalizedString(this, "ASSIST_SERVICE_TYPE"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "ticket_type")
            )
        )
        // The contract type and service package rows appear when either check passes: remote
        // access enabled or logged in.
        if (AssistUtils.isRemoteEnabled(this) || AssistUtils.isLoggedIn(this)) {
            list.add(
                FilterBean(
                    8,
                    AssistUtils.getLocalizedString(this, "ASSIST_CONTRACT_TYPE"),
                    AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "contract_type")
                )
            )
            list.add(
                FilterBean(
                    21,
                    AssistUtils.getLocalizedString(this, "ASSIST_SERVICE_PACKAGE"),
                    AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "amc_id")
                )
            )
        }
        // Severity is id 18 in this list, while the task and schedule lists use id 29. Both ids
        // map to "priority" in the two JSON builders, and both are in the no-reset set of
        // applyFilterResult.
        list.add(
            FilterBean(
                18,
                AssistUtils.getLocalizedString(this, "ASSIST_SEVERITY"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "priority")
            )
        )
        list.add(
            FilterBean(
                25,
                AssistUtils.getLocalizedString(this, "ASSIST_ASSET_STATUS"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "working_in_problem")
            )
        )
        return list
    }

    /**
     * Builds the task screen rows. It starts like the ticket list but has no users, status,
     * service category, service type, contract or package rows, and it ends with severity as id
     * 29. Only the customer row is conditional.
     */
    private fun buildTaskFilters(): ArrayList<FilterBean> {
        val list = ArrayList<FilterBean>()
        list.add(
            FilterBean(
                2,
                AssistUtils.getLocalizedString(this, "ASSIST_ASSET_TYPE"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "asset_type")
            )
        )
        if (TicketHelper.isCustomerReviewable(this)) {
            list.add(
                FilterBean(
                    3,
                    AssistUtils.getLocalizedString(this, "ASSIST_CUSTOMER"),
                    AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "customers")
                )
            )
        }
        list.add(
            FilterBean(
                4,
                AssistUtils.getLocalizedString(this, "ASSIST_LOCATION"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "location")
            )
        )
        list.add(
            FilterBean(
                5,
                AssistUtils.getLocalizedString(this, "ASSIST_BUILDING"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "building_id")
            )
        )
        list.add(
            FilterBean(
                6,
                AssistUtils.getLocalizedString(this, "ASSIST_FLOOR"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "floor_id")
            )
        )
        list.add(
            FilterBean(
                7,
                AssistUtils.getLocalizedString(this, "ASSIST_DEPARTMENT"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "department_id")
            )
        )
        list.add(
            FilterBean(
                10,
                AssistUtils.getLocalizedString(this, "ASSIST_MANUFACTURER"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "manufacturer")
            )
        )
        list.add(
            FilterBean(
                11,
                AssistUtils.getLocalizedString(this, "ASSIST_CATEGORIES"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "category")
            )
        )
        list.add(
            FilterBean(
                12,
                AssistUtils.getLocalizedString(this, "ASSIST_SUB_CATEGORY"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "sub_category")
            )
        )
        list.add(
            FilterBean(
                13,
                AssistUtils.getLocalizedString(this, "ASSIST_ASSET"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "assets")
            )
        )
        list.add(
            FilterBean(
                14,
                AssistUtils.getLocalizedString(this, "ASSIST_ASSET_MODEL"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "model")
            )
        )
        list.add(
            FilterBean(
                15,
                AssistUtils.getLocalizedString(this, "ASSIST_SERIAL_NUMBER"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "serialnumber")
            )
        )
        list.add(
            FilterBean(
                29,
                AssistUtils.getLocalizedString(this, "ASSIST_SEVERITY"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "priority")
            )
        )
        return list
    }

    /**
     * Builds the schedule screen rows. Which location and customer rows appear depends on the
     * user's role. It adds schedule status (27), task status (28) and an admin-only managed-by row
     * (30), all ids that applyFilterResult never resets.
     */
    private fun buildScheduleFilters(): ArrayList<FilterBean> {
        val list = ArrayList<FilterBean>()
        list.add(
            FilterBean(
                2,
                AssistUtils.getLocalizedString(this, "ASSIST_ASSET_TYPE"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "asset_type")
            )
        )
        // Users with full access get only the location row here. Other admins also get location,
        // plus customer when they hold one of the three listed roles. Users with neither right get
        // no location or customer row.
        if (AssistUtils.hasFullAccess(this)) {
            list.add(
                FilterBean(
                    4,
                    AssistUtils.getLocalizedString(this, "ASSIST_LOCATION"),
                    AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "locationid")
                )
            )
        } else if (AssistUtils.isAdmin(this)) {
            if (AssistUtils.isTechnician(this) || AssistUtils.isCustomRole(this) || AssistUtils.isSiteManager(this)) {
                list.add(
                    FilterBean(
                        3,
                        AssistUtils.getLocalizedString(this, "ASSIST_CUSTOMER"),
                        AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "customerid")
                    )
                )
            }
            list.add(
                FilterBean(
                    4,
                    AssistUtils.getLocalizedString(this, "ASSIST_LOCATION"),
                    AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "locationid")
                )
            )
        }
        list.add(
            FilterBean(
                5,
                AssistUtils.getLocalizedString(this, "ASSIST_BUILDING"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "building_id")
            )
        )
        list.add(
            FilterBean(
                6,
                AssistUtils.getLocalizedString(this, "ASSIST_FLOOR"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "floor_id")
            )
        )
        list.add(
            FilterBean(
                7,
                AssistUtils.getLocalizedString(this, "ASSIST_DEPARTMENT"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "department_id")
            )
        )
        list.add(
            FilterBean(
                27,
                AssistUtils.getLocalizedString(this, "ASSIST_SCHEDULE_STATUS"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "schedule_status")
            )
        )
        list.add(
            FilterBean(
                28,
                AssistUtils.getLocalizedString(this, "ASSIST_TASK_STATUS"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "task_status")
            )
        )
        list.add(
            FilterBean(
                17,
                AssistUtils.getLocalizedString(this, "ASSIST_USER"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "users")
            )
        )
        // The managed-by row is added for admins only, whichever branch above ran.
        if (AssistUtils.isAdmin(this)) {
            list.add(
                FilterBean(
                    30,
                    AssistUtils.getLocalizedString(this, "ASSIST_MANAGED_BY"),
                    AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "managed_by")
                )
            )
        }
        list.add(
            FilterBean(
                29,
                AssistUtils.getLocalizedString(this, "ASSIST_SEVERITY"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "maintenance_priority")
            )
        )
        list.add(
            FilterBean(
                10,
                AssistUtils.getLocalizedString(this, "ASSIST_MANUFACTURER"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "manufacturer")
            )
        )
        list.add(
            FilterBean(
                11,
                AssistUtils.getLocalizedString(this, "ASSIST_CATEGORIES"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "category")
            )
        )
        list.add(
            FilterBean(
                12,
                AssistUtils.getLocalizedString(this, "ASSIST_SUB_CATEGORIES"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "sub_category")
            )
        )
        list.add(
            FilterBean(
                13,
                AssistUtils.getLocalizedString(this, "ASSIST_ASSET"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "assets")
            )
        )
        list.add(
            FilterBean(
                14,
                AssistUtils.getLocalizedString(this, "ASSIST_MODEL"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "model")
            )
        )
        list.add(
            FilterBean(
                15,
                AssistUtils.getLocalizedString(this, "ASSIST_SERIALNO"),
                AssistUtils2.getJsonArrayOrEmpty(this.savedFilter, "serialnumber")
            )
        )
        return list
    }

    /**
     * Stores a dialog result. "request_code" (default 0) picks the row, and "json_data" holds the
     * chosen value. The do-while is guarded by count > 0, so an empty list only triggers the
     * adapter refresh.
     */
    private fun applyFilterResult(data: Intent) {
        val requestCode = data.getIntExtra("request_code", 0)
        var index = 0
        val count = this.filterList.size
        if (count > 0) {
            do {
                val i = index + 1
                // The row whose id equals requestCode gets the new value. Any other row is emptied
                // only when its id is greater than requestCode and neither id is in {0, 17, 18,
                // 25..30}. The rule compares id values, not list positions. Example: requestCode 5
                // (building) empties 6, 7, 8, 10-15 and 21, and keeps 0-4, 17, 18, 25 and 26. A
                // new status choice (26) empties nothing.
                if (this.filterList[index].id == requestCode) {
                    // Single-choice rows 1, 2 and 8 take an Int, with -1 if the extra is missing.
                    // Every other row parses "json_data" as JSON array text. Text that is not a
                    // valid array throws JSONException, which is not caught here.
                    if (requestCode == 1 || requestCode == 2 || requestCode == 8) {
                        this.filterList[index].selected_values = data.getIntExtra("json_data", -1)
                    } else {
                        this.filterList[index].selected_values = JSONArray(data.getStringExtra("json_data"))
                    }
                } else if (!(requestCode == 0 || requestCode == 17 || requestCode == 18 || requestCode == 25 || requestCode == 26 || requestCode == 27 || requestCode == 28 || requestCode == 29 || requestCode == 30 || this.filterList[index].id == 0 || this.filterList[index].id == 17 || this.filterList[index].id == 18 || this.filterList[index].id == 25 || this.filterList[index].id == 26 || this.filterList[index].id == 27 || this.filterList[index].id == 28 || this.filterList[index].id == 29 || this.filterList[index].id == 30 || this.filterList[index].id <= requestCode)) {
                    // Reset the dependent filters that follow the changed one
                    this.filterList[index].selected_values = JSONArray()
                }
                // The next index is taken before the body runs, so the loop visits each index from
                // 0 to count-1 exactly once.
                index = i
            } while (index < count)
        }
        // A full refresh is used because a single result can change the selected row and any
        // number of reset rows.
        adapter.notifyDataSetChanged()
    }

    /**
     * Serializes the current selections for the selection dialog. It differs from
     * buildApplyFilterJson in four ways: it does not count, several keys differ (customerid,
     * locationid, buildingid, floorid, departmentid, asset), and it checks String before Int.
     * Also, array ids without a case, such as 27, 28 and 30, are logged instead of written.
     */
    private fun buildFilterRequestJson(): JSONObject {
        val filterObjectD = JSONObject()
        for (filter in this.filterList) {
            if (((filter.selected_values is JSONArray) && (filter.selected_values as JSONArray).length() > 0)) {
                // Only non-empty arrays get here. Ids with no case fall to the else branch, which
                // logs the id and writes nothing.
                when (filter.id) {
                    0 -> filterObjectD.put("service_category", filter.selected_values)
                    3 -> {
                        Logger.log("Customer", "--->" + filter.id.toString())
                        filterObjectD.put("customerid", filter.selected_values)
                    }
                    4 -> filterObjectD.put("locationid", filter.selected_values)
                    5 -> filterObjectD.put("buildingid", filter.selected_values)
                    6 -> filterObjectD.put("floorid", filter.selected_values)
                    7 -> filterObjectD.put("departmentid", filter.selected_values)
                    10 -> filterObjectD.put("manufacturer", filter.selected_values)
                    11 -> filterObjectD.put("category", filter.selected_values)
                    12 -> filterObjectD.put("sub_category", filter.selected_values)
                    13 -> filterObjectD.put("asset", filter.selected_values)
                    14 -> filterObjectD.put("model", filter.selected_values)
                    15 -> filterObjectD.put("serialnumber", filter.selected_values)
                    17 -> filterObjectD.put("users", filter.selected_values)
                    18 -> filterObjectD.put("priority", filter.selected_values)
                    21 -> filterObjectD.put("amc_id", filter.selected_values)
                    25 -> filterObjectD.put("working_in_problem", filter.selected_values)
                    26 -> filterObjectD.put("status", filter.selected_values)
                    29 -> filterObjectD.put("priority", filter.selected_values)
                    else -> Logger.log("Error", "--?" + filter.id.toString())
                }
            } else if (((filter.selected_values is String) && filter.selected_values != "")) {
                // A String value is kept only for asset type. Other String rows are skipped
                // without logging.
                when (filter.id) {
                    2 -> filterObjectD.put("asset_type", filter.selected_values)
                    else -> {}
                }
            } else if ((filter.selected_values is Int)
                && filter.selected_values != -1
            ) {
                // Single-choice values that are not -1 are written as plain Ints. An Int on any id
                // other than 1, 2 or 8 matches no case and is skipped.
                when (filter.id) {
                    1 -> {
                        filterObjectD.put(
                            "ticket_type",
                            (filter.selected_values as Int?)?.toInt() ?: -1,
                        )
                    }
                    2 -> filterObjectD.put("asset_type", filter.selected_values)
                    8 -> {
                        filterObjectD.put(
                            "contract_type",
                            (filter.selected_values as Int?)?.toInt() ?: -1,
                        )
                    }
                }
            }
        }
        // Uses the same "searchfilter" wrapper as the apply JSON.
        return JSONObject().put("searchfilter", filterObjectD)
    }

    /**
     * position indexes filterList directly, so adapter positions must match list order. The row id
     * is sent as "request_code", and the result is expected to return it so applyFilterResult can
     * find the row.
     */
    override fun onFilterClick(position: Int) {
        val bundle = Bundle()
        bundle.putInt("request_code", this.filterList[position].id)
        bundle.putBoolean("multiple_selection", true)
        // Built at tap time, so the dialog sees every selection made so far, including resets from
        // earlier results.
        bundle.putString("apply_filter", buildFilterRequestJson().toString())
        val dialog =
            MultipleSelectFilterDialog(object : MultipleSelectFilterDialog.OnResultListener {
                override fun onResult(data: Intent) {
                    // Forwards the result to applyFilterResult, which updates the row and
                    // refreshes the adapter.
                    onFilterResult(this@FilterActivity, data);
                }
            });
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
    }
    /**
     * Dispatches on the view ids R.id.btn_apply and R.id.btn_clear. A null view, or any other id,
     * does nothing.
     */
    override fun onClick(v: View?) {
        val intId: Int? = v?.id
        if ((intId != null && intId == R.id.btn_apply)) {
            // Builds the JSON first, because this call also sets filterCount.
            val applyFilterJSON = buildApplyFilterJson()
            val intent = Intent()
            intent.putExtra("is_filter_applied", true)
            intent.putExtra("filter_json", applyFilterJSON.toString())
            intent.putExtra("filter_menu_count", this.filterCount)
            // filter_menu_count is read after buildApplyFilterJson,
            // which is what sets it.
            setResult(RESULT_OK, intent)
            // Returns RESULT_OK with is_filter_applied true, even when no filter is selected. In
            // that case filter_json holds an empty "searchfilter" object and the count is 0.
            finish()
        } else if (intId != null && intId == R.id.btn_clear) {
            // Clear does not end the activity directly. Only a Yes answer in the dialog does.
            showClearConfirmDialog()
        }
    }

    /**
     * Setup order matters. filterType and savedFilter must be set before a build method runs,
     * because each method reads them. filterList must be final before the adapter is created,
     * because the adapter keeps that instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUseToolbar(true)
        filterType = intent.getIntExtra("filter_type", 0)
        val commonViewModel =
            ViewModelProvider.NewInstanceFactory().create(CommonViewModel::class.java)
        filterLayoutBinding = DataBindingUtil.setContentView<DetailBottomBarBinding>(
            this,
            R.layout.filter_layout,
        )
        // An empty string skips parsing. A missing extra (null) still passes this test and falls
        // back to "{}", leaving savedFilter empty.
        if (intent.getStringExtra("filter_values") != "") {
            val data =
                intent.getStringExtra("filter_values") ?: JSONObject().toString()
            // This parse sits outside the try, so text that is not a valid JSON object throws from
            // onCreate. Only the "searchfilter" lookup is guarded.
            val filterObjectD = JSONObject(data)
            try {
                // Without a "searchfilter" key, savedFilter becomes an empty object and every row
                // starts from its builder's default.
                val jSONObject = if (filterObjectD.has("searchfilter"))
                    filterObjectD.getJSONObject("searchfilter")
                else
                    JSONObject()
                this.savedFilter = jSONObject
            } catch (e: Exception) {
                AssistUtils.logException(e)
            }
        }
        // Any filterType outside 18-22 matches no branch. The title is then not set, and the list
        // stays as the empty ArrayList from the field.
        when (filterType) {
            18, 19 -> {
                title = AssistUtils.getLocalizedString(this, "ASSIST_TICKET_FILTER")
                this.filterList = buildTicketFilters(filterType)
            }
            20 -> {
                title = AssistUtils.getLocalizedString(this, "ASSIST_ASSET_FILTER")
                this.filterList = buildAssetFilters()
            }
            21 -> {
                title = AssistUtils.getLocalizedString(this, "ASSIST_SCHEDULE_FILTER")
                this.filterList = buildScheduleFilters()
            }
            22 -> {
                title = AssistUtils.getLocalizedString(this, "ASSIST_TASK_FILTER")
                this.filterList = buildTaskFilters()
            }
        }
        filterLayoutBinding.includedToolbar.recyclerView.setLayoutManager(LinearLayoutManager(this))
        // Gets this activity as both context and row-click listener, so row taps reach
        // onFilterClick.
        adapter = FilterAdapter(this, filterList, this)
        filterLayoutBinding.includedToolbar.recyclerView.setAdapter(adapter)
        filterLayoutBinding.includedToolbar.recyclerView.addItemDecoration(
            ListDividerDecoration.ListDividerBuilder(this)
                .setColor(ContextCompat.getColor(this, R.color.colorGreyLightBg))
                .setSizeRes(R.dimen.size_1)
                .build(),
        )
        // Pull-to-refresh is turned off, since this screen has nothing to reload.
        filterLayoutBinding.includedToolbar.swipeRefreshLayout.setEnabled(false)
        filterLayoutBinding.buttonFirst.setText(
            AssistUtils.getLocalizedString(
                this,
                "ASSIST_APPLY",
            ),
        )
        filterLayoutBinding.buttonSecond.setText(
            AssistUtils.getLocalizedString(
                this,
                "ASSIST_CLEAR",
            ),
        )
        // One listener serves both buttons. onClick tells them apart by view id, so these buttons
        // must carry btn_apply and btn_clear for their taps to act.
        filterLayoutBinding.buttonFirst.setOnClickListener(this)
        filterLayoutBinding.buttonSecond.setOnClickListener(this)
        // Logs the row count. A size of 0 here means filterType matched no branch.
        Logger.log("Filter List", "Size -->" + this.filterList.size)
    }
}
