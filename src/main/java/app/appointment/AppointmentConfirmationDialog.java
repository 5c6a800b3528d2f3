/*
 * Shows a confirmation dialog for an appointment, collects a comment, posts an approval request
 * through MaintenanceViewModel, and reports the outcome to a callback. onCreateView reads the
 * schedule id, type, origin, date and reference id from the arguments, creates the view model and
 * fills the labels. A submit press with a non-empty comment goes to submitAppointment, which sends
 * a JSON request and observes the reply. onSubmitResponse then shows the server message, calls the
 * listener with status 2 and dismisses. The argument fields and the view model are filled only in
 * onCreateView, so the submit path depends on it having run.
 */
package app.appointment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.OtpEntryBinding;

import kotlin.Unit;

import com.symera.maplesupport.R;

import telranex.viewmodel.MaintenanceViewModel;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppointmentConfirmationDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Copied from the appointment_from argument, 0 when that key is absent, and sent as
     * appointmentfrom.
     */
    private int appointmentFrom;
    /**
     * Copied from the appointment_type argument, 0 when absent, and sent as appointmenttype.
     */
    private int appointmentType;
    private OtpEntryBinding dialogAppointmentConfirmationBinding;
    /**
     * Null after the no-argument constructor, including when the framework recreates the fragment.
     * In that case no status is reported.
     */
    private OnAppointmentStatusListener listener;
    /**
     * A new instance is made on each onCreateView, and submitAppointment sends the request through
     * it.
     */
    private MaintenanceViewModel scheduleViewModel;
    /**
     * The value of the id field in the schedule_id JSON argument, kept as whatever type
     * JSONObject.get returns. It is sent in the request and passed to the listener.
     */
    private Object scheduleId;
    /**
     * onCreateView parses this with the pattern yyyy-MM-dd for display. It is also sent unchanged
     * as approved_date.
     */
    private String approvedDate = "";
    /**
     * Only shown next to the localized schedule id label. It is not part of the request.
     */
    private String scheduleRefId = "";

    public interface OnAppointmentStatusListener {
        void onStatusChanged(int status, Object scheduleId) throws JSONException;
    }

    public AppointmentConfirmationDialog() {
    }

    /**
     * checkNotNullParameter rejects a null listener here with an exception.
     */
    public AppointmentConfirmationDialog(OnAppointmentStatusListener myDialogCloseListener) {
        Intrinsics.checkNotNullParameter(myDialogCloseListener, "myDialogCloseListener");
        this.listener = myDialogCloseListener;
    }

    /**
     * The reply arrives later in onSubmitResponse. The dialog stays open until then, whatever the
     * request carries.
     */
    private final void submitAppointment(String comment) {
        try {
            JSONObject jSONObject = new JSONObject();
            Object id = this.scheduleId;
            // The id is null only if the view was never built, and then Unit.INSTANCE is sent in its
            // place.
            if (id == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleId");
                id = Unit.INSTANCE;
            }
            jSONObject.put("id", id);
            // This is an empty array on every call, so the request carries no date range.
            jSONObject.put("appointmentdaterange", new JSONArray());
            jSONObject.put("appointmentfrom", this.appointmentFrom);
            jSONObject.put("appointmenttype", this.appointmentType);
            // A fixed approval code of 2. onSubmitResponse later passes the same number to the
            // listener.
            jSONObject.put("approve", 2);
            jSONObject.put("approved_date", this.approvedDate);
            jSONObject.put("comment", comment);
            Context context = getContext();
            // Without a context the method returns quietly, with no request, no toast and no
            // callback.
            if (context == null) {
                return;
            }
            MaintenanceViewModel viewModel = this.scheduleViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleViewModel");
                viewModel = null;
            }
            // The returned object is observed against the view's lifecycle owner, which ties the
            // reply handler to the dialog's view. getViewLifecycleOwner throws if there is no
            // view.
            viewModel.fetchRecord(context, jSONObject).observe(getViewLifecycleOwner(), response -> onSubmitResponse(this, response));
        } catch (Throwable thrown) {
            // JSONException from put is a checked exception, and rethrow passes it on unchanged
            // and undeclared.
            throw rethrow(thrown);
        }
    }

    /**
     * The reply must contain response.message. If either key is missing, getJSONObject or
     * getString throws, so the listener is never called and dismiss() is not reached.
     */
    private static final void onSubmitResponse(AppointmentConfirmationDialog dialog, JSONObject jSONObject) {
        try {
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            AssistUtils2.Companion companion = AssistUtils2.Companion;
            Context contextRequireContext = dialog.requireContext();
            Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
            companion.showToast(contextRequireContext, jSONObject.getJSONObject("response").getString("message"));
            OnAppointmentStatusListener statusListener = dialog.getListener();
            Object id = dialog.scheduleId;
            if (id == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scheduleId");
                id = Unit.INSTANCE;
            }
            if (statusListener != null) {
                // Status 2 matches the approve value that was sent. onStatusChanged may throw
                // JSONException, which rethrow passes on and which skips dismiss().
                statusListener.onStatusChanged(2, id);
            }
            // Reached only after both the toast and the listener call succeed. Any failure before
            // this leaves the dialog open.
            dialog.dismiss();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain Dialog on the host activity, themed with R.style.DialogFragment.
        // requireActivity throws if the fragment is not attached.
        return new Dialog(requireActivity(), R.style.DialogFragment);
    }

    public final OnAppointmentStatusListener getListener() {
        return this.listener;
    }

    /**
     * Returns a new dialog that carries this instance's listener and uses the given bundle as its
     * arguments. For onCreateView to succeed, the bundle must hold schedule_id, appointment_date
     * and schedule_ref_id, while appointment_type and appointment_from fall back to 0.
     */
    public final AppointmentConfirmationDialog newInstance(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        AppointmentConfirmationDialog appointmentConfirmationDialog = new AppointmentConfirmationDialog(this.listener);
        appointmentConfirmationDialog.setArguments(bundle);
        return appointmentConfirmationDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A null view gives null, which matches neither branch, so nothing happens.
        Integer numValueOf = view == null ? null : Integer.valueOf(view.getId());
        if (numValueOf != null && numValueOf.intValue() == R.id.btn_yes) {
            OtpEntryBinding otpEntryBinding = this.dialogAppointmentConfirmationBinding;
            if (otpEntryBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                otpEntryBinding = null;
            }
            // Only an exactly empty comment is refused, with a toast. Text made only of whitespace
            // passes.
            if (Intrinsics.areEqual(String.valueOf(otpEntryBinding.editOtp.getText()), "")) {
                AssistUtils2.Companion companion = AssistUtils2.Companion;
                Context contextRequireContext = requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
                AssistUtils.Companion companion2 = AssistUtils.Companion;
                Context contextRequireContext2 = requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext()");
                companion.showToast(contextRequireContext, companion2.getLocalizedString(contextRequireContext2, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
                return;
            }
            OtpEntryBinding commentBinding = this.dialogAppointmentConfirmationBinding;
            if (commentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                commentBinding = null;
            }
            // This does not dismiss, because dismissal waits for onSubmitResponse. A second press
            // before the reply calls submitAppointment again.
            submitAppointment(String.valueOf(commentBinding.editOtp.getText()));
            return;
        }
        // The no button closes the Dialog directly, with no callback. If there is no dialog, the
        // press does nothing.
        if (numValueOf != null && numValueOf.intValue() == R.id.btn_no) {
            Dialog dialogN = getDialog();
            if (dialogN == null) {
                return;
            }
            dialogN.dismiss();
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            ViewDataBinding viewDataBindingD = DataBindingUtil.inflate(inflater, R.layout.dialog_appointment_confirmation, container, false);
            Intrinsics.checkNotNullExpressionValue(viewDataBindingD, "inflate(inflater, R.layo…mation, container, false)");
            this.dialogAppointmentConfirmationBinding = (OtpEntryBinding) viewDataBindingD;
            OtpEntryBinding resolvedBinding = null;
            // A missing arguments bundle or schedule_id key makes checkNotNull throw. A
            // schedule_id string that is not JSON, or that has no id, makes the JSONObject calls
            // throw JSONException.
            Bundle arguments = getArguments();
            String scheduleJson = arguments == null ? null : arguments.getString("schedule_id");
            Intrinsics.checkNotNull(scheduleJson);
            Object id = new JSONObject(scheduleJson).get("id");
            Intrinsics.checkNotNullExpressionValue(id, "JSONObject(arguments?.ge…chedule_id\")!!).get(\"id\")");
            this.scheduleId = id;
            Bundle arguments2 = getArguments();
            // getInt returns 0 when the key is missing, so only a missing bundle trips the null
            // check.
            Integer numValueOf = arguments2 == null ? null : Integer.valueOf(arguments2.getInt("appointment_type", 0));
            Intrinsics.checkNotNull(numValueOf);
            int iIntValue = numValueOf.intValue();
            this.appointmentType = iIntValue;
            Bundle arguments3 = getArguments();
            Integer numValueOf2 = arguments3 == null ? null : Integer.valueOf(arguments3.getInt("appointment_from", 0));
            Intrinsics.checkNotNull(numValueOf2);
            int iIntValue2 = numValueOf2.intValue();
            this.appointmentFrom = iIntValue2;
            Bundle arguments4 = getArguments();
            String string = arguments4 == null ? null : arguments4.getString("appointment_date");
            // Unlike the two numbers, appointment_date and schedule_ref_id have no default, so a
            // missing key throws here.
            Intrinsics.checkNotNull(string);
            Intrinsics.checkNotNullExpressionValue(string, "arguments?.getString(\"appointment_date\")!!");
            this.approvedDate = string;
            Bundle arguments5 = getArguments();
            String string2 = arguments5 == null ? null : arguments5.getString("schedule_ref_id");
            Intrinsics.checkNotNull(string2);
            Intrinsics.checkNotNullExpressionValue(string2, "arguments?.getString(\"schedule_ref_id\")!!");
            this.scheduleRefId = string2;
            // NewInstanceFactory builds a fresh MaintenanceViewModel every time the view is created.
            // It is not held in a ViewModelStore, so it does not survive recreation.
            ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(MaintenanceViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "NewInstanceFactory().cre…uleViewModel::class.java)");
            this.scheduleViewModel = (MaintenanceViewModel) viewModel;
            OtpEntryBinding secondTextBinding = this.dialogAppointmentConfirmationBinding;
            if (secondTextBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                secondTextBinding = null;
            }
            Context context0 = getContext();
            secondTextBinding.textSecond.setText(context0 == null ? null : AssistUtils.Companion.getLocalizedString(context0, "ASSIST_BOOK_AN_APPOINTMENT"));
            OtpEntryBinding thirdTextBinding = this.dialogAppointmentConfirmationBinding;
            if (thirdTextBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                thirdTextBinding = null;
            }
            TextView textView = thirdTextBinding.textThird;
            StringCompanionObject stringFormats = StringCompanionObject.INSTANCE;
            Context context = getContext();
            // getContext is forced to be non-null here, while the other labels accept a null
            // context and get null text.
            Intrinsics.checkNotNull(context);
            String string3 = context.getResources().getString(R.string.details_concat);
            Intrinsics.checkNotNullExpressionValue(string3, "context!!.resources.getS…(R.string.details_concat)");
            Context contextRequireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
            // details_concat receives two arguments in this order: the localized
            // ASSIST_SCHEDULE_ID label and then scheduleRefId.
            String scheduleIdText = String.format(string3, Arrays.copyOf(new Object[]{AssistUtils.Companion.getLocalizedString(contextRequireContext, "ASSIST_SCHEDULE_ID"), this.scheduleRefId}, 2));
            Intrinsics.checkNotNullExpressionValue(scheduleIdText, "java.lang.String.format(format, *args)");
            textView.setText(scheduleIdText);
            OtpEntryBinding firstTextBinding = this.dialogAppointmentConfirmationBinding;
            if (firstTextBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                firstTextBinding = null;
            }
            // Reformats approvedDate from year-month-day digits into a short month name, a
            // two-digit day and the full weekday name, following the pattern MMM dd, EEEE.
            firstTextBinding.textFirst.setText(AssistUtils2.Companion.convertDateFormat(this.approvedDate, "yyyy-MM-dd", "MMM dd, EEEE"));
            OtpEntryBinding hintBinding = this.dialogAppointmentConfirmationBinding;
            if (hintBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                hintBinding = null;
            }
            Context context3 = getContext();
            // The comment box uses the same localized key for its hint as the empty-comment toast.
            hintBinding.editOtp.setHint(context3 == null ? null : AssistUtils.Companion.getLocalizedString(context3, "ASSIST_PLEASE_ENTER_YOUR_COMMENTS"));
            OtpEntryBinding cancelTextBinding = this.dialogAppointmentConfirmationBinding;
            if (cancelTextBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                cancelTextBinding = null;
            }
            Context context4 = getContext();
            cancelTextBinding.buttonFirst.setText(context4 == null ? null : AssistUtils.Companion.getLocalizedString(context4, "ASSIST_CANCEL"));
            OtpEntryBinding submitTextBinding = this.dialogAppointmentConfirmationBinding;
            if (submitTextBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                submitTextBinding = null;
            }
            Context context5 = getContext();
            submitTextBinding.buttonSecond.setText(context5 == null ? null : AssistUtils.Companion.getLocalizedString(context5, "ASSIST_SUBMIT"));
            OtpEntryBinding cancelClickBinding = this.dialogAppointmentConfirmationBinding;
            if (cancelClickBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                cancelClickBinding = null;
            }
            // Both buttons share this fragment as their click listener, and onClick tells them
            // apart by the btn_yes and btn_no ids.
            cancelClickBinding.buttonFirst.setOnClickListener(this);
            OtpEntryBinding submitClickBinding = this.dialogAppointmentConfirmationBinding;
            if (submitClickBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
                submitClickBinding = null;
            }
            submitClickBinding.buttonSecond.setOnClickListener(this);
            OtpEntryBinding rootBinding = this.dialogAppointmentConfirmationBinding;
            if (rootBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogAppointmentConfirmationBinding");
            } else {
                resolvedBinding = rootBinding;
            }
            View viewN = resolvedBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(viewN, "dialogAppointmentConfirmationBinding.root");
            return viewN;
        } catch (Throwable thrown) {
            // Argument and JSON failures leave through here unchanged, so the view is not created.
            throw rethrow(thrown);
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onStart() {
        super.onStart();
        Dialog dialogN = getDialog();
        if (dialogN == null) {
            return;
        }
        Window window = dialogN.getWindow();
        if (window == null) {
            return;
        }
        // Widens the dialog window to full screen width, with its height fitted to the content.
        // This runs in onStart because the Dialog and its window exist by then.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
