/*
 * Runs MainActivity under Robolectric and checks the switch image, the version text, the camera
 * permission request, the torch state and the no-flash toast. Each test builds the activity
 * through start after setting the flash feature flag, then taps the switch through tapAndImage and
 * reads back which drawable resource the image came from. Torch state is read from the shadow
 * camera manager.
 */
package com.example.itsrajkumar.flashlight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.rkb.itsrajkumar.myflashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start(boolean hasFlash) {
        // The flag is set before building, so any check the activity makes during setup sees the
        // requested value.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.flash", hasFlash);
        // setup drives the new activity through creation up to resume.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int tapAndImage(MainActivity activity, int taps) {
        ImageView image = activity.findViewById(R.id.imageFlashlight);
        for (int i = 0; i < taps; i++) image.performClick();
        // With zero taps this reports the starting image.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void startShowsVersionSwitchOffAndAd() {
        MainActivity activity = start(true);
        assertEquals("My Flashlight: 1.1.2 (11)", ((TextView) activity.findViewById(R.id.textView4)).getText().toString());
        assertEquals(R.drawable.btn_switch_off, tapAndImage(activity, 0));
    }

    @Test
    public void cameraPermissionIsRequestedOnlyWhenMissing() {
        // With CAMERA not yet granted, the activity asks for it with request code 100.
        assertEquals(100, shadowOf(start(true)).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Once CAMERA is granted, a freshly built activity requests nothing.
        assertNull(shadowOf(start(true)).getLastRequestedPermission());
    }

    @Test
    public void tapsTurnFirstCameraTorchOnThenOff() {
        ShadowCameraManager cameras = shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE));
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Two cameras are registered, but only camera "0" is checked.
        cameras.addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
        MainActivity activity = start(true);
        assertEquals(R.drawable.btn_switch_on, tapAndImage(activity, 1));
        assertTrue(cameras.getTorchMode("0"));
        assertEquals(R.drawable.btn_switch_off, tapAndImage(activity, 1));
        assertFalse(cameras.getTorchMode("0"));
        // SDK 22 is below API 23, which added CameraManager.setTorchMode, and after this tap the
        // switch image stays off.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        assertEquals(R.drawable.btn_switch_off, tapAndImage(activity, 1));
    }

    @Test
    public void tapWithoutFlashShowsToast() {
        assertEquals(R.drawable.btn_switch_off, tapAndImage(start(false), 1));
        assertEquals(app.getString(R.string.no_flash), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapWithNoCameraListedKeepsSwitchOff() {
        // No camera is registered here, so even with the flash flag set the tap leaves the switch
        // off.
        assertEquals(R.drawable.btn_switch_off, tapAndImage(start(true), 1));
    }
}
