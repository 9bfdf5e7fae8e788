/*
 * A splash screen that requires write access to external storage before routing anywhere. When
 * access is granted, onStart waits one second, closes itself, and opens EventActivity if a "name"
 * is stored, otherwise MainActivity. Without access it asks for the permission. The result handler
 * either reruns onStart or shows a dialog that asks again or opens this app's settings page. The
 * alertDialog field lets onStart close a dialog left open.
 */
package com.daltafen.liveace.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.daltafen.liveace.MainActivity;
import com.daltafen.liveace.R;

public class SaplashActivity extends AppCompatActivity {
    Context context;

    /**
     * The request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 2;

    String[] permission;

    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saplash);
        context = this;

        // This single permission is what checkpermission() tests and what is requested.
        permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    }


    @Override
    protected void onStart() {

        // Runs on every start, including a return from the settings screen, so the permission is
        // checked again each time.
        if (checkpermission()) {

            // The handler is created on the main thread, so both runnables run there after the
            // one-second delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Finishing first keeps the splash screen out of the back stack of the
                            // screen it opens.
                            finish();
                            SharedPreferences pref = getSharedPreferences("liveace", Context.MODE_PRIVATE);
                            // A stored "name" is what sends the user to EventActivity instead of
                            // MainActivity.
                            if (pref.getString("name", null) != null) {
                                startActivity(new Intent(context, EventActivity.class));
                            } else {
                                startActivity(new Intent(context, MainActivity.class));
                            }
                        }
                    });
                }
            }, 1000);
        } else {
            getPermission();
            // Closes a dialog from an earlier denial, for example when coming back from the
            // settings page.
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }

        super.onStart();
    }

    private void getPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
        } else {
            // The request is made only on API level 21 or higher; below that, nothing is asked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityCompat.requestPermissions(SaplashActivity.this, permission, PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    public void showdialod(final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // The dialog cannot be dismissed by back or outside touch, so one of the two buttons must
        // be chosen.
        builder.setCancelable(false);

        builder.setTitle("").setMessage(message)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {


                        // finishAndRemoveTask exists from API 23, and older versions just finish
                        // this activity.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            finishAndRemoveTask();
                        } else {
                            ((Activity) context).finish();
                        }

                        dialog.cancel();
                    }
                }).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The action is chosen by comparing the message text. This string must match the
                // one passed for permanent denial, or the settings page is never opened.
                if(message.equals("Please give the permission otherwise Application not work properly !"))
                {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.daltafen.liveace"));
                    startActivity(intent);

                }else {
                    getPermission();
                }
            }
        });

        // Kept so onStart can close it later.
        alertDialog = builder.show();

    }

    public boolean checkpermission() {

        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                if (checkpermission()) {
                    // Once granted, rerunning onStart starts the delayed routing.
                    onStart();
                } else {
                    // An empty result array, as when the request is interrupted, shows no dialog.
                    if (grantResults.length > 0) {
                        // Denied with "don't ask again": the app settings screen is the only way left
                        boolean permanentlyDenied = false;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                            permanentlyDenied = !shouldShowRequestPermissionRationale(permissions[0]);
                        }
                        // Permanent denial leads to the settings page; an ordinary denial gets a
                        // dialog whose Ok asks again.
                        if (permanentlyDenied) {
                            showdialod("Please give the permission otherwise Application not work properly !");
                        } else {
                            showdialod("Give the permission");
                        }
                    }
                }
            }
        }
    }

}
