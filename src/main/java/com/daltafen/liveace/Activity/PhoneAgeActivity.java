/*
 * Collects a phone number and age, plus an optional company and address entered in a popup dialog.
 * Everything is saved to the "liveace" shared preferences before moving on to EventActivity. The
 * Yes button opens the popup, and its Next button stores company and address and locks both Yes
 * and No. The check field is shared by the Next, No and dismiss handlers and decides whether
 * closing the popup restores the No highlighting. The spinner listener fills selectedage, which
 * the Register handler reads.
 */
package com.daltafen.liveace.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.liveace.R;

import java.util.ArrayList;

public class PhoneAgeActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    boolean yes = false;

    /**
     * Stays "no" until the popup's Next button accepts company and address, and No sets it back to
     * "no". The dismiss listener reads it.
     */
    String check = "no";

    ArrayList<String> age;

    Context context;

    /**
     * Written only by onItemSelected, and Register compares it with the spinner's placeholder
     * entry.
     */
    String selectedage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_age);
        context = this;
        SharedPreferences pref = getSharedPreferences("liveace", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        age = new ArrayList<>();
        // Builds 63 entries: index 0 is the placeholder and indexes 1 to 62 hold "18" to "79" (i =
        // 18 goes to index 1).
        for (int i = 17; i < 80; i++) {
            if (i == 17) {
                age.add("Enter Ege");
            } else {
                age.add("" + i);
            }
        }

        final Button btn_yes = (Button) findViewById(R.id.btn_yes);
        final Button btn_no = (Button) findViewById(R.id.btn_no);
        Button btn_register = (Button) findViewById(R.id.btn_register);
        final TextView txt_phone = (TextView) findViewById(R.id.txt_phone);

        Spinner spinner = (Spinner) findViewById(R.id.txt_age);
        spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, age) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // The placeholder is drawn grey so it looks like a hint rather than an age.
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                // The placeholder cannot be picked from the dropdown. It is still the initial
                // selection, so onItemSelected first reports it.
                return position != 0;
            }

        });
        spinner.setOnItemSelectedListener(this);

        // The popup view is inflated with no parent, and its fields are looked up through this
        // view, not the activity.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(view);

        final AlertDialog alertDialog = builder.create();

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // If the popup closes without the details being accepted, the highlighting goes
                // back to No, undoing what Yes set.
                if (check.equals("no")) {
                    btn_yes.setBackground(getResources().getDrawable(R.drawable.button_background_no));
                    btn_yes.setTextColor(Color.BLACK);
                    btn_no.setBackground(getResources().getDrawable(R.drawable.button_background));
                    btn_no.setTextColor(Color.WHITE);
                }
            }
        });

        Button btn_next = (Button) view.findViewById(R.id.btn_next);
        final EditText txt_company = (EditText) view.findViewById(R.id.txt_company);
        final EditText txt_address = (EditText) view.findViewById(R.id.txt_address);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both popup fields must be non-empty, or a toast asks for them and the popup
                // stays open.
                if (txt_company.getText().length() > 0 && txt_address.getText().length() > 0) {
                    // The dismiss listener is delivered after this handler returns, so it sees
                    // check as "yes" and leaves the grey styling alone.
                    alertDialog.dismiss();
                    btn_yes.setBackground(getResources().getDrawable(R.drawable.button_background_grey));
                    btn_no.setBackground(getResources().getDrawable(R.drawable.button_background_grey));
                    // Once the details are saved, both buttons are greyed and made non-clickable,
                    // so the answer cannot change.
                    btn_no.setClickable(false);
                    btn_yes.setClickable(false);
                    btn_no.setTextColor(Color.WHITE);
                    check = "yes";
                    editor.putString("comp", txt_company.getText().toString());
                    editor.putString("add", txt_address.getText().toString());
                    // commit writes synchronously, and QrCodeActivity later reads these as "comp"
                    // and "add".
                    editor.commit();
                } else {
                    Toast.makeText(context, "please give the information", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_yes.setBackground(getResources().getDrawable(R.drawable.button_background));
                btn_yes.setTextColor(Color.WHITE);
                btn_no.setBackground(getResources().getDrawable(R.drawable.button_background_no));
                btn_no.setTextColor(Color.BLACK);
                // Yes only highlights itself and opens the popup. check keeps its old value until
                // Next succeeds.
                alertDialog.show();

            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_yes.setBackground(getResources().getDrawable(R.drawable.button_background_no));
                btn_yes.setTextColor(Color.BLACK);
                btn_no.setBackground(getResources().getDrawable(R.drawable.button_background));
                btn_no.setTextColor(Color.WHITE);
                // Answering No resets check, so any later dismissal of the popup keeps No
                // highlighted.
                check = "no";
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires a non-empty phone and a real age. For example, position 3 gives "20"
                // and is accepted, while position 0 shows the toast.
                if (txt_phone.getText().length() > 0 && !selectedage.equals("Enter Ege")) {
                    editor.putString("phone", txt_phone.getText().toString());
                    editor.putString("age", selectedage);
                    editor.commit();
                    // Starts EventActivity without finishing this screen.
                    startActivity(new Intent(context, EventActivity.class));
                } else {
                    Toast.makeText(context, "please give all information", Toast.LENGTH_SHORT).show();
                }
            }
        });

        txt_phone.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                // Only the key-down half of Enter is handled, and returning true consumes it, so
                // the field gets no newline.
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    txt_phone.clearFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txt_phone.getWindowToken(), 0);
                    return true;
                }

                return false;
            }
        });

        txt_company.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    txt_company.clearFocus();
                    // Enter in the company field moves focus on to the address field.
                    txt_address.requestFocus();
                    return true;
                }

                return false;
            }
        });

        txt_address.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    txt_address.clearFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txt_address.getWindowToken(), 0);
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Maps the spinner position straight to the list entry, so position 0 yields the
        // placeholder text.
        selectedage = age.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
