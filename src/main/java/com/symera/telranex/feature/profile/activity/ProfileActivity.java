/*
 * Drives the profile screen: it shows cached profile values from SessionPrefs at once, then
 * fetches fresh details from the server through JsonRequestViewModel, stores them and shows them
 * again. Edits are checked in submitProfile and posted, and a successful reply is written back
 * into SessionPrefs. The camera and gallery paths share the path field and end in
 * AttachmentUploadDialog. Logout runs confirmLogout, then onLogoutConfirmed, then, when punched
 * in, AddressLookupTask, punchOut and onPunchOutResponse, and finally requestLogout and
 * onLogoutResponse. onCreate must set layoutBinding and profileViewModel before any method reads
 * them.
 */
package com.symera.telranex.feature.profile.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.attachment.ui.AttachmentUploadDialog;

import auth.AuthStore;

import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.feature.contract_management.activity.ContractManagementActivity;
import com.symera.telranex.homepage.LoginActivity;
import com.symera.telranex.utils.location.LocationTrackingService;
import com.symera.telranex.utils.location.LocationUpdateListener;
import com.symera.telranex.utils.offline_sync.OfflineSyncService;
import com.symera.maplesupport.R;

import app.assist.text.ApiEndpoints;
import app.assist.text.Logger;
import app.assist.text.SessionPrefs;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.AttachmentHelper;
import app.assist3.FileTypes;

import databinding.ActivityProfileBinding;

import hud.ProgressHUD;

import app.image.ImageUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import mobileverify.MobileVerificationDialog;

import org.json.JSONObject;

import listeners.PermissionCallback;

import app.network.json.JsonRequestViewModel;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Profile Activity for viewing and editing user Profile
 */
public final class ProfileActivity extends LocationUpdateListener implements View.OnClickListener, MobileVerificationDialog.DismissListener, AttachmentUploadDialog.DialogCloseListener {

