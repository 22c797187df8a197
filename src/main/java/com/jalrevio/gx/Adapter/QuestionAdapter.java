/*
 * Shows a scrolling list of Question rows as text: the question, its answer, a star rating and a
 * review. A row's action button stores that row in the adapter-wide selected field and opens a
 * dialog that repeats the question and answer and offers a rating bar and a review box. Submit
 * posts the school id, form name, question, review and rating through Volley. A reply that parses
 * as JSON closes the dialog and opens Get_basic_info for the same id, form and text name. The
 * callbacks read selected and the holder's dialog widget fields when they run.
 */
package com.jalrevio.gx.Adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalrevio.gx.Get_basic_info;
import com.jalrevio.gx.Model.Items;
import com.jalrevio.gx.Model.Question;
import com.jalrevio.gx.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {

    public LayoutInflater inflater;
    public Context context;
    SQLiteDatabase database;
    int numtest;
    Items current;
    List<Question> data = Collections.emptyList();
    int currentPos = 0;
    Question selected;

    /**
     * Keeps the caller's list by reference, so later changes to it appear only after the usual
     * notify calls.
     */
    public QuestionAdapter(Context context,List<Question> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        data=list;
    }

    @Override
    public QuestionAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates against the parent for layout params, with attachToRoot false because
        // RecyclerView attaches the view.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.question_list, viewGroup, false);

        QuestionAdapter.ViewHolder holder = new QuestionAdapter.ViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(QuestionAdapter.ViewHolder viewHolder, int i) {
        try {


            Question current = data.get(i);
            viewHolder.question.setText(current.new_question);
            // The answer is plain text here, so an empty or null answer just leaves the view blank
            // with nothing to load.
            viewHolder.answer.setText(current.answer);
            // An empty rating shows no stars. A null rating throws and leaves review unset.
            if(!current.rating.equals("")) {
                // For example "3" shows three stars. A non-numeric string throws
                // NumberFormatException and, like a null, leaves the review from the holder's
                // earlier row.
                viewHolder.rating.setRating(Float.parseFloat(current.rating));
            } else {
                viewHolder.rating.setRating(0);
            }
            viewHolder.review.setText(current.review);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // The count follows the shared list's size, so it stays in step with what binds read.
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView question;
        TextView answer;
        RatingBar rating;
        TextView review;
        Button btn_action1;
        ImageButton btn_delete;
        ImageButton imgbutton;


        TextView answer1;
        RatingBar rating1;
        EditText et_review;
        Button submit,cancels;
        TextView question1;

        public ViewHolder(View itemView) {
            super(itemView);
            question = (TextView) itemView.findViewById(R.id.question);
            answer = (TextView) itemView.findViewById(R.id.answer);
            rating = (RatingBar) itemView.findViewById(R.id.rating);
            review = (TextView) itemView.findViewById(R.id.txt_mobile);
            btn_action1 = (Button) itemView.findViewById(R.id.action1);
            // Attached once per holder. The row is resolved at click time, so a recycled holder
            // opens the row it currently shows.
            btn_action1.setOnClickListener(new View.OnClickListener() {

                public void onClick(final View v) {
                    int position1 = getAdapterPosition();
                    final Question ItemHolder = data.get(position1);
                    // This is adapter-wide state. getParams and onResponse read it later, so they
                    // use the most recently clicked row when they run.
                    selected=ItemHolder;
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.rating_review);
                    final WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                    // Changes the window's own layout params object so the dialog uses the
                    // DialogAnimation style.
                    wmlp.windowAnimations = R.style.DialogAnimation;
                    question1 = (TextView) dialog.findViewById(R.id.question1);
                    // The dialog widgets go into this holder's fields, and the submit listener
                    // reads rating1 and et_review through them.
                    answer1 = (TextView) dialog.findViewById(R.id.answer1);
                    rating1 = (RatingBar) dialog.findViewById(R.id.rating1);
                    et_review = (EditText) dialog.findViewById(R.id.txt_mobile1);
                    submit = (Button) dialog.findViewById(R.id.submit);
                    cancels = (Button) dialog.findViewById(R.id.cancel);
                    cancels.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    question1.setText(selected.new_question);
                    answer1.setText(selected.answer);

                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taken once at click time, for example 4.0f becomes "4.0", and kept
                            // final for getParams.
                            final String ratings = String.valueOf(rating1.getRating());
                            // String.valueOf(0.0f) is "0.0", so only a zero rating stops
                            // submission with a message. Any half star or more goes through.
                            if(ratings.equals("0.0")) {
                                Toast.makeText(context,"Please give the rating",Toast.LENGTH_SHORT).show();
                            }
                            else{
                                try {
                                    // The user cannot cancel this progress dialog. Only the
                                    // success or error callback below dismisses it.
                                    final ProgressDialog loading = ProgressDialog.show(context, "Loading...", "Please wait...", false, false);
                                    StringRequest stringRequest = new StringRequest(Request.Method.POST, context.getString(R.string.updateCategoryInfoByCategoryIdAndSchoolId),
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    try {
                                                        loading.dismiss();
                                                        // The result is discarded and the parse serves only
                                                        // as a check. A reply that is not JSON throws, so
                                                        // the dialog stays open and no screen opens.
                                                        new JSONObject(response);
                                                        Intent intent=new Intent(context,Get_basic_info.class);
                                                        intent.putExtra("id",selected.id);
                                                        intent.putExtra("form", selected.form_names);
                                                        intent.putExtra("txt", selected.text_name);
                                                        // Closes the dialog before starting Get_basic_info.
                                                        // This activity is not finished, so it remains on
                                                        // the back stack.
                                                        dialog.cancel();
                                                        context.startActivity(intent);

                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    // An error keeps the rating dialog open so the user
                                                    // can resubmit.
                                                    loading.dismiss();
                                                    Toast.makeText(context,"Rating not saved, please try again",Toast.LENGTH_SHORT).show();
                                                }
                                            })
                                    {
                                        @Override
                                        protected Map<String, String> getParams() {
                                            // Volley calls this while building the POST body, so
                                            // the review box is read then and may be an empty
                                            // string.
                                            Map<String, String> params = new HashMap<String, String>();
                                            params.put("school_id",selected.id);
                                            params.put("category_name",selected.form_names);
                                            // Sends the question field, while the row and dialog
                                            // display new_question.
                                            params.put("parameter",selected.question);
                                            params.put("review",et_review.getText().toString());
                                            params.put("rating",ratings);
                                            return params;
                                        }
                                    };
                                    // Each submit builds its own queue for this single request.
                                    RequestQueue requestQueue = Volley.newRequestQueue(context);
                                    requestQueue.add(stringRequest);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                        }
                    });
                    // An outside tap cancels like the Cancel button. A request already in flight
                    // still completes and can still open the next screen.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            });
        }
    }

    }
