/*
 * Shows a splash layout with a colored status bar, then waits three seconds on a background thread
 * and routes the user by what AppPreference holds. A stored user_id opens MainActivity; failing
 * that, a stored panel_id opens Panel_Dashaboard; otherwise Login_activity opens.
 */
package com.jalrevio.gx;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.jalrevio.gx.Contacts.AppPreference;

public class Splash_activity extends AppCompatActivity {

    Thread th;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        Window window = getWindow();

        // setStatusBarColor takes effect only with this flag set and the translucent status flag
        // cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
// finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        // The wait runs on its own thread, so the main thread stays free to draw the splash
        // layout.
        th = new Thread() {
            public void run() {
                try {
                    sleep(3000);
                    AppPreference appPreference = AppPreference.getInstance(getApplicationContext());
                    String  userid= appPreference.getData("user_id");
                    String  panelid= appPreference.getData("panel_id");

                    // A null or empty user_id counts as absent, and user_id is checked first, so a
                    // device that holds both ids opens MainActivity.
                    if (userid != null && !userid.equals("")) {
                        Intent lg = new Intent(Splash_activity.this, MainActivity.class);
                        startActivity(lg);
                    } else if ((panelid != null && !panelid.equals(""))){
                        Intent lg = new Intent(Splash_activity.this, Panel_Dashaboard.class);
                        startActivity(lg);
                    }else {
                        Intent lg = new Intent(Splash_activity.this, Login_activity.class);
                        startActivity(lg);
                    }
                    // The splash is left out of the back stack, so back does not return to it.
                    finish();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        th.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed during the wait opens no next screen: the interrupted sleep throws.
        th.interrupt();
    }
}
