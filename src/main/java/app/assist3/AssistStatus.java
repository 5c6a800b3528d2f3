/*
 * Maps assist status codes 1 to 3 to fixed name strings, and gathers stateless rule checks and
 * spinner setup for AMC quote models in AssistModelHelper, which callers reach through the static
 * modelHelper. Role checks go to AssistUtils, and empty-value checks compare the AssistUtils2
 * normalize output with "--". buildModelIds and buildModelNames each put one placeholder first, so
 * index i in the id list and index i in the spinner's name list refer to the same entry.
 * selectedModelId depends on that alignment, so both lists must come from the same model list in
 * the same order.
 */
package app.assist3;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.symera.telranex.feature.amc.model.AmcQuoteModelModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AssistStatus {
    /** Access to status + model helpers */
    public static final AssistModelHelper modelHelper = new AssistModelHelper(null);

    /**
     * Double-brace initialisation builds an anonymous HashMap subclass, filled once when the class
     * loads. Codes other than 1, 2 and 3 have no entry, so get returns null for them.
     */
    private static final HashMap<Integer, String> statusNames = new HashMap<Integer, String>() {
        {
            put(1, "ASSIST_REQUESTED");
            put(2, "ASSIST_APPROVED");
            put(3, "ASSIST_REJECTED");
        }
    };

    /**
     * Returns the one shared map itself as a raw HashMap, so a change made by any caller is seen
     * by every later caller, getStatusNames included.
     */
    public static final HashMap getAppName() {
        return statusNames;
    }

    /** Helper functions for status and model handling */
    public static final class AssistModelHelper {

        private AssistModelHelper() {}

        public AssistModelHelper(DefaultConstructorMarker marker) {
            this();
        }

        /** Build parallel list of model IDs */
        public final LinkedList<Integer> buildModelIds(ArrayList<AmcQuoteModelModel> model) {
            Intrinsics.checkNotNullParameter(model, "model");

            LinkedList<Integer> modelID = new LinkedList<>();
            // The placeholder id at index 0 lines up with the "select" entry that buildModelNames
            // puts first. For models with ids 5 and 9 the list is [1111111, 5, 9]; an empty model
            // list yields just [1111111].
            modelID.add(1111111);
            for (AmcQuoteModelModel m : model) {
                modelID.add(m.getModel_id());
            }
            return modelID;
        }

        /** Returns correct model id string for selected item in spinner */
        public final String selectedModelId(String selectedItemString,
                                            LinkedList<Integer> modelID,
                                            int position) {
            Intrinsics.checkNotNullParameter(selectedItemString, "selectedItemString");
            Intrinsics.checkNotNullParameter(modelID, "modelID");

            // position must index the list built by buildModelIds. With ids [1111111, 5, 9] and
            // position 2, "" plus 9 gives "9". When the selected text is "select", the list is not
            // read and "" is returned. A position out of range throws IndexOutOfBoundsException.
            return !Intrinsics.areEqual(selectedItemString, "select")
                    ? Intrinsics.stringPlus("", modelID.get(position))
                    : "";
        }

        /** Build display list of models (strings) */
        private LinkedList<String> buildModelNames(ArrayList<AmcQuoteModelModel> model) {
            LinkedList<String> modelList = new LinkedList<>();
            modelList.add("select");
            for (AmcQuoteModelModel m : model) {
                modelList.add(m.getModel_name());
            }
            return modelList;
        }

        /** Finds model name from existing id */
        private String findModelName(String modelId, ArrayList<AmcQuoteModelModel> model) {
            String name = "";
            // parseInt throws NumberFormatException for a non-numeric id that gets past this
            // check, and nothing here catches it. The first model with a matching id wins, and no
            // match leaves the name empty.
            if (!Intrinsics.areEqual(AssistUtils2.Companion.normalize(modelId), "--")) {
                for (AmcQuoteModelModel m : model) {
                    if (Integer.parseInt(modelId) == m.getModel_id()) {
                        name = m.getModel_name();
                        break;
                    }
                }
            }
            return name;
        }

        /**
         * Populate spinner for models based on id
         */
        public final void populateModelSpinner(Context ctx,
                                               Spinner modelSpinner,
                                               String modelId,
                                               ArrayList<AmcQuoteModelModel> model) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(modelSpinner, "spinner");
            Intrinsics.checkNotNullParameter(modelId, "modelId");
            Intrinsics.checkNotNullParameter(model, "model");

            String getModelInfo = findModelName(modelId, model);

            LinkedList<String> modelList = buildModelNames(model);

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(
                    ctx,
                    android.R.layout.simple_spinner_item,
                    modelList
            );
            modelSpinner.setAdapter(dataAdapter);

            // getPosition returns the first index holding the name, so with duplicate names the
            // earliest one is selected. When no name was found, the spinner keeps its default
            // selection, index 0, which is the "select" entry.
            if (!Intrinsics.areEqual(AssistUtils2.Companion.normalize(getModelInfo), "--")) {
                int spinnerPosition = dataAdapter.getPosition(getModelInfo);
                modelSpinner.setSelection(spinnerPosition);
            }
        }

        /** True only for operator roles */
        public final boolean isAmcEnabled(Context ctx) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            return AssistUtils.Companion.isOperator(ctx);
        }

        /** True for approve action for viewer role */
        public final boolean canApprove(Context ctx, int approveAssetStatus, int status) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");

            // All three conditions must hold: the viewer role, and both status arguments equal to
            // 0.
            return AssistUtils.Companion.isViewer(ctx)
                    && status == 0
                    && approveAssetStatus == 0;
        }

        /** Flags for request logic */
        public final boolean canRequestAmc(Context ctx,
                                           int assetState,
                                           int amcState,
                                           int status) {
            Intrinsics.checkNotNullParameter(ctx, "context");

            // Differs from canRequestWarranty only in also accepting assetState 9. Both need the
            // operator role, amcState 0 and status 2.
            return AssistUtils.Companion.isOperator(ctx)
                    && (assetState == 8 || assetState == 9)
                    && amcState == 0
                    && status == 2;
        }

        public final boolean canRequestWarranty(Context ctx,
                                                int assetState,
                                                int amcState,
                                                int status) {
            Intrinsics.checkNotNullParameter(ctx, "context");

            return AssistUtils.Companion.isOperator(ctx)
                    && assetState == 8
                    && amcState == 0
                    && status == 2;
        }

        /** The AMC customer: the operator role, the one role isAmcEnabled lets request AMCs. */
        public final boolean isCustomer(Context ctx) {
            return AssistUtils.Companion.isOperator(ctx);
        }

        /**
         * The customer may ask to renew an accepted contract (status 6) while no renewal request is
         * pending.
         */
        public final boolean canRenew(Context ctx, int amcStatus, int renewalRequestStatus, int isScheduled) {
            // isScheduled is not read here. It is taken only so canStopService can pass on the
            // same arguments.
            return isCustomer(ctx) && amcStatus == 6 && renewalRequestStatus == 0;
        }

        /** Stopping the service is offered beside renewal while no visit is scheduled. */
        public final boolean canStopService(Context ctx, int amcStatus, int renewalRequestStatus, int isScheduled) {
            // Adds isScheduled == 0 to canRenew, so stopping is never offered when renewal is not.
            return canRenew(ctx, amcStatus, renewalRequestStatus, isScheduled) && isScheduled == 0;
        }

        /** Status-based checks for visibility/enable conditions */
        public final boolean isRequestedOrApproved(int status) {
            return status == 1 || status == 2;
        }

        public final boolean isRejected(int status) {
            return status == 3;
        }

        public final boolean isEditable(int status, int departmentId) {
            // Only two combinations pass: status 0 with departmentId 0, or status 3 with
            // departmentId 1. For example, (3, 0) is not editable.
            return (status == 0 && departmentId == 0)
                    || (status == 3 && departmentId == 1);
        }

        /** Status string mapping */
        public final java.util.HashMap<Integer, String> getStatusNames() {
            return AssistStatus.getAppName();
        }
    }
}
