/*
 * Shows the details of one visitor request, parsed from a JSON extra, and lets the user move an
 * approved or completed request to its next status. onCreate decodes the payload into a detail
 * model plus tool and proof lists. populateViews then fills the visitor block, the proof pager,
 * the tool list and the QR image, and ends with updateStatusUI. A click that reaches onClick with
 * the btn_check_in id picks a status code, and performAction sends the request id through the view
 * model; its observer passes the response to onStatusUpdated, which stores the new status and
 * redraws the status area. The binding and detail model must be set in onCreate before any of this
 * runs, since every access throws while they are unset.
 */
package com.symera.telranex.feature.visitor_management.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.tools.ProofPagerAdapter;
import app.tools.ToolsAdapter;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.AttachmentHelper;
import app.databinding.AbstractTabPagerBinding;
import app.image.ImageUtil;
import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.AssistStatus;
import app.visitor.data.VisitorViewModel;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.visitor_management.model.ProofModel;
import com.symera.telranex.feature.visitor_management.model.ToolsModel;
import com.symera.telranex.feature.visitor_management.model.VMDetailModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.text.StringsKt;

/**
 * Acts as the listener for three sources: tool rows, whose clicks are ignored; proof pages, whose
 * clicks open the attachment; and views, whose clicks drive status changes.
 */
