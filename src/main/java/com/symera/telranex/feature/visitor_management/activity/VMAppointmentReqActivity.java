/*
 * Runs a five-step appointment request form in which a pager with swiping disabled shows the step
 * pages, a stepper header shows progress, and previous/next buttons change with the current step.
 * On create it asks the view model for master data and builds the pager adapter from the response.
 * Each submit method adds the stored request id to a JSON payload, calls one view model method and
 * observes the result. On a non-null result, a callback shows any "message" and advances
 * currentStep. Only onRequestCreated stores a request id from a response; currentStep and
 * requestId survive recreation through the saved instance state.
 */
package com.symera.telranex.feature.visitor_management.activity;

import app.assist3.AssistUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.tools.MasterDataPagerAdapter;
import app.assist.text.PermissionActivity;
import app.databinding.StepperBinding;
import app.assist3.AssistUtils2;
import app.visitor.data.VisitorViewModel;

import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.maplesupport.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VMAppointmentReqActivity extends PermissionActivity {
    public StepperBinding binding;
    private VisitorViewModel viewModel;
    private MasterDataPagerAdapter pagerAdapter;

    /**
     * Values 0 to 4 are the five stepper entries and pager pages; 5 is the finished state that
     * updateStepUi shows with an OK button.
     */
    private int currentStep;
    /**
     * Filled from the response in onRequestCreated or restored from saved state, and copied as
     * "request_id" into every submit payload.
     */
    private String requestId = "";
    /**
     * String form of the master data response, handed to the pager adapter; it is not saved, so a
     * recreated activity gets it again through loadMasterData.
     */
    private String responseJson = "";

    public final int getCurrentStep() {
        return currentStep;
    }

    public final void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    /**
     * Intrinsics.throwUninitializedPropertyAccessException always throws, so the trailing return
     * is never reached and any use before onCreate sets the binding fails loudly.
     */
    public final StepperBinding getBinding() {
        StepperBinding stepperBinding = this.binding;
        if (stepperBinding != null) return stepperBinding;
        Intrinsics.throwUninitializedPropertyAccessException("vmAppointmentRequestBinding");
        return null;
    }

    public final void setBinding(StepperBinding stepperBinding) { Intrinsics.checkNotNullParameter(stepperBinding, "<set-?>"); binding = stepperBinding; }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setUseToolbar(true);
        AssistUtils.Companion companion = AssistUtils.Companion;
        setTitle(companion.getLocalizedString(this, "ASSIST_APPOINTMENT_REQUEST"));

        // The result is cast to StepperBinding, so this layout's generated binding must be of that
        // type or the cast throws ClassCastException.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.vm_appointment_request);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this@VMAp\u2026t.vm_appointment_request)");
        setBinding((StepperBinding) contentBinding);

        getBinding().previousButton.setText(companion.getLocalizedString(this, "ASSIST_PREVIOUS"));
        getBinding().nextButton.setText(companion.getLocalizedString(this, "ASSIST_NEXT"));
        // With paging disabled, swipes cannot change the page; the pager moves only when
        // updateStepUi sets its current item.
        getBinding().pager.setPagingEnabled(false);
        // The flow starts at the first step unless a saved step and request id are restored.
        this.currentStep = bundle != null ? bundle.getInt("currentStep", 0) : 0;
        if (bundle != null) this.requestId = bundle.getString("requestId", "");

        // The view model is held in the activity's ViewModelStore, so it survives recreation.
        ViewModel createdViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(VisitorViewModel.class);
        Intrinsics.checkNotNullExpressionValue(createdViewModel, "NewInstanceFactory().cre\u2026estViewModel::class.java)");
        this.viewModel = (VisitorViewModel) createdViewModel;

        // Going back only lowers the step by one and redraws; nothing sent to the view model is
        // undone.
        this.getBinding().previousButton.setOnClickListener((view) -> {Intrinsics.checkNotNullParameter(this, "activity"); this.goToPreviousStep(); });
        // setupStepper must run before updateStepUi, because updateStepUi moves the stepper to an
        // entry that setupStepper creates.
        setupStepper();
        updateStepUi();

        // This runs last, so the pager has no adapter until the master data response arrives and
        // setupPager installs one.
        loadMasterData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the step and id lets a recreated activity resume the same request at the same
        // step.
        outState.putInt("currentStep", currentStep);
        outState.putString("requestId", requestId);
    }

    /**
     * Adds five titles, so stepper indexes 0 to 4 match the values of currentStep.
     */
    private final void setupStepper() {
        ArrayList<String> tabTitles = new ArrayList<String>();
        tabTitles.add(AssistUtils.Companion.getLocalizedString(this,"ASSIST_VISITOR_DETAILS"));
        tabTitles.add(AssistUtils.Companion.getLocalizedString(this,"ASSIST_PROOF_DETAILS"));
        tabTitles.add(AssistUtils.Companion.getLocalizedString(this,"ASSIST_WHOM_TO_MEET"));
        tabTitles.add(AssistUtils.Companion.getLocalizedString(this,"ASSIST_TOOLS_CARRIED"));
        tabTitles.add(AssistUtils.Companion.getLocalizedString(this,"ASSIST_SUBMIT"));

        getBinding().stepView.getState().steps(tabTitles).a(2).
                c(androidx.core.content.ContextCompat.getColor(this, R.color.colorRed)).
                e(androidx.core.content.ContextCompat.getColor(this, R.color.colorRed)).
                f(androidx.core.content.ContextCompat.getColor(this, R.color.step_inactive_color)).
                j(androidx.core.content.ContextCompat.getColor(this, R.color.step_inactive_color)).
                k(androidx.core.content.ContextCompat.getColor(this, R.color.colorBlack)).
                h(androidx.core.content.ContextCompat.getColor(this, R.color.step_inactive_color)).
                l(androidx.core.content.ContextCompat.getColor(this, R.color.colorRed)).
                m(getResources().getDimensionPixelSize(R.dimen.size_11)).
                n(androidx.core.content.ContextCompat.getColor(this, R.color.mdtp_white)).
                o(androidx.core.content.ContextCompat.getColor(this, R.color.colorBlack)).
                g(androidx.core.content.ContextCompat.getColor(this, R.color.colorBlack)).
                d(getResources().getDimensionPixelSize(R.dimen.size_11)).
                i(true).
                p(getResources().getDimensionPixelSize(R.dimen.size_1)).
                q(getResources().getDimensionPixelSize(R.dimen.size_9)).
                r(0).
                t(getResources().getDimensionPixelSize(R.dimen.size_8)).
                commit();
    }

    /**
     * updateStepUi hides the previous button on steps 0 and 5, so from the UI this runs only on
     * steps 1 to 4.
     */
    private final void goToPreviousStep() {
        currentStep--; updateStepUi();
    }

    /**
     * Drives the header, the pager and both buttons from currentStep alone, so any change to the
     * step must be followed by this call.
     */
    public final void updateStepUi() {
        int i = this.currentStep;
        // Step 5 is the finished state; the stepper itself only has entries 0..4.
        if (i == 5) this.getBinding().stepView.go(4, true); else this.getBinding().stepView.go(i, true);
        // The pager gets the raw step, including 5, while the stepper is capped at 4 above.
        this.getBinding().pager.setCurrentItem(i, true);

        // Java matches switch labels by value, not by position, so default still covers only steps
        // 1 to 3 and any other value. For example, step 2 shows both buttons with Next, step 4
        // shows Submit, and step 5 hides Previous and shows OK.
        switch (i) {
            case 0: {
                getBinding().previousButton.setVisibility(View.GONE);
                getBinding().nextButton.setVisibility(View.VISIBLE);
                getBinding().nextButton.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_NEXT"));
                break;
            }
            default: {
                getBinding().previousButton.setVisibility(View.VISIBLE);
                getBinding().nextButton.setVisibility(View.VISIBLE);
                getBinding().previousButton.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_PREVIOUS"));
                getBinding().nextButton.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_NEXT"));
                break;
            }
            case 4: {
                getBinding().previousButton.setVisibility(View.VISIBLE);
                getBinding().nextButton.setVisibility(View.VISIBLE);
                getBinding().nextButton.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_SUBMIT"));
                break;
            }
            case 5: {
                getBinding().previousButton.setVisibility(View.GONE);
                getBinding().nextButton.setVisibility(View.VISIBLE);
                getBinding().nextButton.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_OK"));
                break;
            }
        }
    }

    private final void loadMasterData() {
        try {
            // Master data is requested with "fk_master_id" as the string "17" and an empty
            // "search_val".
            JSONObject jsonObject =
                    new JSONObject().put("fk_master_id", "17").put("search_val", "");
            VisitorViewModel viewModel = this.viewModel;
            if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("vmAppointmentRequestViewModel");

            // The activity is the lifecycle owner, and every emitted result rebuilds the adapter
            // through setupPager.
            viewModel.fetchSummary(this, jsonObject).observe(this, (result) -> {setupPager(this, result);});
        } catch (JSONException exception) {
            AssistUtils.Companion.logException(exception);
        }
    }

    private static final void setupPager(VMAppointmentReqActivity activity, JSONObject responseJSON) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A null result is ignored, and the pager keeps whatever adapter it had, or none.
        if (responseJSON == null) return;

        activity.responseJson = responseJSON.toString();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        MasterDataPagerAdapter pagerAdapter = new MasterDataPagerAdapter(fragmentManager, activity.responseJson);
        activity.pagerAdapter = pagerAdapter;
        activity.getBinding().pager.setAdapter(activity.pagerAdapter);
        // A limit of 4 keeps up to four pages on each side alive, so with five pages none are
        // destroyed and input on each page is kept while moving between steps.
        activity.getBinding().pager.setOffscreenPageLimit(4);
    }

    /**
     * The caller's object is changed in place by adding "request_id", and the result goes to
     * onRequestCreated.
     */
    public final void submitRequest(JSONObject jsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        // This put is outside the try block, so a JSONException from it reaches the caller through
        // the throws clause.
        jsonObject.put("request_id", this.requestId);
        try {
            // Keeps the JSONException handler below valid.
            if (false) {
                throw (JSONException) null;
            }
            VisitorViewModel viewModel = this.viewModel;
            if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("vmAppointmentRequestViewModel");

            viewModel.fetchDetail(this, jsonObject).observe(this, (result) -> {onRequestCreated(this, result);});
        } catch (JSONException exception) {
            AssistUtils.Companion.logException(exception);
        }
    }

    public final void submitAttachments(ArrayList<AttachmentsModel> attachmentList) throws JSONException {
        Intrinsics.checkNotNullParameter(attachmentList, "attachmentList");

        // The payload holds "request_id", an optional "photo_file" object and a "proof_files"
        // array.
        JSONObject btyeArray = new JSONObject();
        btyeArray.put("request_id", this.requestId);
        JSONArray array = new JSONArray();
        for (AttachmentsModel attachmentModel : attachmentList) {
            // An attachment with document type 2 goes to "photo_file", and a later one replaces an
            // earlier one because put overwrites. All others are appended to "proof_files" in list
            // order. An empty list sends an empty array and no "photo_file".
            if (attachmentModel.getDocument_type() == 2) {
                btyeArray.put("photo_file", new JSONObject().put("file_path", attachmentModel.getFiles_location()));
            } else {
                array.put(new JSONObject().put("file_path", attachmentModel.getFiles_location()));
            }
        }
        btyeArray.put("proof_files", array);
        try {
            // Keeps the JSONException handler below valid.
            if (false) {
                throw (JSONException) null;
            }
            VisitorViewModel viewModel = this.viewModel;
            if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("vmAppointmentRequestViewModel");

            viewModel.fetchHistory(this, btyeArray).observe(this, (result) -> {onAttachmentsSubmitted(this, result);});
        } catch (JSONException exception) {
            AssistUtils.Companion.logException(exception);
        }
    }

    /**
     * The tools array is sent under "toolscarried". There is no local handler, so a JSONException
     * from put goes straight to the caller.
     */
    public final void submitTools(JSONArray jsonArray) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonArray, "jsonArray");
        JSONObject btyeArray = new JSONObject();
        btyeArray.put("request_id", this.requestId);
        btyeArray.put("toolscarried", jsonArray);

        VisitorViewModel viewModel = this.viewModel;
        if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("vmAppointmentRequestViewModel");

        viewModel.fetchReport(this, btyeArray).observe(this, (result) -> {onToolsSubmitted(this, result);});
    }

    /**
     * Like submitRequest, this adds "request_id" to the caller's object in place, and the result
     * goes to onVisitorInfoSubmitted.
     */
    public final void submitVisitorInfo(JSONObject jsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");

        jsonObject.put("request_id", this.requestId);
        VisitorViewModel viewModel = this.viewModel;
        if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("vmAppointmentRequestViewModel");

        viewModel.fetchStatus(this, jsonObject).observe(this, (result) -> {onVisitorInfoSubmitted(this, result);});
    }

    /**
     * Sends fixed action fields with an empty comment. Any exception, including a JSONException
     * from put, is rethrown unchanged through rethrow, so the method declares no checked
     * exception.
     */
    public final void submitFinal() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("request_id", this.requestId);
            jsonObject.put("fk_action_by", 59);
            jsonObject.put("fk_action_id", 31);
            jsonObject.put("comment", "");
            jsonObject.put("fk_event", 4);

            VisitorViewModel viewModel = this.viewModel;
            if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("vmAppointmentRequestViewModel");

            viewModel.fetchPlan(this, jsonObject).observe(this, (result) -> {onFinalSubmitted(this, result);});
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The message is shown only when the key is present, but the step advances either way.
     */
    private final void showResponseAndAdvance(JSONObject responseJSONValue) {
        try {
            if (responseJSONValue.has("message")) {
                AssistUtils2.Companion.showMessage(this, responseJSONValue.getString("message"));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

        // The step advances only after the message part succeeds, so an exception above leaves the
        // step unchanged. For example, a success at step 4 moves to 5, the finished state.
        this.currentStep++;
        this.updateStepUi();
    }

    /**
     * The response must contain a "response" object with "request_id". If either is missing,
     * getJSONObject or getString throws, rethrow passes the exception up, requestId keeps its old
     * value and the step does not advance.
     */
    private static final void onRequestCreated(VMAppointmentReqActivity activity, JSONObject responseJSONValue) {
        try {
            Intrinsics.checkNotNullParameter(activity, "activity");
            if (responseJSONValue == null) return;

            String string = responseJSONValue.getJSONObject("response").getString("request_id");
            Intrinsics.checkNotNullExpressionValue(string, "responseJSON.getJSONObje\u2026).getString(\"request_id\")");
            activity.requestId = string;
            activity.showResponseAndAdvance(responseJSONValue);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * There is no handler here, so an exception from showResponseAndAdvance reaches whatever
     * delivered the result.
     */
    private static final void onAttachmentsSubmitted(VMAppointmentReqActivity activity, JSONObject responseJSONValue) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (responseJSONValue == null) return;
        activity.showResponseAndAdvance(responseJSONValue);
    }

    /**
     * Exceptions are logged rather than thrown, so a failed message display leaves the step
     * unchanged without crashing.
     */
    private static final void onToolsSubmitted(VMAppointmentReqActivity activity, JSONObject responseJSONValue) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (responseJSONValue == null) return;
        try {
            activity.showResponseAndAdvance(responseJSONValue);
        } catch (Exception exception) {
            AssistUtils.Companion.logException(exception);
        }
    }

    /**
     * Handles errors the same way as onToolsSubmitted: they are logged, and the step stays where
     * it was.
     */
    private static final void onVisitorInfoSubmitted(VMAppointmentReqActivity activity, JSONObject responseJSONValue) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (responseJSONValue == null) return;
        try {
            activity.showResponseAndAdvance(responseJSONValue);
        } catch (Exception exception) {
            AssistUtils.Companion.logException(exception);
        }
    }

    /**
     * A success at step 4 moves to step 5, where updateStepUi shows only the OK button.
     */
    private static final void onFinalSubmitted(VMAppointmentReqActivity activity, JSONObject responseJSONValue) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (responseJSONValue == null) return;
        try {
            activity.showResponseAndAdvance(responseJSONValue);
        } catch (Exception exception) {
            AssistUtils.Companion.logException(exception);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded, and they go to every
        // attached fragment, so the fragment that started the request can pick its own
        // requestCode.
        if (resultCode == RESULT_OK) {
            List<Fragment> fragmentList = this.getSupportFragmentManager().getFragments();
            Intrinsics.checkNotNullExpressionValue(fragmentList, "supportFragmentManager.fragments");
            for (Object aFragmentList : fragmentList) {
                // The instanceof test also skips null entries in the fragment list.
                Fragment f = (aFragmentList instanceof Fragment) ? (Fragment) aFragmentList : null;
                if (f == null) continue;
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Generic erasure means no cast is checked at runtime, so the original throwable is thrown
        // as is. The method never returns, and its return type lets callers write "throw
        // rethrow(...)" so the compiler sees that path end.
        throw (T) throwable;
    }
}
