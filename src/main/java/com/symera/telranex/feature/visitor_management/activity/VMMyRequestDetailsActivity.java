/*
 * Shows the details of one visitor request. onCreate inflates the data-bound layout, builds a
 * VisitorViewModel and reads the request passed in the launching intent under "vm_model". It then
 * calls loadVisitorDetails, which sends that request's id to fetchFirstRecord and observes the
 * result. Each non-null JSONObject that arrives is parsed by Gson into vmDetailModel, and
 * populateDetailViews writes its fields into the included item views and the QR section. The
 * binding and the view model must be set before loading, because both the request and its callback
 * use them.
 */
package com.symera.telranex.feature.visitor_management.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.util.Base64;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import databinding.VmDetailsLayoutBinding;

import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.visitor_management.model.VMDetailModel;
import com.symera.telranex.feature.visitor_management.model.VMModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.AssistStatus;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.visitor.data.VisitorViewModel;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class VMMyRequestDetailsActivity extends BaseActivity {
    /**
     * Request passed in by the launching intent; only its request id is read, to ask for the full
     * details.
     */
    private VMModel vmModel;
    /**
     * Set from each parsed response and null until the first non-null result arrives;
     * populateDetailViews reads it without a check, so it runs only after this is assigned.
     */
    private VMDetailModel vmDetailModel;
    private VisitorViewModel vmAppointmentRequestViewModel;
    /**
     * Binding for vm_details_layout; includedItem holds the detail text views, while qrLayout,
     * textLabel and imageView form the QR section.
     */
    private VmDetailsLayoutBinding vmDetailsLayoutBinding;

    /**
     * Builds {"request_id": id} and observes the view model's result with this activity as
     * lifecycle owner, so each emitted value reaches onVisitorDetailsLoaded.
     */
    private final void loadVisitorDetails() {
        try {
            final JSONObject jsonObject = new JSONObject().put("request_id",
                    vmModel.getRequest_id());
            final VMMyRequestDetailsActivity activity = this;
            vmAppointmentRequestViewModel.fetchFirstRecord(this, jsonObject).observe(this,
                    response -> onVisitorDetailsLoaded(activity, response));
        } catch (JSONException jSONException) {
            // If building the body fails, the error is only logged and no fetch is made, so the
            // views stay unfilled.
            AssistUtils.Companion.logException(jSONException);
        }
    }

    private static final void onVisitorDetailsLoaded(VMMyRequestDetailsActivity vMMyRequestDetailsActivity,
                                                     JSONObject jSONObject) {
        // A null result is ignored, which leaves whatever the views showed before.
        if (jSONObject == null) {
            return;
        }
        // Round-trips the JSONObject through its string form into VMDetailModel, with
        // NullStringToEmptyAdapterFactory registered before create so Gson consults it while
        // deserializing.
        Object parsed = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
                .fromJson(jSONObject.toString(), new TypeToken<VMDetailModel>() {
                }.getType());
        vMMyRequestDetailsActivity.vmDetailModel = (VMDetailModel) parsed;
        // Views are refreshed on every non-null response, not only the first.
        vMMyRequestDetailsActivity.populateDetailViews();
    }

    /**
     * Each text view gets a string resource pattern formatted with values from vmDetailModel;
     * details_concat takes a label and a value, and single_text takes one value. Arrays.copyOf
     * only passes a same-length copy of args as the varargs array.
     */
    private final void populateDetailViews() {
        TextView textView = vmDetailsLayoutBinding.includedItem.requestIdText;
        String format = getResources().getString(R.string.details_concat);
        Object[] args = new Object[2];
        args[0] = AssistUtils.Companion.getLocalizedString(this, "ASSIST_VISIT_REQUEST_ID");
        args[1] = vmDetailModel.getRequest_id();
        textView.setText(String.format(format, Arrays.copyOf(args, 2)));

        textView = vmDetailsLayoutBinding.includedItem.nameText;
        format = getResources().getString(R.string.dashboard_username_concat);
        args = new Object[2];
        args[0] = vmDetailModel.getFirst_name();
        args[1] = vmDetailModel.getLast_name();
        textView.setText(String.format(format, Arrays.copyOf(args, 2)));

        textView = vmDetailsLayoutBinding.includedItem.mobileText;
        format = getResources().getString(R.string.single_text);
        args = new Object[1];
        args[0] = vmDetailModel.getMobile_no();
        textView.setText(String.format(format, Arrays.copyOf(args, 1)));

        textView = vmDetailsLayoutBinding.includedItem.emailText;
        format = getResources().getString(R.string.single_text);
        args = new Object[1];
        args[0] = vmDetailModel.getEmail_id();
        textView.setText(String.format(format, Arrays.copyOf(args, 1)));

        // onCreate already hides this view, and hiding it again here keeps it
        // hidden after every reload.
        vmDetailsLayoutBinding.includedItem.hostHeaderView.setVisibility(View.GONE);
        vmDetailsLayoutBinding.includedItem.toMeetLabel.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_TO_MEET"));

        textView = vmDetailsLayoutBinding.includedItem.hostNameText;
        format = getResources().getString(R.string.single_text);
        args = new Object[1];
        args[0] = vmDetailModel.getFk_host_name();
        textView.setText(String.format(format, Arrays.copyOf(args, 1)));

        textView = vmDetailsLayoutBinding.includedItem.hostDesignationText;
        format = getResources().getString(R.string.single_text);
        args = new Object[1];
        args[0] = vmDetailModel.getFk_host_designation();
        textView.setText(String.format(format, Arrays.copyOf(args, 1)));

        // The designation text is set just above, but its view is hidden, so the value is kept yet
        // not displayed.
        vmDetailsLayoutBinding.includedItem.hostDesignationView.setVisibility(View.GONE);

        textView = vmDetailsLayoutBinding.includedItem.purposeText;
        format = getResources().getString(R.string.details_concat);
        args = new Object[2];
        args[0] = AssistUtils.Companion.getLocalizedString(this, "ASSIST_PURPOSE");
        args[1] = vmDetailModel.getPurpose_name();
        textView.setText(String.format(format, Arrays.copyOf(args, 2)));

        vmDetailsLayoutBinding.includedItem.dateLabel.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_DATE"));
        vmDetailsLayoutBinding.includedItem.timeLabel.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_TIME"));

        textView = vmDetailsLayoutBinding.includedItem.meetingDateText;
        format = getResources().getString(R.string.single_text);
        args = new Object[1];
        // Shown as "dd MMM yyyy"
        args[0] = AssistUtils2.Companion.convertDateFormat(vmDetailModel.getMeeting_date(), "yyyy-MM-dd", "dd-MMM-yyyy")
                .replace("-", " ");
        textView.setText(String.format(format, Arrays.copyOf(args, 1)));

        textView = vmDetailsLayoutBinding.includedItem.timeText;
        format = getResources().getString(R.string.vm_display_time_concat);
        args = new Object[2];
        args[0] = vmDetailModel.getTime_from();
        args[1] = vmDetailModel.getTime_to();
        textView.setText(String.format(format, Arrays.copyOf(args, 2)));

        textView = vmDetailsLayoutBinding.includedItem.statusText;
        format = getResources().getString(R.string.details_concat);
        args = new Object[2];
        args[0] = AssistUtils.Companion.getLocalizedString(this, "ASSIST_STATUS");
        // The status code maps to a name through AssistStatus; an unknown code yields null, which
        // is replaced by an empty key so getLocalizedString is never passed null.
        final HashMap<Integer, String> statusNames = AssistStatus.companion.getStatusNames();
        String statusName = statusNames.get(vmDetailModel.getStatus());
        args[1] = AssistUtils.Companion.getLocalizedString(this, statusName == null ? "" : statusName);
        textView.setText(String.format(format, Arrays.copyOf(args, 2)));

        // The visitor QR code is only shown for status 51
        if (vmDetailModel.getStatus() == 51) {
            vmDetailsLayoutBinding.qrLayout.setVisibility(View.VISIBLE);
            vmDetailsLayoutBinding.textLabel.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_VISITOR_CODE"));
            // Strip the data URI prefix before decoding the Base64 PNG
            byte[] decodedString = Base64.decode(vmDetailModel.getQrcode().replace("data:image/png;base64,", ""), Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not a decodable image, and
            // setImageBitmap(null) then leaves the image empty.
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            vmDetailsLayoutBinding.imageView.setImageBitmap(bitmap);
        } else {
            // Any other status hides the QR block, including after a reload that changes the
            // status.
            vmDetailsLayoutBinding.qrLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_VISITOR_DETAILS"));
        // Inflates vm_details_layout and returns its binding, cast to the generated
        // VmDetailsLayoutBinding so the named child views can be reached.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.vm_details_layout);
        this.vmDetailsLayoutBinding = (VmDetailsLayoutBinding) viewDataBinding;
        vmDetailsLayoutBinding.includedItem.hostHeaderView.setVisibility(View.GONE);
        // Created directly by NewInstanceFactory rather than through a ViewModelStore, so it is
        // not kept across configuration changes and a recreated activity fetches again.
        ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(VisitorViewModel.class);
        this.vmAppointmentRequestViewModel = (VisitorViewModel) viewModel;
        VMModel parcelableModel = (VMModel) getIntent().getParcelableExtra("vm_model");
        // Fall back to an empty model when no request was passed in
        this.vmModel = parcelableModel == null
                ? new VMModel() : parcelableModel;
        // Called last because it uses vmModel and the view model, and its callback writes through
        // the binding.
        this.loadVisitorDetails();
    }
}
