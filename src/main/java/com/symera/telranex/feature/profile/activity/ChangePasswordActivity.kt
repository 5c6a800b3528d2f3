/*
 * Lets the user change their password. The update button runs a chain of local checks, and only
 * input that passes all of them is posted as JSON to the change-password endpoint. The server
 * reply arrives through the UploadListener callbacks. On success the fields are cleared and the
 * login screen opens in a fresh task. The three EditTextFont fields are bound in onCreate and must
 * be set before onClick or onResponse uses them.
 */
package com.symera.telranex.feature.profile.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.symera.telranex.homepage.LoginActivity
import com.symera.telranex.utils.BaseActivity
import com.symera.telranex.utils.views.ButtonFont
import com.symera.telranex.utils.views.EditTextFont
import com.symera.maplesupport.R

import app.assist.text.ApiEndpoints

import app.assist3.AssistUtils
import app.assist3.AssistUtils2

import app.network2.ApiClient
import app.network2.UploadListener

import org.json.JSONException
import org.json.JSONObject

class ChangePasswordActivity : BaseActivity(), View.OnClickListener, UploadListener {

    private lateinit var confirmPassword: EditTextFont
    private lateinit var currentPassword: EditTextFont
    private lateinit var newPassword: EditTextFont

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_update -> attemptChangePassword()
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing only that toast: empty current
     * password, empty new password, new length outside 6–24 (5 or 25 characters fail, 6 and 24
     * pass), new equal to current, isValidPassword rejecting it, then confirmation not matching.
     */
    private fun attemptChangePassword() {
        if (currentPassword.text.toString().isEmpty()) {
            AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_ENTER_THE_CURRENT_PASSWORD"))
        } else if (newPassword.text.toString().isEmpty()) {
            AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PLEASE_ENTER_THE_NEW_PASSWORD"))
        } else if (newPassword.text.toString().length < 6
            || newPassword.text.toString().length > 24) {
            AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PASSWORD_LENGTH_SHOULD_BE_BETWEEN_6__TO_24_CHARACTERS"))
        } else if (currentPassword.text.toString() == newPassword.text.toString()) {
            AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_NEW_PASSWORD_SHOULD_NOT_BE_SAME_AS_CURRENT_PASSWORD"))
        } else if (!AssistUtils2.isValidPassword(newPassword.text.toString())) {
            AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PASSWORD_SHOULD_CONTAINS_ATLEAST_ONE_CAPITAL_LETTER_AND_DIGIT"))
        } else if (newPassword.text.toString() != confirmPassword.text.toString()) {
            AssistUtils2.showToast(this, AssistUtils.getLocalizedString(this, "ASSIST_PASSWORD_MISMATCHPLEASE_TRY_AGAIN"))
        } else {
            // The confirmation is sent as well, though the chain above has already proved it
            // equals the new password.
            val `object` = JSONObject()
            `object`.put("currentpassword", currentPassword.text.toString())
            `object`.put("password", newPassword.text.toString())
            `object`.put("confirmpassword", confirmPassword.text.toString())
            // 45 is the request code matched in onResponse
            ApiClient.postJsonRequest(this, ApiEndpoints.getInstance(false, this).changePasswordUrl,
                `object`, true, this, 45, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUseToolbar(true)
        setToolbarTitle(AssistUtils.getLocalizedString(this, "ASSIST_CHANGE_PASSWORD"))
        setContentView(R.layout.activity_change_password)
        confirmPassword = findViewById<View>(R.id.edt_confirm_password) as EditTextFont
        currentPassword = findViewById<View>(R.id.edt_current_password) as EditTextFont
        newPassword = findViewById<View>(R.id.edt_new_password) as EditTextFont
        (findViewById<View>(R.id.btn_update) as ButtonFont).setOnClickListener(this)
    }

    override fun onResponse(requestCode: Int, newJsObj: JSONObject) {
        when (requestCode) {
            45 -> try {
                // getBoolean throws JSONException when "status" is missing or is not a boolean;
                // the catch then only logs it, and the user sees no message.
                if (newJsObj.getBoolean("status")) {
                    confirmPassword.setText("")
                    currentPassword.setText("")
                    newPassword.setText("")
                    val intent = Intent(this, LoginActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK removes every activity from the current
                    // task, so Back cannot return to this screen after a successful change.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    AssistUtils2.showResponseMessage(this, newJsObj)
                } else {
                    AssistUtils2.showErrorResponse(this, newJsObj)
                }
            } catch (e: JSONException) {
                AssistUtils.logException(e)
            }
        }
    }

    /**
     * Failures for this request are not handled here, so the screen and its fields stay as they
     * were.
     */
    override fun onError(requestCode: Int, error: Throwable) {}

    override fun onProgress(progress: Int) {
        super<UploadListener>.onProgress(progress)
    }
}
