/*
 * Feeds debts into a list widget, drawing every row from the static currentDebts list while the
 * full set stays in debts. The customer and date filters read debts, put their result into
 * currentDebts and call notifyDataSetChanged, so getCount, getItem and getView follow the last
 * published filter. A new row view is inflated from order_item and its four text views are cached
 * in a DebtHolder tag; a recycled view reuses that holder.
 */
package app.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syridex.catatanpenjualandanjastip.R;

import java.util.ArrayList;

public final class DebtAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<DebtRecord> debts;
    /**
     * Static, so all DebtAdapter instances and both debt filters share this one list; constructing
     * another adapter replaces it with that adapter's list.
     */
    public static ArrayList<DebtRecord> currentDebts;

    public DebtAdapter(Context context, ArrayList<DebtRecord> debts) {
        this.context = context;
        this.currentDebts = debts;
        // Both fields start as the same list object, so until a filter publishes, the shown and
        // full lists are identical.
        this.debts = debts;
    }

    @Override
    public final int getCount() {
        return currentDebts.size();
    }

    @Override
    public final Object getItem(int i) {
        return currentDebts.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0, so rows are told apart only by position.
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        DebtHolder holder;

        if (view == null) {
            holder = new DebtHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.order_item, null, true);

            holder.date = view.findViewById(R.id.txt_date);
            holder.customer = view.findViewById(R.id.txt_customer);
            holder.product = view.findViewById(R.id.txt_product);
            holder.price = view.findViewById(R.id.txt_price);

            // The full list is reloaded from the database whenever a new row view is created;
            // the shown list, which a filter may have narrowed, stays.
            DebtDatabase database = new DebtDatabase(context);
            debts = database.getDebts();

            view.setTag(holder);
        } else {
            holder = (DebtHolder) view.getTag();
        }
        // Reads by position from currentDebts, so after a filter position 0 is the first match,
        // not the first stored debt.
        holder.date.setText(currentDebts.get(i).date);
        holder.customer.setText(currentDebts.get(i).customer);
        holder.product.setText(currentDebts.get(i).product);
        holder.price.setText(currentDebts.get(i).price);

        return view;
    }

    public final class DebtHolder {
        public TextView date;
        public TextView customer;
        public TextView product;
        public TextView price;
    }
}
