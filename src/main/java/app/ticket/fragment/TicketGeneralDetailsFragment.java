/*
 * Renders one service ticket's read-only details screen from a JSON string handed over through the
 * fragment arguments. The Factory stores that string under "response_json"; onViewCreated parses
 * it once into a raw JSONObject and a Gson-built ticket model, then fills the header, info rows,
 * status line, payment button, ratings and signature in a fixed order. The ticket model and the
 * raw JSON are shared state: most sections read the model, while the address and ratings sections
 * re-read nested objects from the raw JSON. Every section writes through the view binding, so
 * getBinding only works after onCreateView has run.
 */
package app.ticket.fragment;

import app.assist3.AssistUtils2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.assist3.AssistUtils;
import app.assist3.TicketHelper;
import databinding.TicketGeneralDetailsBinding;
import app.image.ImageUtil;
import app.network2.NullStringToEmptyAdapterFactory;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.common.model.TrackingDetailModel;
import com.symera.telranex.feature.payment.PaymentActivity;
import com.symera.telranex.feature.ticket.model.SETicketsModel;
import com.symera.maplesupport.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * TicketGeneralDetailsFragment displays the general details of a service ticket
 * read from the JSON passed in its arguments.
 */
public final class TicketGeneralDetailsFragment extends Fragment {

