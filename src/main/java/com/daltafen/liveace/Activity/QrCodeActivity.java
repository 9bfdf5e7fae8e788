/*
 * Turns the profile stored in the "liveace" preferences, together with the event name passed in
 * the intent, into a multi-line text. That text is encoded as a 250-pixel QR code and shown. The
 * bitmap field carries the encoded image from onCreate to the save handler, which adds it to the
 * device's image gallery.
 */
package com.daltafen.liveace.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import com.google.zxing.WriterException;
import com.daltafen.liveace.R;

import java.util.Calendar;

public class QrCodeActivity extends AppCompatActivity {
    Bitmap bitmap;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        context = this;
        TextView txt_save = (TextView) findViewById(R.id.txt_save);

        // The launching intent must carry extras with a "name" entry.
        final String name = getIntent().getExtras().getString("name");

        ImageView btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        SharedPreferences pref = getSharedPreferences("liveace", Context.MODE_PRIVATE);

        // Each missing preference key becomes an empty value after its label.
        String text = "Event Name: "+name+"\nName: " + pref.getString("name", "") + "\nEmail: " + pref.getString("email", "") + "\nPhone No: " + pref.getString("phone", "") + "\nAge: " + pref.getString("age", "")+"\n";

        // The company and address values are added only when both keys exist. Otherwise the labels
        // appear with nothing after them.
        if(pref.getString("comp",null)!=null && pref.getString("add",null)!=null) {
            text = text+ "Company: " + pref.getString("comp", "") + "\nAddress: " + pref.getString("add", "");
        }else {
            text = text+ "Company: " + "\nAddress: ";
        }

        ImageView qr_code = (ImageView) findViewById(R.id.img_qr);
        // Uses no extra data bundle, plain-text content and a 250-pixel size.
        QRGEncoder qrgEncoder = new QRGEncoder(text, null, QRGContents.Type.TEXT, 250);
        // Getting QR-Code as Bitmap
        try {
            // If encoding throws, bitmap stays null and the image view keeps its layout content.
            bitmap = qrgEncoder.encodeAsBitmap();
            // Setting Bitmap to ImageView
            qr_code.setImageBitmap(bitmap);
        } catch (WriterException e) {

        }

        txt_save.setOnClickListener(new View.OnClickListener() {

            String save;

            @Override
            public void onClick(View view) {
                String formattedDate = Calendar.getInstance().getTime().toString();
                // insertImage returns the new image's URI string, or null on failure. The title is
                // "QRcode" and the description is the current time as text.
                save = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "QRcode", formattedDate);
                // Only success is reported; a failed save shows no message.
                if (save != null) {
                    Toast.makeText(context, "QR code saved successfully", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
