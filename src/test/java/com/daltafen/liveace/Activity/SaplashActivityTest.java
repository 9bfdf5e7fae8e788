/*
 * Exercises the splash screen's storage-permission flow. With write-external-storage granted, the
 * screen must finish after a delay of at most one second. It then opens MainActivity, or
 * EventActivity once a name is in preferences. When the request is denied, a dialog appears whose
 * text depends on whether a rationale should be shown. Without a rationale, OK opens this app's
 * settings page. With one, OK asks again and cancel finishes the screen.
 */
package com.daltafen.liveace.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.daltafen.liveace.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaplashActivityTest {
    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Granting before setup lets the permission check at creation pass. The screen finishing only
     * after one second of idling shows that the move to the next screen is posted with a delay.
     */
    private Intent startGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        SaplashActivity activity = Robolectric.buildActivity(SaplashActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Feeds the activity's result callback a denial for the recorded request code and permissions,
     * as the system would after the user refuses.
     */
    private AlertDialog deny(SaplashActivity activity, ShadowActivity.PermissionsRequest request) {
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs any work the button handler posts before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedOpensMainScreenOrEventScreenWhenNameStored() {
        assertEquals(MainActivity.class.getName(), startGranted().getComponent().getClassName());

        // Preferences persist between the two startGranted calls within one test, so this second
        // launch sees the stored name.
        RuntimeEnvironment.getApplication().getSharedPreferences("liveace", Context.MODE_PRIVATE)
                .edit().putString("name", "Ann").commit();
        assertEquals(EventActivity.class.getName(), startGranted().getComponent().getClassName());
    }

    @Test
    public void deniedForGoodOkOpensAppSettings() {
        SaplashActivity activity = Robolectric.buildActivity(SaplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{PERMISSION}, request.requestedPermissions);

        AlertDialog dialog = deny(activity, request);
        assertEquals("Please give the permission otherwise Application not work properly !",
                shadowOf(dialog).getMessage());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.daltafen.liveace", settings.getDataString());
    }

    @Test
    public void deniedWithRationaleOkAsksAgainCancelLeaves() {
        SaplashActivity activity = Robolectric.buildActivity(SaplashActivity.class).setup().get();
        // The rationale flag is set after the request was made, so it matters only when the denial
        // result is handled.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();

        AlertDialog dialog = deny(activity, first);
        assertEquals("Give the permission", shadowOf(dialog).getMessage());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // assertNotSame proves that a fresh permission request was recorded, rather than the first
        // one being read again.
        assertNotSame(first, again);

        // A second denial shows the dialog again, and cancel on it finishes the screen.
        click(deny(activity, again), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