    static {
        // Process-wide AppCompat flag that lets vector drawables be resolved from resources; it is
        // set once, when this class is first loaded, before any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Shared entry point for building instances; it is created through the marker constructor,
     * because the no-argument constructor is private.
     */
    public static final Factory factory = new Factory(null);

    public static final class Factory {
        /**
         * Puts the raw response under "response_json", the same key onViewCreated reads back. A
         * null responseJSON throws at once through the Kotlin parameter check instead of failing
         * later during view setup.
         */
        public final TicketGeneralDetailsFragment newInstance(String responseJSON) {
            Intrinsics.checkNotNullParameter(responseJSON, "responseJSON");
            TicketGeneralDetailsFragment fragment = new TicketGeneralDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("response_json", responseJSON);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Private so that outside code cannot create a second Factory; only the marker constructor
         * below reaches it.
         */
        private Factory() {
        }

        /**
         * Ignores its argument and only delegates to the private constructor; the static factory
         * field passes null here.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Parsed ticket; onViewCreated assigns it on every path, either the Gson result or an empty
     * model when parsing fails, before any show method reads it.
     */
    private SETicketsModel ticket;
    /**
     * Starts as an empty object so that showAddress and showRatings fail on a missing key, and
     * land in their catch blocks, rather than on null, when the argument JSON could not be parsed.
     */
    private JSONObject detailsJson = new JSONObject();

    /**
     * Holds the inflated layout; it stays null until onCreateView runs.
     */
    public TicketGeneralDetailsBinding binding;

    /**
     * Throws UninitializedPropertyAccessException if called before onCreateView has set the field,
     * so every show method depends on the view being created first.
     */
    public final TicketGeneralDetailsBinding getBinding() {
        TicketGeneralDetailsBinding ticketGeneralDetailsBinding = this.binding;
        if (ticketGeneralDetailsBinding != null) return ticketGeneralDetailsBinding;
        Intrinsics.throwUninitializedPropertyAccessException("ticketGeneralDetailsBinding");
        throw null;
    }

    /**
     * Rejects null through the Kotlin parameter check, so the field can only move from unset to a
     * real binding.
     */
    public final void setBinding(TicketGeneralDetailsBinding ticketGeneralDetailsBinding) {
        Intrinsics.checkNotNullParameter(ticketGeneralDetailsBinding, "<set-?>");
        this.binding = ticketGeneralDetailsBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself; attaching here would add it twice.
        ViewDataBinding viewDataBindingInflate = DataBindingUtil.inflate(inflater, R.layout.ticket_general_details, container, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBindingInflate, "inflate(inflater, R.layo\u2026etails, container, false)");
        setBinding((TicketGeneralDetailsBinding) viewDataBindingInflate);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "ticketGeneralDetailsBinding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Any failure in this block, whether invalid JSON, a missing "ticketDetails" key or a null
        // Gson result, is caught below, so the screen still renders with an empty ticket.
        try {
            Bundle arguments = getArguments();
            // Missing arguments or a missing key both fall back to an empty JSON object, which
            // then fails only at the "ticketDetails" lookup.
            String responseJson = "{}";
            if (arguments != null) {
                String string = arguments.getString("response_json");
                if (string != null) {
                    responseJson = string;
                }
            }
            JSONObject jSONObject = new JSONObject(responseJson);
            // Stored before the "ticketDetails" lookup, so even when that lookup throws,
            // detailsJson keeps the parsed response for the later ratings and address sections.
            this.detailsJson = jSONObject;
            JSONObject jSONObject2 = jSONObject.getJSONObject("ticketDetails");
            // The adapter factory is registered so that the model is built with the same null
            // handling as the tracking detail parsed in showAddress.
            Object objFromJson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(jSONObject2.toString(), new TypeToken<SETicketsModel>() {
            }.getType());
            Intrinsics.checkNotNullExpressionValue(objFromJson, "GsonBuilder().registerTy\u2026ETicketsModel>() {}.type)");
            this.ticket = (SETicketsModel) objFromJson;
        } catch (Exception e) {
            // Fallback model, so that every later getter call has an object to read from, whatever
            // values the default model holds.
            this.ticket = new SETicketsModel();
            AssistUtils.Companion.logException(e);
        }
        // Header line pairs the localized ticket-id label in dateText with the ticket id in
        // amountText.
        TextView textView = getBinding().dateText;
        AssistUtils.Companion assistUtils = AssistUtils.Companion;
        Context contextRequireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(contextRequireActivity, "requireActivity()");
        textView.setText(assistUtils.getLocalizedString(contextRequireActivity, "ASSIST_TICKET_ID"));
        TextView textView2 = getBinding().amountText;
        SETicketsModel sETicketsModel = this.ticket;
        // The Kotlin intrinsic always throws, so the null assignment after it is never reached;
        // each repeated null check in this class follows the same pattern.
        if (sETicketsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel = null;
        }
        textView2.setText(sETicketsModel.getTicket_id());
        TextView textView3 = getBinding().titleText;
        Context contextRequireActivity2 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(contextRequireActivity2, "requireActivity()");
        String lastVisitedLabel = assistUtils.getLocalizedString(contextRequireActivity2, "ASSIST_LAST_VISITED_ON");
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        SETicketsModel sETicketsModel2 = this.ticket;
        if (sETicketsModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel2 = null;
        }
        // The last-visited line reads the ticket's updated date in the first pattern and shows it
        // in the second pattern, 12-hour clock with an AM/PM marker; the raised-on line below
        // converts the created date the same way.
        String strConvertDateFormat = companion.convertDateFormat(sETicketsModel2.getUpdated_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a");
        String string = getResources().getString(R.string.details_concat);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.details_concat)");
        // details_concat takes two format arguments, a label and a value; the same resource builds
        // the last-visited, raised-on and status lines, so changing its placeholders affects all
        // three.
        String updatedText = String.format(string, Arrays.copyOf(new Object[]{lastVisitedLabel, strConvertDateFormat}, 2));
        Intrinsics.checkNotNullExpressionValue(updatedText, "java.lang.String.format(format, *args)");
        textView3.setText(updatedText);
        TextView textView4 = getBinding().labelText;
        Context contextRequireActivity3 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(contextRequireActivity3, "requireActivity()");
        String raisedOnLabel = assistUtils.getLocalizedString(contextRequireActivity3, "ASSIST_RAISED_ON");
        SETicketsModel sETicketsModel3 = this.ticket;
        if (sETicketsModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel3 = null;
        }
        String strConvertDateFormat2 = companion.convertDateFormat(sETicketsModel3.getCreated_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a");
        String string2 = getResources().getString(R.string.details_concat);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.details_concat)");
        String raisedText = String.format(string2, Arrays.copyOf(new Object[]{raisedOnLabel, strConvertDateFormat2}, 2));
        Intrinsics.checkNotNullExpressionValue(raisedText, "java.lang.String.format(format, *args)");
        textView4.setText(raisedText);
        TextView textView5 = getBinding().subtitleText;
        Context contextRequireActivity4 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(contextRequireActivity4, "requireActivity()");
        textView5.setText(assistUtils.getLocalizedString(contextRequireActivity4, "ASSIST_SEVERITY"));
        TextView textView6 = getBinding().detailText;
        SETicketsModel sETicketsModel4 = this.ticket;
        if (sETicketsModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel4 = null;
        }
        textView6.setText(sETicketsModel4.getPriority_label());
        TextView textView7 = getBinding().attachmentRow.title;
        Context contextRequireActivity5 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(contextRequireActivity5, "requireActivity()");
        textView7.setText(assistUtils.getLocalizedString(contextRequireActivity5, "ASSIST_TICKET_DETAILS"));
        Context contextRequireActivity6 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(contextRequireActivity6, "requireActivity()");
        // Only the section title depends on the admin check; the customer row below is shown or
        // hidden by its data alone, whatever the role.
        if (assistUtils.isAdmin(contextRequireActivity6)) {
            TextView textView8 = getBinding().noteRow.title;
            Context contextRequireActivity7 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(contextRequireActivity7, "requireActivity()");
            textView8.setText(assistUtils.getLocalizedString(contextRequireActivity7, "ASSIST_CUSTOMER_DETAILS"));
        } else {
            TextView textView9 = getBinding().noteRow.title;
            Context contextRequireActivity8 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(contextRequireActivity8, "requireActivity()");
            textView9.setText(assistUtils.getLocalizedString(contextRequireActivity8, "ASSIST_LOCATION_DETAILS"));
        }
        // Each row method toggles the visibility of one included row; showAddress runs last
        // because it reads the raw JSON and may show three more rows.
        showCustomer();
        showLocation();
        showBuilding();
        showFloor();
        showDepartment();
        showAddress();
        TextView textView10 = getBinding().warrantyRow.label;
        Context contextRequireActivity9 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(contextRequireActivity9, "requireActivity()");
        textView10.setText(assistUtils.getLocalizedString(contextRequireActivity9, "ASSIST_ROOT_CAUSE"));
        TextView textView11 = getBinding().warrantyRow.value;
        SETicketsModel sETicketsModel5 = this.ticket;
        if (sETicketsModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel5 = null;
        }
        // Root cause, solution and completion notes each show "--" when dashIfEmpty yields "--",
        // and otherwise the raw field value; the rows themselves always stay visible.
        String rootCause = "--";
        // This test is exact and case-sensitive, while the show methods compare with ignoreCase
        // set to true.
        if (!Intrinsics.areEqual(companion.dashIfEmpty(sETicketsModel5.getTicket_rootcase()), "--")) {
            SETicketsModel sETicketsModel6 = this.ticket;
            if (sETicketsModel6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                sETicketsModel6 = null;
            }
            rootCause = sETicketsModel6.getTicket_rootcase();
        }
        textView11.setText(rootCause);
        TextView textView12 = getBinding().purchaseRow.label;
        Context contextRequireActivity10 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(contextRequireActivity10, "requireActivity()");
        textView12.setText(assistUtils.getLocalizedString(contextRequireActivity10, "ASSIST_SOLUTION"));
        TextView textView13 = getBinding().purchaseRow.value;
        SETicketsModel sETicketsModel7 = this.ticket;
        if (sETicketsModel7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel7 = null;
        }
        String solution = "--";
        if (!Intrinsics.areEqual(companion.dashIfEmpty(sETicketsModel7.getTicket_solution()), "--")) {
            SETicketsModel sETicketsModel8 = this.ticket;
            if (sETicketsModel8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                sETicketsModel8 = null;
            }
            solution = sETicketsModel8.getTicket_solution();
        }
        textView13.setText(solution);
        TextView textView14 = getBinding().assetRow.label;
        Context contextRequireActivity11 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(contextRequireActivity11, "requireActivity()");
        textView14.setText(assistUtils.getLocalizedString(contextRequireActivity11, "ASSIST_COMPLETION_NOTES"));
        TextView textView15 = getBinding().assetRow.value;
        SETicketsModel sETicketsModel9 = this.ticket;
        if (sETicketsModel9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel9 = null;
        }
        String completionNotes = "--";
        if (!Intrinsics.areEqual(companion.dashIfEmpty(sETicketsModel9.getCompletion_notes()), "--")) {
            SETicketsModel sETicketsModel10 = this.ticket;
            if (sETicketsModel10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                sETicketsModel10 = null;
            }
            completionNotes = sETicketsModel10.getCompletion_notes();
        }
        textView15.setText(completionNotes);
        TextView textView16 = getBinding().categoryRow.label;
        Context contextRequireActivity12 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(contextRequireActivity12, "requireActivity()");
        textView16.setText(assistUtils.getLocalizedString(contextRequireActivity12, "ASSIST_PROBLEM"));
        TextView textView17 = getBinding().categoryRow.value;
        SETicketsModel sETicketsModel11 = this.ticket;
        if (sETicketsModel11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel11 = null;
        }
        // Unlike the three rows above, the problem value is shown as-is, with no dash fallback.
        textView17.setText(sETicketsModel11.getTicket_problems());
        TextView textView18 = getBinding().codeText;
        Context contextRequireContext13 = requireContext();
        Intrinsics.checkNotNullExpressionValue(contextRequireContext13, "requireContext()");
        String statusLabel = assistUtils.getLocalizedString(contextRequireContext13, "ASSIST_TICKET_STATUS");
        TicketHelper.Companion companion2 = TicketHelper.Companion;
        Context contextRequireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
        SETicketsModel sETicketsModel12 = this.ticket;
        if (sETicketsModel12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel12 = null;
        }
        int service_engineer_ticket_status = sETicketsModel12.getService_engineer_ticket_status();
        SETicketsModel sETicketsModel13 = this.ticket;
        if (sETicketsModel13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel13 = null;
        }
        int replaced_status = sETicketsModel13.getReplaced_status();
        SETicketsModel sETicketsModel14 = this.ticket;
        if (sETicketsModel14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel14 = null;
        }
        // TicketHelper turns the engineer status, replaced status and assigned status into one
        // display string, which is then joined with the localized status label through
        // details_concat.
        String serviceEngineerStatusText = companion2.getServiceEngineerStatusText(contextRequireContext, service_engineer_ticket_status, replaced_status, sETicketsModel14.getAssigned_status());
        String string3 = getResources().getString(R.string.details_concat);
        Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.details_concat)");
        String statusText = String.format(string3, Arrays.copyOf(new Object[]{statusLabel, serviceEngineerStatusText}, 2));
        Intrinsics.checkNotNullExpressionValue(statusText, "java.lang.String.format(format, *args)");
        textView18.setText(statusText);
        // These three sections run after the info rows; the ratings section can fail on its own
        // without affecting the payment button or the signature.
        setupPaymentButton();
        showRatings();
        showSignature();
    }

    /**
     * Reuses the dateRow include for the building name: it is made visible and filled when the
     * name is present, and hidden otherwise.
     */
    private final void showBuilding() {
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        SETicketsModel sETicketsModel = this.ticket;
        if (sETicketsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel = null;
        }
        // A stored value of "--" in any letter case counts as absent here, because the comparison
        // ignores case.
        if (!StringsKt.equals(companion.dashIfEmpty(sETicketsModel.getBuilding_name()), "--", true)) {
            getBinding().dateRow.getRoot().setVisibility(View.VISIBLE);
            TextView textView = getBinding().dateRow.label;
            AssistUtils.Companion assistUtils = AssistUtils.Companion;
            Context contextRequireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(contextRequireActivity, "requireActivity()");
            textView.setText(assistUtils.getLocalizedString(contextRequireActivity, "ASSIST_BUILDING"));
            TextView textView2 = getBinding().dateRow.value;
            SETicketsModel sETicketsModel2 = this.ticket;
            if (sETicketsModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                sETicketsModel2 = null;
            }
            textView2.setText(sETicketsModel2.getBuilding_name());
            return;
        }
        getBinding().dateRow.getRoot().setVisibility(View.GONE);
    }

    /**
     * Fills the ownerRow include with the customer name, or hides it when dashIfEmpty gives "--".
     */
    private final void showCustomer() {
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        SETicketsModel sETicketsModel = this.ticket;
        if (sETicketsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel = null;
        }
        if (!StringsKt.equals(companion.dashIfEmpty(sETicketsModel.getCustomer_name()), "--", true)) {
            getBinding().ownerRow.getRoot().setVisibility(View.VISIBLE);
            TextView textView = getBinding().ownerRow.label;
            AssistUtils.Companion assistUtils = AssistUtils.Companion;
            Context contextRequireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(contextRequireActivity, "requireActivity()");
            textView.setText(assistUtils.getLocalizedString(contextRequireActivity, "ASSIST_CUSTOMER"));
            TextView textView2 = getBinding().ownerRow.value;
            SETicketsModel sETicketsModel2 = this.ticket;
            if (sETicketsModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                sETicketsModel2 = null;
            }
            textView2.setText(sETicketsModel2.getCustomer_name());
            return;
        }
        getBinding().ownerRow.getRoot().setVisibility(View.GONE);
    }

    /**
     * Fills the costRow include with the location name, or hides it when absent, using the same
     * case-insensitive test as showBuilding.
     */
    private final void showLocation() {
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        SETicketsModel sETicketsModel = this.ticket;
        if (sETicketsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel = null;
        }
        if (!StringsKt.equals(companion.dashIfEmpty(sETicketsModel.getLocation_name()), "--", true)) {
            getBinding().costRow.getRoot().setVisibility(View.VISIBLE);
            TextView textView = getBinding().costRow.label;
            AssistUtils.Companion assistUtils = AssistUtils.Companion;
            Context contextRequireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(contextRequireActivity, "requireActivity()");
            textView.setText(assistUtils.getLocalizedString(contextRequireActivity, "ASSIST_LOCATION"));
            TextView textView2 = getBinding().costRow.value;
            SETicketsModel sETicketsModel2 = this.ticket;
            if (sETicketsModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                sETicketsModel2 = null;
            }
            textView2.setText(sETicketsModel2.getLocation_name());
            return;
        }
        getBinding().costRow.getRoot().setVisibility(View.GONE);
    }

    /**
     * Fills the locationRow include with the department name, or hides it when absent.
     */
    private final void showDepartment() {
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        SETicketsModel sETicketsModel = this.ticket;
        if (sETicketsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel = null;
        }
        if (!StringsKt.equals(companion.dashIfEmpty(sETicketsModel.getDepartment_name()), "--", true)) {
            getBinding().locationRow.getRoot().setVisibility(View.VISIBLE);
            TextView textView = getBinding().locationRow.label;
            AssistUtils.Companion assistUtils = AssistUtils.Companion;
            Context contextRequireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(contextRequireActivity, "requireActivity()");
            textView.setText(assistUtils.getLocalizedString(contextRequireActivity, "ASSIST_DEPARTMENT"));
            TextView textView2 = getBinding().locationRow.value;
            SETicketsModel sETicketsModel2 = this.ticket;
            if (sETicketsModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                sETicketsModel2 = null;
            }
            textView2.setText(sETicketsModel2.getDepartment_name());
            return;
        }
        getBinding().locationRow.getRoot().setVisibility(View.GONE);
    }

    /**
     * Like showRatings, this method does not rethrow failures. A missing "ticketDetails" or
     * "tracking_detail" object, or any other exception, is logged and the address rows keep
     * whatever visibility the layout gave them.
     */
    private final void showAddress() {
        try {
            // Reads from the raw JSON, not from the ticket model, because the tracking detail is
            // parsed separately into its own model.
            JSONObject ticketDetailsJson = this.detailsJson.getJSONObject("ticketDetails");
            TrackingDetailModel trackingDetailModel = (TrackingDetailModel) new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(ticketDetailsJson.getJSONObject("tracking_detail").toString(), new TypeToken<TrackingDetailModel>() {
            }.getType());
            String address_one = trackingDetailModel.getAddress_one();
            // The two address lines are joined with one space, so the displayed value always
            // contains that separator, even when one part is empty.
            String address = address_one + " " + trackingDetailModel.getAddress_two();
            // When the joined address counts as empty, the method returns before touching the
            // header and the two rows, so they keep the layout's visibility.
            if (Intrinsics.areEqual(AssistUtils2.Companion.dashIfEmpty(address), "--")) {
                return;
            }
            getBinding().remarksText.getRoot().setVisibility(View.VISIBLE);
            getBinding().statusRow.getRoot().setVisibility(View.VISIBLE);
            getBinding().lifeRow.getRoot().setVisibility(View.VISIBLE);
            TextView textView = getBinding().remarksText.title;
            AssistUtils.Companion assistUtils = AssistUtils.Companion;
            Context contextRequireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
            textView.setText(assistUtils.getLocalizedString(contextRequireContext, "ASSIST_ADDRESS_DETAILS"));
            TextView textView2 = getBinding().statusRow.label;
            Context contextRequireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext()");
            textView2.setText(assistUtils.getLocalizedString(contextRequireContext2, "ASSIST_ADDRESS"));
            getBinding().statusRow.value.setText(address);
            TextView textView3 = getBinding().lifeRow.label;
            Context contextRequireContext3 = requireContext();
            Intrinsics.checkNotNullExpressionValue(contextRequireContext3, "requireContext()");
            textView3.setText(assistUtils.getLocalizedString(contextRequireContext3, "ASSIST_ZIPCODE"));
            TextView textView4 = getBinding().lifeRow.value;
            SETicketsModel sETicketsModel = this.ticket;
            if (sETicketsModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                sETicketsModel = null;
            }
            // The zipcode comes from the ticket model, while the address comes from the tracking
            // detail, so the two rows can draw on different sources.
            textView4.setText(sETicketsModel.getZipcode());
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
        }
    }

    /**
     * Fills the serialRow include with the floor name, or hides it when absent.
     */
    private final void showFloor() {
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        SETicketsModel sETicketsModel = this.ticket;
        if (sETicketsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel = null;
        }
        if (!StringsKt.equals(companion.dashIfEmpty(sETicketsModel.getFloor_name()), "--", true)) {
            getBinding().serialRow.getRoot().setVisibility(View.VISIBLE);
            TextView textView = getBinding().serialRow.label;
            AssistUtils.Companion assistUtils = AssistUtils.Companion;
            Context contextRequireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(contextRequireActivity, "requireActivity()");
            textView.setText(assistUtils.getLocalizedString(contextRequireActivity, "ASSIST_FLOOR"));
            TextView textView2 = getBinding().serialRow.value;
            SETicketsModel sETicketsModel2 = this.ticket;
            if (sETicketsModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                sETicketsModel2 = null;
            }
            textView2.setText(sETicketsModel2.getFloor_name());
            return;
        }
        getBinding().serialRow.getRoot().setVisibility(View.GONE);
    }

    /**
     * Shows footerLayout with the signature label and image when a customer signature value is
     * present, and hides the whole footer otherwise.
     */
    private final void showSignature() {
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        SETicketsModel sETicketsModel = this.ticket;
        if (sETicketsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel = null;
        }
        if (!Intrinsics.areEqual(companion.dashIfEmpty(sETicketsModel.getCustomer_signature()), "--")) {
            getBinding().footerLayout.setVisibility(View.VISIBLE);
            TextView textView = getBinding().noteText;
            AssistUtils.Companion assistUtils = AssistUtils.Companion;
            Context contextRequireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(contextRequireActivity, "requireActivity()");
            textView.setText(assistUtils.getLocalizedString(contextRequireActivity, "ASSIST_SIGNATURE"));
            Context contextRequireContext = requireContext();
            SETicketsModel sETicketsModel2 = this.ticket;
            if (sETicketsModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
                sETicketsModel2 = null;
            }
            // Passes the raw signature field to ImageUtil, which loads the result into the
            // statusIcon view.
            ImageUtil.loadImage(contextRequireContext, sETicketsModel2.getCustomer_signature(), getBinding().statusIcon);
            return;
        }
        getBinding().footerLayout.setVisibility(View.GONE);
    }

    /**
     * The action button becomes a localized "make payment" button only when
     * TicketHelper.canReassignEngineer accepts the engineer status, the is_under_amc value and the
     * work-order approval; otherwise it is hidden.
     */
    private final void setupPaymentButton() {
        TicketHelper.Companion companion = TicketHelper.Companion;
        FragmentActivity activityRequireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activityRequireActivity, "requireActivity()");
        SETicketsModel sETicketsModel = this.ticket;
        if (sETicketsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel = null;
        }
        int service_engineer_ticket_status = sETicketsModel.getService_engineer_ticket_status();
        SETicketsModel sETicketsModel2 = this.ticket;
        if (sETicketsModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel2 = null;
        }
        int iIs_under_amc = sETicketsModel2.is_under_amc();
        SETicketsModel sETicketsModel3 = this.ticket;
        if (sETicketsModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel3 = null;
        }
        if (companion.canReassignEngineer(activityRequireActivity, service_engineer_ticket_status, iIs_under_amc, sETicketsModel3.getWorkorder_approved())) {
            Button button = getBinding().actionButton;
            AssistUtils.Companion assistUtils = AssistUtils.Companion;
            Context contextRequireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(contextRequireActivity, "requireActivity()");
            button.setText(assistUtils.getLocalizedString(contextRequireActivity, "ASSIST_MAKE_PAYMENT"));
            getBinding().actionButton.setVisibility(View.VISIBLE);
            // The lambda captures this fragment and hands it to the static helper, so each click
            // opens payment for the ticket loaded at that time.
            getBinding().actionButton.setOnClickListener(view -> onPaymentButtonClick(this, view));
            return;
        }
        getBinding().actionButton.setVisibility(View.GONE);
    }

    /**
     * Click handler that only forwards to openPayment; the clicked view is ignored.
     */
    private static final void onPaymentButtonClick(TicketGeneralDetailsFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.openPayment();
    }

    /**
     * The section is made visible first and hidden again in the catch block, so a missing
     * "ratings" object or a non-integer "ratings_for_customer" value removes the section instead
     * of leaving it half-filled.
     */
    private final void showRatings() {
        try {
            getBinding().contentLayout.setVisibility(View.VISIBLE);
            TextView textView = getBinding().ratingsText;
            AssistUtils.Companion assistUtils = AssistUtils.Companion;
            Context contextRequireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(contextRequireActivity, "requireActivity()");
            textView.setText(assistUtils.getLocalizedString(contextRequireActivity, "ASSIST_RATINGS"));
            // The rating is read from the raw JSON path
            // ticketDetails.ratings.ratings_for_customer, not from the ticket model.
            int rating = this.detailsJson.getJSONObject("ticketDetails").getJSONObject("ratings").getInt("ratings_for_customer");
            // The five icons fill cumulatively: a rating of 3 selects shareIcon, photoView and
            // deleteIcon and leaves the other two as the layout set them; 0 or less selects none,
            // and 5 or more selects all five.
            if (rating >= 1) {
                getBinding().shareIcon.setSelected(true);
            }
            if (rating >= 2) {
                getBinding().photoView.setSelected(true);
            }
            if (rating >= 3) {
                getBinding().deleteIcon.setSelected(true);
            }
            if (rating >= 4) {
                getBinding().thumbnailIcon.setSelected(true);
            }
            if (rating >= 5) {
                getBinding().editIcon.setSelected(true);
            }
        } catch (Exception e) {
            AssistUtils.Companion.logException(e);
            getBinding().contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts PaymentActivity with the fixed "payment_for" extra and the ticket's customer id;
     * requireContext throws if the fragment is no longer attached when the click arrives.
     */
    private final void openPayment() {
        Intent intent = new Intent(requireContext(), (Class<?>) PaymentActivity.class);
        intent.putExtra("payment_for", 2);
        SETicketsModel sETicketsModel = this.ticket;
        if (sETicketsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
            sETicketsModel = null;
        }
        intent.putExtra("customer_id", sETicketsModel.getCustomer_id());
        startActivity(intent);
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
