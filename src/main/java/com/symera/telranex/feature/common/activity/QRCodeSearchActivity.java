/*
 * Scans codes continuously and hands the first new decoded text either back to the calling screen
 * or on to a search screen. onCreate reads the search type and optional position from the
 * launching intent, binds the layout and starts continuous decoding with scanCallback. onResume
 * and onPause start and stop the scanner view, and key presses go to that view before default
 * handling. The callback ignores text equal to scannedText, beeps, then either sets a result or
 * starts SearchActivity, and closes the screen in both cases.
 */
package com.symera.telranex.feature.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.BarcodeScannerBinding;
import app.assist3.AssistUtils;

import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.symera.telranex.utils.BaseActivity;
import com.symera.maplesupport.R;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

public final class QRCodeSearchActivity extends BaseActivity {
    private BarcodeScannerBinding activityQrCodeSearchBinding;
    private BeepManager beepManager;
    /**
     * Last accepted text; a decode equal to it is skipped until the delayed reset below clears it.
     */
    private String scannedText = "";
    /**
     * Read from the "search_type" extra, defaulting to 0; decides whether the scan returns a
     * result or opens SearchActivity.
     */
    private int searchType;
    /**
     * Set only when the intent carries "position"; otherwise it stays 0 and is still sent back in
     * the result.
     */
    private int position;
    private final BarcodeCallback scanCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            // Continuous decoding can report the same code on frame after frame, so null text or a
            // repeat of scannedText is dropped before beeping or finishing.
            if (result.getText() != null && !Intrinsics.areEqual(result.getText(), scannedText)) {
                String value = result.getText();
                Intrinsics.checkNotNullExpressionValue(value, "result.text");
                QRCodeSearchActivity.this.scannedText = value;
                BeepManager beepManager = QRCodeSearchActivity.this.beepManager;
                // beepManager is assigned in onCreate just after decoding starts, so a result
                // arriving before that assignment throws here.
                if (beepManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("beepManager");
                    throw null;
                }
                beepManager.playBeepSoundAndVibrate();

                // Allow the same code to be scanned again after a short delay
                Handler handler = new Handler();
                // Clears the duplicate guard 1500 ms later so the same text is accepted again.
                handler.postDelayed(() -> {
                    QRCodeSearchActivity.this.scannedText = "";
                }, 1500L);

                // Types 3, 4, 12, 13 and 18 send RESULT_OK with "scanned_text" and "position" back
                // to the caller; for example, type 12 with position 2 returns the text and 2. Any
                // other type, including the default 0, opens SearchActivity with the text as
                // "search_text".
                if (searchType == 3 || searchType == 4 || searchType == 12 || searchType == 13 || searchType == 18) {
                    Intent intent = new Intent();
                    intent.putExtra("scanned_text", scannedText);
                    intent.putExtra("position", position);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    startActivity(new Intent(QRCodeSearchActivity.this, SearchActivity.class)
                            .putExtra("search_type", searchType)
                            .putExtra("search_text", scannedText));
                    finish();
                }
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
            Intrinsics.checkNotNullParameter(resultPoints, "resultPoints");
        }
    };

    static {
        // Creates and discards a Companion, and turns on AppCompat's loading of vector drawables
        // from resources, a static setting that applies to the whole process.
        new Companion(null);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String value;
        super.onCreate(savedInstanceState);
        setUseToolbar(true);
        value = AssistUtils.Companion.getLocalizedString(this, "ASSIST_QR_CODE_SCAN");
        setTitle(value);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_search);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.l…t.activity_qrcode_search)");
        this.activityQrCodeSearchBinding = (BarcodeScannerBinding) binding;

        searchType = getIntent().getIntExtra("search_type", 0);
        if (getIntent().hasExtra("position")) {
            position = getIntent().getIntExtra("position", 0);
        }

        final BarcodeScannerBinding requireNonNull = activityQrCodeSearchBinding;
        if (requireNonNull == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityQrCodeSearchBinding");
            throw null;
        } else {
            // Decoding keeps calling scanCallback for each result until the view is paused.
            requireNonNull.barcodeView.decodeContinuous(scanCallback);
            beepManager = new BeepManager(this);
            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        BarcodeScannerBinding requireScannerBinding = activityQrCodeSearchBinding;
        if (requireScannerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityQrCodeSearchBinding");
            throw null;
        } else {
            // The scanner view may consume the key itself; only keys it rejects fall through to
            // the default handling.
            if (!requireScannerBinding.barcodeView.onKeyDown(keyCode, event)) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BarcodeScannerBinding binding = activityQrCodeSearchBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityQrCodeSearchBinding");
            throw null;
        }
        // Stops the camera preview and decoding while the screen is not in the foreground;
        // onResume restarts them.
        binding.barcodeView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BarcodeScannerBinding binding = activityQrCodeSearchBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityQrCodeSearchBinding");
            throw null;
        }
        binding.barcodeView.resume();
    }

    /**
     * Holds no state; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static accessors that read or write the private fields of a given instance from outside it.
     */
    public static final BeepManager getBeepManager(QRCodeSearchActivity it) {
        return it.beepManager;
    }

    public static final void setScannedText(QRCodeSearchActivity it, String scannedText) {
        it.scannedText = scannedText;
    }

    public static final String getScannedText(QRCodeSearchActivity it) {
        return it.scannedText;
    }

    public static final int getSearchType(QRCodeSearchActivity it) {
        return it.searchType;
    }

    public static final int getPosition(QRCodeSearchActivity it) {
        return it.position;
    }
}
