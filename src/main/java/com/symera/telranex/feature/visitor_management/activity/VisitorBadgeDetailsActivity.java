/*
 * Shows the badge for one visitor request. onCreate binds the layout, takes the request from the
 * "vm_model" intent extra and asks the view model for its first record keyed by request_id. The
 * response callback parses that record with Gson into vmDetailModel and toolsCarried, then
 * bindBadgeDetails fills the text, photo, QR image, tools and status views. The share button
 * renders the badge layout into a bitmap, stores it in MediaStore and opens a share chooser, while
 * the close button finishes the activity. The binding and vmModel must be set before the request
 * is made, because the request and its callback read them.
 */
package com.symera.telranex.feature.visitor_management.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.VisitorBadgeDetailsBinding;

import com.google.common.reflect.TypeToken;
import com.google.gson.GsonBuilder;
import com.symera.telranex.feature.visitor_management.model.ToolsModel;
import com.symera.telranex.feature.visitor_management.model.VMDetailModel;
import com.symera.telranex.feature.visitor_management.model.VMModel;
import com.symera.maplesupport.R;

import app.assist.AssistStatus;
import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.image.ImageUtil;
import app.network2.NullStringToEmptyAdapterFactory;
import app.visitor.data.VisitorViewModel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VisitorBadgeDetailsActivity extends AppCompatActivity {
    /**
     * The request whose details are shown; only its request_id is sent, and it is not null once
     * onCreate has run.
     */
    private VMModel vmModel;
    /**
     * Set by the response callback; bindBadgeDetails reads it, so binding runs only after a
     * non-null response has been parsed.
     */
    private VMDetailModel vmDetailModel;
    private VisitorBadgeDetailsBinding visitorBadgeDetailsBinding;
    private VisitorViewModel vmAppointmentRequestViewModel;
    /**
     * Starts empty so the tool text can be built even before anything is parsed; it is replaced
     * wholesale on each response.
     */
    private ArrayList<ToolsModel> toolsCarried = new ArrayList<>();

    private final void loadVmDetails() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("request_id", this.vmModel.getRequest_id());
            // The callback is tied to this activity as lifecycle owner, and every response it
            // receives is parsed again and rebinds all views.
            this.vmAppointmentRequestViewModel.fetchFirstRecord(this, jsonObject)
                    .observe(this, response -> onVmDetailsLoaded(this, response));
        } catch (JSONException e) {
            AssistUtils.Companion.logException(e);
        }
    }

    private static final void onVmDetailsLoaded(VisitorBadgeDetailsActivity visitorBadgeDetailsActivity, JSONObject jsonObject) {
        // parsing errors are rethrown unchecked because the observer cannot declare them
        try {
            if (jsonObject != null) {
                // Gson maps the top-level keys of the whole response onto VMDetailModel, so the
                // detail fields are read from the response object itself rather than from a nested
                // object.
                Object details = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
                        .fromJson(jsonObject.toString(), new TypeToken<VMDetailModel>() {
                        }.getType());
                visitorBadgeDetailsActivity.vmDetailModel = (VMDetailModel) details;
                // An absent or null "toolscarried" is read as an empty tool list.
                JSONArray toolsArray = jsonObject.optJSONArray("toolscarried");
                Object tools = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create()
                        .fromJson(toolsArray != null ? toolsArray.toString() : "[]", new TypeToken<ArrayList<ToolsModel>>() {
                        }.getType());
                // Raw cast of the Gson result; the TypeToken makes Gson build ToolsModel elements,
                // so the list holds the type the field declares.
                visitorBadgeDetailsActivity.toolsCarried = (ArrayList) tools;
                // This is the only place binding is started, so a null response leaves the views
                // as the layout defines them.
                visitorBadgeDetailsActivity.bindBadgeDetails();
            }
        } catch (Throwable throwable) {
            // sneakyThrow always throws; the throw keyword only tells the compiler that this path
            // ends here.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of its current size; the view must already be
     * laid out, because Bitmap.createBitmap rejects a zero width or height.
     */
    private final Bitmap captureViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            // -1 is 0xFFFFFFFF, opaque white, so a view without a background gets a white rather
            // than a transparent backdrop in the captured image.
            canvas.drawColor(-1);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Fills every badge view from vmDetailModel and toolsCarried. Most texts go through a format
     * string resource, so each field's one or two values are placed the same way every time.
     */
    private final void bindBadgeDetails() {
        TextView textView = this.visitorBadgeDetailsBinding.tvCompanyName;
        String strings = getResources().getString(R.string.single_text);
        String strFormat = String.format(strings, Arrays.copyOf(new Object[]{this.vmDetailModel.getCompany_name()}, 1));
        textView.setText(strFormat);
        String photo = this.vmDetailModel.getPhoto();
        ImageUtil.loadImage(this, photo, this.visitorBadgeDetailsBinding.circleImage);
        TextView textView2 = this.visitorBadgeDetailsBinding.tvVisitorName;
        String strings2 = getResources().getString(R.string.dashboard_username_concat);
        String firstName = this.vmDetailModel.getFirst_name();
        String strFormat2 = String.format(strings2, Arrays.copyOf(new Object[]{firstName, this.vmDetailModel.getLast_name()}, 2));
        textView2.setText(strFormat2);
        TextView textView3 = this.visitorBadgeDetailsBinding.tvMobile;
        String strings3 = getResources().getString(R.string.single_text);
        String strFormat3 = String.format(strings3, Arrays.copyOf(new Object[]{this.vmDetailModel.getMobile_no()}, 1));
        textView3.setText(strFormat3);
        TextView textView4 = this.visitorBadgeDetailsBinding.tvEmail;
        String strings4 = getResources().getString(R.string.single_text);
        String strFormat4 = String.format(strings4, Arrays.copyOf(new Object[]{this.vmDetailModel.getEmail_id()}, 1));
        textView4.setText(strFormat4);
        TextView textView5 = this.visitorBadgeDetailsBinding.tvPurpose;
        String strings5 = getResources().getString(R.string.details_concat);
        // The purpose line joins a localized label with the purpose name through the
        // details_concat format.
        String strFormat5 = String.format(strings5, Arrays.copyOf(new Object[]{AssistUtils.Companion.getLocalizedString(this, "ASSIST_PURPOSE"), this.vmDetailModel.getPurpose_name()}, 2));
        textView5.setText(strFormat5);
        TextView textView6 = this.visitorBadgeDetailsBinding.tvHostName;
        String strings6 = getResources().getString(R.string.single_text);
        String strFormat6 = String.format(strings6, Arrays.copyOf(new Object[]{this.vmDetailModel.getFk_host_name()}, 1));
        textView6.setText(strFormat6);
        TextView textView7 = this.visitorBadgeDetailsBinding.tvHostDesignation;
        String strings7 = getResources().getString(R.string.single_text);
        String strFormat7 = String.format(strings7, Arrays.copyOf(new Object[]{this.vmDetailModel.getFk_host_designation()}, 1));
        textView7.setText(strFormat7);
        TextView textView8 = this.visitorBadgeDetailsBinding.tvMeetingDate;
        String strings8 = getResources().getString(R.string.single_text);
        AssistUtils2.Companion companion2 = AssistUtils2.Companion;
        // The meeting date is passed through convertDateFormat with the patterns yyyy-MM-dd and
        // dd-MMM-yyyy, and every dash in the result is then turned into a space.
        String strFormat8 = String.format(strings8, Arrays.copyOf(new Object[]{companion2.convertDateFormat(this.vmDetailModel.getMeeting_date(), "yyyy-MM-dd", "dd-MMM-yyyy").replace("-", " ")}, 1));
        textView8.setText(strFormat8);
        TextView textView9 = this.visitorBadgeDetailsBinding.tvMeetingTime;
        String strings9 = getResources().getString(R.string.vm_display_time_concat);
        String timeFrom = this.vmDetailModel.getTime_from();
        String strFormat9 = String.format(strings9, Arrays.copyOf(new Object[]{timeFrom, this.vmDetailModel.getTime_to()}, 2));
        textView9.setText(strFormat9);
        // the QR code is only shown for status 51
        if (this.vmDetailModel.getStatus() == 51) {
            this.visitorBadgeDetailsBinding.imageView.setVisibility(View.VISIBLE);
            // The data-URL prefix is stripped so that only the Base64 payload is decoded.
            byte[] decodedString = Base64.decode(this.vmDetailModel.getQrcode().replace("data:image/png;base64,", ""), Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, which leaves the image
            // view empty; malformed Base64 makes Base64.decode throw IllegalArgumentException
            // instead.
            Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            this.visitorBadgeDetailsBinding.imageView.setImageBitmap(decodedBitmap);
        } else {
            // GONE rather than INVISIBLE, so the layout closes the space the QR image would take.
            this.visitorBadgeDetailsBinding.imageView.setVisibility(View.GONE);
        }
        // Names are joined with ", ": tools A, B and C give "A, B, C", and no tools give an empty
        // string. The test compares against "", so an empty first name lets the next name be
        // written without a leading separator.
        String toolNames = "";
        if (!this.toolsCarried.isEmpty()) {
            Iterator<ToolsModel> it = this.toolsCarried.iterator();
            while (it.hasNext()) {
                ToolsModel next = it.next();
                toolNames = "".equals(toolNames) ? next.getTool_name() : toolNames + ", " + next.getTool_name();
            }
        }
        TextView textView10 = this.visitorBadgeDetailsBinding.tvCarryingLabel;
        AssistUtils.Companion companion = AssistUtils.Companion;
        textView10.setText(companion.getLocalizedString(this, "ASSIST_CARRYING"));
        this.visitorBadgeDetailsBinding.tvCarrying.setText(toolNames);
        TextView textView11 = this.visitorBadgeDetailsBinding.tvStatus;
        String strings10 = getResources().getString(R.string.single_text);
        // A status code with no entry in the map gives null, which is replaced by an empty key
        // before localizing.
        HashMap<Integer, String> statusNames = AssistStatus.companion.getStatusNames();
        String statusName = statusNames.get(this.vmDetailModel.getStatus());
        String strFormat10 = String.format(strings10, Arrays.copyOf(new Object[]{companion.getLocalizedString(this, statusName != null ? statusName : "")}, 1));
        textView11.setText(strFormat10);
        // The status view is shown and hiddenView removed only after every other field is filled.
        this.visitorBadgeDetailsBinding.tvStatus.setVisibility(View.VISIBLE);
        this.visitorBadgeDetailsBinding.hiddenView.setVisibility(View.GONE);
    }

    private static final void onShareClick(VisitorBadgeDetailsActivity visitorBadgeDetailsActivity, View view) {
        // Click listeners already run on the main thread, where runOnUiThread executes the action
        // at once, so the capture and share happen within the click.
        visitorBadgeDetailsActivity.runOnUiThread(() -> shareBadge(visitorBadgeDetailsActivity));
    }

    private static final void shareBadge(VisitorBadgeDetailsActivity visitorBadgeDetailsActivity) {
        ConstraintLayout constraintLayout = visitorBadgeDetailsActivity.visitorBadgeDetailsBinding.clBadge;
        // Only the clBadge layout is captured, not the whole window.
        Bitmap badgeBitmap = visitorBadgeDetailsActivity.captureViewBitmap(constraintLayout);
        visitorBadgeDetailsActivity.shareBitmap(badgeBitmap);
    }

    private static final void onCloseClick(VisitorBadgeDetailsActivity visitorBadgeDetailsActivity, View view) {
        visitorBadgeDetailsActivity.finish();
    }

    private void shareBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        // insertImage stores the bitmap in the shared image collection under the title "Visitor
        // Badge" and returns its content URI as a string. A new entry is added on each share, and
        // a null result, meaning the insert failed, ends the share silently.
        String imageUri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Visitor Badge", null);
        if (imageUri == null) {
            return;
        }
        Uri uri = Uri.parse(imageUri);
        // ACTION_SEND with the stored image's URI in EXTRA_STREAM hands the badge image to
        // whichever app the user picks.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", uri);
        startActivity(Intent.createChooser(intent, "Share with"));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must be stored before loadVmDetails, because the response callback writes
        // into its views.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.visitor_badge_details);
        VisitorBadgeDetailsBinding binding = (VisitorBadgeDetailsBinding) viewDataBinding;
        this.visitorBadgeDetailsBinding = binding;
        binding.tvTitle.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_VISITOR_DETAILS"));
        VMModel parcelableModel = (VMModel) getIntent().getParcelableExtra("vm_model");
        // falls back to an empty model when no request was passed
        this.vmModel = parcelableModel == null
                ? new VMModel() : parcelableModel;
        // Calling create on NewInstanceFactory directly builds a fresh VisitorViewModel on every
        // onCreate, so it is not kept across configuration changes and the details are fetched
        // again.
        ViewModel viewModel = new ViewModelProvider.NewInstanceFactory().create(VisitorViewModel.class);
        this.vmAppointmentRequestViewModel = (VisitorViewModel) viewModel;
        // Runs after vmModel is set, since the request reads its request_id.
        loadVmDetails();
        this.visitorBadgeDetailsBinding.btnShare.setOnClickListener(view -> onShareClick(this, view));
        this.visitorBadgeDetailsBinding.btnClose.setOnClickListener(view -> onCloseClick(this, view));
    }

    /**
     * The cast to T is erased at run time and T is inferred as an unchecked type at each call, so
     * a checked exception such as JSONException leaves the observer lambda unwrapped. The declared
     * RuntimeException is never actually returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
