/*
 * Checks that the event screen refuses an empty name with a toast and no navigation, and that a
 * filled name opens the QR screen with the name as the "name" extra.
 */
package com.daltafen.liveace.Activity;

import android.content.Intent;
import android.widget.EditText;

import com.daltafen.liveace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {

    @Test
    public void eventNameOpensQrCodeWithNameExtra() {
        EventActivity activity = Robolectric.buildActivity(EventActivity.class).setup().get();
        activity.findViewById(R.id.btn_qr).performClick();
        assertEquals("please give the event name", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity is null here because the empty-name branch never calls
        // startActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.txt_event)).setText("Expo");
        // The second click reuses the same activity, so the only started intent is this one.
        activity.findViewById(R.id.btn_qr).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Expo", started.getStringExtra("name"));
    }
}
