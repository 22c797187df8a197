/*
 * Checks that both fields are filled, then POSTs username and password to the login URL with
 * Volley while a blocking progress dialog shows. The JSON reply's msg is always toasted. On
 * "success", user_type decides the target: "panel" stores the id as panel_id and opens
 * Panel_Dashaboard, and any other value stores it as user_id and opens MainActivity. The login
 * screen is then finished.
 */
package com.jalrevio.gx;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalrevio.gx.Contacts.AppPreference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sign-in for school and panel users. The server's id is stored as user_id (school user) or
 * panel_id (panel user) and that user's home opens; otherwise the server's message shows.
 */
public class Login_activity extends AppCompatActivity {

    EditText et_username, et_password;
    Button btn_login;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // equalsIgnoreCase("") is true only for empty text, so input made only of spaces
                // passes this check.
                if (et_username.getText().toString().equalsIgnoreCase("")) {
                    et_username.setError("required");
                    et_username.requestFocus();
                    return;
                }
                // The password is checked only after the username passes, so at most one field
                // gets the error and the focus.
                if (et_password.getText().toString().equalsIgnoreCase("")) {
                    et_password.setError("required");
                    et_password.requestFocus();
                    return;
                }
                login();
            }
        });
    }

    public void login() {
        // Passing false for cancelable means the user cannot close the dialog. Both the reply and
        // the error listener must dismiss it.
        final ProgressDialog loading = ProgressDialog.show(this, "Loading...", "Please wait...", false, false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.login),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissing before parsing closes the dialog even when the reply is
                            // not valid JSON and the catch below is taken.
                            loading.dismiss();
                            JSONObject jobj = new JSONObject(response);
                            // getString throws if status or msg is missing. The catch only prints
                            // the stack trace, so the user stays here with no message.
                            String status = jobj.getString("status");
                            String msg = jobj.getString("msg");
                            Toast.makeText(Login_activity.this, msg, Toast.LENGTH_SHORT).show();
                            if (status.equals("success")) {
                                AppPreference appPreference = AppPreference.getInstance(getApplicationContext());
                                // user_type is read only on success. An absent user_type throws
                                // into the catch after the toast, before any id is stored.
                                if (jobj.getString("user_type").equals("panel")) {
                                    appPreference.setData("panel_id", jobj.getString("id"));
                                    startActivity(new Intent(Login_activity.this, Panel_Dashaboard.class));
                                } else {
                                    appPreference.setData("user_id", jobj.getString("id"));
                                    startActivity(new Intent(Login_activity.this, MainActivity.class));
                                }
                                // Finishing removes login from the back stack, so back from the
                                // home screen does not return here.
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only closes the dialog. No message is shown, and the
                // fields keep their text for another try.
                loading.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the form-encoded body, so the values are
                // read from the fields at that time.
                Map<String, String> params = new HashMap<>();
                params.put("username", et_username.getText().toString());
                params.put("password", et_password.getText().toString());
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
}
