/*
 * Bridges a permission request to the attachment screen: once the permissions are granted it runs
 * the stored option on the activity, and on denial it only shows a localized hint asking the user
 * to enable them.
 */
package com.symera.telranex.feature.attachment.activity;

import listeners.PermissionCallback;
import app.assist3.AssistUtils2;
import app.assist3.AssistUtils;

/** Result callback for the attachment-sheet permission request, fired on grant or denial. */
final class AttachmentOptionListener implements PermissionCallback {

    private final int option;
    private final AttachmentAddActivity activity;

    AttachmentOptionListener(AttachmentAddActivity activity, int option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onGranted() {
        activity.onAttachmentOptionSelected(option);
    }

    @Override
    public void onDenied() {
        AssistUtils2.Companion.showToast(activity,
                AssistUtils.Companion.getLocalizedString(activity, "ASSIST_ENABLE_PERMISSION_TO_ADD_ATTACHMENTS"));
    }
}
