/*
 * Toggles the device torch when the user taps an image, or shows a short message if the device
 * reports no camera flash. onCreate binds the views, asks for the camera permission, shows a
 * version label, attaches the tap listener and starts a banner ad. The listener reads the
 * flashlightOn field to choose turnOn or turnOff. Each of these uses the first camera id reported
 * by CameraManager and updates the field and image only when nothing before them throws.
 */
package com.example.itsrajkumar.flashlight;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.rkb.itsrajkumar.myflashlight.R;

public class MainActivity extends AppCompatActivity {

    /**
     * Records the last state this activity set, not one read back from the hardware; it starts
     * false.
     */
    private boolean flashlightOn = false;
    private ImageView flashlightImage;
    private TextView versionText;


    private void turnOff() {
        CameraManager cManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // An empty camera id list throws here, and the catch below absorbs it, so the state
            // stays as it was.
            String cameraId = cManager.getCameraIdList()[0];
            // Below API 23 no torch call is made, yet the field and image are still reset to off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                cManager.setTorchMode(cameraId, false);
            flashlightOn = false;
            flashlightImage.setImageResource(R.drawable.btn_switch_off);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void turnOn() {

        String cameraId = null;
        CameraManager cManager = null;

        // Below this level cManager stays null, and the SDK checks below keep it from being
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            cManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                cameraId = cManager.getCameraIdList()[0];
            // Below API 23 the method returns before the field or image change, so each later tap
            // calls turnOn again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                cManager.setTorchMode(cameraId, true);
            else return;
            flashlightOn = true;
            flashlightImage.setImageResource(R.drawable.btn_switch_on);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        flashlightImage = findViewById(R.id.imageFlashlight);
        versionText = findViewById(R.id.textView4);
        // Read once and final so the anonymous listener below can capture it.
        final boolean hasFlash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous and its result, tagged with code 100, is not awaited
            // here; the listener is set up either way.
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA}, 100);
        }

        String fullString = getString(R.string.app_name) + ": 1.1.2 (11)";
        versionText.setText(fullString);

        flashlightImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (hasFlash) {
                    if (flashlightOn) {
                        turnOff();
                    } else {
                        turnOn();
                    }
                } else {
                    Toast.makeText(MainActivity.this, R.string.no_flash, Toast.LENGTH_SHORT).show();
                }
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // nothing to do once the ads SDK is ready
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
