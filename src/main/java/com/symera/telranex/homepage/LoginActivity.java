/*
 * onCreate binds the layout, reads the notification flag from the launching intent and routes both
 * clicks to onClick. login checks the fields, then posts a JSON request tagged LOGIN_REQUEST with
 * this activity as the UploadListener. The answer comes back through onResponse or onError. Only a
 * successful response moves on, by saving the session and finishing this screen.
 */
package com.symera.telranex.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.assist.text.ApiEndpoints;
import app.assist.text.PermissionActivity;
import app.assist.text.SessionPrefs;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.databinding.LoginBinding;
import app.network2.ApiClient;
import app.network2.UploadListener;

import com.symera.maplesupport.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in with the email and password typed, stores the session in SessionPrefs (the tokens
 * SplashScreenActivity checks and the user's profile and role), then hands over to
 * SplashScreenActivity, which loads the start-up data for the new session and opens home,
 * contract management, the security scan or the notifications (is_from_notification is passed on).
 */
public final class LoginActivity extends PermissionActivity implements UploadListener, View.OnClickListener {
    /** The request tag onResponse matches on. */
    private static final int LOGIN_REQUEST = 1;
    private LoginBinding binding;
    /**
     * This is the launching intent's is_from_notification value, 0 when the extra is absent. It is
     * read once so it can be forwarded after sign-in.
     */
    private int notificationFlag;
    /**
     * The eye icon toggles this flag; it starts false, so the password starts masked.
     */
    private boolean isPasswordVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        AssistUtils2.Companion.applyStatusBarColor(this);
        notificationFlag = getIntent().getIntExtra("is_from_notification", 0);

        // The login button is looked up through the root view, while the icon uses its binding
        // field; both clicks go to onClick.
        binding.getRoot().findViewById(R.id.btn_login).setOnClickListener(this);
        binding.iconPasswordVisibility.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_login) {
            login();
        } else if (view.getId() == R.id.icon_password_visbility) {
            isPasswordVisible = !isPasswordVisible;
            // The variation only has meaning together with its class, so TYPE_CLASS_TEXT is set
            // with it on every toggle.
            binding.edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | (isPasswordVisible
                    ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        }
    }

    /**
     * An empty field gets its message on the field and as a toast; nothing is sent.
     */
    private void login() {
        // The email is trimmed but the password is not, so spaces in a password are sent as typed.
        // A null Editable reads as empty.
        String email = binding.edtEmailId.getText() == null ? "" : binding.edtEmailId.getText().toString().trim();
        String password = binding.edtPassword.getText() == null ? "" : binding.edtPassword.getText().toString();
        // The email is checked first, so with both fields empty only the email error is shown.
        if (email.isEmpty()) {
            showFieldError(binding.edtEmailId, getString(R.string.login_enter_email));
            return;
        }
        if (password.isEmpty()) {
            showFieldError(binding.edtPassword, getString(R.string.login_enter_password));
            return;
        }
        try {
            // This posts {emailid, password} to the login URL. The reply arrives in onResponse or
            // onError with LOGIN_REQUEST as the request code.
            ApiClient.Companion.postJsonRequest(this, ApiEndpoints.getInstance(false, this).getLoginUrl(),
                    new JSONObject().put("emailid", email).put("password", password), true, this, LOGIN_REQUEST, "");
        } catch (JSONException e) {
            // A failure to build the body is rethrown unchecked instead of being dropped.
            throw new RuntimeException(e);
        }
    }

    private void showFieldError(android.widget.EditText field, String message) {
        field.setError(message);
        // Focus moves to the field so its error popup shows and the user can type at once.
        field.requestFocus();
        AssistUtils2.Companion.showMessage(this, message);
    }

    /**
     * status false: the server's message is shown and the screen stays. status true: the session
     * is stored and SplashScreenActivity takes over.
     */
    @Override
    public void onResponse(int requestCode, JSONObject json) throws JSONException {
        // Replies with any other tag are ignored.
        if (requestCode != LOGIN_REQUEST) {
            return;
        }
        // optBoolean reads a missing or non-boolean status as false, so such replies take the
        // error path.
        if (!json.optBoolean("status")) {
            AssistUtils2.Companion.showErrorResponse(this, json);
            return;
        }
        // The fields read with get are required: access_token, its validity, token_type,
        // session_token, refresh_token_validity and id. A missing one throws JSONException out of
        // onResponse, so the screen does not advance. The opt calls fall back to "" or 0.
        JSONObject user = json.getJSONObject("response");
        SessionPrefs prefs = new SessionPrefs(this);
        prefs.saveTokens(user.getString("access_token"), user.getInt("access_token_validity"),
                user.getString("token_type"), user.getString("session_token"), user.getInt("refresh_token_validity"));
        prefs.saveUser(user.getString("id"), user.optString("client_id"), user.optString("username"),
                user.optInt("role_id"), user.optInt("role_type"), user.optInt("user_type"), user.optInt("currency_id"));
        prefs.saveProfile(user.optString("firstname"), user.optString("emailid"), user.optString("contactno"),
                user.optString("profile_image"), user.optString("address"), user.optString("lastname"));
        prefs.saveUserLoginName(user.optString("userloginname"));
        prefs.saveCompanyName(user.optString("company_name"));
        prefs.setRoleName(user.optString("role_name"));
        prefs.setDesignation(user.optString("designation"));
        prefs.setContactNumber(user.optString("contactno"), user.optInt("contact_no_verify"));
        // Each permission is granted only when its value is exactly 1; a missing value reads as 0
        // and so as off.
        prefs.setVisitorPermissions(user.optInt("visitor_add") == 1, user.optInt("visitor_approve") == 1,
                user.optInt("visitor_reject") == 1);
        prefs.setUserFlags(user.optInt("reg_user") == 1, user.optInt("supervisor_flag"), user.optInt("manager_flag"));

        startActivity(new Intent(this, SplashScreenActivity.class)
                .putExtra("is_from_notification", notificationFlag));
        // finish removes the login screen, so Back from the next screen does not return here.
        finish();
    }

    @Override
    public void onError(int requestCode, Throwable error) {
        // A failed request leaves the screen as it is for another try and shows the throwable's
        // message.
        AssistUtils.Companion.logThrowable(error);
        AssistUtils2.Companion.showMessage(this, error.getMessage());
    }
}
