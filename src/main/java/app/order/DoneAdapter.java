/*
 * Feeds completed orders into a list widget, drawing every row from the static currentDones list
 * while the full set stays in dones. The customer and date filters read dones, put their result
 * into currentDones and call notifyDataSetChanged, so getCount, getItem and getView follow the
 * last published filter. A new row view is inflated from order_item and its four text views are
 * cached in a DoneHolder tag; a recycled view reuses that holder.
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

public final class DoneAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<DoneRecord> dones;
    /**
     * Static, so all DoneAdapter instances and both done filters share this one list; constructing
     * another adapter replaces it with that adapter's list.
     */
    public static ArrayList<DoneRecord> currentDones;

    public DoneAdapter(Context context, ArrayList<DoneRecord> dones) {
        this.context = context;
        this.currentDones = dones;
        // Both fields start as the same list object, so until a filter publishes, the shown and
        // full lists are identical.
        this.dones = dones;
    }

    @Override
    public final int getCount() {
        return currentDones.size();
    }

    @Override
    public final Object getItem(int i) {
        return currentDones.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0, so rows are told apart only by position.
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        DoneHolder holder;

        if (view == null) {
            holder = new DoneHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.order_item, null, true);

            holder.date = view.findViewById(R.id.txt_date);
            holder.customer = view.findViewById(R.id.txt_customer);
            holder.product = view.findViewById(R.id.txt_product);
            holder.price = view.findViewById(R.id.txt_price);

            // The full list is reloaded from the database whenever a new row view is created;
            // the shown list, which a filter may have narrowed, stays.
            DoneDatabase database = new DoneDatabase(context);
            dones = database.getDones();

            view.setTag(holder);
        } else {
            holder = (DoneHolder) view.getTag();
        }
        // Reads by position from currentDones, so after a filter position 0 is the first match,
        // not the first stored record.
        holder.date.setText(currentDones.get(i).date);
        holder.customer.setText(currentDones.get(i).customer);
        holder.product.setText(currentDones.get(i).product);
        holder.price.setText(currentDones.get(i).price);

        return view;
    }

    public final class DoneHolder {
        public TextView date;
        public TextView customer;
        public TextView product;
        public TextView price;
    }
}
