/*
 * Shows a camera barcode scanner and turns each newly read code into a visitor-request lookup. The
 * activity's lifecycle methods start, pause and resume continuous decoding. Each accepted scan
 * beeps and blocks repeats of the same text for 1.5 seconds. It takes the last segment of the
 * scanned URI's path as a request id and asks VisitorViewModel for the first matching record. Each
 * result the view model delivers opens VMQRScanDetailsActivity with that record passed as JSON
 * text.
 */
package com.symera.telranex.feature.visitor_management.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.BarcodeScannerBinding;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.resourceids.ViewIds;
import app.visitor.data.VisitorViewModel;

import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.symera.telranex.feature.profile.activity.ProfileActivity;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import java.net.URI;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scans visitor QR codes and opens the details of the matching request.
 */
public final class SecurityScanActivity extends BaseActivity {

    /**
     * Assigned in onCreate; every later use throws if it is still null.
     */
    private BarcodeScannerBinding activityQrCodeSearchBinding;

    /**
     * Created at the end of onCreate and read by scanCallback for each accepted scan.
     */
    private BeepManager beepManager;

    /**
     * Text of the last accepted scan, compared against new results so that a code held in front of
     * the camera is handled once rather than on every decoded frame.
     */
    private String lastScannedText = "";

    public VisitorViewModel vmAppointmentReqViewModel;

