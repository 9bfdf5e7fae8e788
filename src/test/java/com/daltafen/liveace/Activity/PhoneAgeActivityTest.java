/*
 * Drives the phone-and-age screen under Robolectric. Registering with a phone and a chosen age
 * should store both under "phone" and "age" and open the event screen. An empty phone or the first
 * spinner entry should store nothing. The yes button opens a company popup that must reject empty
 * input and restore the button colours when dismissed. On valid input it must store "comp" and
 * "add" and make both yes and no unclickable.
 */
package com.daltafen.liveace.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.daltafen.liveace.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneAgeActivityTest {
    private PhoneAgeActivity activity;
    private SharedPreferences pref;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PhoneAgeActivity.class).setup().get();
        pref = activity.getSharedPreferences("liveace", Context.MODE_PRIVATE);
    }

    /**
     * Fills the form, then idles the main looper so the spinner's posted selection is applied.
     * Earlier toasts are cleared before the click, so each toast check sees only the toast from
     * its own click.
     */
    private void register(String phone, int agePosition) {
        ((EditText) activity.findViewById(R.id.txt_phone)).setText(phone);
        ((Spinner) activity.findViewById(R.id.txt_age)).setSelection(agePosition);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        activity.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void phoneAndAgeStoredAndEventScreenOpened() {
        register("5551234", 62);
        assertEquals("5551234", pref.getString("phone", null));
        // The test expects spinner position 62 to be stored as the text "79", not as the position
        // itself.
        assertEquals("79", pref.getString("age", null));
        assertEquals(EventActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyPhoneOrPlaceholderAgeStoresNothing() {
        register("", 1);
        assertEquals("please give all information", ShadowToast.getTextOfLatestToast());
        // Without the reset in register, this check could pass on the toast from the first call
        // alone.
        register("5551234", 0);
        assertEquals("please give all information", ShadowToast.getTextOfLatestToast());
        assertFalse(pref.contains("phone"));
        assertFalse(pref.contains("age"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void companyPopupStoresBothFieldsAndLocksChoice() {
        Button yes = (Button) activity.findViewById(R.id.btn_yes);
        Button no = (Button) activity.findViewById(R.id.btn_no);
        yes.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(Color.WHITE, yes.getCurrentTextColor());

        popup.findViewById(R.id.btn_next).performClick();
        assertEquals("please give the information", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        // Dismissing by hand and then idling lets the dismiss handling run before the colour
        // checks.
        popup.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLACK, yes.getCurrentTextColor());
        assertEquals(Color.WHITE, no.getCurrentTextColor());
        assertFalse(pref.contains("comp"));

        // The test keeps using the first dialog reference, so it relies on yes showing that same
        // Dialog again.
        yes.performClick();
        ((EditText) popup.findViewById(R.id.txt_company)).setText("Acme");
        ((EditText) popup.findViewById(R.id.txt_address)).setText("1 Main St");
        popup.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals("Acme", pref.getString("comp", null));
        assertEquals("1 Main St", pref.getString("add", null));
        assertFalse(yes.isClickable());
        assertFalse(no.isClickable());
        assertEquals(Color.WHITE, yes.getCurrentTextColor());
    }
}
