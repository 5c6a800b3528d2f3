/*
 * Lets the user annotate the image file named in the "file_path" extra with brush strokes, text
 * and an eraser, then saves the result and hands its path back to the caller. onCreate wires up a
 * tool strip, a PhotoEditor over the editor view, and one click handler shared by undo, redo,
 * close and Apply. The chosen tool, the text dialogs and the properties bottom sheet all feed
 * their values into the single shared photoEditor. Apply writes a JPEG with a timestamp in its
 * name. On success it finishes with RESULT_OK and the saved path, and on failure it logs the
 * error, shows a toast and stays open. Before Android 10, saving first needs storage write
 * permission.
 */
package com.symera.telranex.utils.image_utils.photoeditor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.assist3.AssistUtils;
import app.assist3.AssistUtils2;
import app.assist3.AttachmentHelper;
import app.databinding.PhotoEditorBaseBinding;

import annotation.ToolType;
import annotation.ToolsAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;
import ja.burhanrashid52.photoeditor.ViewType;

public class EditImageActivity extends BaseActivity implements OnPhotoEditorListener, View.OnClickListener,
        PropertiesBottomSheetFragment.PropertiesListener, ToolsAdapter.OnToolSelectedListener {

    /**
     * Created once in onCreate, and every tool change, property change and save goes through this
     * instance.
     */
    PhotoEditor photoEditor;
    PhotoEditorBaseBinding binding;
    /**
     * One instance is reused for every SHAPE selection, and showFragment skips it while it is
     * already added.
     */
    private PropertiesBottomSheetFragment propertiesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the activity's content using the activity_edit_image layout
        binding = DataBindingUtil.setContentView(this, com.symera.maplesupport.R.layout.activity_edit_image);

        binding.txtTitle.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_IMAGE_ANNOTATION"));
        binding.btnApply.setText(AssistUtils.Companion.getLocalizedString(this, "ASSIST_APPLY"));

        propertiesFragment = new PropertiesBottomSheetFragment();
        // The listener is set before the sheet is ever shown, so its colour and seek bar callbacks
        // reach this activity.
        propertiesFragment.setPropertiesListener(this);

        ToolsAdapter mToolsAdapter = new ToolsAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvTools.setLayoutManager(layoutManager);
        binding.rvTools.setAdapter(mToolsAdapter);

        PhotoEditor.Builder builder = new PhotoEditor.Builder(this, binding.photoEditorView);
        // Pinch scaling lets text added with the TEXT tool be resized with two fingers.
        photoEditor = builder.setPinchTextScalable(true)
                .build();
        photoEditor.setOnPhotoEditorListener(this);

        try {
            String path = getIntent().getStringExtra("file_path");
            // BitmapFactory.decodeFile returns null rather than throwing when the file cannot be
            // decoded, so a bad path leaves the editor with no source image and the catch is not
            // reached.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            binding.photoEditorView.getSource().setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All four controls share this activity's onClick, which tells them apart by view id.
        binding.imgUndo.setOnClickListener(this);
        binding.imgRedo.setOnClickListener(this);
        binding.clCloseLayout.setOnClickListener(this);
        binding.btnApply.setOnClickListener(this);
    }

    @Override
    public void onAddViewListener(ViewType view, int position) {

    }

    @Override
    public void onRemoveViewListener(ViewType view, int position) {

    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {

    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {

    }

    // The editor library (3.x) also reports touches on the source image; nothing is done with them.
    @Override
    public void onTouchSourceImage(MotionEvent event) {
    }

    @Override
    public void onEditTextChangeListener(View view, String text, int colorCode) {
        // Tapping existing text reopens the dialog with that text and colour, and the result is
        // written back into the same view.
        TextEditorDialogFragment.show(this, text, colorCode).setOnTextEditorListener((inputText, newColorCode) -> addText(view, inputText, newColorCode));
    }

    /**
     * Replaces the text and colour of the view passed from onEditTextChangeListener, so no new
     * element is created.
     */
    private void addText(View view, String text, int colorCode) {
        TextStyleBuilder styleBuilder = new TextStyleBuilder();
        styleBuilder.withTextColor(colorCode);
        photoEditor.editText(view, text, styleBuilder);
    }

    /**
     * Places a new text element on the image and is the callback for the TEXT tool's dialog.
     */
    private void updateText(String text, int colorCode) {
        TextStyleBuilder styleBuilder = new TextStyleBuilder();
        styleBuilder.withTextColor(colorCode);
        photoEditor.addText(text, styleBuilder);
    }

    private void saveAnnotatedImage() {
        AssistUtils2.Companion assistUtils2 = AssistUtils2.Companion;
        // The millisecond timestamp gives each save its own name, in the form
        // Annotation_<millis>.jpg.
        String filePath = assistUtils2.getExternalFile(this, "Annotation_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        // Quality 100 is the top of the 0 to 100 compression scale, so the JPEG is as lossless as
        // the encoder allows.
        SaveSettings saveSettings = new SaveSettings.Builder()
                .setClearViewsEnabled(true)
                .setTransparencyEnabled(true)
                .setCompressQuality(100)
                .build();

        // Before Android 10 write permission is needed; it is requested and Apply can be tapped again
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            // The path computed above is dropped, and the next Apply builds a fresh timestamped
            // one.
            return;
        }
        // The result arrives through this listener, and only onSuccess ends the activity.
        photoEditor.saveAsFile(filePath, saveSettings, new PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(String imagePath) {
                Intent intent = new Intent();
                intent.putExtra("annotate_image", imagePath);
                // The caller reads the saved path from "annotate_image".
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(Exception exception) {
                AssistUtils.Companion.logException(exception);
                // Failure leaves the editor open with the edits in place, so Apply can be tapped
                // again.
                assistUtils2.showToast(EditImageActivity.this, AssistUtils.Companion.getLocalizedString(EditImageActivity.this, "ASSIST_SOMETHING_WENT_WRONG"));
            }
        });
    }

    private void showFragment(BottomSheetDialogFragment fragment) {
        // Showing a fragment that is already added would fail in the fragment manager, so repeated
        // SHAPE taps are ignored while the sheet is up.
        if (fragment == null || fragment.isAdded()) return;

        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    @Override
    public void onToolSelected(ToolType toolType) {
        // Tool types without a case here do nothing.
        switch (toolType) {
            case SHAPE:
                // Drawing mode is turned on before the sheet opens, so the colour, opacity and
                // size picked there apply to the brush.
                photoEditor.setBrushDrawingMode(true);
                showFragment(propertiesFragment);
                break;
            case TEXT:
                TextEditorDialogFragment.show(this).setOnTextEditorListener(this::updateText);
                break;
            case ERASER:
                photoEditor.brushEraser();
                break;
        }
    }

    /**
     * The close button routes here, so leaving this way sets no result and the caller gets the
     * default RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onColorChanged(int colorCode) {
        // The sheet has already dismissed itself by the time this runs.
        photoEditor.setBrushColor(colorCode);
    }

    @Override
    public void onOpacityChanged(int opacity) {
        // The seek bar's progress is passed through unchanged, with no scaling.
        photoEditor.setOpacity(opacity);
    }

    @Override
    public void onBrushSizeChanged(int brushSize) {
        photoEditor.setBrushSize(brushSize);
    }

    @Override
    public void onClick(View view) {
        // Ids with no case here fall through without any action.
        switch (view.getId()) {
            case R.id.imgUndo:
                photoEditor.undo();
                break;

            case R.id.imgRedo:
                photoEditor.redo();
                break;

            case R.id.btn_apply:
                saveAnnotatedImage();
                break;
            case R.id.cl_close_layout:
                onBackPressed();
                break;


        }
    }
}
