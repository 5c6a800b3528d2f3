/*
 * Has no layout of its own. It turns the path into a media URI, opens the system video capture app
 * to write there, then hands that app's result code and data straight back and closes.
 */
package com.symera.telranex.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import app.assist3.AttachmentHelper;

/**
 * Records a video into the file named by the "path" extra with the device camera, and answers its
 * caller with the camera's result.
 */
public class CameraActivity extends AppCompatActivity {
    private static final int RECORD_VIDEO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on first creation. After a recreation the capture app is already open, so
        // launching again would start a second one.
        if (savedInstanceState == null) {
            String path = getIntent().getStringExtra("path");
            // A missing path becomes an empty file name rather than null.
            Uri output = AttachmentHelper.actions.getMediaUri(this, new File(path != null ? path : ""));
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, RECORD_VIDEO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECORD_VIDEO) {
            // Every result, cancel included, is passed on unchanged.
            setResult(resultCode, data);
            finish();
        }
    }
}
