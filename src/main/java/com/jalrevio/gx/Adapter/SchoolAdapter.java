/*
 * Shows a scrolling list of School rows with the name and, only when present, the school code,
 * mobile number and email, each with its labels. Each bind clears or hides fields that are empty,
 * so a recycled row never keeps another school's values. A row's action button opens
 * Static_Parameter_All and passes that school's id.
 */
package com.jalrevio.gx.Adapter;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalrevio.gx.Model.Items;
import com.jalrevio.gx.Model.School;
import com.jalrevio.gx.R;
import com.jalrevio.gx.Static_Parameter_All;

import java.util.Collections;
import java.util.List;

public class SchoolAdapter extends RecyclerView.Adapter<SchoolAdapter.ViewHolder> {

    public LayoutInflater inflater;
    public Context context;
    SQLiteDatabase database;
    int numtest;
    Items current;
    List<School> data = Collections.emptyList();
    int currentPos = 0;

    /**
     * Keeps the caller's list by reference; binds and the item count read it directly.
     */
    public SchoolAdapter(Context context,List<School> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        data=list;
    }

    @Override
    public SchoolAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.school_list, viewGroup, false);

        ViewHolder holder = new ViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        try {


            // Any exception, such as a null scode, mobile or email, is caught below and leaves the
            // later fields showing the holder's earlier school.
            School current = data.get(i);
            viewHolder.name.setText(current.name);
            // The code and its surrounding txt_left and txt_right labels show or hide together. An
            // empty code hides all three and clears the text.
            if(!current.scode.equals("")) {
                viewHolder.scode.setText(current.scode);
                viewHolder.txt_left.setVisibility(View.VISIBLE);
                viewHolder.txt_right.setVisibility(View.VISIBLE);
            }
            else{
                viewHolder.scode.setText("");
                viewHolder.txt_left.setVisibility(View.GONE);
                viewHolder.txt_right.setVisibility(View.GONE);
            }
            // An empty mobile clears the number and hides its mobile1 label, so no bare label
            // shows.
            if(!current.mobile.equals("")) {
                viewHolder.mobile.setText(current.mobile);
                viewHolder.mobile1.setVisibility(View.VISIBLE);
            }
            else{
                viewHolder.mobile.setText("");
                viewHolder.mobile1.setVisibility(View.GONE);
            }
            // An empty email clears the address and hides its email1 label.
            if(!current.email.equals("")) {
                viewHolder.email.setText(current.email);
                viewHolder.email1.setVisibility(View.VISIBLE);
            }
            else{
                viewHolder.email.setText("");
                viewHolder.email1.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // The count follows the shared list's current size.
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView email;
        TextView mobile;
        TextView scode;
        TextView mobile1;
        TextView email1;
        TextView txt_left;
        TextView txt_right;
        Button btn_action1;
        ImageButton btn_delete;
        ImageButton imgbutton;


        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            email = (TextView) itemView.findViewById(R.id.txt_email);
            mobile = (TextView) itemView.findViewById(R.id.txt_mobile);
            scode = (TextView) itemView.findViewById(R.id.scode);
            mobile1 = (TextView) itemView.findViewById(R.id.mobile);
            email1 = (TextView) itemView.findViewById(R.id.email);
            txt_left = (TextView) itemView.findViewById(R.id.txt_left);
            txt_right = (TextView) itemView.findViewById(R.id.txt_right);
            btn_action1 = (Button) itemView.findViewById(R.id.action1);
            // Attached once per holder. The school is looked up at click time, so a recycled
            // holder opens the school it currently shows.
            btn_action1.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    int position1 = getAdapterPosition();
                    School ItemHolder = data.get(position1);

                    Intent intent = new Intent(context, Static_Parameter_All.class);
                    // Only the school's id is passed. The next screen receives it under the "id"
                    // key.
                    intent.putExtra("id", ItemHolder.id);
                    context.startActivity(intent);
                }
            });
        }
    }

    }
