/*
 * Shows one row per Items entry in the teacher_list layout, reusing the generic Items fields for
 * five teacher columns. Each view holder wires its remove button. On a click it looks up the entry
 * at the row's current position, deletes it with Controllerdb.delete by its numeric id, closes the
 * database and asks the hosting screen to call displayData. The list given to the constructor is
 * never changed here, so removed rows disappear only through that refresh.
 */
package com.jalrevio.gx.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalrevio.gx.Model.Items;
import com.jalrevio.gx.R;
import com.jalrevio.gx.SqlLightDb.Controllerdb;
import com.jalrevio.gx.Staff_activity;

import java.util.Collections;
import java.util.List;

/**
 * Lists the teachers of the local UserDetails table. A row's remove button deletes that teacher
 * and has Staff_activity rebuild the list and the joined columns.
 */
public class CreateeacheAdapter extends RecyclerView.Adapter<CreateeacheAdapter.ViewHolder> {

    public LayoutInflater inflater;
    public Context context;
    /**
     * The constructor assigns the caller's list directly, so this empty list is used only before
     * construction finishes.
     */
    List<Items> data = Collections.emptyList();

    public CreateeacheAdapter(Context context, List<Items> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        data = list;
    }

    @Override
    public CreateeacheAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself. The parent is still
        // passed so the row's layout params apply.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.teacher_list, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Items current = data.get(i);
        viewHolder.name.setText(current.name);
        viewHolder.qualification.setText(current.qty);
        // price goes through String.valueOf. An int handed straight to setText would be treated as
        // a resource id, not shown as a number.
        viewHolder.currexp.setText(String.valueOf(current.price));
        viewHolder.totalexp.setText(current.product_id);
        viewHolder.subject.setText(current.product_name);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, qualification, currexp, totalexp, subject;
        Button remove;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_teacher);
            qualification = (TextView) itemView.findViewById(R.id.txt_qualification);
            currexp = (TextView) itemView.findViewById(R.id.txt_currexp);
            totalexp = (TextView) itemView.findViewById(R.id.txt_totalexp);
            subject = (TextView) itemView.findViewById(R.id.txt_subject);
            remove = (Button) itemView.findViewById(R.id.remove);
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the click happens, so the entry matches the
                    // row as it currently stands in the adapter.
                    Items ItemHolder = data.get(getAdapterPosition());
                    Controllerdb db = new Controllerdb(context);
                    // Uses delete, not the delete1 the vehicle list calls. The id text must be a
                    // valid int for parseInt. The cast after it requires a Staff_activity context.
                    db.delete(Integer.parseInt(ItemHolder.id));
                    db.close();
                    ((Staff_activity) context).displayData();
                }
            });
        }
    }
}
