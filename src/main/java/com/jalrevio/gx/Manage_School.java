/*
 * Loads the schools for the signed-in panel user when the screen is created. It POSTs the stored
 * panel_id to the school_list URL and builds School objects from the reply's result array. A
 * non-empty list is shown through SchoolAdapter in a one-column grid. An empty list, whether from
 * zero results or a non-success status, hides the list and shows "No data found". A blocking
 * progress dialog covers the request and closes on reply or error.
 */
package com.jalrevio.gx;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalrevio.gx.Adapter.SchoolAdapter;
import com.jalrevio.gx.Contacts.AppPreference;
import com.jalrevio.gx.Model.School;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The schools a panel user audits, listed with SchoolAdapter; a row's button opens the sections
 * hub for that school.
 */
public class Manage_School extends AppCompatActivity {

    TextView txt_name, txt_data;
    RecyclerView recyclerView;
    String panel_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_list_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        recyclerView = findViewById(R.id.recycler);
        txt_name = findViewById(R.id.txt_name);
        txt_data = findViewById(R.id.txt_data);
        // AppPreference returns "" for a key never set, so a user who did not sign in as panel
        // sends an empty panel_id.
        panel_id = AppPreference.getInstance(getApplicationContext()).getData("panel_id");
        txt_name.setText("Schools");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Up starts Panel_Dashaboard with a new intent rather than finishing this screen.
                Intent intent = new Intent(Manage_School.this, Panel_Dashaboard.class);
                startActivity(intent);
            }
        });
        // Runs on every onCreate, so a recreated screen fetches the list again.
        showdata();
    }

    public void showdata() {
        final ProgressDialog loading = ProgressDialog.show(this, "Loading...", "Please wait...", false, false);
        StringRequest postRequest = new StringRequest(Request.Method.POST, getString(R.string.school_list),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The dialog is closed before parsing, so it goes away even when the
                            // reply cannot be parsed.
                            loading.dismiss();
                            List<School> schools = new ArrayList<>();
                            JSONObject jsonObject1 = new JSONObject(response);
                            // Any status other than "success" leaves schools empty and falls into
                            // the "No data found" branch. For example,
                            // {"status":"success","result":[]} ends there too.
                            if (jsonObject1.getString("status").equals("success")) {
                                JSONArray jsonArray = jsonObject1.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each getString throws if its key is missing. One bad entry
                                    // sends the whole reply to the catch, and neither the list nor
                                    // the empty text is shown.
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                    School school = new School();
                                    school.id = jsonObject2.getString("id");
                                    school.name = jsonObject2.getString("name");
                                    school.email = jsonObject2.getString("email");
                                    school.mobile = jsonObject2.getString("mobile");
                                    school.scode = jsonObject2.getString("scode");
                                    schools.add(school);
                                }
                            }
                            if (schools.isEmpty()) {
                                recyclerView.setVisibility(View.GONE);
                                txt_data.setVisibility(View.VISIBLE);
                                txt_data.setText("No data found");
                            } else {
                                recyclerView.setAdapter(new SchoolAdapter(Manage_School.this, schools));
                                // A GridLayoutManager with span count 1 lays the rows out as a
                                // single vertical column.
                                recyclerView.setLayoutManager(new GridLayoutManager(Manage_School.this, 1));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a request error only the dialog closes. The "No data found" text is
                        // not shown, so the screen stays blank.
                        loading.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Sent as a POST form field, read when Volley builds the body.
                params.put("panel_id", panel_id);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(postRequest);
    }
}
