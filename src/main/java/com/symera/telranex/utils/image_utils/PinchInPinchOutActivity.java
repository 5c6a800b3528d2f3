/*
 * Shows one image full screen and, in edit mode, lets the user replace it with a camera shot or a
 * gallery pick. onCreate loads the image named by the intent's "path" extra and fills in the
 * optional upload date. A new bitmap is shown, saved to a file and handed to
 * AttachmentUploadDialog. When onAttachmentsReady receives the attachments, the intent's
 * "json_data" plus the file location is posted to an endpoint chosen by the "type" extra. The
 * response sets the activity result, which the caller receives once this activity finishes.
 */
package com.symera.telranex.utils.image_utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.assist.text.ApiEndpoints;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.AttachmentHelper;
import app.attachment.ui.AttachmentUploadDialog;
import app.databinding.ScaleImageBinding;
import app.image.ImageUtil;
import request.live.JsonRequestViewModel;

import com.symera.telranex.feature.attachment.model.AttachmentsModel;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public final class PinchInPinchOutActivity extends BaseActivity implements View.OnClickListener, AttachmentUploadDialog.DialogCloseListener {
    /**
     * Created in onCreate; uploadImage sends every request through it.
     */
    private JsonRequestViewModel commonViewModel;
    /**
     * Holds the "uploaded_date" extra, or "" when the extra is absent.
     */
    private String uploadedDate = "";
    /**
     * Set in onCreate, so every UI method here must run after it.
     */
    private ScaleImageBinding zoomableImageLayoutBinding;

    /**
     * Written just before the camera launches and read back in handleCameraResult, because the
     * camera result intent itself is not used.
     */
    private String cameraFilePath = "";

    private void handleGalleryResult(Intent data) {
        if (data != null) {
            // The helper may return null; attachBitmap turns that into an error toast.
            this.attachBitmap(AttachmentHelper.actions.readBitmapFromIntent(this, data));
        }
    }

    // Dialog items: 0 = take photo, 1 = choose from library, 2 = cancel
    private static void onSourceSelected(final PinchInPinchOutActivity activity, DialogInterface dialog, int which) {
        if (which != 0) {
            if (which != 1) {
                if (which == 2) {
                    dialog.dismiss();
                }
            } else {
                AttachmentHelper.actions.pickImage(activity);
            }
        } else {
            AttachmentHelper.AttachmentActions actions = AttachmentHelper.actions;
            File file = actions.createImageFile(activity);
            String path = file.getAbsolutePath();
            // Stored on the activity so handleCameraResult can find the captured file later.
            activity.cameraFilePath = path;
            actions.captureImage(activity, actions.getMediaUri(activity, file));
        }
    }

    private void handleCameraResult() {
        // Reloads the capture from the path saved when the camera was launched.
        this.attachBitmap(AttachmentHelper.actions.loadThumbnail(this, this.cameraFilePath));
    }

    /**
     * Shows the new bitmap at once, then saves it and wraps the file in a single AttachmentsModel.
     * The name is "IMG" plus the current millisecond time with ".jpg". The size comes from
     * getFileSizeMb and the date is the current UTC time.
     */
    private void attachBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            this.zoomableImageLayoutBinding.scaleImage.setImageBitmap(bitmap);
            String savedPath = AttachmentHelper.actions.saveBitmapToFile(this, bitmap);
            // A null saved path means the bitmap was not saved, so nothing is uploaded.
            if (savedPath == null) {
                AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_SOMETHING_WENT_WRONG"));
                return;
            }
            File file = new File(savedPath);
            ArrayList<AttachmentsModel> attachmentModel = new ArrayList<>();
            AssistUtils2.Companion companion = AssistUtils2.Companion;
            attachmentModel.add(new AttachmentsModel(file.getAbsolutePath(),
                    "IMG" + Calendar.getInstance().getTimeInMillis() + ".jpg", "image/jpeg",
                    "" + companion.getFileSizeMb(file), companion.formatCurrentDateUtc("yyyy-MM-dd HH:mm:ssZ")));
            // The dialog gets this activity and the one-item list, tagged with request code 1005.
            new AttachmentUploadDialog(this).newInstance(1005, "", attachmentModel).show(this.getSupportFragmentManager(), "");
        } else {
            AssistUtils2.Companion.showToast(this, AssistUtils.Companion.getLocalizedString(this, "ASSIST_SOMETHING_WENT_WRONG"));
        }
    }

    private void uploadImage(final JSONObject json, String URL) {
        PinchInPinchOutActivity activity = this;
        // Observing with the activity as lifecycle owner ties the callback to the activity's
        // lifetime. The request JSON is captured so the response handler can read "position" from
        // it.
        this.commonViewModel.requestJsonUrl(this, json, URL).observe(this, response -> onUploadResponse(json, activity, response));
    }

    private static void onUploadResponse(JSONObject json, PinchInPinchOutActivity activity, JSONObject jsonObject) {
        try {
            // A null response sets no result and shows no toast.
            if (jsonObject == null) {
                return;
            }

            Intent resultIntent = new Intent();
            // The position is echoed from the request. A missing key throws JSONException, which
            // is rethrown unchecked below.
            resultIntent.putExtra("position", json.getInt("position"));
            // Type 100 returns "equipment_model_image" and type 101 returns "image". Any other
            // type returns only the position.
            if (activity.getIntent().getIntExtra("type", 0) == 100) {
                resultIntent.putExtra("equipment_model_image", jsonObject.getJSONObject("response").getString("equipment_model_image"));
            } else if (activity.getIntent().getIntExtra("type", 0) == 101) {
                resultIntent.putExtra("image", jsonObject.getJSONObject("response").getString("image"));
            }

            // The response's "message" is used as a localization key for the toast.
            AssistUtils2.Companion.showToast(activity, AssistUtils.Companion.getLocalizedString(activity, jsonObject.getJSONObject("response").getString("message")));
            // The activity stays open, so the caller receives this only once it
            // finishes.
            activity.setResult(RESULT_OK, resultIntent);
        } catch (JSONException e) {
            // The lambda cannot declare JSONException, so it is rethrown without wrapping.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onAttachmentsReady(int randomValue, String imagePath, ArrayList<AttachmentsModel> attachmentModel) throws JSONException {
        // An empty list starts no upload.
        if (!attachmentModel.isEmpty()) {
            String json_data = getIntent().getStringExtra("json_data");
            // A missing "json_data" extra starts from an empty object.
            JSONObject json = new JSONObject(json_data != null ? json_data : "{}");
            int type = this.getIntent().getIntExtra("type", 0);
            String url;
            // Type 100 posts to the equipment model image URL and type 101 to the image upload
            // URL. Any other type leaves the URL as "".
            if (type != 100) {
                url = type != 101 ? "" : ApiEndpoints.getInstance(false, this).getImageUploadUrl();
            } else {
                url = ApiEndpoints.getInstance(false, this).getEquipmentModelImageUrl();
            }

            // Both keys get the first attachment's location, so either endpoint finds its field.
            // Any further attachments are ignored.
            json.put("equipment_model_image", attachmentModel.get(0).getFiles_location());
            json.put("image", attachmentModel.get(0).getFiles_location());
            this.uploadImage(json, url);
        }
    }

    // Request code 3: camera capture, 4: gallery pick
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick changes nothing.
        if (resultCode == RESULT_OK) {
            // Request codes other than 3 and 4 are ignored.
            if (requestCode != 3) {
                if (requestCode == 4) {
                    this.handleGalleryResult(data);
                }
            } else {
                this.handleCameraResult();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches neither branch.
        Integer viewId = v != null ? v.getId() : null;
        if (viewId != null && viewId == R.id.ic_close) {
            this.finish();
        } else {
            if (viewId != null && viewId == R.id.ic_camera) {
                // The order of the items must match the indices that onSourceSelected handles.
                CharSequence[] items = new CharSequence[3];
                AssistUtils.Companion assistUtils = AssistUtils.Companion;
                items[0] = assistUtils.getLocalizedString(this, "ASSIST_TAKE_PHOTO");
                items[1] = assistUtils.getLocalizedString(this, "ASSIST_CHOOSE_FROM_LIBRARY");
                items[2] = assistUtils.getLocalizedString(this, "ASSIST_CANCEL");
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(assistUtils.getLocalizedString(this, "ASSIST_ADD_PHOTO"));
                PinchInPinchOutActivity activity = this;
                builder.setItems(items, (dialog, which) -> onSourceSelected(activity, dialog, which));
                builder.show();
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScaleImageBinding binding = DataBindingUtil.setContentView(this, R.layout.zoomable_image_layout);
        this.zoomableImageLayoutBinding = binding;
        // The right icon becomes a clear button routed to onClick.
        this.zoomableImageLayoutBinding.iconRight.setImageResource(R.drawable.ic_clear);
        this.zoomableImageLayoutBinding.iconRight.setOnClickListener(this);
        // The factory creates the view model directly, so it is not kept across configuration
        // changes.
        this.commonViewModel = new ViewModelProvider.NewInstanceFactory().create(JsonRequestViewModel.class);
        String it = this.getIntent().getStringExtra("uploaded_date");
        this.uploadedDate = it == null ? "" : it;
        // The left icon is only visible and clickable in edit mode.
        if (this.getIntent().getBooleanExtra("edit_mode", false)) {
            this.zoomableImageLayoutBinding.iconLeft.setVisibility(View.VISIBLE);
            this.zoomableImageLayoutBinding.iconLeft.setOnClickListener(this);
        } else {
            this.zoomableImageLayoutBinding.iconLeft.setVisibility(View.GONE);
        }

        AssistUtils2.Companion companion = AssistUtils2.Companion;
        // The date row is shown only when dashIfEmpty does not turn the stored date into "--".
        if (!"--".equals(companion.dashIfEmpty(this.uploadedDate))) {
            this.zoomableImageLayoutBinding.rootLayout.setVisibility(View.VISIBLE);
            // Reformats the stored "yyyy-MM-dd HH:mm:ss" text as "dd-MMM-yyyy hh:mm a" for
            // display.
            this.zoomableImageLayoutBinding.titleText.setText(companion.convertDateFormat(this.uploadedDate, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a"));
        } else {
            this.zoomableImageLayoutBinding.rootLayout.setVisibility(View.GONE);
        }

        try {
            String path = this.getIntent().getStringExtra("path");
            if (path == null) {
                path = "";
            }

            if (!"--".equalsIgnoreCase(companion.dashIfEmpty(path))) {
                // The prefix check treats both http and https paths as remote.
                if (path.startsWith("http")) {
                    ImageUtil.loadImage(this, path, this.zoomableImageLayoutBinding.scaleImage, Boolean.TRUE);
                } else {
                    // A local file is decoded down to the size_120 dimension on both sides. It is
                    // then rotated by its EXIF angle when that angle is positive.
                    int rotation = ImageUtil.readExifRotation(path);
                    Bitmap bitmap = ImageUtil.decodeSampledFromFile(path, (int) this.getResources().getDimension(R.dimen.size_120),
                            (int) this.getResources().getDimension(R.dimen.size_120));
                    if (rotation > 0) {
                        bitmap = ImageUtil.rotateBitmap(bitmap, rotation);
                    }

                    this.zoomableImageLayoutBinding.scaleImage.setImageBitmap(bitmap);
                }
            } else {
                // A missing path shows the placeholder image.
                this.zoomableImageLayoutBinding.scaleImage.setImageResource(R.drawable.se_ic_no_img);
            }
        } catch (Exception e) {
            // Any failure while loading is only logged, and the image view keeps whatever it had.
            AssistUtils.Companion.logException(e);
        }
    }

    // Rethrows a checked exception from a callback that cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