    /**
     * Receives results continuously once decodeContinuous is called in onCreate.
     */
    private final BarcodeCallback scanCallback = new BarcodeCallback() {

        // Resetting to the empty string lets the same code be accepted again on its next read.
        private static final void clearScannedText(final SecurityScanActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            activity.setLastScannedText("");
        }

        // A result is handled only if its text is non-null and differs from lastScannedText.
        @Override
        public void barcodeResult(BarcodeResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            if (result.getText() != null && !Intrinsics.areEqual(result.getText(), getLastScannedText())) {
                String lastScannedText = result.getText();
                Intrinsics.checkNotNullExpressionValue(lastScannedText, "result.text");
                setLastScannedText(lastScannedText);
                BeepManager beepManager = SecurityScanActivity.this.beepManager;
                if (beepManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("beepManager");
                    beepManager = null;
                }
                beepManager.playBeepSoundAndVibrate();
                final Handler handler = new Handler();
                // Allow the same code to be scanned again after a short delay
                handler.postDelayed(() -> clearScannedText(SecurityScanActivity.this), 1500L);
                try {
                    // Unparseable text throws URISyntaxException, which the catch below reports as
                    // a non-matching code.
                    URI uri = new URI(getLastScannedText());
                    // An opaque URI with no path yields null here, so the check on the next line
                    // throws and the catch reports a mismatch.
                    String stringId = uri.getPath();
                    Intrinsics.checkNotNullExpressionValue(stringId, "uri.getPath()");
                    // Keeps what follows the last slash: a path of "/req/42" gives "42", and a
                    // path with no slash is kept whole because lastIndexOf returns -1.
                    stringId = stringId.substring(stringId.lastIndexOf('/') + 1);
                    Intrinsics.checkNotNullExpressionValue(stringId, "(this as java.lang.String).substring(startIndex)");
                    requestQrDetails(stringId);
                } catch (Exception e) {
                    AssistUtils2.Companion.showError(SecurityScanActivity.this, "ASSIST_QR_CODE_DOES_NOT_MATCH");
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
            // Candidate points are not drawn or otherwise used.
            Intrinsics.checkNotNullParameter(resultPoints, "resultPoints");
        }
    };


    /**
     * Sends {"request_id": id} to fetchFirstRecord and observes the returned value with this
     * activity as the lifecycle owner, so each value it emits opens the details screen again.
     */
    private final void requestQrDetails(String id) throws JSONException {
        JSONObject jsonObject = new JSONObject().put("request_id", id);
        VisitorViewModel viewModel = getVmAppointmentReqViewModel();
        Intrinsics.checkNotNullExpressionValue(jsonObject, "jsonObject");
        viewModel.fetchFirstRecord(this, jsonObject).observe(this,
                (response) -> openDetailsScreen(SecurityScanActivity.this, response));
    }

    /**
     * The record is passed as a string extra under "json_data", so the details screen must parse
     * it back into JSON.
     */
    private static final void openDetailsScreen(SecurityScanActivity activity, JSONObject mlResponse) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent detailsActivityIntent = new Intent(activity, VMQRScanDetailsActivity.class);
        detailsActivityIntent.putExtra("json_data", mlResponse.toString());
        SecurityScanActivity defaultActivity = activity;
        defaultActivity.startActivity(detailsActivityIntent);
    }

    /**
     * Returns true for every item, so all toolbar menu clicks count as handled; only the profile
     * item starts an activity.
     */
    private static final boolean onMenuItemSelected(SecurityScanActivity activity, MenuItem item) {
        Intent intent;
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (item.getItemId() == R.id.menu_profile) {
            intent = new Intent(activity, ProfileActivity.class);
            SecurityScanActivity defaultActivity = activity;
            defaultActivity.startActivity(intent);
        }
        return true;
    }

    public final String getLastScannedText() {
        return this.lastScannedText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NewInstanceFactory builds a fresh view model on each onCreate, and it is not kept across
        // activity recreation.
        ViewModel viewModel = (new ViewModelProvider.NewInstanceFactory()).create(VisitorViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "NewInstanceFactory().cre\u2026estViewModel::class.java)");
        this.setVmAppointmentReqViewModel((VisitorViewModel) viewModel);
        // The layout is cast to BarcodeScannerBinding, so it must produce that binding type.
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_search);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "setContentView(this, R.l\u2026t.activity_qrcode_search)");
        this.activityQrCodeSearchBinding = (BarcodeScannerBinding) dataBinding;
        BarcodeScannerBinding binding = this.activityQrCodeSearchBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityQrCodeSearchBinding");
        }

        ((Toolbar) binding.overlayView.findViewById(ViewIds.TOOLBAR)).setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_QR_CODE_SCAN"));
        binding = this.activityQrCodeSearchBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityQrCodeSearchBinding");
        }

        ((Toolbar) binding.overlayView.findViewById(ViewIds.TOOLBAR)).inflateMenu(R.menu.menu_security_scan);
        binding = this.activityQrCodeSearchBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityQrCodeSearchBinding");
        }

        ((Toolbar) binding.overlayView.findViewById(ViewIds.TOOLBAR)).setOnMenuItemClickListener((item) -> onMenuItemSelected(SecurityScanActivity.this, item));
        binding = this.activityQrCodeSearchBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityQrCodeSearchBinding");
        }

        // Decoding starts here, before beepManager exists. The callback reads beepManager on a
        // scan, so it has to be assigned before any result is delivered.
        binding.barcodeView.decodeContinuous(this.scanCallback);
        this.beepManager = new BeepManager(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        BarcodeScannerBinding binding = this.activityQrCodeSearchBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityQrCodeSearchBinding");
            binding = null;
        }

        // Returns true if the scanner view or the superclass handles the key; the superclass is
        // asked only when the scanner view does not handle it.
        return !binding.barcodeView.onKeyDown(keyCode, event) && !super.onKeyDown(keyCode, event) ? false : true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        BarcodeScannerBinding binding = this.activityQrCodeSearchBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityQrCodeSearchBinding");
        }

        // Stops the scanner while the activity is not in the foreground.
        binding.barcodeView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BarcodeScannerBinding binding = this.activityQrCodeSearchBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityQrCodeSearchBinding");
        }

        // Restarts the scanner that onPause stopped; this also runs on first display, after
        // onCreate.
        binding.barcodeView.resume();
    }

    /**
     * Throws if onCreate has not yet stored the view model.
     */
    public final VisitorViewModel getVmAppointmentReqViewModel() {
        VisitorViewModel viewModel = this.vmAppointmentReqViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vmAppointmentReqViewModel");
        }

        return viewModel;
    }

    /**
     * The argument must be non-null; the empty string is the cleared state.
     */
    public final void setLastScannedText(String lastScannedText) {
        Intrinsics.checkNotNullParameter(lastScannedText, "<set-?>");
        this.lastScannedText = lastScannedText;
    }

    /**
     * The argument must be non-null; onCreate calls this before any scan can request details.
     */
    public final void setVmAppointmentReqViewModel(VisitorViewModel vmAppointmentReqViewModel) {
        Intrinsics.checkNotNullParameter(vmAppointmentReqViewModel, "<set-?>");
        this.vmAppointmentReqViewModel = vmAppointmentReqViewModel;
    }
}
