/*
 * Collects an event name and, when it is non-empty, opens QrCodeActivity with that name as an
 * intent extra. Otherwise it shows a short toast and stays on this screen.
 */
package com.daltafen.liveace.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.daltafen.liveace.R;

public class EventActivity extends AppCompatActivity {
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        context = this;

        final EditText txt_event = (EditText) findViewById(R.id.txt_event);
        Button btn_qr = (Button) findViewById(R.id.btn_qr);
        btn_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected; a name made only of spaces still passes.
                if (txt_event.getText().length() > 0) {
                    Intent intent = new Intent(context, QrCodeActivity.class);
                    // The extra key "name" carries the event name here, not the person's name that
                    // the other screens store under the same key in preferences.
                    intent.putExtra("name", txt_event.getText().toString());
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "please give the event name", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
