/*
 * Checks the first registration screen. With only a name it must show a toast, store nothing and
 * stay on screen. Once an email is added, the click must store both values under "name" and
 * "email" and open PhoneAgeActivity.
 */
package com.daltafen.liveace;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.daltafen.liveace.Activity.PhoneAgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void nameAndEmailStoredOnlyWhenBothGiven() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is the same preference file and mode the activity writes, so the test reads what
        // the click stored.
        SharedPreferences pref = activity.getSharedPreferences("liveace", Context.MODE_PRIVATE);
        ((EditText) activity.findViewById(R.id.txt_name)).setText("Ann");
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("please give all information", ShadowToast.getTextOfLatestToast());
        // The name is checked too, because the activity writes both keys only when both fields
        // pass.
        assertFalse(pref.contains("name"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.txt_email)).setText("ann@example.com");
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("Ann", pref.getString("name", null));
        assertEquals("ann@example.com", pref.getString("email", null));
        assertEquals(PhoneAgeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
