/*
 * Closes out a ticket as fixed, either outright or on trial, by gathering completion notes,
 * general and per-document attachments, a drawn signature, an optional customer rating and, when
 * the ticket asks for it, a verified OTP. onCreate parses the ticket from the intent's JSON extra
 * and builds the form. The attachment pickers report back through onActivityResult, into the
 * general list or into one installation document's own list. Submitting runs a storage permission
 * request, then the checks in onSubmitClicked, then either the rating dialog or submitTicket,
 * which posts at once or hands the files to the upload dialog, whose callback posts the request
 * built by submitFixedTicket. A reply from that request hands the new ticket status to the caller
 * and closes the screen.
 */
package com.symera.telranex.feature.ticket.activity.attend;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TechTicketFixedInstallationLayoutBinding;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.symera.telranex.feature.attachment.activity.AttachmentAddActivity;
import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.feature.ticket.model.InstallationDocModel;
import com.symera.telranex.feature.ticket.model.SETicketsModel;
import com.symera.telranex.utils.location.LocationUpdateListener;
import com.symera.maplesupport.R;

import app.appointment.TechRatingDialogFragment;
import app.assist.text.PermissionActivity;
import app.network2.NullStringToEmptyAdapterFactory;
import app.assist.text.SessionPrefs;
import app.assist.ticket.TicketAssistViewModel;
import app.attachment.adapter.HorizontalAttachmentAdapter;
import app.attachment.ui.AttachmentUploadDialog;
import app.form.model.IdLabel;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.TicketHelper;
import ticket.adapter.InstallationDocAdapter;
import database.DocTypeHelper;
import listeners.PermissionCallback;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for view clicks, the rating dialog, the upload dialog and the
 * installation document rows. Each of those flows therefore comes back into a method of this class
 * and works on the same fields.
 */
