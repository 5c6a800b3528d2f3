/*
 * Decides which work-order actions the current user may take, from the role checks in AssistUtils,
 * the feature check in TicketHelper and an integer status code. It also converts between server
 * JSON and work-order models. Each parse method reads one named key from a response object and
 * decodes it with a Gson that has NullStringToEmptyAdapterFactory registered. Each build method
 * works the other way: buildTaxMap sums an item's taxes, the item's price plus that tax becomes
 * its total, and the totals add up to a sub_total returned beside the JSON array text.
 */
package app.assist3;

import android.content.Context;

import app.network2.NullStringToEmptyAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.common.model.TaxModel;
import com.symera.telranex.feature.workorder.model.WorkOrderItemsModel;
import com.symera.telranex.feature.workorder.model.WorkOrderModel;
import com.symera.telranex.feature.workorder.model.WorkOrderSpareModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WorkOrderHelper {
    public static final class WorkOrderActions {

        private WorkOrderActions() {
        }

        /**
         * Requires a technician, custom role or site manager and a status of 1, 2, 5 or 6.
         * canSubmitWorkOrder, canCloseWorkOrder and canAddTax each repeat this rule in their own
         * code, so changing one leaves the others as they are.
         */
        public boolean isItemEditable(Context context, int workOrderStatus) {

            if ((AssistUtils.Companion.isTechnician(context)
                    || AssistUtils.Companion.isCustomRole(context)
                    || AssistUtils.Companion.isSiteManager(context)) && (workOrderStatus == 1 || workOrderStatus == 2 || workOrderStatus == 5 || workOrderStatus == 6)) {
                return true;
            } else {
                return false;
            }
        }

        public boolean canSubmitWorkOrder(Context context, int workOrderStatus) {
            if ((AssistUtils.Companion.isTechnician(context)
                    || AssistUtils.Companion.isCustomRole(context)
                    || AssistUtils.Companion.isSiteManager(context)) && (workOrderStatus == 1 || workOrderStatus == 2 || workOrderStatus == 5 || workOrderStatus == 6)) {
                return true;
            } else {
                return false;
            }
        }

        public boolean canCloseWorkOrder(Context context, int workOrderStatus) {
            if ((AssistUtils.Companion.isTechnician(context)
                    || AssistUtils.Companion.isCustomRole(context)
                    || AssistUtils.Companion.isSiteManager(context)) && (workOrderStatus == 1 || workOrderStatus == 2 || workOrderStatus == 5 || workOrderStatus == 6)) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * True only for status 4, and only while TicketHelper's feature check passes.
         */
        public boolean canViewWorkOrderReport(Context context, int workOrderStatus) {
            if (TicketHelper.Companion.isFeatureEnabled(context) && workOrderStatus == 4) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * With the feature on, accepts 3, 5, 6, 7, 8, 9 and 10; status 4 and anything outside 3 to
         * 10 gives false.
         */
        public boolean isSpecialStatus(Context context, int status) {
            return TicketHelper.Companion.isFeatureEnabled(context)
                    && status > 2 && status < 11 && status != 4;
        }

        /**
         * Rejects -1, 0, 1, 3, 5, 9 and 11 and accepts every other value, for example 2, 4, 6, 7,
         * 8, 10 or any code above 11.
         */
        public boolean isActionableStatus(int status) {
            return status != 0
                    && status != 1
                    && status != 5
                    && status != -1
                    && status != 3
                    && status != 9
                    && status != 11;
        }

        public boolean canAddTax(Context context, int status) {

            if ((
                    AssistUtils.Companion.isTechnician(context)
                            || AssistUtils.Companion.isCustomRole(context)
                            || AssistUtils.Companion.isSiteManager(context)
            )
                    && (status == 1 || status == 2 || status == 5 || status == 6)) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Also admits operators and needs status 3, a status that none of the item, submit, close
         * or add-tax checks accept.
         */
        public boolean isTaxEditable(Context context, int workOrderStatus) {

            if ((AssistUtils.Companion.isOperator(context)
                    || AssistUtils.Companion.isTechnician(context)
                    || AssistUtils.Companion.isCustomRole(context)
                    || AssistUtils.Companion.isSiteManager(context)) && workOrderStatus == 3) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * getJSONArray throws JSONException if spare_replacement is absent or not an array; the
         * array is turned back into text so Gson can decode it.
         */
        public ArrayList<WorkOrderSpareModel> parseSpareReplacements(JSONObject responseObj) throws JSONException {
            JSONArray temp = responseObj.getJSONArray("spare_replacement");

            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();

            java.lang.reflect.Type listType = new TypeToken<ArrayList<WorkOrderSpareModel>>() {
            }.getType();

            return gson.fromJson(temp.toString(), listType);
        }

        /**
         * Decodes work_order_items the same way, but a JSONException leaves through
         * rethrowUnchecked, so this method declares no checked exception yet can still throw one.
         */
        public ArrayList<WorkOrderItemsModel> parseWorkOrderItems(JSONObject responseObj) {
            try {
                JSONArray temp = responseObj.getJSONArray("work_order_items");

                Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();

                java.lang.reflect.Type listType = new TypeToken<ArrayList<WorkOrderItemsModel>>() {
                }.getType();

                return gson.fromJson(temp.toString(), listType);
            } catch (JSONException e) {
                throw rethrowUnchecked(e);
            }
        }

        public ArrayList<TaxModel> parseDefaultTaxes(JSONObject responseObj) throws JSONException {
            JSONArray temp = responseObj.getJSONArray("default_taxes");

            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();

            java.lang.reflect.Type listType = new TypeToken<ArrayList<TaxModel>>() {
            }.getType();

            return gson.fromJson(temp.toString(), listType);
        }

        /**
         * Decodes the single object under workorder; this TypeToken wraps a non-generic type, so
         * it yields the same Type as WorkOrderModel.class.
         */
        public WorkOrderModel parseWorkOrder(JSONObject responseObj) throws JSONException {

            JSONObject temp = responseObj.getJSONObject("workorder");

            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();

            java.lang.reflect.Type listType = new TypeToken<WorkOrderModel>() {
            }.getType();

            return gson.fromJson(temp.toString(), listType);
        }

        /**
         * Builds the request data for work-order items as a map: json_array holds the serialized
         * items and sub_total is the sum of each item's price plus its tax. An empty list gives
         * json_array "[]" and sub_total "0.0".
         */
        public HashMap<String, String> buildWorkOrderItemsJson(ArrayList<WorkOrderItemsModel> workOrderItemList) throws JSONException {

            HashMap<String, String> map = new HashMap<>();

            JSONArray workOrderJsonArray = new JSONArray();

            double subTotal = 0;

            for (WorkOrderItemsModel workOrder : workOrderItemList) {
                JSONObject workOrderItemJsonObject = new JSONObject();
                workOrderItemJsonObject.put("id", workOrder.getId());
                workOrderItemJsonObject.put("work_order_details", workOrder.getWork_order_details());
                workOrderItemJsonObject.put("price", workOrder.getPrice());
                workOrderItemJsonObject.put("is_mandatory", workOrder.is_mandatory());
                workOrderItemJsonObject.put("price_type", workOrder.getPrice_type());
                workOrderItemJsonObject.put("fk_uom_details_id", workOrder.getFk_uom_details_id());
                // buildTaxMap returns its total as text, which is parsed again here, and its
                // json_array text is turned back into a JSONArray for tax_list.
                HashMap<String, String> taxList = buildTaxMap(workOrder.getTax_list());
                double totalPrice = 0;
                // If either parse throws NumberFormatException, the error is logged and the item
                // keeps a total of 0, so it adds nothing to sub_total.
                try {
                    totalPrice = AssistUtils2.Companion.parseDoubleOrZero(workOrder.getPrice())
                            + AssistUtils2.Companion.parseDoubleOrZero(taxList.get("total_tax_amount"));
                } catch (NumberFormatException e) {
                    AssistUtils.Companion.logException(e);
                }
                subTotal = subTotal + totalPrice;
                workOrderItemJsonObject.put("total_tax_amount", taxList.get("total_tax_amount"));
                // Totals are sent as strings built by concatenation, so a whole 110 becomes
                // "110.0" and 107.5 becomes "107.5".
                workOrderItemJsonObject.put("total_price", "" + totalPrice);
                workOrderItemJsonObject.put("tax_list", new JSONArray(taxList.get("json_array")));
                workOrderJsonArray.put(workOrderItemJsonObject);
            }

            map.put("sub_total", "" + subTotal);
            String jArrayString = workOrderJsonArray.toString();
            map.put("json_array", jArrayString);

            return map;
        }

        /**
         * Mirrors buildWorkOrderItemsJson for spare parts. The line total is the price field plus
         * tax; spare_qty and spareparts_price are copied into the JSON but are not part of the
         * sum.
         */
        public HashMap<String, String> buildSpareJson(ArrayList<WorkOrderSpareModel> spareAddedItemList) throws JSONException {

            HashMap<String, String> map = new HashMap<>();

            JSONArray spareItemJsonArray = new JSONArray();

            double subTotal = 0;

            for (WorkOrderSpareModel spare : spareAddedItemList) {
                JSONObject workOrderItemJsonObject = new JSONObject();
                workOrderItemJsonObject.put("fk_equipment_spareparts_id", spare.getFk_equipment_spareparts_id());
                workOrderItemJsonObject.put("spareparts_price", spare.getSpareparts_price());
                workOrderItemJsonObject.put("spare_qty", spare.getSpare_qty());
                workOrderItemJsonObject.put("price", spare.getPrice());
                HashMap<String, String> taxList = buildTaxMap(spare.getTax_list());
                double totalPrice = 0;
                try {
                    totalPrice = AssistUtils2.Companion.parseDoubleOrZero(spare.getPrice()) + AssistUtils2.Companion.parseDoubleOrZero(taxList.get("total_tax_amount"));
                } catch (NumberFormatException e) {
                    AssistUtils.Companion.logException(e);
                }
                subTotal = subTotal + totalPrice;
                workOrderItemJsonObject.put("total_tax_amount", taxList.get("total_tax_amount"));
                workOrderItemJsonObject.put("total_price", "" + totalPrice);
                workOrderItemJsonObject.put("tax_list", new JSONArray(taxList.get("json_array")));
                spareItemJsonArray.put(workOrderItemJsonObject);
            }

            map.put("sub_total", "" + subTotal);
            String jArrayString = spareItemJsonArray.toString();
            map.put("json_array", jArrayString);

            return map;
        }


        /**
         * Sums tax_amount over taxList and returns the sum as total_tax_amount text, with the
         * taxes as json_array text. A Double amount is added directly and a String amount goes
         * through parseDoubleOrZero; an amount of any other type is still written to the JSON but
         * not counted. For example, Double 5.0 and Double 2.5 give "7.5". A null taxList throws
         * NullPointerException at the loop.
         */
        private HashMap<String, String> buildTaxMap(ArrayList<TaxModel> taxList) throws JSONException {
            HashMap<String, String> map = new HashMap<>();

            JSONArray workOrderTaxJsonArray = new JSONArray();

            double totalTax = 0;

            for (TaxModel tax : taxList) {

                JSONObject workOrderTaxItemJsonObject = new JSONObject();
                workOrderTaxItemJsonObject.put("tax_name", tax.getTax_name());
                workOrderTaxItemJsonObject.put("tax_percentage", tax.getTax_percentage());
                workOrderTaxItemJsonObject.put("tax_amount", tax.getTax_amount());

                try {
                    if (tax.getTax_amount() instanceof Double) {
                        totalTax = totalTax + (double) tax.getTax_amount();
                    } else if (tax.getTax_amount() instanceof String) {
                        totalTax = totalTax + AssistUtils2.Companion.parseDoubleOrZero((String) tax.getTax_amount());
                    }
                } catch (NumberFormatException e) {
                    AssistUtils.Companion.logException(e);
                }
                workOrderTaxJsonArray.put(workOrderTaxItemJsonObject);
            }

            String jArrayString = workOrderTaxJsonArray.toString();
            map.put("json_array", jArrayString);
            map.put("total_tax_amount", "" + totalTax);

            return map;
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original exception object is thrown
            // unchanged; callers write throw rethrowUnchecked(e) so the compiler sees that branch
            // end.
            throw (T) thrown;
        }
    }

    /**
     * Single shared instance; the private constructor makes this field the way callers reach these
     * methods.
     */
    public static final WorkOrderActions actions = new WorkOrderActions();
}