public final class VMQRScanDetailsActivity extends BaseActivity implements ToolsAdapter.OnToolClickListener, ProofPagerAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Parsed in onCreate and read by nearly every method. Every read throws an
     * uninitialized-property exception while it is still null, and onStatusUpdated changes its
     * status in place.
     */
    private VMDetailModel vmDetailModel;
    /**
     * Starts empty and is replaced in onCreate; populateViews shows the tool section only when
     * this list is non-empty.
     */
    private ArrayList<ToolsModel> tools = new ArrayList();
    /**
     * Starts empty and is replaced in onCreate; onItemClick indexes it by pager position, and the
     * proof section is shown only when it is non-empty.
     */
    private ArrayList<ProofModel> proofs = new ArrayList();
    /**
     * Public, but filled through the setters below. The getters throw while these are null, and
     * the pager adapter stays null when there are no proofs.
     */
    public ProofPagerAdapter proofPagerAdapter;
    public ToolsAdapter toolsAdapter;
    public VisitorViewModel viewModel;
    public AbstractTabPagerBinding vmScanDetailsLayoutBinding;

    /**
     * Observer callback for the status request; the activity is passed in because the method is
     * static. A null response leaves the model and UI untouched. Otherwise the response's message
     * is shown first, then the stored status is changed and the status area is redrawn. getString
     * throws if the message key is absent, and that exception escapes before the status changes.
     */
    private static final void onStatusUpdated(VMQRScanDetailsActivity vMQRScanDetailsActivity, int status, JSONObject jSONObject) {
        try {
            Intrinsics.checkNotNullParameter(vMQRScanDetailsActivity, "vMQRScanDetailsActivity");
            if (jSONObject == null) {
                return;
            }
            AssistUtils2.Companion.showMessage(vMQRScanDetailsActivity, jSONObject.getString("message"));
            VMDetailModel vMDetailModel = vMQRScanDetailsActivity.vmDetailModel;
            if (vMDetailModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
                vMDetailModel = null;
            }
            // The stored status is the code chosen in onClick and captured by the observer, not a
            // value read from the response.
            vMDetailModel.setStatus(status);
            vMQRScanDetailsActivity.updateStatusUI();
        } catch (Throwable th) {
            // Rethrown unchanged, including a checked JSONException from getString.
            throw sneakyThrow(th);
        }
    }

    /**
     * Sends a request for this visit through VisitorViewModel.fetchSchedule and observes the
     * returned LiveData with this activity as lifecycle owner, so callbacks stop once the activity
     * is destroyed. The request carries only request_id and viewtype. The target status stays in
     * the final parameter captured by the observer and is applied by onStatusUpdated for each
     * value emitted.
     */
    private final void performAction(final int status) {
        try {
            JSONObject jSONObject = new JSONObject();
            VMDetailModel vMDetailModel = this.vmDetailModel;
            if (vMDetailModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
                vMDetailModel = null;
            }
            jSONObject.put("request_id", vMDetailModel.getRequest_id());
            jSONObject.put("viewtype", "3");
            final VMQRScanDetailsActivity vMQRScanDetailsActivity = this;
            getViewModel().fetchSchedule(this, jSONObject).observe(this, new Observer() {
                @Override
                public final void onChanged(Object response) {
                    // The raw LiveData value is cast to JSONObject; a value of another type would
                    // throw ClassCastException here.
                    VMQRScanDetailsActivity.onStatusUpdated(vMQRScanDetailsActivity, status, (JSONObject) response);
                }
            });
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Fills every view from vmDetailModel, proofs and tools, so it must run only after onCreate
     * has parsed all three. Text fields are built with String.format over string-resource
     * templates: details_concat receives a localized label and a value, dashboard_username_concat
     * first and last name, single_text one value, and vm_display_time_concat start and end times.
     * Optional sections are hidden rather than filled when their data is missing.
     */
    private final void populateViews() {
        VMDetailModel vMDetailModel2 = null;
        TextView textView = getBinding().visitorInfo.detailsText;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String string = getResources().getString(R.string.details_concat);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.details_concat)");
        Object[] objArr = {AssistUtils.Companion.getLocalizedString(this, "ASSIST_VISIT_REQUEST_ID"), null};
        VMDetailModel vMDetailModel3 = this.vmDetailModel;
        if (vMDetailModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
            vMDetailModel3 = null;
        }
        objArr[1] = vMDetailModel3.getRequest_id();
        String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        textView.setText(format);
        TextView textView2 = getBinding().visitorInfo.usernameText;
        String string2 = getResources().getString(R.string.dashboard_username_concat);
        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st\u2026ashboard_username_concat)");
        Object[] objArr2 = new Object[2];
        VMDetailModel vMDetailModel4 = this.vmDetailModel;
        if (vMDetailModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
            vMDetailModel4 = null;
        }
        objArr2[0] = vMDetailModel4.getFirst_name();
        VMDetailModel vMDetailModel5 = this.vmDetailModel;
        if (vMDetailModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
            vMDetailModel5 = null;
        }
        objArr2[1] = vMDetailModel5.getLast_name();
        String format2 = String.format(string2, Arrays.copyOf(objArr2, objArr2.length));
        Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
        textView2.setText(format2);
        TextView textView3 = getBinding().visitorInfo.phoneText;
        String string3 = getResources().getString(R.string.single_text);
        Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.single_text)");
        Object[] objArr3 = new Object[1];
        VMDetailModel vMDetailModel6 = this.vmDetailModel;
        if (vMDetailModel6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
            vMDetailModel6 = null;
        }
        objArr3[0] = vMDetailModel6.getMobile_no();
        String format3 = String.format(string3, Arrays.copyOf(objArr3, objArr3.length));
        Intrinsics.checkNotNullExpressionValue(format3, "java.lang.String.format(format, *args)");
        textView3.setText(format3);
        TextView textView4 = getBinding().visitorInfo.emailText;
        String string4 = getResources().getString(R.string.single_text);
        Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.string.single_text)");
        Object[] objArr4 = new Object[1];
        VMDetailModel vMDetailModel7 = this.vmDetailModel;
        if (vMDetailModel7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
            vMDetailModel7 = null;
        }
        objArr4[0] = vMDetailModel7.getEmail_id();
        String format4 = String.format(string4, Arrays.copyOf(objArr4, objArr4.length));
        Intrinsics.checkNotNullExpressionValue(format4, "java.lang.String.format(format, *args)");
        textView4.setText(format4);
        VMDetailModel vMDetailModel8 = this.vmDetailModel;
        if (vMDetailModel8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
            vMDetailModel8 = null;
        }
        String photo = vMDetailModel8.getPhoto();
        // The raw photo value is handed to ImageUtil.loadImage together with the target image
        // view.
        ImageUtil.loadImage(this, photo, getBinding().visitorInfo.photoImage);
        getBinding().visitorInfo.toMeetLabel.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_TO_MEET"));
        TextView textView5 = getBinding().visitorInfo.hostName;
        String string5 = getResources().getString(R.string.single_text);
        Intrinsics.checkNotNullExpressionValue(string5, "resources.getString(R.string.single_text)");
        Object[] objArr5 = new Object[1];
        VMDetailModel vMDetailModel9 = this.vmDetailModel;
        if (vMDetailModel9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
            vMDetailModel9 = null;
        }
        objArr5[0] = vMDetailModel9.getFk_host_name();
        String format5 = String.format(string5, Arrays.copyOf(objArr5, objArr5.length));
        Intrinsics.checkNotNullExpressionValue(format5, "java.lang.String.format(format, *args)");
        textView5.setText(format5);
        TextView textView6 = getBinding().visitorInfo.hostDesignation;
        String string6 = getResources().getString(R.string.single_text);
        Intrinsics.checkNotNullExpressionValue(string6, "resources.getString(R.string.single_text)");
        Object[] objArr6 = new Object[1];
        VMDetailModel vMDetailModel10 = this.vmDetailModel;
        if (vMDetailModel10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
            vMDetailModel10 = null;
        }
        objArr6[0] = vMDetailModel10.getFk_host_designation();
        String format6 = String.format(string6, Arrays.copyOf(objArr6, objArr6.length));
        Intrinsics.checkNotNullExpressionValue(format6, "java.lang.String.format(format, *args)");
        textView6.setText(format6);
        // The host block is filled above but kept GONE on this screen.
        getBinding().visitorInfo.hostContainer.setVisibility(View.GONE);
        TextView textView7 = getBinding().visitorInfo.purposeText;
        String string7 = getResources().getString(R.string.details_concat);
        Intrinsics.checkNotNullExpressionValue(string7, "resources.getString(R.string.details_concat)");
        Object[] objArr7 = {AssistUtils.Companion.getLocalizedString(this, "ASSIST_PURPOSE"), null};
        VMDetailModel vMDetailModel11 = this.vmDetailModel;
        if (vMDetailModel11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
            vMDetailModel11 = null;
        }
        objArr7[1] = vMDetailModel11.getPurpose_name();
        String format7 = String.format(string7, Arrays.copyOf(objArr7, objArr7.length));
        Intrinsics.checkNotNullExpressionValue(format7, "java.lang.String.format(format, *args)");
        textView7.setText(format7);
        getBinding().visitorInfo.dateLabel.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_DATE"));
        getBinding().visitorInfo.timeLabel.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_TIME"));
        TextView textView8 = getBinding().visitorInfo.meetingDateText;
        String string8 = getResources().getString(R.string.single_text);
        Intrinsics.checkNotNullExpressionValue(string8, "resources.getString(R.string.single_text)");
        Object[] objArr8 = new Object[1];
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        VMDetailModel vMDetailModel12 = this.vmDetailModel;
        if (vMDetailModel12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
            vMDetailModel12 = null;
        }
        // Converts meeting_date from yyyy-MM-dd to dd-MMM-yyyy, then turns each dash into a space,
        // so the text shown has the form dd MMM yyyy. The final false makes the replacement
        // case-sensitive.
        objArr8[0] = StringsKt.replace(companion.convertDateFormat(vMDetailModel12.getMeeting_date(), "yyyy-MM-dd", "dd-MMM-yyyy"), "-", " ", false);
        String format8 = String.format(string8, Arrays.copyOf(objArr8, objArr8.length));
        Intrinsics.checkNotNullExpressionValue(format8, "java.lang.String.format(format, *args)");
        textView8.setText(format8);
        TextView textView9 = getBinding().visitorInfo.timeText;
        String string9 = getResources().getString(R.string.vm_display_time_concat);
        Intrinsics.checkNotNullExpressionValue(string9, "resources.getString(R.st\u2026g.vm_display_time_concat)");
        Object[] objArr9 = new Object[2];
        VMDetailModel vMDetailModel13 = this.vmDetailModel;
        if (vMDetailModel13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
            vMDetailModel13 = null;
        }
        objArr9[0] = vMDetailModel13.getTime_from();
        VMDetailModel vMDetailModel14 = this.vmDetailModel;
        if (vMDetailModel14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
            vMDetailModel14 = null;
        }
        objArr9[1] = vMDetailModel14.getTime_to();
        String format9 = String.format(string9, Arrays.copyOf(objArr9, objArr9.length));
        Intrinsics.checkNotNullExpressionValue(format9, "java.lang.String.format(format, *args)");
        textView9.setText(format9);
        // titleText is the action label that updateStatusUI sets. This activity listens for its
        // clicks, but onClick acts only when the clicked view's id equals R.id.btn_check_in.
        getBinding().titleText.setOnClickListener(this);
        getBinding().titleText.setTextColor(Color.WHITE);
        // The proof tab and pager are shown only when the payload had at least one proof.
        // Otherwise both are set to GONE and no pager adapter is created, so
        // getProofPagerAdapter would throw.
        if (this.proofs.isEmpty() ^ true) {
            getBinding().tabTwoText.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_PROOF_DETAILS"));
            ArrayList<ProofModel> arrayList = this.proofs;
            setProofPagerAdapter(new ProofPagerAdapter(this, arrayList, this));
            // With clipToPadding off and 50 px of side padding, the neighbouring proof pages stay
            // partly visible at both edges, 5 px apart.
            getBinding().viewPager.setClipToPadding(false);
            getBinding().viewPager.setPadding(50, 0, 50, 0);
            getBinding().viewPager.setPageMargin(5);
            getBinding().viewPager.setAdapter(getProofPagerAdapter());
            getBinding().tabTwoText.setVisibility(View.VISIBLE);
            getBinding().viewPager.setVisibility(View.VISIBLE);
        } else {
            getBinding().tabTwoText.setVisibility(View.GONE);
            getBinding().viewPager.setVisibility(View.GONE);
        }
        // Same pattern for tools: the header and list appear only when at least one tool was
        // parsed. Otherwise no adapter is created and getToolsAdapter would throw.
        if ((true ^ this.tools.isEmpty())) {
            getBinding().tabThreeText.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_TOOLS"));
            VMQRScanDetailsActivity vMQRScanDetailsActivity = this;
            getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(vMQRScanDetailsActivity));
            ArrayList<ToolsModel> arrayList2 = this.tools;
            setToolsAdapter(new ToolsAdapter(arrayList2, vMQRScanDetailsActivity, false));
            getBinding().recyclerView.setAdapter(getToolsAdapter());
            // Turning nested scrolling off keeps the RecyclerView from acting as a nested
            // scrolling child.
            getBinding().recyclerView.setNestedScrollingEnabled(false);
            getBinding().tabThreeText.setVisibility(View.VISIBLE);
            getBinding().recyclerView.setVisibility(View.VISIBLE);
        } else {
            getBinding().tabThreeText.setVisibility(View.GONE);
            getBinding().recyclerView.setVisibility(View.GONE);
        }
        // Any failure while building the QR image hides the whole tab layout and is logged,
        // instead of ending the screen.
        try {
            getBinding().tabLayout.setVisibility(View.VISIBLE);
            getBinding().tabFourText.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_VISITOR_CODE"));
            VMDetailModel vMDetailModel15 = this.vmDetailModel;
            if (vMDetailModel15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
            } else {
                vMDetailModel2 = vMDetailModel15;
            }
            // The data-URI prefix is removed if present, so a bare Base64 string and a prefixed
            // one both decode. Malformed Base64 makes Base64.decode throw
            // IllegalArgumentException. Bytes that are not an image make decodeByteArray return
            // null, which the following null check turns into an exception. Both cases land in the
            // catch below.
            byte[] decode = Base64.decode(StringsKt.replace(vMDetailModel2.getQrcode(), "data:image/png;base64,", "", false), Base64.DEFAULT);
            Intrinsics.checkNotNullExpressionValue(decode, "decode(vmDetailModel.qrc\u2026roid.util.Base64.DEFAULT)");
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            Intrinsics.checkNotNullExpressionValue(decodeByteArray, "decodeByteArray(decodedS\u2026g, 0, decodedString.size)");
            getBinding().imageView.setImageBitmap(decodeByteArray);
        } catch (Exception e) {
            getBinding().tabLayout.setVisibility(View.GONE);
            AssistUtils.Companion.logException(e);
        }
        // Called last so the status line and action label reflect the parsed status once all other
        // views are filled.
        updateStatusUI();
    }

    /**
     * Redraws the status line and the action area from the model's status; both populateViews and
     * onStatusUpdated call it. The status text is the localized name from AssistStatus's status
     * map, and a code missing from the map falls back to localizing an empty key. The checks run
     * in the order approved, completed, awaiting host closure, and the first match wins. Approved
     * shows titleText as check-in, completed shows it as check-out, and awaiting host closure
     * hides titleText and shows tabOneText with a message. Any other status hides both and returns
     * without setting text.
     */
    public final void updateStatusUI() {
        TextView textView = getBinding().visitorInfo.statusText;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String string = getResources().getString(R.string.details_concat);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.details_concat)");
        Object[] objArr = new Object[2];
        AssistUtils.Companion companion = AssistUtils.Companion;
        objArr[0] = companion.getLocalizedString(this, "ASSIST_STATUS");
        AssistStatus.Companion companion2 = AssistStatus.companion;
        HashMap<Integer, String> statusNames = companion2.getStatusNames();
        VMDetailModel vMDetailModel5 = this.vmDetailModel;
        VMDetailModel vMDetailModel = null;
        if (vMDetailModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
            vMDetailModel5 = null;
        }
        String statusName = statusNames.get(Integer.valueOf(vMDetailModel5.getStatus()));
        objArr[1] = companion.getLocalizedString(this, statusName == null ? "" : statusName);
        String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        textView.setText(format);
        VMDetailModel vMDetailModel6 = this.vmDetailModel;
        if (vMDetailModel6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
            vMDetailModel6 = null;
        }
        TextView textView2;
        String labelKey;
        if (companion2.isApproved(vMDetailModel6.getStatus())) {
            getBinding().titleText.setVisibility(View.VISIBLE);
            getBinding().tabOneText.setVisibility(View.GONE);
            textView2 = getBinding().titleText;
            labelKey = "ASSIST_CHECK_IN";
        } else {
            VMDetailModel vMDetailModel7 = this.vmDetailModel;
            if (vMDetailModel7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
                vMDetailModel7 = null;
            }
            if (companion2.isCompleted(vMDetailModel7.getStatus())) {
                getBinding().titleText.setVisibility(View.VISIBLE);
                getBinding().tabOneText.setVisibility(View.GONE);
                textView2 = getBinding().titleText;
                labelKey = "ASSIST_CHECK_OUT";
            } else {
                VMDetailModel vMDetailModel8 = this.vmDetailModel;
                if (vMDetailModel8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
                } else {
                    vMDetailModel = vMDetailModel8;
                }
                // Reached only when the status is neither approved nor completed.
                if (!companion2.isAwaitingHostClosure(vMDetailModel.getStatus())) {
                    getBinding().titleText.setVisibility(View.GONE);
                    getBinding().tabOneText.setVisibility(View.GONE);
                    return;
                }
                getBinding().titleText.setVisibility(View.GONE);
                getBinding().tabOneText.setVisibility(View.VISIBLE);
                textView2 = getBinding().tabOneText;
                labelKey = "ASSIST_CANT_ABLE_TO_CHECKOUT_KINDLY_ASK_THE_HOST_TO_CLOSE_THE_MEETING";
            }
        }
        // Shared tail of the three showing branches: the chosen view gets the localized text for
        // the key picked above.
        textView2.setText(companion.getLocalizedString(this, labelKey));
    }

    /**
     * Tool rows need no action here; the callback only checks that the view argument is non-null.
     */
    @Override
    public void onToolClick(int i, View view) {
        Intrinsics.checkNotNullParameter(view, "p0");
    }

    /**
     * Throws UninitializedPropertyAccessException until setProofPagerAdapter has run, and
     * populateViews calls that only for a non-empty proof list.
     */
    public final ProofPagerAdapter getProofPagerAdapter() {
        ProofPagerAdapter proofPagerAdapter = this.proofPagerAdapter;
        if (proofPagerAdapter != null) {
            return proofPagerAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("proofDetailsPagerAdapter");
        return null;
    }

    /**
     * Throws until setToolsAdapter has run, which populateViews does only when at least one tool
     * was parsed.
     */
    public final ToolsAdapter getToolsAdapter() {
        ToolsAdapter toolsAdapter = this.toolsAdapter;
        if (toolsAdapter != null) {
            return toolsAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolsAdapter");
        return null;
    }

    /**
     * Set in onCreate before any request can be made; performAction depends on it.
     */
    public final VisitorViewModel getViewModel() {
        VisitorViewModel visitorViewModel = this.viewModel;
        if (visitorViewModel != null) {
            return visitorViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vmAppointmentReqViewModel");
        return null;
    }

    /**
     * Every view access goes through this getter. It throws until onCreate has called setBinding,
     * so no method that touches views may run earlier.
     */
    public final AbstractTabPagerBinding getBinding() {
        AbstractTabPagerBinding abstractTabPagerBinding = this.vmScanDetailsLayoutBinding;
        if (abstractTabPagerBinding != null) {
            return abstractTabPagerBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vmScanDetailsLayoutBinding");
        return null;
    }

    /**
     * Maps the current status to a target status code and sends it. A null view counts as id 0 and
     * matches nothing. For the btn_check_in id, an approved request sends 55, otherwise a
     * completed request sends 58, and any other status returns without a request. The order of
     * checks matches updateStatusUI, so the check-in label pairs with 55 and the check-out label
     * with 58.
     */
    @Override
    public void onClick(View view) {
        int viewId;
        VMDetailModel vMDetailModel;
        if (view == null) {
            viewId = 0;
        } else {
            viewId = view.getId();
        }
        boolean approved = false;
        if (viewId == R.id.btn_check_in) {
            AssistStatus.Companion companion = AssistStatus.companion;
            VMDetailModel vMDetailModel2 = this.vmDetailModel;
            if (vMDetailModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
                vMDetailModel = null;
            } else {
                vMDetailModel = vMDetailModel2;
            }
            // 55 is the default and is kept on the approved path; only the completed branch
            // replaces it with 58.
            int status = 55;
            if (companion.isApproved(vMDetailModel.getStatus())) {
                approved = true;
            }
            if (!approved) {
                VMDetailModel vMDetailModel3 = this.vmDetailModel;
                if (vMDetailModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vmDetailModel");
                    vMDetailModel3 = null;
                }
                if (!companion.isCompleted(vMDetailModel3.getStatus())) {
                    return;
                }
                status = 58;
            }
            performAction(status);
        }
    }

    /**
     * The order matters: the binding and view model are set before parsing, and parsing finishes
     * before populateViews reads the model and lists. NewInstanceFactory().create builds a fresh
     * view model on every onCreate, outside any ViewModelStore, so it is not kept across
     * configuration changes.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            setUseToolbar(true);
            setTitle(AssistUtils.Companion.getLocalizedString(this, "ASSIST_VISITOR_DETAILS"));
            ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.vm_scan_details_layout);
            Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(this@VMQR\u2026t.vm_scan_details_layout)");
            setBinding((AbstractTabPagerBinding) contentView);
            ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(VisitorViewModel.class);
            Intrinsics.checkNotNullExpressionValue(viewModel, "NewInstanceFactory().cre\u2026estViewModel::class.java)");
            setViewModel((VisitorViewModel) viewModel);
            // Everything shown is parsed from the "json_data" extra. It must hold the detail
            // object plus a "proof" array; an absent or null "toolscarried" is read as an empty
            // tool list. A missing proof array makes getJSONArray throw, and a missing extra makes
            // Gson return null and fail the null check. Both are rethrown and end onCreate.
            String stringExtra = getIntent().getStringExtra("json_data");
            Object fromJson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(stringExtra, new TypeToken<VMDetailModel>() {
            }.getType());
            Intrinsics.checkNotNullExpressionValue(fromJson, "GsonBuilder().registerTy\u2026VMDetailModel>() {}.type)");
            this.vmDetailModel = (VMDetailModel) fromJson;
            // The payload is parsed again as a JSONObject for each list. optJSONArray also returns
            // null when the value is not an array, and that case likewise becomes an empty list.
            JSONArray toolsArray = new JSONObject(stringExtra).optJSONArray("toolscarried");
            Object fromJson2 = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(toolsArray != null ? toolsArray.toString() : "[]", new TypeToken<ArrayList<ToolsModel>>() {
            }.getType());
            Intrinsics.checkNotNullExpressionValue(fromJson2, "GsonBuilder().registerTy\u2026t<ToolsModel>>() {}.type)");
            this.tools = (ArrayList) fromJson2;
            // Here the proof key is required. An empty array gives an empty list, which hides the
            // proof section.
            Object fromJson3 = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create().fromJson(new JSONObject(stringExtra).getJSONArray("proof").toString(), new TypeToken<ArrayList<ProofModel>>() {
            }.getType());
            Intrinsics.checkNotNullExpressionValue(fromJson3, "GsonBuilder().registerTy\u2026t<ProofModel>>() {}.type)");
            this.proofs = (ArrayList) fromJson3;
            populateViews();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Rejects null, so once this has run the matching getter no longer throws.
     */
    public final void setProofPagerAdapter(ProofPagerAdapter proofPagerAdapter) {
        Intrinsics.checkNotNullParameter(proofPagerAdapter, "<set-?>");
        this.proofPagerAdapter = proofPagerAdapter;
    }

    public final void setToolsAdapter(ToolsAdapter toolsAdapter) {
        Intrinsics.checkNotNullParameter(toolsAdapter, "<set-?>");
        this.toolsAdapter = toolsAdapter;
    }

    /**
     * Rejects null; onCreate calls it before any request can be sent.
     */
    public final void setViewModel(VisitorViewModel visitorViewModel) {
        Intrinsics.checkNotNullParameter(visitorViewModel, "<set-?>");
        this.viewModel = visitorViewModel;
    }

    /**
     * Rejects null; onCreate calls it immediately after setContentView, before any view is
     * touched.
     */
    public final void setBinding(AbstractTabPagerBinding abstractTabPagerBinding) {
        Intrinsics.checkNotNullParameter(abstractTabPagerBinding, "<set-?>");
        this.vmScanDetailsLayoutBinding = abstractTabPagerBinding;
    }

    /**
     * position is used directly as an index into proofs, the list the pager adapter was built
     * from. The proof's URL is opened with 1 and an empty string as the remaining arguments.
     */
    @Override
    public void onItemClick(int position, View view) {
        AttachmentHelper.actions.openAttachment(this, this.proofs.get(position).getUrl(), 1, "");
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propertyes unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(th) so the
        // compiler accepts the path as ending.
        throw (T) thrown;
    }
}
