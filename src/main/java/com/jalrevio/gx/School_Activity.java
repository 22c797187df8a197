/*
 * Collects a school's basic information on one form, checks it, posts it to a server and then
 * moves on to the staff screen. onCreate binds the views, fills the spinners and wires the
 * buttons, then calls gettada. gettada asks the server which categories the school has already
 * submitted and swaps lr1 for lr2 when basic_information is among them. The save button validates
 * the fields in a fixed order and calls post_date. Only a success reply to that request triggers
 * post_basic and the move to Staff_activity. All three requests send the stored user_id as
 * school_id.
 */
package com.jalrevio.gx;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class School_Activity extends AppCompatActivity {
    String[] gc = {"Grades covered (1st-10th)", "Lowest", "Highest"};
    /**
     * Choices for the lowest-grade spinner; the chosen text is posted unchanged under the lowest
     * key, so picking the third entry sends "3".
     */
    String[] lowest = {"1", "2", "3", "4", "5", "6", "7", "8"};
    /**
     * Choices for the highest-grade spinner; picking its first entry sends "4" under the highest
     * key.
     */
    String[] highest = {"4", "5", "6", "7", "8", "9", "10", "11", "12"};
    String[] accelarated = {"Accreditations received if any", "Yes", "No"};
    String[] facility = {"Transport facility available", "Yes", "No"};
    /**
     * Backs sp_board; with no placeholder entry the first board is selected by default, so
     * board_affiliated_to always has a value and the save handler does not check it.
     */
    String[] board = {"CG Board", "CBSE", "ICSE"};
    Spinner gc_spinner, sp_lowest, sp_board, sp_highest, sp_accelarated, sp_transport;
    Button btn_save, btn_reset1;

    ImageView home;
    /**
     * Of these, et1, et2, et4, et_att, et8 and et9 must be non-empty on save, et_free only when
     * accreditation is Yes or हाँ, and et3 may stay empty.
     */
    EditText et1, et2, et3, et4, et5, et6, et7, et8, et9, et10, et11, et12, et13, et14, et15, et16, et_free, et_att;
    LinearLayout lr1, lr2, lr_layout;
    /**
     * Read once in onCreate, before gettada runs, and posted as school_id by gettada, post_date
     * and post_basic.
     */
    String user_id;
    View v;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_new);
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        user_id = AppPreference.getInstance(this.getApplicationContext()).getData("user_id");
        // The up arrow starts Static_Parameter_All without finishing this activity, so this screen
        // stays in the back stack beneath it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(School_Activity.this, Static_Parameter_All.class);
                startActivity(intent);

            }
        });
        gc_spinner = (Spinner) findViewById(R.id.spin_mari);
        sp_lowest = (Spinner) findViewById(R.id.spin_mari1);
        sp_highest = (Spinner) findViewById(R.id.spin_mari2);
        sp_accelarated = (Spinner) findViewById(R.id.spin_acce);
        // The save button has the id btn_reset; btn_reset1 below is a separate button that opens
        // the staff screen without saving.
        btn_save = (Button) findViewById(R.id.btn_reset);
        home = (ImageView) findViewById(R.id.home);
        sp_board = (Spinner) findViewById(R.id.sp_board);
        gc_spinner = (Spinner) findViewById(R.id.spin_mari);
        sp_lowest = (Spinner) findViewById(R.id.spin_mari1);
        sp_highest = (Spinner) findViewById(R.id.spin_mari2);
        sp_accelarated = (Spinner) findViewById(R.id.spin_acce);
        sp_transport = (Spinner) findViewById(R.id.spin_facility);
        btn_save = (Button) findViewById(R.id.btn_reset);
        btn_reset1 = (Button) findViewById(R.id.btn_reset1);
        lr_layout = (LinearLayout) findViewById(R.id.lr_layout);
        lr1 = (LinearLayout) findViewById(R.id.lr);
        lr2 = (LinearLayout) findViewById(R.id.lr2);
        et1 = (EditText) findViewById(R.id.et_name);
        et2 = (EditText) findViewById(R.id.et_address);
        et3 = (EditText) findViewById(R.id.et_web);
        et4 = (EditText) findViewById(R.id.et_number);
        et5 = (EditText) findViewById(R.id.et_board);
        et6 = (EditText) findViewById(R.id.et_male);
        et7 = (EditText) findViewById(R.id.et_female);
        et8 = (EditText) findViewById(R.id.et_div);
        et9 = (EditText) findViewById(R.id.et_rte);
        et10 = (EditText) findViewById(R.id.et_trabsport);
        et11 = (EditText) findViewById(R.id.et_busplaying);
        et_free = (EditText) findViewById(R.id.et_free);
        et13 = (EditText) findViewById(R.id.et_vanplaying);
        et14 = (EditText) findViewById(R.id.et_ownbus);
        et15 = (EditText) findViewById(R.id.et_ownvan);
        et_att = (EditText) findViewById(R.id.et_att);


        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent act = new Intent(School_Activity.this, Static_Parameter_All.class);
                startActivity(act);
            }
        });


        // Opens Staff_activity directly, with no validation and no request, whereas the save path
        // reaches it only after a success reply.
        btn_reset1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent act = new Intent(School_Activity.this, Staff_activity.class);
                startActivity(act);

            }
        });



        sp_board.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, board));
        sp_lowest.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, lowest));
        sp_highest.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, highest));
        // Both yes/no spinners use the R.array.select list; the save handler treats the items
        // Select and चुनिए as no choice.
        sp_accelarated.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.select)));
        sp_transport.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.select)));


        // Show the accreditation name field only when "Yes" (English or Hindi) is chosen
        sp_accelarated.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The check uses the displayed text rather than the position, so it works for
                // either language: Yes or हाँ shows et_free, and any other item hides it again.
                String s = sp_accelarated.getSelectedItem().toString();
                if (s.equalsIgnoreCase("Yes")) {
                    et_free.setVisibility(View.VISIBLE);

                } else if (s.equalsIgnoreCase("हाँ")) {
                    et_free.setVisibility(View.VISIBLE);


                } else {
                    // GONE also frees the field's space, but text typed earlier stays in et_free
                    // and is still posted by post_date.
                    et_free.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_transport.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sp_transport.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check returns at its first failure, so only one problem is reported per
                // click; any exception during the checks is printed and the click ends without
                // posting.
                try {
                    // Order matters: name, address and phone are checked first, so with both name
                    // and phone empty only et1 shows the error.
                    if (et1.getText().toString().equalsIgnoreCase("")) {
                        et1.setError("required");
                        et1.requestFocus();
                        return;
                    }
                    if (et2.getText().toString().equalsIgnoreCase("")) {
                        et2.setError("required");
                        et2.requestFocus();
                        return;
                    }
                    if (et4.getText().toString().equalsIgnoreCase("")) {
                        et4.setError("required");
                        et4.requestFocus();
                        return;
                    }
                    // A spinner left on the Select item stops the save with a toast rather than a
                    // field error.
                    if (sp_accelarated.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                        Toast.makeText(School_Activity.this, "Please select accreditation", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // "Yes" or "हाँ" makes the accreditation name required.
                    if (sp_accelarated.getSelectedItem().toString().equalsIgnoreCase("Yes") || sp_accelarated.getSelectedItem().toString().equalsIgnoreCase("हाँ")) {
                        if (et_free.getText().toString().equalsIgnoreCase("")) {
                            et_free.setError("required");
                            et_free.requestFocus();
                            return;
                        }
                    }
                    // This mirrors the Select check above with a Hindi toast; an item cannot match
                    // both this and Yes or हाँ, so placing it after them changes nothing.
                    if (sp_accelarated.getSelectedItem().toString().equalsIgnoreCase("चुनिए")) {
                        Toast.makeText(School_Activity.this, "कृपया मान्यता का चयन करें", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only emptiness is checked, so any non-empty text passes as
                    // average_monthly_attendance.
                    if (et_att.getText().toString().equalsIgnoreCase("")) {
                        et_att.setError("required");
                        et_att.requestFocus();
                        return;
                    }
                    if (et8.getText().toString().equalsIgnoreCase("")) {
                        et8.setError("required");
                        et8.requestFocus();
                        return;
                    }


                    if (et9.getText().toString().equalsIgnoreCase("")) {
                        et9.setError("required");
                        et9.requestFocus();
                        return;
                    }


                    // Transport is checked last, so its toast appears only once every required
                    // text field is filled.
                    if (sp_transport.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                        Toast.makeText(School_Activity.this, "Please select transportation", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (sp_transport.getSelectedItem().toString().equalsIgnoreCase("चुनिए")) {
                        Toast.makeText(School_Activity.this, "कृपया परिवहन का चयन करें", Toast.LENGTH_SHORT).show();

                        return;
                    }

                    // Reached only when every check passes; the form values themselves are read
                    // later, when Volley builds the request body.
                    post_date();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Runs on every onCreate, so a recreated activity, for example after a rotation, queries
        // the server again.
        gettada();
    }


    /**
     * Posts school_id to R.string.getspara and, if any entry in the result list has
     * school_category_name basic_information, hides lr1 and shows lr2; any other status or an
     * error reply leaves the layout as it is.
     */
    public void gettada() {
        // The dialog is not cancelable, so it covers the screen until one of the two listeners
        // dismisses it.
        final ProgressDialog loading = ProgressDialog.show(this, "Loading...", "Please wait...", false, false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.getspara),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissing before parsing means a malformed body, which throws
                            // below, still closes the dialog.
                            loading.dismiss();
                            JSONObject jobj = new JSONObject(response);
                            String status1 = jobj.getString("status");

                            // Status is matched ignoring case; the loop does not stop at a match,
                            // but later matches only repeat the same visibility change.
                            if (status1.equalsIgnoreCase("success")) {
                                JSONArray j = jobj.getJSONArray("result");
                                for (int i = 0; i < j.length(); i++) {
                                    JSONObject json = j.getJSONObject(i);
                                    String school_category_name = json.getString("school_category_name");
                                    String is_submitted = json.getString("is_submitted");
                                    if (school_category_name.equalsIgnoreCase("basic_information")) {
                                        lr1.setVisibility(View.GONE);
                                        lr2.setVisibility(View.VISIBLE);

                                    }

                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
            }
        }) {
            // Volley calls getParams when it builds the POST body and sends school_id as a form
            // field.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("school_id", user_id);
                return params;
            }
        };

        // A new RequestQueue is created for each call rather than shared between the three
        // requests.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }


    /**
     * Posts every form value to R.string.submit_basic_category; on a success reply it calls
     * post_basic, shows the server's msg and opens Staff_activity, and on any other status it only
     * shows msg.
     */
    public void post_date() {
        final ProgressDialog loading = ProgressDialog.show(this, "Loading...", "Please wait...", false, false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.submit_basic_category),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            loading.dismiss();
                            JSONObject jobj = new JSONObject(response);
                            String status = jobj.getString("status");
                            // msg is read before the status test, so a reply without msg throws
                            // into the catch: no toast and no navigation, even on success.
                            String msg = jobj.getString("msg");
                            // This match is case-sensitive, unlike the one in gettada, so only the
                            // exact text success proceeds.
                            if (status.equals("success")) {
                                Intent sp = new Intent(School_Activity.this, Staff_activity.class);

                                // post_basic is queued before Staff_activity starts, while this
                                // activity is still in front; its reply is not awaited.
                                post_basic();
                                Toast.makeText(School_Activity.this, msg, Toast.LENGTH_SHORT).show();
                                startActivity(sp);
                            } else {
                                Toast.makeText(School_Activity.this, msg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Values are taken from the widgets when Volley builds the body, and spinners
                // contribute their displayed text, for example "3" for lowest.
                Map<String, String> params = new HashMap<>();
                params.put("school_id", user_id);
                params.put("name_of_the_school", et1.getText().toString());
                params.put("address_of_the_school", et2.getText().toString());
                params.put("website_of_the_school", et3.getText().toString());
                params.put("phone_number", et4.getText().toString());
                params.put("board_affiliated_to", sp_board.getSelectedItem().toString());
                params.put("has_the_school_received_any_accreditation", sp_accelarated.getSelectedItem().toString());
                // Sent even when et_free is hidden, holding whatever it last contained or an empty
                // string.
                params.put("if_yes_please_mention_names_of_the_accreditation", et_free.getText().toString());
                params.put("lowest", sp_lowest.getSelectedItem().toString());
                params.put("highest", sp_highest.getSelectedItem().toString());
                params.put("average_monthly_attendance", et_att.getText().toString());
                params.put("total_number_of_divisions", et8.getText().toString());
                params.put("total_number_of_rte_students", et9.getText().toString());
                params.put("does_the_school_provide_transport_facility_to_students", sp_transport.getSelectedItem().toString());

                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }


    /**
     * Posts school_id with submit_step basic_information, the same category name that gettada
     * looks for when it decides to swap lr1 for lr2.
     */
    public void post_basic() {
        final ProgressDialog loading = ProgressDialog.show(this, "Loading...", "Please wait...", false, false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getString(R.string.spara),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Dismissed before parsing, as in gettada, so a malformed reply still
                            // closes the dialog.
                            loading.dismiss();
                            JSONObject jobj = new JSONObject(response);
                            String status = jobj.getString("status");


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("school_id", user_id);
                params.put("submit_step", "basic_information");
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }


}