@SuppressWarnings({"Convert2Lambda","RedundantSuppression"})
public final class TicketInstallationFixedActivity extends LocationUpdateListener
    implements
        View.OnClickListener,
        TechRatingDialogFragment.RatingListener,
        AttachmentUploadDialog.DialogCloseListener,
        InstallationDocAdapter.OnItemClickListener {
  // Set once in onCreate by DataBindingUtil.setContentView. Every read goes through a check that
  // throws an uninitialized-property exception if onCreate has not yet stored it.
  private TechTicketFixedInstallationLayoutBinding ticketFixedInstallationLayoutBinding;
  // Made directly by NewInstanceFactory.create in onCreate. It is a new instance each time
  // onCreate runs, not one kept in the activity's ViewModelStore.
  private TicketAssistViewModel techTicketViewModel;
  // Read from the "fixed_on_trial" intent extra. It picks the title, shows or hides the trial
  // inputs, makes the trial period required in onSubmitClicked and chooses the ticket_status value
  // and trial fields in submitFixedTicket.
  private boolean fixedOnTrial;
  // Drives the horizontal strip of general attachments. removeAttachmentAt and
  // updateAttachmentsVisibility push the attachments list into it after each change.
  private HorizontalAttachmentAdapter attachmentsHorizontalAdapter;
  // Filled in onCreate from the "json_object" extra. Its id is sent with the fix, resend and
  // verify requests, and the whole model is passed to fixTicket.
  private SETicketsModel techTicketModel;
  // General attachments that are not tied to any installation document. Results for request code
  // 506 grow it and the confirm dialog shrinks it. submitTicket copies it rather than adding to
  // it.
  private ArrayList<AttachmentsModel> attachments = new ArrayList<>();
  // Customer rating sent only when above 0.0. onRatingSubmit sets it from the dialog,
  // onSubmitClicked resets it to 0.0 when the rating mode is off, and it is read again when the
  // upload dialog reports back.
  private double rating;
  // Paired with rating. It is sent as the comments field only when the rating is above zero.
  private String comments = "";
  // One entry per document type from DocTypeHelper, each with its own attachment list. Results for
  // request code 514 add to the list at the returned position, and submitTicket merges every one
  // of these lists into the upload.
  private ArrayList<InstallationDocModel> installationDocs = new ArrayList<>();
  // Shows installationDocs. onActivityResult calls notifyDataSetChanged on it after adding files
  // to a document, because the lists are changed in place.
  private InstallationDocAdapter installationDocAdapter;
  // Set only by onOtpVerifyResult. When the OTP section is visible, onSubmitClicked refuses to go
  // on until it is true, and once it is set onClick ignores the resend button.
  private boolean otpVerified;

  // The fragment gets this activity as its RatingListener, so the chosen rating comes back through
  // onRatingSubmit, which then calls submitTicket.
  private final void showRatingDialog() {
    new TechRatingDialogFragment(this).newInstance().show(getSupportFragmentManager(), "");
  }

  // Positive-button handler of the remove confirm in onItemClick2. position is the index captured
  // when the dialog opened. After removing it, the adapter gets the new list and
  // updateAttachmentsVisibility runs, so removing the last file hides the strip.
  private static final void removeAttachmentAt(
          TicketInstallationFixedActivity activity,
          int position,
          DialogInterface dialog,
          int which) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    dialog.cancel();
    activity.attachments.remove(position);
    HorizontalAttachmentAdapter horizontalAttachmentAdapter =
        activity.attachmentsHorizontalAdapter;
    if (horizontalAttachmentAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("attachmentsHorizontalAdapter");
      horizontalAttachmentAdapter = null;
    }
    horizontalAttachmentAdapter.updateAttachments(activity.attachments);
    activity.updateAttachmentsVisibility();
  }

  // Negative-button handler. It only closes the dialog and leaves the attachments list as it was.
  private static final void dismissDialog(
          DialogInterface dialog,
          int which) {
    dialog.cancel();
  }

  // Collects every upload for the ticket and picks a submit path. Per-document attachments are
  // merged into a copy of the general list first, so they count toward the emptiness check. With nothing to
  // upload and an empty signature pad, the ticket is submitted at once with an empty list.
  // Otherwise the signature is added last and the upload dialog takes over; its onAttachmentsReady
  // callback does the final submit.
  private final void submitTicket() {
    // A copy, so that merging document files and adding the signature never lands in the
    // attachments field. The strip and the next submit therefore still see only the general files.
    ArrayList<AttachmentsModel> uploads = new ArrayList<>(attachments);
    if (!installationDocs.isEmpty()) {
      for (InstallationDocModel installationDocModel : installationDocs) {
        uploads.addAll(installationDocModel.getAttachmentsList());
      }
    }

    // Fast path: only when there are no files at all and the signature pad is also empty does the
    // post skip the upload dialog. If files exist but the pad is empty, the code below adds no
    // signature and goes straight to the dialog.
    if (uploads.isEmpty()) {
      TechTicketFixedInstallationLayoutBinding layoutBinding = ticketFixedInstallationLayoutBinding;
      if (layoutBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException(
                "ticketFixedInstallationLayoutBinding");
        layoutBinding = null;
      }
      if (layoutBinding.signatureSection.signaturePad.isEmpty()) {
        submitFixedTicket(rating, comments, new ArrayList<>());
        return;
      }
    }

    TechTicketFixedInstallationLayoutBinding layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }

    // A drawn signature is turned into a JPEG file and added as the last upload, after the general
    // and document files.
    if (!layoutBinding.signatureSection.signaturePad.isEmpty()) {
      AttachmentsModel attachmentsModel;
      layoutBinding = ticketFixedInstallationLayoutBinding;
      if (layoutBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        layoutBinding = null;
      }

      Bitmap bitmap = layoutBinding.signatureSection.signaturePad.getSignatureBitmap();
      Intrinsics.checkNotNullExpressionValue(bitmap, "ticketFixedInstallationL…naturePad.signatureBitmap");
      // The current time in milliseconds keeps the file name unique from one submit to the next.
      String imageName = "SIGN_" + System.currentTimeMillis() + ".jpg";
      File file = AssistUtils2.Companion.getExternalFile(this, imageName);
      String imagePath = file.getAbsolutePath();
      Intrinsics.checkNotNullExpressionValue(imagePath, "imagePath");
      attachmentsModel = createSignatureAttachment(bitmap, imagePath);
      uploads.add(attachmentsModel);
    }
    // The dialog receives every pending upload. Its onAttachmentsReady callback ignores the
    // request code and path it is given and only passes the uploaded list on to submitFixedTicket.
    new AttachmentUploadDialog(this).newInstance(1001, "", uploads)
            .show(getSupportFragmentManager(), "");
  }

  // Checks run in a fixed order and each failure shows a toast and returns: the trial period when
  // on trial, then, only while the OTP section is visible, an empty OTP, a wrong length and an
  // unverified OTP. Only after all of them pass does the rating step start.
  private final void onSubmitClicked() {
    if (fixedOnTrial) {
      TechTicketFixedInstallationLayoutBinding layoutBinding = ticketFixedInstallationLayoutBinding;
      if (layoutBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        layoutBinding = null;
      }

      // String.valueOf turns a null Editable into the text "null", so only a truly empty field
      // fails this check.
      Editable editable = layoutBinding.trialPeriodInput.getText();
      if (Intrinsics.areEqual(String.valueOf(editable), "")) {
        AssistUtils.Companion companion = AssistUtils.Companion;
        String assistPleaseFillAllTheFields =
                "ASSIST_PLEASE_FILL_ALL_THE_FIELDS";
        String localizedString = companion.getLocalizedString(this, assistPleaseFillAllTheFields);
        AssistUtils2.Companion.showToast(this, localizedString);
        return;
      }
    }

    TechTicketFixedInstallationLayoutBinding layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }
    // layoutBottom visibility is set in onCreate from the ticket's OTP flag. When it is hidden,
    // none of the OTP checks apply.
    if (layoutBinding.layoutBottom.getVisibility() == View.VISIBLE) {
      layoutBinding = ticketFixedInstallationLayoutBinding;
      if (layoutBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        layoutBinding = null;
      }
      Editable editable = layoutBinding.otpInput.getText();
      if (Intrinsics.areEqual(String.valueOf(editable), "")) {
        AssistUtils.Companion companion = AssistUtils.Companion;
        String assistPleaseEnterOtpToVerify =
                "ASSIST_PLEASE_ENTER_OTP_TO_VERIFY";
        String localizedString = companion.getLocalizedString(this, assistPleaseEnterOtpToVerify);
        AssistUtils2.Companion.showToast(this, localizedString);
        return;
      }
      layoutBinding = ticketFixedInstallationLayoutBinding;
      if (layoutBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        layoutBinding = null;
      }
      // Example: "12345" has length 5 and gets the valid-OTP toast. "123456" passes this check,
      // and if verification has not come back yet, the next check stops the submit.
      if (layoutBinding.otpInput.length() != 6) {
        AssistUtils.Companion companion = AssistUtils.Companion;
        String assistPleaseEnterValidOtp =
                "ASSIST_PLEASE_ENTER_VALID_OTP";
        String localizedString = companion.getLocalizedString(this, assistPleaseEnterValidOtp);
        AssistUtils2.Companion.showToast(this, localizedString);
        return;
      }

      layoutBinding = ticketFixedInstallationLayoutBinding;
      if (layoutBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        layoutBinding = null;
      }

      if (layoutBinding.otpInput.length() == 6 && !otpVerified) {
        AssistUtils.Companion companion = AssistUtils.Companion;
        String assistPleaseVerifyOtpToContinue =
                "ASSIST_PLEASE_VERIFY_OTP_TO_CONTINUE";
        String localizedString = companion.getLocalizedString(this, assistPleaseVerifyOtpToContinue);
        AssistUtils2.Companion.showToast(this, localizedString);
        return;
      }
    }

    // In rating mode 1 the dialog is shown and the submit goes on from onRatingSubmit. In any
    // other mode the old rating and comments are cleared first, so values from an earlier dialog
    // are not sent.
    if (new SessionPrefs(this).getRatingMode() == 1) {
      showRatingDialog();
    } else {
      rating = 0.0;
      comments = "";
      submitTicket();
    }
  }

  // Sends the ticket id to fetchTicketInfo and shows the reply's message through
  // onResendOtpResult. It is reached only from the resend button, and only while the OTP is not
  // yet verified.
  private final void resendOtp() {
    try {
      JSONObject request = new JSONObject();
      SETicketsModel sETicketsModel = techTicketModel;
      if (sETicketsModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
        sETicketsModel = null;
      }
      request.put("ticket_id", sETicketsModel.getId());
      try {
        TicketAssistViewModel techTicketViewModel = this.techTicketViewModel;
        if (techTicketViewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("techTicketViewModel");
          techTicketViewModel = null;
        }
        // The observer is tied to this activity's lifecycle, so replies arrive only while it is at
        // least started.
        techTicketViewModel
            .fetchTicketInfo(this, request)
            .observe(
                this,
                new Observer() {
                  @Override
                  public void onChanged(Object result) {
                    TicketInstallationFixedActivity.onResendOtpResult(TicketInstallationFixedActivity.this, (JSONObject) result);
                  }
                });
      } catch (RuntimeException e) {
        // A runtime failure while starting the request is only logged, and the screen stays as it
        // is.
        AssistUtils.Companion.logException(e);
      }
    } catch (JSONException e) {
      // A JSONException from building the request is rethrown unchecked through sneakyThrow.
      throw sneakyThrow(e);
    }
  }

  // A null reply does nothing. Otherwise the "message" value is passed through getLocalizedString
  // and shown as a toast. A reply with no "message" key throws JSONException, which is rethrown
  // unchecked.
  private static final void onResendOtpResult(
          TicketInstallationFixedActivity activity,
          JSONObject response) {
    try {
      Intrinsics.checkNotNullParameter(activity, "activity");
      if (response != null) {
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        String string = response.getString("message");
        Intrinsics.checkNotNullExpressionValue(string, "it.getString(\"message\")");
        String localizedString = AssistUtils.Companion.getLocalizedString(activity, string);
        companion.showToast(activity, localizedString);
      }
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  // Writes the bitmap to imagePath and wraps the saved file in an attachment with an IMG-prefixed
  // name, the "image/jpeg.sign" type, its size in megabytes as a string and the current UTC time.
  private final AttachmentsModel createSignatureAttachment(Bitmap bitmap, String imagePath) {
    String signatureImage = AssistUtils2.Companion.saveBitmapAsJpeg(bitmap, imagePath);
    // A null from saveBitmapAsJpeg becomes an empty path, so an attachment is still built and
    // returned.
    if (signatureImage == null) signatureImage = "";
    File file = new File(signatureImage);
    AttachmentsModel attachment = new AttachmentsModel(
        file.getAbsolutePath(),
        "IMG" + Calendar.getInstance().getTimeInMillis() + ".jpg",
        "image/jpeg.sign",
        "" + AssistUtils2.Companion.getFileSizeMb(file),
        AssistUtils2.Companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ")
    );
    return attachment;
  }

  // Hides the strip when there are no general attachments. Otherwise it shows the strip and hands
  // the current list to the adapter so the rows match it.
  private final void updateAttachmentsVisibility() {
    if (attachments.isEmpty()) {
      TechTicketFixedInstallationLayoutBinding binding = ticketFixedInstallationLayoutBinding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        binding = null;
      }
      binding.attachmentsRecycler.setVisibility(View.GONE);
    } else {
      TechTicketFixedInstallationLayoutBinding binding = ticketFixedInstallationLayoutBinding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        binding = null;
      }
      binding.attachmentsRecycler.setVisibility(View.VISIBLE);
      HorizontalAttachmentAdapter adapter = attachmentsHorizontalAdapter;
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("attachmentsHorizontalAdapter");
        adapter = null;
      }
      adapter.updateAttachments(attachments);
    }
  }

  // Builds the fix request and posts it through fixTicket. Trial fixes carry the period, its unit
  // and ticket_status "11", and other fixes carry "12". The rest is shared: rating, ticket id,
  // location, check-in value, notes and attachments. The reply is handled in onFixedTicketResult.
  private final void submitFixedTicket(
      Object ratingForCustomer, String comments, ArrayList<AttachmentsModel> attachments) {
    try {
      JSONObject request = new JSONObject();
      if (fixedOnTrial) {
        TechTicketFixedInstallationLayoutBinding binding = ticketFixedInstallationLayoutBinding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
          binding = null;
        }
        request.put("trial_period_duration", String.valueOf(binding.trialPeriodInput.getText()));
        binding = ticketFixedInstallationLayoutBinding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
          binding = null;
        }
        // The unit is the spinner index plus one. With the items set in onCreate, "Hours" (index
        // 0) sends "1" and "Days" (index 1) sends "2".
        request.put(
            "trial_period_duration_type",
            String.valueOf(binding.trialDurationSpinner.getSelectedIndex() + 1));
        request.put("ticket_status", String.valueOf(11));
      } else {
        request.put("ticket_status", String.valueOf(12));
      }

      // The cast needs a Double, and rating always holds one. Example: 4.0 adds the rating and the
      // comments, while 0.0 leaves both keys out.
      if ((Double) ratingForCustomer > 0.0) {
        request.put("ratings_for_customer", ((Number) ratingForCustomer).doubleValue());
        request.put("serviceenginner_comments", comments);
      }

      SETicketsModel sETicketsModel = techTicketModel;
      if (sETicketsModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
        sETicketsModel = null;
      }
      request.put("id", sETicketsModel.getId());
      // Latitude and longitude come from the LocationUpdateListener base and are sent as strings.
      request.put("check_lat", String.valueOf(getLatitude()));
      request.put("check_long", String.valueOf(getLongitude()));
      sETicketsModel = techTicketModel;
      if (sETicketsModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
        sETicketsModel = null;
      }
      // checkin_id takes the model's isAlreadyCheckedIn value as it is.
      request.put("checkin_id", sETicketsModel.isAlreadyCheckedIn());
      TechTicketFixedInstallationLayoutBinding binding = ticketFixedInstallationLayoutBinding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        binding = null;
      }
      request.put("completion_notes", String.valueOf(binding.completionNotes.getText()));
      // Attachments go out both as the JSON built by TicketHelper and as a separate count. On the
      // fast path the list is empty and the count is 0.
      request.put(
          "attachments", TicketHelper.Companion.buildAttachmentsJson(attachments, 0));
      request.put("count", attachments.size());
      // The location-disabled flag is sent as 1 or 0.
      request.put("location_disable", isLocationDisabled() ? 1 : 0);
      try {
        TicketAssistViewModel techTicketViewModel = this.techTicketViewModel;
        if (techTicketViewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("techTicketViewModel");
          techTicketViewModel = null;
        }
        sETicketsModel = techTicketModel;
        if (sETicketsModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
          sETicketsModel = null;
        }
        techTicketViewModel
            .fixTicket(this, request, sETicketsModel)
            .observe(
                this,
                new Observer() {
                  @Override
                  public void onChanged(Object result) {
                    TicketInstallationFixedActivity.onFixedTicketResult(TicketInstallationFixedActivity.this, (JSONObject) result);
                  }
                });
      } catch (JSONException e) {
        AssistUtils.Companion.logException(e);
      }
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  // A null reply does nothing. Otherwise the server message is shown, the reply's integer
  // ticket_status goes to the caller in a RESULT_OK intent, and the activity finishes. A missing
  // "message" or "ticket_status" key throws JSONException, which is rethrown unchecked before
  // finish runs.
  private static final void onFixedTicketResult(
          TicketInstallationFixedActivity activity,
          JSONObject response) {
    try {
      Intrinsics.checkNotNullParameter(activity, "activity");
      if (response != null) {
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        String string = response.getString("message");
        Intrinsics.checkNotNullExpressionValue(string, "it.getString(\"message\")");
        String localizedString = AssistUtils.Companion.getLocalizedString(activity, string);
        companion.showToast(activity, localizedString);
        String assistTicketStatus = "ticket_status";
        Intent sharedIntent = new Intent();
        sharedIntent.putExtra(assistTicketStatus, response.getInt(assistTicketStatus));
        activity.setResult(RESULT_OK, sharedIntent);
        activity.finish();
      }
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  // Sends the ticket id and the typed code to fetchTicketStatusUpdate. It is started by the OTP
  // text watcher each time the input reaches six characters.
  private final void verifyOtpRequest() {
    try {
      JSONObject request = new JSONObject();
      SETicketsModel sETicketsModel = techTicketModel;
      if (sETicketsModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
        sETicketsModel = null;
      }
      request.put("ticket_id", sETicketsModel.getId());
      TechTicketFixedInstallationLayoutBinding binding = ticketFixedInstallationLayoutBinding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        binding = null;
      }
      request.put("otp_code", String.valueOf(binding.otpInput.getText()));
      try {
        TicketAssistViewModel techTicketViewModel = this.techTicketViewModel;
        if (techTicketViewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("techTicketViewModel");
          techTicketViewModel = null;
        }
        techTicketViewModel
            .fetchTicketStatusUpdate(this, request)
            .observe(
                this,
                new Observer() {
                  @Override
                  public void onChanged(Object result) {
                    TicketInstallationFixedActivity.onOtpVerifyResult(TicketInstallationFixedActivity.this, (JSONObject) result);
                  }
                });
      } catch (RuntimeException e) {
        AssistUtils.Companion.logException(e);
      }
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  // Any non-null reply, whatever its message, is taken as success: the first button reads as
  // verified with the verified icon, the OTP input is disabled so the watcher cannot send again,
  // and otpVerified is set for onSubmitClicked and onClick.
  private static final void onOtpVerifyResult(
          TicketInstallationFixedActivity activity,
          JSONObject response) {
    try {
      Intrinsics.checkNotNullParameter(activity, "activity");
      if (response != null) {
        AssistUtils2.Companion companion = AssistUtils2.Companion;
        String string = response.getString("message");
        Intrinsics.checkNotNullExpressionValue(string, "it.getString(\"message\")");
        String localizedString = AssistUtils.Companion.getLocalizedString(activity, string);
        companion.showToast(activity, localizedString);
        TechTicketFixedInstallationLayoutBinding binding = activity.ticketFixedInstallationLayoutBinding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException(
                  "ticketFixedInstallationLayoutBinding");
          binding = null;
        }

        binding.buttonOne.setText(
            AssistUtils.Companion.getLocalizedString(activity, "ASSIST_VERIFIED"));
        binding = activity.ticketFixedInstallationLayoutBinding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException(
                  "ticketFixedInstallationLayoutBinding");
          binding = null;
        }

        binding.buttonOne.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_verified, 0, 0, 0);
        binding = activity.ticketFixedInstallationLayoutBinding;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException(
                  "ticketFixedInstallationLayoutBinding");
          binding = null;
        }

        binding.otpInput.setEnabled(false);
        activity.otpVerified = true;
      }
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  // The upload dialog's callback after submitTicket. It posts with the rating and comments saved
  // before the dialog opened and with the list the dialog returns.
  @Override
  public void onAttachmentsReady(
          int imageUploadRequestCode,
          String imagePath,
          ArrayList<AttachmentsModel> attachmentModel) {
    Intrinsics.checkNotNullParameter(imagePath, "imagePath");
    Intrinsics.checkNotNullParameter(attachmentModel, "attachmentModel");
    submitFixedTicket(rating, comments, attachmentModel);
  }

  // Opens the picker for one installation document. The row position goes out as an extra and
  // comes back in the result with request code 514, so onActivityResult can tell which document's
  // list to add to.
  @Override
  public void onItemClick(int position, View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    Intent addAttachmentIntent = new Intent(this, AttachmentAddActivity.class);
    String assistInstallationDocPosition = "installation_doc_position";
    int selectedPosition = position;
    addAttachmentIntent.putExtra(assistInstallationDocPosition, selectedPosition);
    String assistViewType = "attachment_view_type";
    addAttachmentIntent.putExtra(assistViewType, 4);
    startActivityForResult(addAttachmentIntent, 514);
  }

  // Only the close icon on an attachment reacts. Removal needs a confirm, and the position is
  // captured now for the dialog callback. The attachment adapters call it (onItemClick is the
  // installation document rows').
  public void onItemClick2(int position, View v) {
    // The string passed here is the name reported if the view is null.
    Intrinsics.checkNotNullParameter(v, "p0");
    if (v.getId() == R.id.ic_close) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      String assistAreYouSureYouWantToRemoveThisFile =
              "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THIS_FILE";
      builder.setMessage(
          AssistUtils.Companion.getLocalizedString(
                  this, assistAreYouSureYouWantToRemoveThisFile));
      // Final copies let the anonymous listener use the activity and the position when Yes is
      // pressed.
      final TicketInstallationFixedActivity activity = this;
      final int finalPosition = position;
      String assistYes = "ASSIST_YES";
      builder.setPositiveButton(
          AssistUtils.Companion.getLocalizedString(this, assistYes),
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              TicketInstallationFixedActivity.removeAttachmentAt(activity, finalPosition, dialog, which);
            }
          });
      final DialogInterface.OnClickListener onClickListener =
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  TicketInstallationFixedActivity.dismissDialog(dialog, which);
                }
              };
      String assistNo = "ASSIST_NO";
      builder.setNegativeButton(
          AssistUtils.Companion.getLocalizedString(this, assistNo), onClickListener);
      builder.show();
    }
  }

  // Callback from the rating dialog. It stores the values for submitFixedTicket and then runs the
  // same submitTicket path as the no-rating case.
  @Override
  public void onRatingSubmit(Object ratings, String reason) {
    Intrinsics.checkNotNullParameter(ratings, "ratings");
    Intrinsics.checkNotNullParameter(reason, "reason");
    // The cast needs the dialog to pass a Double. Any other number type throws ClassCastException.
    this.rating = (Double) ratings;
    this.comments = reason;
    submitTicket();
  }

  // Only RESULT_OK is handled. 506 adds general attachments and 514 adds files to one installation
  // document. A missing intent or missing list is treated as an empty list.
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == 506) {
        ArrayList<AttachmentsModel> attachmentsModels =
            data == null
                ? null
                : data.getParcelableArrayListExtra("attachments");

        if (attachmentsModels == null) {
          attachmentsModels = new ArrayList<>();
        }

        // New picks are appended, so files already in the list stay. The picker was given the
        // current list when it opened.
        attachments.addAll(attachmentsModels);
        updateAttachmentsVisibility();
      } else if (requestCode == 514) {
        int docPosition = 0;
        // With no data or no extra, the position falls back to 0, the first document.
        if (data != null) docPosition = data.getIntExtra("installation_doc_position", 0);
        ArrayList<AttachmentsModel> attachmentsModels =
            data == null
                ? null
                : data.getParcelableArrayListExtra("attachments");
        if (attachmentsModels == null) {
          attachmentsModels = new ArrayList<>();
        }

        for (AttachmentsModel attachmentsModel : attachmentsModels) {
          // Each returned file is marked with attachment type 120 before it joins the document's
          // list.
          attachmentsModel.setAttachment_type(120);

          try {
            // A failure reading or casting the document id is only logged. The file is still added
            // to the list, just without a document type.
            Integer documentId = (Integer) this.installationDocs.get(docPosition).getDocumentId();
            attachmentsModel.setDocument_type(documentId);
          } catch (Exception e) {
            AssistUtils.Companion.logException(e);
          }

          this.installationDocs.get(docPosition).getAttachmentsList().add(attachmentsModel);
        }

        InstallationDocAdapter docAdapter = installationDocAdapter;
        if (docAdapter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("installationDocAdapter");
          docAdapter = null;
        }
        // The document lists were changed in place, so the whole adapter is refreshed to show the
        // new files.
        docAdapter.notifyDataSetChanged();
      }
    }
  }

  // Routes by view id: submit asks for storage permission first, the attachments area opens the
  // general picker, the clear button wipes the signature pad, and resend works only before the OTP
  // is verified.
  @Override
  public void onClick(View v) {
    Integer viewId = v == null ? null : v.getId();
    int targetId = R.id.btn_submit;
    if (viewId != null && viewId == targetId) {
      // The submit flow reads and writes signature and attachment files, so both storage
      // permissions are requested first. onGranted goes on to onSubmitClicked, and onDenied only
      // shows a toast.
      PermissionActivity permissionRequest =
          createPermissionRequest(
              new String[] {
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"
              });
      // If the base class gives no request object, the click does nothing.
      if (permissionRequest != null) {
        permissionRequest =
            permissionRequest.setCallback(
                new PermissionCallback() {
                  @Override
                  public void onGranted() {
                    TicketInstallationFixedActivity.submitAfterPermission(TicketInstallationFixedActivity.this);
                  }

                  @Override
                  public void onDenied() {
                    AssistUtils2.Companion companion = AssistUtils2.Companion;
                    TicketInstallationFixedActivity activity = TicketInstallationFixedActivity.this;
                    AssistUtils.Companion assistUtils = AssistUtils.Companion;
                    String messageKey = "ASSIST_ENABLE_PERMISSION_TO_ADD_ATTACHMENTS";
                    String msg = assistUtils.getLocalizedString(activity, messageKey);
                    companion.showToast(activity, msg);
                  }
                });
        if (permissionRequest != null) {
          permissionRequest.start();
        }
      }
    } else {
      viewId = v == null ? null : v.getId();
      targetId = R.id.cl_attachments;
      if (viewId != null && viewId == targetId) {
        Intent addAttachmentIntent = new Intent(this, AttachmentAddActivity.class);
        String viewTypeKey = "attachment_view_type";
        addAttachmentIntent.putExtra(viewTypeKey, 3);
        // The current general list goes to the picker, so it opens with the files already chosen.
        addAttachmentIntent.putExtra("attachments", attachments);
        startActivityForResult(addAttachmentIntent, 506);
      } else {
        TechTicketFixedInstallationLayoutBinding binding = null;
        Integer clickedId = v == null ? null : v.getId();
        targetId = R.id.clear_button;
        // Clearing the pad means the next submit sends no signature.
        if (clickedId != null && clickedId == targetId) {
          TechTicketFixedInstallationLayoutBinding layoutBinding = ticketFixedInstallationLayoutBinding;
          if (layoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(
                "ticketFixedInstallationLayoutBinding");
          } else {
            binding = layoutBinding;
          }
          binding.signatureSection.signaturePad.clear();
        } else {
          clickedId = v == null ? null : v.getId();
          targetId = R.id.btn_resend;
          if (clickedId != null && clickedId == targetId && !otpVerified) {
            resendOtp();
          }
        }
      }
    }
  }

  // Bridge from the permission callback to the submit checks.
  private static final void submitAfterPermission(TicketInstallationFixedActivity activity) {
    activity.onSubmitClicked();
  }

  // Builds the whole form in order: title from the trial flag, the view model, the binding and the
  // ticket from the intent, the ticket header, the attachment strip, the trial inputs, the
  // installation documents, the attachment limit label, the OTP section and the OTP watcher.
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setUseToolbar(true);
    // Defaults to false when the extra is absent, which gives the plain fixed flow.
    fixedOnTrial = getIntent().getBooleanExtra("fixed_on_trial", false);
    AssistUtils.Companion companion = AssistUtils.Companion;
    String assistFixed = "ASSIST_FIXED";
    String title =
            fixedOnTrial ? "ASSIST_FIXED_ON_TRIAL" : assistFixed;
    String assistTitle =
            companion.getLocalizedString(this, title);
    setTitle(assistTitle);

    // The string below is only the label reported if create returns null.
    ViewModel viewModelFactory = new ViewModelProvider.NewInstanceFactory().create(TicketAssistViewModel.class);
    String assistViewModel = "NewInstanceFactory().cre…etsViewModel::class.java)";
    Intrinsics.checkNotNullExpressionValue(viewModelFactory, assistViewModel);
    techTicketViewModel = (TicketAssistViewModel) viewModelFactory;

    ViewDataBinding contentBinding = DataBindingUtil.setContentView(
            this,
            R.layout.tech_ticket_fixed_installation_layout
    );
    Intrinsics.checkNotNullExpressionValue(
            contentBinding,
            "setContentView(this, R.l…ixed_installation_layout)"
    );
    ticketFixedInstallationLayoutBinding = (TechTicketFixedInstallationLayoutBinding) contentBinding;

    // An absent extra becomes an empty string. Gson parses that to null, so the check below throws
    // and the screen cannot open without a ticket.
    String jsonString = getIntent().getStringExtra("json_object");
    if (jsonString == null) {
      jsonString = "";
    }

    Gson techTicket = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
    Type setTicketModelType = new TypeToken<SETicketsModel>() {
    }.getType();
    Object techTicketObject = techTicket.fromJson(jsonString, setTicketModelType);
    Intrinsics.checkNotNullExpressionValue(techTicketObject, "GsonBuilder().registerTy…ETicketsModel>() {}.type)");
    techTicketModel = (SETicketsModel) techTicketObject;
    // External tickets show the defect text in the header, and all others show the equipment name
    // in the same view.
    if (TicketHelper.Companion.isExternalTicket(techTicketModel.getTicket_type())) {
      TechTicketFixedInstallationLayoutBinding layoutBinding = ticketFixedInstallationLayoutBinding;
      if (layoutBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        layoutBinding = null;
      }
      TextView defectText = layoutBinding.ticketInfo.defectText;
      SETicketsModel techTicketModel = this.techTicketModel;

      if (techTicketModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
        techTicketModel = null;
      }
      String defect = techTicketModel.getDefect();
      defectText.setText(defect);
    } else {
      TechTicketFixedInstallationLayoutBinding layoutBinding = ticketFixedInstallationLayoutBinding;
      if (layoutBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        layoutBinding = null;
      }
      TextView defectText = layoutBinding.ticketInfo.defectText;
      SETicketsModel techTicketModel = this.techTicketModel;
      if (techTicketModel == null) {
        Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
        techTicketModel = null;
      }
      String equipmentName = techTicketModel.getEquipments_name();
      defectText.setText(equipmentName);
    }

    TechTicketFixedInstallationLayoutBinding layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }
    TextView ticketIdLabel = layoutBinding.ticketInfo.ticketIdLabel;
    String ticketIdText = companion.getLocalizedString(this, "ASSIST_TICKET_ID");
    ticketIdLabel.setText(ticketIdText);
    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }

    TextView ticketIdValue = layoutBinding.ticketInfo.ticketIdValue;
    techTicketModel = this.techTicketModel;
    if (techTicketModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
      techTicketModel = null;
    }
    String ticketId = techTicketModel.getTicket_id();
    ticketIdValue.setText(ticketId);
    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }
    TextView raisedDateLabel = layoutBinding.ticketInfo.raisedDateLabel;
    String raisedDate = companion.getLocalizedString(this, "ASSIST_RAISED_DATE");
    raisedDateLabel.setText(raisedDate);
    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {

      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }
    TextView raisedDateValue = layoutBinding.ticketInfo.raisedDateValue;
    techTicketModel = this.techTicketModel;
    if (techTicketModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
      techTicketModel = null;
    }

    String createdDate =
            techTicketModel.getAssigned_date();

    String assist_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    String assist_DD_MMM_YYYY_HH_MM_SS = "dd-MMM-yyyy HH:mm:ss";
    // The assigned date is rewritten from the server pattern to day, short month name and year
    // with the time, then shown as the raised date.
    String createdOn =
            AssistUtils2.Companion.convertDateFormat(
                    createdDate, assist_YYYY_MM_DD_HH_MM_SS, assist_DD_MMM_YYYY_HH_MM_SS);
    raisedDateValue.setText(createdOn);
    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }
    // Clicks on the root and the signature container go through onClick, which only acts on the
    // ids it checks.
    layoutBinding.layoutRoot.setOnClickListener(this);
    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }
    layoutBinding.signatureSection.signatureContainer.setOnClickListener(this);
    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }
    layoutBinding.buttonTwo.setText(companion.getLocalizedString(this, "ASSIST_SUBMIT"));
    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }
    layoutBinding.buttonTwo.setOnClickListener(this);
    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }
    layoutBinding.attachmentsRecycler.setLayoutManager(
        new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    ArrayList<AttachmentsModel> initialAttachments = new ArrayList<>();
    // The strip starts with an empty list. The list reaches the adapter only through
    // updateAttachments.
    attachmentsHorizontalAdapter = new HorizontalAttachmentAdapter(initialAttachments, this::onItemClick2);
    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }

    RecyclerView attachmentsRecycler = layoutBinding.attachmentsRecycler;
    HorizontalAttachmentAdapter horizontalAttachmentAdapter = attachmentsHorizontalAdapter;
    if (horizontalAttachmentAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("attachmentsHorizontalAdapter");
      horizontalAttachmentAdapter = null;
    }
    attachmentsRecycler.setAdapter(horizontalAttachmentAdapter);

    // On trial, the period input row and the unit spinner are shown and styled, and the spinner
    // gets its two units. Otherwise both are hidden, and submitFixedTicket sends no trial fields.
    if (fixedOnTrial) {
        layoutBinding = ticketFixedInstallationLayoutBinding;
        if (layoutBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
          layoutBinding = null;
        }

        layoutBinding.linearFirst.setVisibility(View.VISIBLE);
        layoutBinding = ticketFixedInstallationLayoutBinding;
        if (layoutBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
          layoutBinding = null;
        }
      layoutBinding.trialDurationLabel.setVisibility(View.VISIBLE);
      layoutBinding = ticketFixedInstallationLayoutBinding;
      if (layoutBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        layoutBinding = null;
      }

      layoutBinding.trialDurationSpinner.setBackgroundResource(R.drawable.textview_normal_bg);
      layoutBinding = ticketFixedInstallationLayoutBinding;
      if (layoutBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        layoutBinding = null;
      }

      layoutBinding.trialDurationSpinner.setArrowColor(Color.parseColor("#808080"));
      layoutBinding = ticketFixedInstallationLayoutBinding;
      if (layoutBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        layoutBinding = null;
      }

      layoutBinding.trialDurationSpinner.setTextColor(Color.parseColor("#808080"));
      layoutBinding = ticketFixedInstallationLayoutBinding;
      if (layoutBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        layoutBinding = null;
      }

      // The order of these items sets the unit code sent in submitFixedTicket as index plus one.
      layoutBinding.trialDurationSpinner.setItems(new String[]{"Hours", "Days"});
    } else {
      layoutBinding = ticketFixedInstallationLayoutBinding;
      if (layoutBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        layoutBinding = null;
      }

      layoutBinding.linearFirst.setVisibility(View.GONE);
      layoutBinding = ticketFixedInstallationLayoutBinding;
      if (layoutBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        layoutBinding = null;
      }
      layoutBinding.trialDurationLabel.setVisibility(View.GONE);
    }

    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }
    // The trial note and the second row stay hidden in both flows.
    layoutBinding.trialNote.setVisibility(View.GONE);
    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }

    layoutBinding.linearSecond.setVisibility(View.GONE);
    // One empty document entry is made for each type DocTypeHelper returns, keeping the id and
    // label. Its list fills from request code 514 results.
    List<IdLabel> docTypeBeans = DocTypeHelper.getDocTypes(this);
    for (IdLabel docTypeBean : docTypeBeans) {
      Integer docId = docTypeBean.getId();
      String docName = docTypeBean.getLabel();
      Intrinsics.checkNotNullExpressionValue(docName, "docTypeBean.docName");
      ArrayList<AttachmentsModel> attachmentsList = new ArrayList<>();
      InstallationDocModel docModel = new InstallationDocModel(docId, docName, attachmentsList);
      installationDocs.add(docModel);
    }

    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }

    layoutBinding.installationDocsRecycler.setLayoutManager(new LinearLayoutManager(this));
    // The same ArrayList object that onActivityResult and submitTicket use is handed to the
    // adapter, along with this activity as the row click listener.
    ArrayList<InstallationDocModel> docs = installationDocs;
    installationDocAdapter = new InstallationDocAdapter(docs, this);
    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }
    RecyclerView installationDocsRecycler = layoutBinding.installationDocsRecycler;
    InstallationDocAdapter installationDocAdapter = this.installationDocAdapter;
    if (installationDocAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("installationDocAdapter");
      installationDocAdapter = null;
    }
    installationDocsRecycler.setAdapter(installationDocAdapter);
    SessionPrefs sessionPrefs = new SessionPrefs(this);
    // Audio limit mode 1 shows the audio variant of the attachment limit text. Any other value
    // shows the standard text.
    int audioLimitMode = sessionPrefs.getAudioLimitMode();
    if (audioLimitMode == 1) {
      layoutBinding = ticketFixedInstallationLayoutBinding;
      if (layoutBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        layoutBinding = null;
      }
      TextView attachmentsMaxLabel = layoutBinding.attachmentsMaxLabel;
      String attachmentsMaxAudio = "ASSIST_ATTACHMENTS_MAX_AUDIO";
      attachmentsMaxLabel.setText(companion.getLocalizedString(this, attachmentsMaxAudio));
    } else {
      layoutBinding = ticketFixedInstallationLayoutBinding;
      if (layoutBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        layoutBinding = null;
      }
      TextView attachmentsMaxLabel = layoutBinding.attachmentsMaxLabel;
      String attachmentsMax = "ASSIST_ATTACHMENTS_MAX";
      attachmentsMaxLabel.setText(companion.getLocalizedString(this, attachmentsMax));
    }
    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }

        // A new adapter is built and set on the strip here. From this point
        // attachmentsHorizontalAdapter holds this one, and it is the one removeAttachmentAt and
        // updateAttachmentsVisibility update.
        layoutBinding.attachmentsRecycler.setLayoutManager(
        new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    ArrayList<AttachmentsModel> stripAttachments = new ArrayList<>();
    attachmentsHorizontalAdapter = new HorizontalAttachmentAdapter(stripAttachments, this::onItemClick2);
    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }

    RecyclerView recycler = layoutBinding.attachmentsRecycler;
    HorizontalAttachmentAdapter adapter = attachmentsHorizontalAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("attachmentsHorizontalAdapter");
      adapter = null;
    }
    recycler.setAdapter(adapter);
    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");

      layoutBinding = null;
    }
    // The OTP section starts hidden and is shown below only when both conditions hold. Its
    // visibility decides whether onSubmitClicked runs the OTP checks.
    layoutBinding.layoutBottom.setVisibility(View.GONE);
    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }

    TextView verifyOtpLabel = layoutBinding.verifyOtpLabel;
    String textViewNamed = companion.getLocalizedString(this, "ASSIST_VERIFY_OTP");
    verifyOtpLabel.setText(textViewNamed);

    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }

    // The first button starts as resend. onOtpVerifyResult later changes its text to verified.
    layoutBinding.buttonOne.setText(companion.getLocalizedString(this, "ASSIST_RESEND_OTP"));
    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }

    layoutBinding.buttonOne.setOnClickListener(this);
    techTicketModel = this.techTicketModel;

    if (techTicketModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("techTicketModel");
      techTicketModel = null;
    }

    // Needs both the ticket's is_otp value of 1 and isAlwaysVisible to be true. Otherwise the
    // ticket is submitted without an OTP.
    if (techTicketModel.is_otp() == 1 && companion.isAlwaysVisible(this)) {
      layoutBinding = ticketFixedInstallationLayoutBinding;
      if (layoutBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        layoutBinding = null;
      }

      layoutBinding.layoutBottom.setVisibility(View.VISIBLE);
    } else {
      layoutBinding = ticketFixedInstallationLayoutBinding;
      if (layoutBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
        layoutBinding = null;
      }

      layoutBinding.layoutBottom.setVisibility(View.GONE);
    }

    layoutBinding = ticketFixedInstallationLayoutBinding;
    if (layoutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
      layoutBinding = null;
    }
    // Watches the OTP input and starts verification as soon as the text is six characters long.
    layoutBinding.otpInput.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(
              CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(
              CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            TechTicketFixedInstallationLayoutBinding binding = TicketInstallationFixedActivity.this.ticketFixedInstallationLayoutBinding;
            if (binding == null) {
              Intrinsics.throwUninitializedPropertyAccessException("ticketFixedInstallationLayoutBinding");
              binding = null;
            }
            Editable text = binding.otpInput.getText();

            // Each edit that leaves exactly six characters sends another verify request, for
            // example after one digit is changed. After verification the input is disabled, so no
            // more requests come from here.
            if (String.valueOf(text).length() == 6) {
              TicketInstallationFixedActivity.onOtpComplete(TicketInstallationFixedActivity.this);
            }
          }
        });
  }

  // Bridge from the text watcher to verifyOtpRequest.
  private static final void onOtpComplete(TicketInstallationFixedActivity activity) {
    activity.verifyOtpRequest();
  }

  // Rethrows a checked exception without declaring it in the method signature.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original exception is thrown as it is. Callers
    // write throw sneakyThrow(e) only so the compiler sees that branch end.
    throw (T) thrown;
  }
}
