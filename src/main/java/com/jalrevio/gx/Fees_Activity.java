/*
 * Collects a school's fee answers, checks them, and posts them to the server. If the post
 * succeeds, it marks the fees step as submitted and moves on to Safely_timing. onCreate binds the
 * widgets and fills the three spinners from the same string array. It then calls gettada, which
 * asks the server whether the fees category was already submitted and, if so, hides lr1 and shows
 * lr2. The submit button runs post_data, whose success callback calls post_date_clean before
 * starting Safely_timing. All three requests send the stored user_id as school_id, and each shows
 * a progress dialog that its success and error callbacks both dismiss.
 */
package com.jalrevio.gx;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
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

public class Fees_Activity extends AppCompatActivity {
    public String booking_id;

    /**
     * user_id is loaded from AppPreference in onCreate and sent as school_id by post_data,
     * post_date_clean and gettada. onCreate reads it before it calls gettada.
     */
    public String user_id, cat_id;

    private TextView tvHeaderTitle;
    private TextView filtertext;

    public static int int_items = 2;
    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView ivBackButton, home;
    Spinner sp1, sp2, shops_recoomd;
    EditText et1, et2, et3, et4;
    String getclass;
    Button btn_reset, btn_reset1;
    RadioGroup radioButton;
    LinearLayout lr1, lr2, lr_new;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fees_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        user_id = AppPreference.getInstance(getApplicationContext()).getData("user_id");
        sp1 = findViewById(R.id.sp1);
        sp2 = findViewById(R.id.sp2);
        et1 = findViewById(R.id.et1);
        et2 = findViewById(R.id.et2);
        et3 = findViewById(R.id.et3);
        et4 = findViewById(R.id.et4);
        shops_recoomd = findViewById(R.id.shops_recoomd);
        radioButton = findViewById(R.id.radio_group);
        btn_reset = findViewById(R.id.btn_reset);
        lr1 = findViewById(R.id.lr1);
        lr2 = findViewById(R.id.lr2);
        lr_new = findViewById(R.id.lr_new);


