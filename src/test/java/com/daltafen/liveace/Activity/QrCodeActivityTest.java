/*
 * Checks the QR screen by decoding its image back to text with zxing. The code should hold the
 * event name from the intent, then the name, email, phone and age from preferences, then company
 * and address, which stay empty when not stored. It also expects the save link to show a toast and
 * the back button to finish the activity.
 */
package com.daltafen.liveace.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.daltafen.liveace.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {
    /**
     * Each of these fields ends with a newline. Each test appends the company and address lines
     * itself, and the last line has no trailing newline.
     */
    private static final String DETAILS = "Event Name: Expo\nName: Ann\nEmail: ann@example.com\nPhone No: 5551234\nAge: 30\n";

    private QrCodeActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrCodeActivity.class).putExtra("name", "Expo");
        return Robolectric.buildActivity(QrCodeActivity.class, intent).setup().get();
    }

    /**
     * Reads the 250 by 250 bitmap row by row into ARGB ints (stride 250, 62500 values). The hybrid
     * binarizer turns them into black and white for the reader.
     */
    private String decodeQr(QrCodeActivity activity) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_qr)).getDrawable()).getBitmap();
        assertEquals(250, bitmap.getWidth());
        assertEquals(250, bitmap.getHeight());
        int[] pixels = new int[250 * 250];
        bitmap.getPixels(pixels, 0, 250, 0, 0, 250, 250);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(250, 250, pixels)))).getText();
    }

    @Test
    public void qrCodeHoldsEventAndRegistration() throws Exception {
        // Preferences are written before start(), since each start builds a new activity that must
        // see them.
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("liveace", Context.MODE_PRIVATE).edit();
        editor.putString("name", "Ann").putString("email", "ann@example.com")
                .putString("phone", "5551234").putString("age", "30").commit();
        // Missing comp and add come out as empty strings, not "null".
        assertEquals(DETAILS + "Company: \nAddress: ", decodeQr(start()));

        editor.putString("comp", "Acme").putString("add", "1 Main St").commit();
        assertEquals(DETAILS + "Company: Acme\nAddress: 1 Main St", decodeQr(start()));
    }

    @Test
    public void saveAndBack() {
        QrCodeActivity activity = start();
        activity.findViewById(R.id.txt_save).performClick();
        assertEquals("QR code saved successfully", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
