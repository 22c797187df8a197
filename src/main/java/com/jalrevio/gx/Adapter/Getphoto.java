/*
 * Shows a scrolling list of Question rows, each with its text, a photo loaded by Picasso from the
 * photo base URL plus the row's answer, a star rating and a review. Tapping a row's action button
 * stores that row in the adapter-wide selected field and opens a dialog with the same photo, a
 * rating bar and a review box. Submit posts the school id, form name, question, review and rating
 * to the update endpoint through Volley. A reply that parses as JSON closes the dialog and opens
 * Get_all_photos for the same id, form and text name. The dialog callbacks read selected and the
 * holder's dialog widget fields when they run, not when the dialog opened.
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
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalrevio.gx.Get_all_photos;
import com.jalrevio.gx.Model.Items;
import com.jalrevio.gx.Model.Question;
import com.jalrevio.gx.R;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Getphoto extends RecyclerView.Adapter<Getphoto.ViewHolder> {

    public LayoutInflater inflater;
    public Context context;
    SQLiteDatabase database;
    int numtest;
    Items current;
    List<Question> data = Collections.emptyList();
    int currentPos = 0;
    Question selected;
    /**
     * Image base URL, the string setting photo_url; the row's answer is appended directly, so it
     * must keep its trailing slash. For example, answer "a.jpg" loads ".../photos/a.jpg".
     */
    String url;

    /**
     * Keeps the caller's list by reference, so getItemCount and each bind read it directly.
     * Changes to that list appear only after the usual RecyclerView notify calls.
     */
    public Getphoto(Context context, List<Question> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        data = list;
        url = context.getString(R.string.photo_url);
    }

    @Override
    public Getphoto.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates against the parent so the row gets its layout params, but with attachToRoot
        // false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.question_list_photo, viewGroup, false);

        Getphoto.ViewHolder holder = new Getphoto.ViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(Getphoto.ViewHolder viewHolder, int i) {
        try {


            Question current = data.get(i);
            viewHolder.question.setText(current.new_question);
            // An empty rating shows no stars. A null rating throws here and skips the rest of the
            // bind.
            if(!current.rating.equals("")) {
                // A numeric string such as "4.5" fills four and a half stars. A non-numeric one
                // throws NumberFormatException, and the catch leaves the review and photo from the
                // holder's earlier row.
                viewHolder.rating.setRating(Float.parseFloat(current.rating));
            } else {
                viewHolder.rating.setRating(0);
            }
            viewHolder.review.setText(current.review);
            // Rows with no photo show none, not the photo of the row that last used this holder.
            if(current.answer!=null && !current.answer.equals("")) {
                // Picasso cancels any earlier load into the same ImageView when a new one starts,
                // so a recycled holder ends up showing only this row's photo.
                Picasso.with(context).load(url+current.answer)
                        .into(viewHolder.answer);
            } else {
                Picasso.with(context).cancelRequest(viewHolder.answer);
                viewHolder.answer.setImageDrawable(null);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size, so it stays in step with the same
        // list that binds read.
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView question;
        ImageView answer;
        RatingBar rating;
        TextView review;
        Button btn_action1;
        ImageButton btn_delete;
        ImageButton imgbutton;


        ImageView answer1;
        RatingBar rating1;
        EditText et_review;
        Button submit,cancels;
        TextView question1;

        public ViewHolder(View itemView) {
            super(itemView);
            question = (TextView) itemView.findViewById(R.id.question);
            answer = (ImageView) itemView.findViewById(R.id.answer);
            rating = (RatingBar) itemView.findViewById(R.id.rating);
            review = (TextView) itemView.findViewById(R.id.txt_mobile);
            btn_action1 = (Button) itemView.findViewById(R.id.action1);
            // The listener is attached once per holder. The position is resolved at click time, so
            // a recycled holder still opens the row it currently shows.
            btn_action1.setOnClickListener(new View.OnClickListener() {

                public void onClick(final View v) {
                    // The index is the row's current place in data, which can differ from the
                    // index it had when it was bound if items have moved since.
                    int position1 = getAdapterPosition();
                    final Question ItemHolder = data.get(position1);
                    // This field is shared by the whole adapter. getParams and onResponse read it
                    // later, so they use whichever row was clicked most recently when they run.
                    selected=ItemHolder;
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.rating_images);
                    final WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                    // Changes the window's own layout params object so the dialog uses the
                    // DialogAnimation style.
                    wmlp.windowAnimations = R.style.DialogAnimation;
                    // The dialog's widgets are stored in this holder's fields, and the submit
                    // listener reads rating1 and et_review through those fields.
                    question1 = (TextView) dialog.findViewById(R.id.question1);
                    answer1 = (ImageView) dialog.findViewById(R.id.answer1);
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

                    // Uses the same base URL plus answer as the row thumbnail, so the dialog shows
                    // the row's photo at dialog size.
                    Picasso.with(context).load(url+selected.answer)
                            .into(answer1);

                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The float rating is turned into text once, at click time, for
                            // example 3.5f becomes "3.5", and that text is the value sent.
                            final String ratings = String.valueOf(rating1.getRating());
                            // String.valueOf(0.0f) is "0.0", so only a bar left at zero is stopped
                            // here. Half a star, "0.5", goes through.
                            if(ratings.equals("0.0")) {
                                Toast.makeText(context,"Please give the rating",Toast.LENGTH_SHORT).show();
                            }
                            else{
                                try {
                                    // The progress dialog cannot be cancelled by the user, so it
                                    // closes only when one of the two Volley callbacks below
                                    // dismisses it.
                                    final ProgressDialog loading = ProgressDialog.show(context, "Loading...", "Please wait...", false, false);
                                    // POSTs to the URL held in a string resource. Volley sends the
                                    // form body built by getParams below.
                                    StringRequest stringRequest = new StringRequest(Request.Method.POST, context.getString(R.string.updateCategoryInfoByCategoryIdAndSchoolId),
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    try {
                                                        loading.dismiss();
                                                        // The parsed object is thrown away and only serves
                                                        // as a check. A reply that is not JSON throws, so no
                                                        // screen opens and the rating dialog stays open with
                                                        // no message.
                                                        new JSONObject(response);
                                                        Intent intent=new Intent(context,Get_all_photos.class);
                                                        intent.putExtra("id",selected.id);
                                                        intent.putExtra("form", selected.form_names);
                                                        intent.putExtra("txt", selected.text_name);
                                                        // The dialog closes before the next screen starts.
                                                        // The current activity is not finished here, so it
                                                        // stays on the back stack.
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
                                                    loading.dismiss();
                                                    // On a network or server error the rating dialog stays
                                                    // open with its review, so the user can submit again.
                                                    Toast.makeText(context,"Rating not saved, please try again",Toast.LENGTH_SHORT).show();
                                                }
                                            })
                                    {
                                        @Override
                                        protected Map<String, String> getParams() {
                                            // Volley calls this when it builds the request body,
                                            // so the review text is read at that time and may be
                                            // empty.
                                            Map<String, String> params = new HashMap<String, String>();
                                            params.put("school_id",selected.id);
                                            params.put("category_name",selected.form_names);
                                            // Sends the row's question field, while the list and
                                            // dialog display new_question.
                                            params.put("parameter",selected.question);
                                            params.put("review",et_review.getText().toString());
                                            params.put("rating",ratings);
                                            return params;
                                        }
                                    };
                                    // Each submit creates its own request queue for this single
                                    // request.
                                    RequestQueue requestQueue = Volley.newRequestQueue(context);
                                    requestQueue.add(stringRequest);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });
                    // Tapping outside cancels the dialog just as the Cancel button does. A request
                    // already sent still runs, and on success it still opens the next screen.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();


                }
            });
        }
    }

    }