        btn_reset1 = findViewById(R.id.btn_reset1);
        // post_data and the listeners below compare the chosen label against fixed English and
        // Hindi strings. Those comparisons only match entries in this array that are spelled the
        // same way.
        sp1.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.select)));
        sp2.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.select)));
        shops_recoomd.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.select)));

        // Up navigation starts Static_Parameter_All without finishing this activity, the same as
        // the home icon below.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Fees_Activity.this, Static_Parameter_All.class);
                startActivity(intent);
            }
        });

        // btn_reset submits the form, while btn_reset1 goes straight to Safely_timing without
        // sending anything.
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post_data();
            }
        });

        btn_reset1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Fees_Activity.this, Safely_timing.class);
                startActivity(intent);
            }
        });

        home = findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Fees_Activity.this, Static_Parameter_All.class);
                startActivity(intent);

            }
        });
        // et3 is shown only for Yes or हाँ (case-insensitive), the same answers for which
        // post_data demands an et3 value. Any other choice hides et3, but its text is still sent.
        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String text = sp1.getSelectedItem().toString();
                if (text.equalsIgnoreCase("Yes")) {
                    et3.setVisibility(View.VISIBLE);
                } else if (text.equalsIgnoreCase("हाँ")) {

                    et3.setVisibility(View.VISIBLE);
                } else {
                    et3.setVisibility(View.GONE);


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // "Yes"/"हाँ" show et4 and "No"/"नहीं" show lr_new, each hiding the other; the final else
        // hides both.
        sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String text = sp2.getSelectedItem().toString();
                if (text.equalsIgnoreCase("Yes")) {
                    et4.setVisibility(View.VISIBLE);
                    lr_new.setVisibility(View.GONE);
                } else if (text.equalsIgnoreCase("हाँ")) {

                    et4.setVisibility(View.VISIBLE);
                    lr_new.setVisibility(View.GONE);
                } else if (text.equalsIgnoreCase("No")) {

                    lr_new.setVisibility(View.VISIBLE);
                    et4.setVisibility(View.GONE);
                } else if (text.equalsIgnoreCase("नहीं")) {

                    lr_new.setVisibility(View.VISIBLE);
                    et4.setVisibility(View.GONE);
                } else {
                    et4.setVisibility(View.GONE);
                    lr_new.setVisibility(View.GONE);


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Called last so that lr1 and lr2 are already bound when its callback may toggle them.
        gettada();
    }


    /**
     * Runs the checks in a fixed order and stops at the first failure, so only one error shows at
     * a time. A request is built only when every check passes. For example, et1 "12000" with an
     * empty et2 flags et2 and sends nothing. With both filled but sp1 still on Select, only the
     * books toast appears.
     */
    public void post_data() {


        if (et1.getText().toString().equals("")) {
            et1.setError("required");
            et1.requestFocus();


        } else if (et2.getText().toString().equals("")) {
            et2.setError("required");
            et2.requestFocus();


        } else if (sp1.getSelectedItem().toString().equals("Select")) {
            Toast.makeText(Fees_Activity.this, "Please select books to students", Toast.LENGTH_SHORT).show();


        } else if (sp1.getSelectedItem().toString().equals("Yes") && et3.getText().toString().equals("")) {
            et3.setError("required");
            et3.requestFocus();


        } else if (sp1.getSelectedItem().toString().equals("चुनिए")) {
            Toast.makeText(Fees_Activity.this, "कृपया छात्रों को पुस्तकों का चयन करें", Toast.LENGTH_SHORT).show();


        } else if (sp1.getSelectedItem().toString().equals("हाँ") && et3.getText().toString().equals("")) {
            et3.setError("required");
            et3.requestFocus();


        } else if (sp2.getSelectedItem().toString().equals("Select")) {
            Toast.makeText(Fees_Activity.this, "Please select uniforms to students", Toast.LENGTH_SHORT).show();


        } else if (sp2.getSelectedItem().toString().equals("Yes") && et4.getText().toString().equals("")) {
            et4.setError("required");
            et4.requestFocus();


        } else if (sp2.getSelectedItem().toString().equals("चुनिए")) {
            Toast.makeText(Fees_Activity.this, "कृपया छात्रों को वर्दी का चयन करें", Toast.LENGTH_SHORT).show();


        } else if (sp2.getSelectedItem().toString().equals("हाँ") && et4.getText().toString().equals("")) {
            et4.setError("required");
            et4.requestFocus();


        } else {


            // The last argument makes the dialog non-cancelable, so it closes only when a response
            // or an error arrives.
            final ProgressDialog loading = ProgressDialog.show(this, "Loading...", "Please wait...", false, false);
            StringRequest postRequest = new StringRequest(Request.Method.POST, getString(R.string.fees_category),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {

                                // Dismissed before parsing, so a body that is not valid JSON, or
                                // that lacks status or msg, still closes the dialog. Such failures
                                // are only printed.
                                loading.dismiss();
                                JSONObject jsonObject1 = new JSONObject(response);
                                String status_result = jsonObject1.getString("status");
                                String msg_result = jsonObject1.getString("msg");

                                // Only the exact status "success" advances. Any other status shows
                                // the server's msg and leaves the user on the filled form to try
                                // again.
                                if (status_result.equals("success")) {
                                    Intent intent = new Intent(Fees_Activity.this, Safely_timing.class);
                                    // post_date_clean queues a second request that records the
                                    // fees step as submitted. It is sent before the navigation,
                                    // and its reply does not change where the user goes.
                                    post_date_clean();
                                    Toast.makeText(Fees_Activity.this, msg_result, Toast.LENGTH_SHORT).show();
                                    startActivity(intent);

                                } else {
                                    Toast.makeText(Fees_Activity.this, msg_result, Toast.LENGTH_SHORT).show();

                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A network or HTTP error only closes the dialog; no message is shown
                            // and the form keeps its values.
                            loading.dismiss();

                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley calls getParams when it builds the request body, so the widgets are
                    // read at that point. et3 and et4 are sent even when hidden, with whatever
                    // text they hold, and shops_recoomd is sent whatever sp2 says.
                    Map<String, String> params = new HashMap();
                    // the POST parameters:

                    params.put("school_id", user_id);
                    params.put("please_provide_the_average_annual_fees_the_school_charges", et1.getText().toString());
                    params.put("please_provide_the_annual_transportation_fees", et2.getText().toString());
                    params.put("does_the_school_provide_books_to_students", sp1.getSelectedItem().toString());
                    params.put("if_yes_please_provide_average_annual_book_fees", et3.getText().toString());
                    params.put("does_the_school_provide_uniforms_to_students", sp2.getSelectedItem().toString());
                    params.put("if_yes_please_provide_average_annual_uniform_fees", et4.getText().toString());
                    params.put("if_no_does_the_school_provide_list_of_recommended_shops", shops_recoomd.getSelectedItem().toString());

                    return params;
                }

            };
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(postRequest);
        }


    }

    /**
     * Tells the server the fees step is done by posting school_id with submit_step "fees" to the
     * spara URL. The caller moves on without waiting. The reply is parsed but nothing is read from
     * it, so its only effect here is closing the dialog.
     */
    public void post_date_clean() {


        final ProgressDialog loading = ProgressDialog.show(this, "Loading...", "Please wait...", false, false);
        StringRequest postRequest = new StringRequest(Request.Method.POST, getString(R.string.spara),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            loading.dismiss();
                            JSONObject jsonObject1 = new JSONObject(response);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap();
                // the POST parameters:

                params.put("school_id", user_id);
                params.put("submit_step", "fees");

                return params;
            }

        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(postRequest);
    }

    /**
     * Fetches the school's per-category submission state from getspara and checks every entry in
     * result. Only an entry named fees (case-insensitive) with is_submitted Yes hides lr1 and
     * shows lr2. Nothing here shows lr1 again, so any other reply, a non-success status or an
     * error leaves the layout as it was.
     */
    public void gettada() {


        final ProgressDialog loading = ProgressDialog.show(this, "Loading...", "Please wait...", false, false);
        StringRequest postRequest = new StringRequest(Request.Method.POST, getString(R.string.getspara),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            loading.dismiss();
                            JSONObject jsonObject1 = new JSONObject(response);

                            String res = jsonObject1.getString("status");
                            if (res.equalsIgnoreCase("success")) {

                                JSONArray jsonArray = jsonObject1.getJSONArray("result");
                                // A missing school_category_name or is_submitted throws; the loop
                                // ends at that entry and the exception is only printed.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                                    String school_category_name = jsonObject2.getString("school_category_name");
                                    String is_submitted = jsonObject2.getString("is_submitted");
                                    if (school_category_name.equalsIgnoreCase("fees") && is_submitted.equalsIgnoreCase("Yes")) {
                                        lr1.setVisibility(View.GONE);
                                        lr2.setVisibility(View.VISIBLE);
                                    }
                                }


                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap();
                // the POST parameters:

                params.put("school_id", user_id);


                return params;
            }

        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(postRequest);
    }

    /**
     * super.onBackPressed finishes this activity by default, and Transportaion is then started in
     * its place, so Back leads there rather than to the screen that opened this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent1 = new Intent(this, Transportaion.class);
        startActivity(intent1);
    }


}
