/*
 * Shows one row per Items entry in a RecyclerView, putting six Items fields into the vehicle_list
 * row layout. Each view holder finds its views once and wires the remove button. On a click it
 * takes the row's entry, deletes it through Controllerdb.delete1 by its numeric id, closes the
 * database and calls displayData on the hosting screen. The adapter never changes its own list, so
 * updated rows come only from that displayData call.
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
import com.jalrevio.gx.Transportaion;

import java.util.Collections;
import java.util.List;

/**
 * Lists the vehicles of the local INVOICEDETAILS table. A row's remove button deletes that
 * vehicle and has Transportaion rebuild the list and the joined columns.
 */
public class CreateVehicals extends RecyclerView.Adapter<CreateVehicals.ViewHolder> {

    public LayoutInflater inflater;
    public Context context;
    /**
     * The constructor replaces this with the caller's list itself, not a copy. The empty default
     * holds only until then.
     */
    List<Items> data = Collections.emptyList();

    public CreateVehicals(Context context, List<Items> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        data = list;
    }

    @Override
    public CreateVehicals.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params and leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.vehicle_list, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Items current = data.get(i);
        viewHolder.type.setText(current.name);
        viewHolder.number.setText(current.qty);
        // String.valueOf turns price into text whatever its type. A bare int passed to setText
        // would be read as a string resource id instead.
        viewHolder.capacity.setText(String.valueOf(current.price));
        viewHolder.purchase.setText(current.product_id);
        viewHolder.owned.setText(current.product_name);
        viewHolder.last.setText(current.last_maintains);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView type, number, capacity, purchase, owned, last;
        Button remove;

        public ViewHolder(View itemView) {
            super(itemView);
            type = (TextView) itemView.findViewById(R.id.txt_type);
            number = (TextView) itemView.findViewById(R.id.txt_number);
            capacity = (TextView) itemView.findViewById(R.id.txt_capacity);
            purchase = (TextView) itemView.findViewById(R.id.txt_purchase);
            owned = (TextView) itemView.findViewById(R.id.txt_owned);
            last = (TextView) itemView.findViewById(R.id.txt_last);
            remove = (Button) itemView.findViewById(R.id.remove);
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's position at the moment of the click, not
                    // the position it had when it was bound.
                    Items ItemHolder = data.get(getAdapterPosition());
                    Controllerdb db = new Controllerdb(context);
                    // The stored id is text and must parse as a whole number, or parseInt throws
                    // before delete1 runs. The cast that follows needs this adapter to be built
                    // with a Transportaion context.
                    db.delete1(Integer.parseInt(ItemHolder.id));
                    db.close();
                    ((Transportaion) context).displayData();
                }
            });
        }
    }
}