    static {
        // Runs once, when the class is first loaded. The Companion object is created and not kept.
        new Companion(null);
        // Turns on vector drawables from resources for the whole process, before any instance
        // inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Resolves the address of the current location before punching out.
     */
    private static final class AddressLookupTask extends AsyncTask<String, String, String> {
        /**
         * Set in onPreExecute and read through getProgressHud, which throws if this is still
         * unset.
         */
        public ProgressHUD mProgressHUD;
        /**
         * Holds the geocoded address between doInBackground and onPostExecute. If the lookup fails
         * it stays empty, and the punch-out is still sent, with an empty location.
         */
        private String address = "";
        /**
         * A weak reference, so a running task does not keep a finished activity in memory. Every
         * get() may return null.
         */
        private final WeakReference<ProfileActivity> activityReference;

        public AddressLookupTask(ProfileActivity context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the background lookup starts, and cancelled in
            // onPostExecute.
            ProgressHUD show = ProgressHUD.show(activityReference.get(),
                           "",
                   false,
                        null);
            setProgressHud(show);
        }

        @Override
        protected String doInBackground(String... params) {
            ProfileActivity activity = activityReference.get();
            // Runs on the background thread. When the activity has been collected, 0.0 is used for
            // both coordinates. At most one address is requested.
            Geocoder geoCoder = new Geocoder(activity, Locale.getDefault());
            try {
                List<Address> tempAddrList = geoCoder.getFromLocation(activity == null ? 0.0 : activity.getCurrentLocLatitude(), activity != null ? activity.getCurrentLocLongitude() : 0.0, 1);

                // formatAddress turns the returned list into the single string that punchOut sends
                // as punch_out_location.
                address = AssistUtils.Companion.formatAddress(tempAddrList);
            } catch (IOException e) {
                // After an IOException, address stays empty. onPostExecute still runs, so logout
                // still goes on.
                getProgressHud().cancel();
                AssistUtils.Companion.logException(e);
            }
            // The return value is not read. The result reaches onPostExecute through the address
            // field.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            ProfileActivity activity = activityReference.get();
            getProgressHud().cancel();
            // Punch-out, and the logout that follows it, happen only if the activity still exists.
            if (activity != null)
                ProfileActivity.forwardLocationResolved(activity, address);
        }

        /**
         * Throws UninitializedPropertyAccessException when onPreExecute has not stored a HUD yet.
         * The null return after it is never reached.
         */
        public final ProgressHUD getProgressHud() {
            ProgressHUD progressHud = this.mProgressHUD;
            if (progressHud != null) {
               return progressHud;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mProgressHUD");
            return null;
        }

        public final void setProgressHud(ProgressHUD progressHud) {
            this.mProgressHUD = progressHud;
        }
    }

    /**
     * Assigned once in onCreate from DataBindingUtil. Reads go through getLayoutBinding, which
     * throws before that point.
     */
    public ActivityProfileBinding layoutBinding;
    /**
     * Absolute path of the file the camera writes to. createImageUri sets it, onSaveInstanceState
     * stores it under photo_path, onCreate restores it, and onCameraResult reads it.
     */
    private String path;
    /**
     * One instance carries all four requests: profile load, profile update, punch-out and logout.
     */
    private JsonRequestViewModel profileViewModel;

    /**
     * These static forwarders let lambdas and anonymous listeners reach the private methods they
     * call.
     */
    public static final void forwardTextChanged(ProfileActivity activity, Editable editable) {
        activity.updateVerifyButton(editable);
    }

    public static final void forwardCameraPermissionGranted(ProfileActivity activity) {
        activity.showPhotoChooser();
    }

    public static final void forwardLocationResolved(ProfileActivity activity, String address) {
        activity.punchOut(address);
    }

    /**
     * Runs after every change to the phone field. The button reads Verified (green) only when the
     * text matches the stored number, ignoring case, and the stored verified flag is nonzero.
     * Example: stored number 5551234 with flag 1. Typing 5551235 turns the button red with the
     * Verify label, and deleting back to 5551234 turns it green again. For users who are not
     * authenticated, nothing changes.
     */
    private final void updateVerifyButton(Editable editable) {
        AssistUtils.Companion utils = AssistUtils.Companion;
        if (utils.isAuthenticatedUser(this)) {
            if (StringsKt.equals(editable.toString(), new SessionPrefs(this).getContactNo(), true) && new SessionPrefs(this).getContactVerifiedFlag() != 0) {
                getLayoutBinding().verifyButton.setText(utils.getLocalizedString(this, "ASSIST_VERIFIED"));
                getLayoutBinding().verifyButton.setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
                return;
            }
            getLayoutBinding().verifyButton.setText(utils.getLocalizedString(this, "ASSIST_VERIFY"));
            getLayoutBinding().verifyButton.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
        }
    }

    /**
     * Resets the phone field to the stored number, which also fires the text watcher, and sets the
     * button from the stored flag: 0 gives Verify in red, anything else gives Verified in green.
     * The click listener is attached in both cases, and onClick decides from the label.
     */
    private final void updateContactVerification() {
        AssistUtils.Companion utils = AssistUtils.Companion;
        if (utils.isAuthenticatedUser(this)) {
            if (new SessionPrefs(this).getContactVerifiedFlag() == 0) {
                getLayoutBinding().editPhone.setText(new SessionPrefs(this).getContactNo());
                getLayoutBinding().verifyButton.setText(utils.getLocalizedString(this, "ASSIST_VERIFY"));
                getLayoutBinding().verifyButton.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
                getLayoutBinding().verifyButton.setOnClickListener(this);
                return;
            }
            getLayoutBinding().editPhone.setText(new SessionPrefs(this).getContactNo());
            getLayoutBinding().verifyButton.setText(utils.getLocalizedString(this, "ASSIST_VERIFIED"));
            getLayoutBinding().verifyButton.setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
            getLayoutBinding().verifyButton.setOnClickListener(this);
        }
    }

    /**
     * The result comes back with request code 4 and is sent to onGalleryResult. LOCAL_ONLY asks
     * the picker for content already on the device.
     */
    private final void pickImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
        intent.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(Intent.createChooser(intent, "Select File"), 4);
    }

    private final void onCameraResult() {
        try {
            // Lets the compiler accept the IOException handler below.
            if (false) {
                throw (IOException) null;
            }
            AttachmentHelper.AttachmentActions attachmentActions = AttachmentHelper.actions;

            // path is set by createImageUri when the camera is launched, or restored from saved
            // state. If neither happened, this throws instead of loading.
            String photoPath = this.path;
            if (photoPath == null) {
                Intrinsics.throwUninitializedPropertyAccessException("path");
            }
            // Reads back the image the camera wrote to the file named by path.
            Bitmap capturedImage = attachmentActions.loadThumbnail(this, photoPath);
            // A missing thumbnail throws NullPointerException, which is caught and logged below.
            Intrinsics.checkNotNull(capturedImage);
            String pathName = attachmentActions.saveBitmapToFile(this, capturedImage);
            // A failed save leaves nothing to upload, so the attachment picker is not opened.
            if (pathName == null) {
                return;
            }

            // The upload dialog opens before the preview is set, so an exception from either call
            // leaves the preview unchanged.
            String imagePath = new File(pathName).getAbsolutePath();
            showAttachmentPicker(imagePath);

            getLayoutBinding().profileImage.setImageBitmap(capturedImage);
        } catch (IOException e) {
            AssistUtils.Companion.logException(e);
        } catch (NullPointerException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    private final void onGalleryResult(Intent intent) {
        // A null result intent is ignored. Any exception while reading or saving the image is
        // logged and not rethrown.
        if (intent != null) {
            try {
                AttachmentHelper.AttachmentActions attachmentActions = AttachmentHelper.actions;

                Bitmap capturedImage = attachmentActions.readBitmapFromIntent(this, intent);
                Intrinsics.checkNotNull(capturedImage);

                String pathName = attachmentActions.saveBitmapToFile(this, capturedImage);
                if (pathName == null) {
                    return;
                }

                File destination = new File(pathName);
                // Unlike the camera path, the preview here is updated before the upload dialog
                // opens.
                getLayoutBinding().profileImage.setImageBitmap(capturedImage);

                String imagePath = destination.getAbsolutePath();
                showAttachmentPicker(imagePath);
            } catch (Exception e) {
                AssistUtils.Companion.logException(e);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode != 3) {
                if (requestCode == 4) {
                    onGalleryResult(intent);
                }
            } else {
                onCameraResult();
            }
        }
    }

    @Override
    public void onAttachmentsReady(int i, String imagePath, ArrayList<AttachmentsModel> attachmentModel) {
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onCreate has set the binding.
     * The null return is never reached.
     */
    public final ActivityProfileBinding getLayoutBinding() {
        ActivityProfileBinding profileBinding = this.layoutBinding;
        if (profileBinding != null) {
            return profileBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("layoutBinding");
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_document:
            {
                Intent intent = new Intent(this, ContractManagementActivity.class);
                // The extra is_from_profile is passed as 1 to the opened screen.
                intent.putExtra("is_from_profile", 1);
                startActivity(intent);
                break;
            }
            case R.id.fab_camera:
             // Storage and camera permissions are requested together. Granting them opens the
             // photo chooser. Denying them only shows a toast and writes a log line.
             createPermissionRequest(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA"})
                     .setCallback(new PermissionCallback() {
                             @Override
                             public void onGranted() {
                                 ProfileActivity.forwardCameraPermissionGranted(ProfileActivity.this);
                             }

                             @Override
                             public void onDenied() {
                                 AssistUtils2.Companion appUtils = AssistUtils2.Companion;
                                 ProfileActivity activity = ProfileActivity.this;
                                 appUtils.showToast(activity, AssistUtils.Companion.getLocalizedString(activity, "ASSIST_ENABLE_PERMISSION_TO_ADD_ATTACHMENTS"));
                                 Logger.log("Permission Result", "Permission Denied");
                             }
                         }).start();
                 break;
            case R.id.fab_save:
                submitProfile();
                break;
            case R.id.verifyButton:
                // The dialog opens only when the label reads Verify, ignoring case, so tapping
                // Verified does nothing. The dialog gets the stored number, not the typed one.
                // When it closes, onDismissed refreshes the button.
                if (StringsKt.equals(getLayoutBinding().verifyButton.getText().toString(), AssistUtils.Companion.getLocalizedString(this, "ASSIST_VERIFY"), true)) {
                    MobileVerificationDialog.Factory.newInstance(new SessionPrefs(this).getContactNo(), new SessionPrefs(this).getContactVerifiedFlag()).show(getSupportFragmentManager(), "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring path here lets a camera result delivered after the activity was recreated
        // still find its file.
        if (savedInstanceState != null) {
            this.path = savedInstanceState.getString("photo_path");
        }
        setUseToolbar(true);
        AssistUtils.Companion utils = AssistUtils.Companion;
        setTitle(utils.getLocalizedString(this, "ASSIST_EDIT_PROFILE"));
        // Must come before every getLayoutBinding call below.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        setLayoutBinding((ActivityProfileBinding) contentView);
        // The factory instantiates the class directly, so each onCreate gets a new view model
        // instead of one kept across configuration changes.
        ViewModel create = new ViewModelProvider.NewInstanceFactory().create(JsonRequestViewModel.class);
        this.profileViewModel = (JsonRequestViewModel) create;
        toolbar.inflateMenu(R.menu.menu_profile);
        toolbar.setOnMenuItemClickListener(item -> onToolbarMenuItemClick(this, item));
        // The change-document button is visible only for the limited role.
        if (utils.isLimitedRole(this)) {
            getLayoutBinding().btnChangeDocument.setVisibility(View.VISIBLE);
        } else {
            getLayoutBinding().btnChangeDocument.setVisibility(View.GONE);
        }
        // Users who are not authenticated never see the verify button.
        if (utils.isAuthenticatedUser(this)) {
            updateContactVerification();
        } else {
            getLayoutBinding().verifyButton.setVisibility(View.GONE);
        }
        getLayoutBinding().fabCamera.setOnClickListener(this);
        getLayoutBinding().fabSave.setOnClickListener(this);
        getLayoutBinding().btnChangeDocument.setOnClickListener(this);
        getLayoutBinding().editPhone.setOnEditorActionListener((textView, actionId, keyEvent) -> onPhoneEditorAction(this, textView, actionId, keyEvent));
        getLayoutBinding().editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ProfileActivity.forwardTextChanged(ProfileActivity.this, editable);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        // Cached values are shown first. loadProfile then refreshes them from the server, and
        // onProfileLoaded calls populateFields again.
        populateFields();
        loadProfile();
    }

    /**
     * Every branch returns false, whichever item was picked.
     */
    private static final boolean onToolbarMenuItemClick(ProfileActivity profileActivity, MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_changepassword) {
            profileActivity.startActivity(new Intent(profileActivity, ChangePasswordActivity.class));
            return false;
        } else if (itemId == R.id.menu_logout) {
            profileActivity.confirmLogout();
            return false;
        } else if (itemId != R.id.menu_settings) {
            return false;
        } else {
            profileActivity.startActivity(new Intent(profileActivity, SettingsActivity.class));
            return false;
        }
    }

    private static final boolean onPhoneEditorAction(ProfileActivity profileActivity, TextView textView, int i, KeyEvent keyEvent) {
        // 6 is the IME "done" action
        if (i != 6) {
            // Returning false for other actions leaves them to the default handling. Returning
            // true for done consumes the event after submitting.
            return false;
        }
        profileActivity.submitProfile();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    private final void launchCamera() {
        // createImageUri records path before the intent is sent. The write grant lets the camera
        // app write to the FileProvider URI. The result arrives with code 3.
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        cameraIntent.putExtra("output", createImageUri());
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(cameraIntent, 3);
    }

    /**
     * On a true status, the reply message is shown and the typed phone number is stored with its
     * verified flag. The button is refreshed, and then the form fields are saved. The cached
     * profile image is kept as it is. A false status shows the server error. JSON exceptions are
     * rethrown unchecked.
     */
    private final void handleUpdateResponse(JSONObject jSONObject) {
        try {
            if (jSONObject.getBoolean("status")) {
                AssistUtils2.Companion.showResponseMessage(this, jSONObject);
                // Example: a response holding contact_no_verify 1 stores flag 1 and shows
                // Verified. If the key is missing, 0 is stored and Verify appears in red.
                int contactVerified = jSONObject.getJSONObject("response").has("contact_no_verify")
                        ? jSONObject.getJSONObject("response").getInt("contact_no_verify") : 0;
                new SessionPrefs(this).setContactNumber(String.valueOf(getLayoutBinding().editPhone.getText()), contactVerified);
                // Reads back the number just stored, which equals the typed text, so the field
                // keeps its content.
                updateContactVerification();
                SessionPrefs sessionPrefs = new SessionPrefs(this);
                String firstName = String.valueOf(getLayoutBinding().editFirstName.getText());
                String email = String.valueOf(getLayoutBinding().editEmail.getText());
                String contactNo = String.valueOf(getLayoutBinding().editPhone.getText());
                String profileImage = new SessionPrefs(this).getProfileImage();
                String address = String.valueOf(getLayoutBinding().editAddress.getText());
                String lastName = String.valueOf(getLayoutBinding().editLastName.getText());
                sessionPrefs.saveProfile(firstName, email, contactNo, profileImage, address, lastName);
                return;
            }
            AssistUtils2.Companion.showErrorMessage(this, jSONObject);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private final Uri createImageUri() {
        // The file name is the current time in milliseconds plus .jpg, so repeated captures get
        // separate files.
        String fileName = System.currentTimeMillis() + ".jpg";
        File mediaFile = AssistUtils2.Companion.getExternalFile(this, fileName);
        String absolutePath = mediaFile.getAbsolutePath();
        this.path = absolutePath;
        // The authority must match a provider declared as the package name followed by .provider.
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", mediaFile);
    }

    private final void loadProfile() {
        JSONObject json = new JSONObject();
        JsonRequestViewModel viewModel = this.profileViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileViewModel");
        }
        // An empty JSON body is posted. The reply is observed with this activity as lifecycle
        // owner and handled in onProfileLoaded.
        viewModel.postJsonNoDelay(this, json).observe(this, response -> onProfileLoaded(this, response));
    }

    /**
     * A null reply is ignored. Nullable name and address fields become empty strings. Email,
     * contact number, image, login name and company name are read with getString, so a missing key
     * throws JSONException, which is rethrown unchecked.
     */
    private static final void onProfileLoaded(ProfileActivity profileActivity, JSONObject jSONObject) {
        try {
            if (jSONObject == null) {
                return;
            }
            JSONObject profData = jSONObject.getJSONObject("response").getJSONObject("profileDetails");
            // The cached image is cleared when the server path differs, ignoring case. saveProfile
            // just below then stores the new path.
            if (!StringsKt.equals(new SessionPrefs(profileActivity).getProfileImage(), profData.getString("profile_image"), true)) {
                new SessionPrefs(profileActivity).clearProfileImage();
            }
            SessionPrefs sessionPrefs = new SessionPrefs(profileActivity);
            String firstName = profData.isNull("user_firstname") ? "" : profData.getString("user_firstname");
            String email = profData.getString("emailid");
            String contactNo = profData.getString("contact_no");
            String profileImage = profData.getString("profile_image");
            String address = profData.isNull("address") ? "" : profData.getString("address");
            String lastName = profData.isNull("user_lastname") ? "" : profData.getString("user_lastname");
            sessionPrefs.saveProfile(firstName, email, contactNo, profileImage, address, lastName);
            SessionPrefs loginPrefs = new SessionPrefs(profileActivity);
            loginPrefs.saveUserLoginName(profData.getString("userloginname"));
            profileActivity.populateFields();
            SessionPrefs companyPrefs = new SessionPrefs(profileActivity);
            String companyName = profData.getString("company_name");
            companyPrefs.saveCompanyName(companyName);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The indexes follow the order of items built in showPhotoChooser: 0 takes a photo, 1 opens
     * the gallery, 2 dismisses the dialog.
     */
    private static final void onPhotoOptionSelected(ProfileActivity profileActivity, DialogInterface dialogInterface, int i) {
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    dialogInterface.dismiss();
                }
            } else {
                profileActivity.pickImageFromGallery();
            }
        } else {
            profileActivity.launchCamera();
        }
    }

    private final void showPhotoChooser() {
        // The order of entries must match the indexes handled in onPhotoOptionSelected.
        CharSequence[] charSequenceArray = new CharSequence[3];
        AssistUtils.Companion utils = AssistUtils.Companion;
        charSequenceArray[0] = utils.getLocalizedString(this, "ASSIST_TAKE_PHOTO");
        charSequenceArray[1] = utils.getLocalizedString(this, "ASSIST_CHOOSE_FROM_LIBRARY");
        charSequenceArray[2] = utils.getLocalizedString(this, "ASSIST_CANCEL");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(utils.getLocalizedString(this, "ASSIST_ADD_PHOTO"));
        alertDialogBuilder.setItems(charSequenceArray, (dialog, which) -> onPhotoOptionSelected(this, dialog, which));
        alertDialogBuilder.show();
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast. The login
     * name must be present and pass isValidLoginName. Last name, first name, address and phone
     * must each be non-blank after trimming. Then the phone length is checked. Only then is the
     * update posted.
     */
    private final void submitProfile() {
        try {
            if (StringsKt.trim(String.valueOf(getLayoutBinding().editUserLoginName.getText())).toString().length() == 0) {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_USER_ID"));
                return;
            }
            if (!AssistUtils2.Companion.isValidLoginName(StringsKt.trim(String.valueOf(getLayoutBinding().editUserLoginName.getText())).toString())) {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_THE_VALID_USER_LOGIN_NAME"));
                return;
            }
            boolean anyFieldEmpty = StringsKt.trim(String.valueOf(getLayoutBinding().editLastName.getText())).toString().length() == 0
                    || StringsKt.trim(String.valueOf(getLayoutBinding().editFirstName.getText())).toString().length() == 0
                    || StringsKt.trim(String.valueOf(getLayoutBinding().editAddress.getText())).toString().length() == 0
                    || StringsKt.trim(String.valueOf(getLayoutBinding().editPhone.getText())).toString().length() == 0;
            if (anyFieldEmpty) {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_FILL_ALL_THE_FIELDS"));
                return;
            }
            // The length counts the raw text, spaces included. Example: a 16-character entry is
            // rejected, and 15 characters pass.
            if (String.valueOf(getLayoutBinding().editPhone.getText()).equals("") || getLayoutBinding().editPhone.length() > 15) {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_PLEASE_ENTER_A_VALID_MOBILE_NUMBER"));
                return;
            }
            // Values are sent untrimmed. The user id and email come from SessionPrefs, not from
            // the form.
            JSONObject json = new JSONObject();
            json.put("userloginname", String.valueOf(getLayoutBinding().editUserLoginName.getText()));
            json.put("contact_no", String.valueOf(getLayoutBinding().editPhone.getText()));
            json.put("user_firstname", String.valueOf(getLayoutBinding().editFirstName.getText()));
            json.put("user_lastname", String.valueOf(getLayoutBinding().editLastName.getText()));
            json.put("address", String.valueOf(getLayoutBinding().editAddress.getText()));
            json.put("updated_by", new SessionPrefs(this).getUserId());
            json.put("emailid", new SessionPrefs(this).getUserEmail());
            // This is the stored number from before the edit, sent next to the new contact_no.
            json.put("old_contact_no", new SessionPrefs(this).getContactNo());
            JsonRequestViewModel viewModel = this.profileViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profileViewModel");
            }
            viewModel.postJsonWithDelay(this, json).observe(this, responseJSON -> onUpdateResponse(this, responseJSON));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static final void onUpdateResponse(ProfileActivity profileActivity, JSONObject responseJSON) {
        // An empty JSON object means there is no reply to handle, so nothing is shown.
        if (responseJSON.length() != 0) {
            profileActivity.handleUpdateResponse(responseJSON);
        }
    }

    /**
     * On success, running services are stopped and the auth store is cleared. Two notifications
     * are cancelled, the message is shown, and the session prefs and offline tables are cleared.
     * LoginActivity then starts with a cleared task, so Back cannot return here. A false status
     * shows the error, and an empty object is ignored.
     */
    private static final void onLogoutResponse(ProfileActivity profileActivity, JSONObject newJsObj) {
        try {
            if (newJsObj.length() != 0) {
                if (newJsObj.getBoolean("status")) {
                    AssistUtils2.Companion companion = AssistUtils2.Companion;
                    if (companion.isServiceRunning(profileActivity, LocationTrackingService.class)) {
                        profileActivity.stopService(new Intent(profileActivity, LocationTrackingService.class));
                    }
                    if (companion.isServiceRunning(profileActivity, OfflineSyncService.class)) {
                        profileActivity.stopService(new Intent(profileActivity, OfflineSyncService.class));
                    }
                    AuthStore.clear(profileActivity);
                    companion.cancelNotification(profileActivity, 99999);
                    companion.cancelNotification(profileActivity, 9999);
                    companion.showResponseMessage(profileActivity, newJsObj);
                    new SessionPrefs(profileActivity).clear();
                    if (companion.isServiceRunning(profileActivity, LocationTrackingService.class)) {
                        profileActivity.stopService(new Intent(profileActivity, LocationTrackingService.class));
                    }
                    AssistUtils.Companion.clearOfflineTables(profileActivity);
                    Intent intent = new Intent(profileActivity, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    profileActivity.startActivity(intent);
                    return;
                }
                AssistUtils2.Companion.showErrorMessage(profileActivity, newJsObj);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private final void requestLogout() {
        try {
            // The token, client id and user id are read here, before onLogoutResponse clears
            // SessionPrefs.
            JSONObject json = new JSONObject();
            json.put("refreshtoken", new SessionPrefs(this).getRefreshToken());
            json.put("client_id", new SessionPrefs(this).getClientId());
            json.put("id", new SessionPrefs(this).getUserId());

            JsonRequestViewModel viewModel = this.profileViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profileViewModel");
            }
            viewModel.postJsonDelayed(this, json).observe(this, newJsObj -> onLogoutResponse(this, newJsObj));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static final void onLogoutConfirmed(ProfileActivity profileActivity, DialogInterface dialogInterface, int i) {
        // When punched in, the chain runs through the address lookup and punchOut before
        // requestLogout. Otherwise logout is requested at once.
        dialogInterface.cancel();
        if (new SessionPrefs(profileActivity).isPunchedIn()) {
            new AddressLookupTask(profileActivity).execute(new String[0]);
            return;
        }
        profileActivity.requestLogout();
    }

    private static final void onLogoutCancelled(DialogInterface dialogInterface, int i) {
    }

    private final void confirmLogout() {
        String messageKey;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The punched-in state only changes the warning text. The same confirm handler runs in
        // both cases.
        if (new SessionPrefs(this).isPunchedIn()) {
            messageKey = "ASSIST_YOU_ARE_IN_PUNCHIN_ARE_YOU_SURE_YOU_WANT_TO_LOGOUT";
        } else {
            messageKey = "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_LOGOUT";
        }
        alertDialogBuilder.setMessage(AssistUtils.Companion.getLocalizedString(this, messageKey));
        alertDialogBuilder.setPositiveButton(AssistUtils.Companion.getLocalizedString(this, "ASSIST_OK"), (dialog, which) -> onLogoutConfirmed(this, dialog, which));
        alertDialogBuilder.setNegativeButton(AssistUtils.Companion.getLocalizedString(this, "ASSIST_CANCEL"), (dialog, which) -> onLogoutCancelled(dialog, which));
        alertDialogBuilder.show();
    }

    private static final void onPunchOutResponse(ProfileActivity profileActivity, JSONObject jSONObject) {
        // A null reply stops the chain, so no logout is sent. Any non-null reply marks the user as
        // punched out and requests logout, whatever its status.
        if (jSONObject == null) {
            return;
        }
        new SessionPrefs(profileActivity).setPunchedIn(false);
        profileActivity.requestLogout();
    }

    /**
     * The coordinates are read at send time from the current location that the parent class
     * tracks. location_disable is sent as 1 when location is disabled and 0 otherwise. The
     * attendance ids come from SessionPrefs.
     */
    private final void punchOut(String location) {
        try {
            JSONObject json = new JSONObject();
            json.put("punch_out_lat", getCurrentLocLatitude());
            json.put("punch_out_lang", getCurrentLocLongitude());
            json.put("punch_out_location", location);
            json.put("users_attendance_id", new SessionPrefs(this).getAttendanceId());
            json.put("users_attendance_log_id", new SessionPrefs(this).getAttendanceLogId());
            json.put("location_disable", isLocationDisabled() ? 1 : 0);
            JsonRequestViewModel viewModel = this.profileViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("profileViewModel");
            }
            viewModel.postJsonDelayedAlt(this, json).observe(this, response -> onPunchOutResponse(this, response));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private final void populateFields() {
        // The image URL is the base URL with the stored relative path appended.
        ImageUtil.loadImage(this, ApiEndpoints.getInstance(false, this).getBaseUrl() + new SessionPrefs(this).getProfileImage(), getLayoutBinding().profileImage);
        getLayoutBinding().editUserLoginName.setText(new SessionPrefs(this).getUserLoginName());
        getLayoutBinding().editFirstName.setText(new SessionPrefs(this).getFirstName());
        getLayoutBinding().editLastName.setText(new SessionPrefs(this).getLastName());
        getLayoutBinding().editEmail.setText(new SessionPrefs(this).getUserEmail());
        // Setting this text fires the text watcher, so the verify button is updated too.
        getLayoutBinding().editPhone.setText(new SessionPrefs(this).getContactNo());
        getLayoutBinding().editCompanyName.setText(new SessionPrefs(this).getCompanyName());
        getLayoutBinding().editAddress.setText(new SessionPrefs(this).getAddress());
    }

    private final void showAttachmentPicker(String source) {
        // The dialog gets the saved image path and an empty attachment list.
        new AttachmentUploadDialog(this).newInstance(1000, source, new ArrayList<>()).show(getSupportFragmentManager(), "");
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        // Runs when the verification dialog closes, so the button shows any change to the stored
        // flag.
        updateContactVerification();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // May store null when no camera capture has started.
        outState.putString("photo_path", this.path);
    }

    public final void setLayoutBinding(ActivityProfileBinding profileBinding) {
        this.layoutBinding = profileBinding;
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The only caller in this class is the static initializer, which passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
