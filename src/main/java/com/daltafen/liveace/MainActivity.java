/*
 * First registration step: reads a name and an email, and only when both are non-empty writes them
 * to the "liveace" preferences and opens PhoneAgeActivity. Otherwise a toast asks for all
 * information. The next screen gets these values through preferences, not through intent extras.
 */
package com.daltafen.liveace;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.daltafen.liveace.Activity.PhoneAgeActivity;

public class MainActivity extends AppCompatActivity {
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        // The tests read this same file name in private mode, so renaming it separates this
        // screen's writes from what they check.
        SharedPreferences pref = getSharedPreferences("liveace", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();

        final EditText txt_name = (EditText) findViewById(R.id.txt_name);
        final EditText txt_email = (EditText) findViewById(R.id.txt_email);
        Button btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (txt_name.getText().length() > 0 && txt_email.getText().length() > 0) {
                    editor.putString("name", txt_name.getText().toString());
                    editor.putString("email", txt_email.getText().toString());
                    // commit writes synchronously, so the values are stored before the next screen
                    // is started.
                    editor.commit();
                    startActivity(new Intent(context, PhoneAgeActivity.class));
                } else {
                    Toast.makeText(context, "please give all information", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
