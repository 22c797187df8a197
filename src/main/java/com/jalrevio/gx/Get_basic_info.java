/*
 * Lists a school's audit answers for one category through QuestionAdapter, leaving out identifier
 * entries. The id, form and txt extras pick the school and category and label the screen. showdata
 * posts the first two as school_id and category_name to getSchoolAuditBySchoolId. It keeps each
 * result entry whose question is not id, school_id or staff_id and shows the kept rows in a
 * single-column grid. If none are kept, "No data found" replaces the list. Toolbar up and Back
 * both return to Static_Parameter_All with the same three extras.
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
import com.jalrevio.gx.Adapter.QuestionAdapter;
import com.jalrevio.gx.Contacts.AppPreference;
import com.jalrevio.gx.Model.Question;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Get_basic_info extends AppCompatActivity {

    /**
     * Filled in getParams with the same two keys on every call, so it never holds more than
     * school_id and category_name.
     */
    Map<String, String> params = new HashMap();
    TextView txt_name,txt_data;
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
        // All three values come from the launching intent and are null if it lacks them. They are
        // posted, copied onto each row, and passed back to Static_Parameter_All.
        school_id1 = intent.getStringExtra("id");
        from_name = intent.getStringExtra("form");
        txt = intent.getStringExtra("txt");

        txt_name.setText(txt);

toolbar.setNavigationOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {

        Intent intent =new Intent(Get_basic_info.this,Static_Parameter_All.class);
        intent.putExtra("id",school_id1);
        intent.putExtra("form",from_name);
        intent.putExtra("txt",txt);
        startActivity(intent);
    }
});

        showdata();
    }


    public void showdata(){

        // The user cannot cancel this dialog and either callback dismisses it. The success path
        // dismisses it before parsing, so a malformed reply still closes it.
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
                                    // question is read first because it decides whether the row is
                                    // kept. The skip is case-insensitive, so ID or School_Id are
                                    // dropped too. For results id, school_id and school_name, only
                                    // school_name is listed, shown as "school name".
                                    row.question = jsonObject2.getString("question");

                                    if(row.question.equalsIgnoreCase("id")|| row.question.equalsIgnoreCase("school_id") || row.question.equalsIgnoreCase("staff_id")){
                                        // identifier rows are not listed
                                    }else {

                                    // These keys are read only for kept rows. A missing one
                                    // throws, ends the loop and is only printed. If no row was
                                    // kept by then, the "No data found" check is skipped as well.
                                    row.id = jsonObject2.getString("school_id");
                                    row.answer = jsonObject2.getString("answer");
                                    row.review = jsonObject2.getString("review");
                                    row.rating = jsonObject2.getString("ratiing");
                                    row.form_names = from_name;
                                    row.text_name = txt;
                                    row.new_question = jsonObject2.getString("question").replace('_', ' ');
                                    questions.add(row);
                                    // The adapter is rebuilt for each kept row and ends up holding
                                    // every kept row.
                                    QuestionAdapter adapter = new QuestionAdapter(Get_basic_info.this, questions);
                                    recyclerView.setAdapter(adapter);
                                    // One span makes the grid a single vertical column.
                                    recyclerView.setLayoutManager(new GridLayoutManager(Get_basic_info.this, 1));
                                    adapter.notifyDataSetChanged();
                                    }
                                }

                            }else {
                                loading.dismiss();
                            }
                            // A non-success status, like an empty list, shows "No data
                            // found" in place of the list.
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
                        // A failed request closes the dialog and leaves the screen as it was,
                        // without the "No data found" text.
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
     * Back finishes this activity by default, then starts Static_Parameter_All with the extras it
     * was opened with.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent =new Intent(this,Static_Parameter_All.class);
        intent.putExtra("id",school_id1);
        intent.putExtra("form",from_name);
        intent.putExtra("txt",txt);
        startActivity(intent);
    }
}
