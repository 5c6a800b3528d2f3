/*
 * Shows a yes/no dialog that asks the user to confirm a punch-in and, on yes, posts the current
 * location through a JSON request view model. onCreateView inflates the layout, creates the view
 * model, sets localized texts and sends both button clicks to onClick. Yes calls submitPunchIn and
 * no dismisses the dialog. When a non-null response arrives, the returned attendance ids and the
 * punched-in state are saved to session preferences, the optional close listener gets the
 * redirect_type argument, and the dialog dismisses itself.
 */
package app.appointment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.assist.text.SessionPrefs;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.AbstractYesNoDialogBinding;
import app.permission.LocationFragment;
import request.live.JsonRequestViewModel;

import com.symera.maplesupport.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AttendanceUpdateDialog extends LocationFragment implements View.OnClickListener{

    @NonNull
    private AbstractYesNoDialogBinding attendanceUpdateDialogBinding;

    /**
     * Both flags start false and are set true together only when a non-null response arrives,
     * which is also the only place the listener is called, so it always receives true for both.
     */
    private boolean attendanceUpdated = false;
    private boolean dataRefreshed = false;
    /**
     * Null when the no-argument constructor is used, so such a dialog closes without notifying
     * anyone; the single use checks for null.
     */
    private final AttendanceUpdateDialog.DialogCloseListener dialogCloseListener;
    private JsonRequestViewModel commonViewModel;

    public AttendanceUpdateDialog() {
        this(null);
    }

    public AttendanceUpdateDialog(DialogCloseListener myDialogCloseListener) {
        dialogCloseListener = myDialogCloseListener;
    }

    /**
     * Builds the request from the location values supplied by the LocationFragment base;
     * location_disable is 1 when isSettingsResolved returns true and 0 otherwise.
     */
    private void submitPunchIn() {

        Context context = getContext();
        if(context != null) {
            AttendanceUpdateDialog fragment = this;
            JSONObject postObject = new JSONObject();
            try {
                postObject.put("punch_in_lat", getLatitude());
                postObject.put("punch_in_lang", getLongitude());
                postObject.put("punch_in_location", getAddress());
                postObject.put("location_disable", isSettingsResolved() ? 1 : 0);

                    // Observed with the view lifecycle owner, so updates stop once the dialog's
                    // view is destroyed; a null emission is ignored and the dialog stays open.
                    commonViewModel.requestJsonBackup(context, postObject).observe(getViewLifecycleOwner(), object -> {
                        try {
                            if(object == null) {
                                return;
                            }
                            attendanceUpdated = true;
                            dataRefreshed = true;
                            // The server's message is used as a localization key before it is
                            // shown.
                            AssistUtils2.Companion.showToast(requireActivity(), AssistUtils.Companion.getLocalizedString(requireActivity(), object.getJSONObject("response").getString("message")));
                            new SessionPrefs(context).setDataRefreshed(dataRefreshed);
                            // Both attendance ids and the punched-in state are saved before the
                            // listener runs, so the listener sees the updated session values.
                            new SessionPrefs(requireActivity()).setAttendanceId(object.getJSONObject("response").getJSONObject("postdata").getInt("users_attendance_id"));
                            new SessionPrefs(requireActivity()).setAttendanceLogId(object.getJSONObject("response").getJSONObject("postdata").getInt("users_attendance_log_id"));
                            new SessionPrefs(requireActivity()).setPunchedIn(true);

                            if (dialogCloseListener != null) {
                                // redirect_type is read from the arguments set by newInstance and
                                // falls back to 0 when the bundle lacks the key.
                                dialogCloseListener.onDialogClosed(attendanceUpdated, dataRefreshed, fragment.getArguments().getInt("redirect_type", 0));
                            }
                            fragment.dismiss();
                        } catch (JSONException e) {
                            // A missing response, postdata or id key makes getJSONObject or getInt
                            // throw JSONException, which is rethrown unchecked from inside the
                            // lambda.
                            throw sneakyThrow(e);
                        }
                    });

            } catch (JSONException e) {
                throw sneakyThrow(e);
            }

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Only the window style is set here; the content comes from onCreateView.
        return new Dialog(requireActivity(), R.style.DialogFragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Passes the result to each non-null child fragment, so fragments nested in this dialog
        // also receive it.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment == null) continue;
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onClick(View v) {
        // The id is boxed so that a null view can share the early-return check.
        Integer id = (v == null) ? null : v.getId();
        if(id == null) {
            return;
        }

        if(id == R.id.btn_yes) {
            submitPunchIn();
        } else if(id == R.id.btn_no){
            Dialog dialog = getDialog();
            if(dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false because the dialog fragment attaches the returned
        // root itself.
        attendanceUpdateDialogBinding = DataBindingUtil.inflate(inflater, R.layout.attendance_update_dialog, container, false);

        // NewInstanceFactory.create only constructs the object, so this view model is not kept in
        // a ViewModelStore and a new one is made with each new view.
        commonViewModel = new ViewModelProvider.NewInstanceFactory().create(JsonRequestViewModel.class);

        Context context = getContext();
        if(context != null) {
            // The heading and content change only when punch-in is required; otherwise the
            // layout's own texts stay.
            if (new SessionPrefs(context).isPunchInRequired()) {
                attendanceUpdateDialogBinding.txtHeading.setText(AssistUtils.Companion.getLocalizedString(context, "ASSIST_CONFIRM"));
                attendanceUpdateDialogBinding.txtContent.setText(AssistUtils.Companion.getLocalizedString(context, "ASSIST_YOU_SHOULD_PUNCHIN_THEN_ONLY_YOU_CAN_CONTINUE_ARE_YOU_SURE_YOU_WANT_TO_PUNCH_IN"));
            }
            attendanceUpdateDialogBinding.btnNo.setText(AssistUtils.Companion.getLocalizedString(context, "ASSIST_NO"));
            attendanceUpdateDialogBinding.btnYes.setText(AssistUtils.Companion.getLocalizedString(context, "ASSIST_YES"));
        }
        attendanceUpdateDialogBinding.btnNo.setOnClickListener(this);
        attendanceUpdateDialogBinding.btnYes.setOnClickListener(this);

        return attendanceUpdateDialogBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog != null) {
            Window window = dialog.getWindow();
            if(window != null) {
                // Set in onStart because the dialog's window exists by then, giving full width and
                // content height.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * An instance method that passes this dialog's listener to the new one; for example,
     * newInstance(2) makes a dialog whose listener later receives 2 as redirect_type.
     */
    public final AttendanceUpdateDialog newInstance(int redirect_type) {
        AttendanceUpdateDialog f = new AttendanceUpdateDialog(dialogCloseListener);
        Bundle args = new Bundle();
        args.putInt("redirect_type", redirect_type);
        f.setArguments(args);
        return f;
    }

    // Rethrows a checked exception without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Called once after a successful punch-in, before the dialog dismisses itself.
     */
    public interface DialogCloseListener {
        void onDialogClosed(boolean attendanceUpdated, boolean dataRefreshed, int redirect_type) throws JSONException;
    }
}
