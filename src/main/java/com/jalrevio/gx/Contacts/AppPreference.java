package com.jalrevio.gx.Contacts;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in ids (user_id for a school user, panel_id for a panel user), kept in
 * SharedPreferences. A key never set reads as "".
 */
public class AppPreference {

    SharedPreferences preferences;

    private AppPreference(Context context) {
        preferences = context.getSharedPreferences("gx_preference", Context.MODE_PRIVATE);
    }

    public static AppPreference getInstance(Context context) {
        return new AppPreference(context);
    }

    public String getData(String key) {
        return preferences.getString(key, "");
    }

    public void setData(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
