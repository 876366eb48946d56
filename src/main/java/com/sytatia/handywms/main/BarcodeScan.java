/*
 * Activity that scans a barcode with the device camera through the Google Mobile Vision API. A
 * SurfaceView callback starts the camera source once the preview surface exists and permission is
 * held. Otherwise it requests permission, and onRequestPermissionsResult starts the camera when
 * permission is granted. The detector's processor hands each non-empty detection to the UI thread,
 * where the first barcode's displayValue goes into Common.barcode and the activity finishes with
 * result code 1. onDestroy releases the camera source, the detector and the tone generator.
 */
package com.sytatia.handywms.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.sytatia.handywms.R;

import java.io.IOException;

public class BarcodeScan extends Activity {
    /**
     * Request code checked in onRequestPermissionsResult to recognise the camera permission reply.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private SurfaceView surfaceView;
    private TextView barcodeText;
    private String barcodeData;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;

    private ToneGenerator toneGen1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle("סריקת ברקוד           ");
        // Tone at volume 100 on the music stream, played only when the barcode holds an email.
        toneGen1 = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        barcodeText = (TextView) findViewById(R.id.barcode_text);

        initialiseDetectorsAndSources();
    }

    private void barcodeFound() {
        Intent resultIntent = new Intent();
        // Result code 1 rather than RESULT_OK (-1); the caller must compare against 1 and read the
        // value from Common.barcode, since this intent carries no extras.
        setResult(1, resultIntent);
        finish();
    }

    private void initialiseDetectorsAndSources() {
        // All barcode formats are accepted, so any symbology in view can end the scan.
        barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build();

        // 1920 by 1080 is a requested preview size, with autofocus turned on.
        cameraSource = new CameraSource.Builder(this, barcodeDetector).setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Without permission the camera is requested here, and starts when it is granted.
                    if (ActivityCompat.checkSelfPermission(BarcodeScan.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        cameraSource.start(surfaceView.getHolder());
                    } else {
                        ActivityCompat.requestPermissions(BarcodeScan.this, new
                                String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops the preview when its surface goes away.
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Detections arrive on the detector's worker thread, so the view work below is
                // posted to the UI thread through barcodeText.
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                if (barcodes.size() != 0) {
                    barcodeText.post(new Runnable() {
                        public void run() {
                            // Later frames with the barcode still in view post again; the first ends the scan.
                            if (isFinishing()) return;
                            Log.d("BarcodeScan", barcodes.valueAt(0).displayValue);
                            // For an email barcode, the text box shows the address and a short pip
                            // tone plays. Any other barcode shows its displayValue with no tone.
                            if (barcodes.valueAt(0).email != null) {
                                barcodeText.removeCallbacks(null);
                                barcodeData = barcodes.valueAt(0).email.address;
                                barcodeText.setText(barcodeData);
                                toneGen1.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                            } else {
                                barcodeData = barcodes.valueAt(0).displayValue;
                                barcodeText.setText(barcodeData);
                            }

                            // Common.barcode always gets displayValue, even when the text box
                            // showed the email address.
                            Common.barcode = barcodes.valueAt(0).displayValue;
                            barcodeFound();
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The surface already exists, so the camera starts here once the user allows it.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                // start can throw IOException, which is only printed here.
                cameraSource.start(surfaceView.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera source is released before the detector that feeds it.
        cameraSource.release();
        barcodeDetector.release();
        toneGen1.release();
    }

}
