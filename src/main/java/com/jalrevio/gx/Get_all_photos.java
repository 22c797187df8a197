/*
 * Lists a school's audit answers for one category, picked by the id, form and txt extras the
 * activity is started with. onCreate shows txt as the heading and calls showdata. showdata posts
 * school_id and category_name to getSchoolAuditBySchoolId and turns each result entry into a
 * Question for the Getphoto adapter. If no entry is added, the list is hidden and a "No data
 * found" message is shown. Toolbar up and Back both start Static_Parameter_All with the same three
 * extras, so that screen reopens on the same school and form.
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
import com.jalrevio.gx.Adapter.Getphoto;
import com.jalrevio.gx.Contacts.AppPreference;
import com.jalrevio.gx.Model.Question;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Get_all_photos extends AppCompatActivity {
    TextView txt_name,txt_data;
    /**
     * Kept as a field and filled in getParams. The same two keys are overwritten each time, so
     * repeated calls do not grow it.
     */
    Map<String, String> params = new HashMap<String, String>();
    RecyclerView recyclerView;
    String panel_id,from_name,txt;

    String school_id1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_list_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        recyclerView = findViewById( R.id.recycler);
        txt_name = findViewById( R.id.txt_name);
        txt_data = findViewById( R.id.txt_data);
        panel_id = AppPreference.getInstance(getApplicationContext()).getData("panel_id");
        Intent intent = getIntent();
        // school_id1, from_name and txt come only from the launching intent, so a caller that
        // omits them leaves them null. They are posted, copied onto each row, and handed back on
        // navigation.
        school_id1 = intent.getStringExtra("id");
        from_name = intent.getStringExtra("form");
        txt = intent.getStringExtra("txt");

        txt_name.setText(txt);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(Get_all_photos.this, Static_Parameter_All.class);
                intent.putExtra("id",school_id1);
                intent.putExtra("form",from_name);
                intent.putExtra("txt",txt);
                startActivity(intent);
            }
        });
        showdata();
    }


    public void showdata(){

        // The dialog cannot be cancelled by the user and is closed from either callback. It is
        // dismissed before parsing, so a malformed reply still closes it.
        final ProgressDialog loading = ProgressDialog.show(this, "Loading...", "Please wait...", false, false);
        StringRequest postRequest = new StringRequest(Request.Method.POST, getString(R.string.getSchoolAuditBySchoolId),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            loading.dismiss();
                            List<Question> questions = new ArrayList<>();
                            JSONObject jsonObject1 = new JSONObject(response);

                            String msg_result = jsonObject1.getString("status");
                            if(msg_result.equals("success")){
                                JSONArray jsonArray= jsonObject1.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                    Question row = new Question();

                                    // Every key read here must be present. A missing one throws,
                                    // stops the loop there and is only printed, leaving the rows
                                    // already added on screen. If this happens on the first entry,
                                    // the "No data found" check below is never reached either.
                                    row.id = jsonObject2.getString("school_id");
                                    row.question = jsonObject2.getString("question");
                                    row.answer = jsonObject2.getString("answer");
                                    row.review = jsonObject2.getString("review");
                                    row.rating = jsonObject2.getString("ratiing");
                                    row.form_names = from_name;
                                    row.text_name = txt;
                                    // Underscores become spaces for display, so school_name is
                                    // shown as "school name", while question keeps the raw key.
                                    row.new_question = jsonObject2.getString("question").replace('_', ' ');
                                    questions.add(row);
                                    // The adapter is reset on every row, so after the last row it
                                    // holds them all.
                                    Getphoto adapter = new Getphoto(Get_all_photos.this, questions);
                                    recyclerView.setAdapter(adapter);
                                    // A grid with one span lays the items out as a single vertical
                                    // column.
                                    recyclerView.setLayoutManager(new GridLayoutManager(Get_all_photos.this, 1));
                                    adapter.notifyDataSetChanged();

                                }

                            }else {
                                loading.dismiss();
                            }
                            // A non-success status, like an empty list, shows "No data
                            // found" and hides the list.
                            if (questions.isEmpty()) {
                                recyclerView.setVisibility(View.GONE);
                                txt_data.setVisibility(View.VISIBLE);
                                txt_data.setText("No data found");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request only closes the dialog; the list and the "No data
                        // found" text are left as they were.
                        loading.dismiss();

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                try {
                    params.put("school_id", school_id1);
                    params.put("category_name", from_name);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return params;
            }

        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(postRequest);
    }

    /**
     * Back finishes this activity by default and then reopens Static_Parameter_All with the same
     * extras, as the toolbar does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent=new Intent(this, Static_Parameter_All.class);
        intent.putExtra("id",school_id1);
        intent.putExtra("form",from_name);
        intent.putExtra("txt",txt);
        startActivity(intent);
    }
}
