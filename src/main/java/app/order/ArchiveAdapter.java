/*
 * Feeds archived orders into a list widget, drawing every row from the static currentArchives list
 * while the full set stays in archives. The customer and date filters read archives, put their
 * result into currentArchives and call notifyDataSetChanged, so getCount, getItem and getView
 * follow the last published filter. A new row view is inflated from order_item and its four text
 * views are cached in an ArchiveHolder tag; a recycled view reuses that holder.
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

public final class ArchiveAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<ArchiveRecord> archives;
    /**
     * Static, so all ArchiveAdapter instances and both archive filters share this one list;
     * constructing another adapter replaces it with that adapter's list.
     */
    public static ArrayList<ArchiveRecord> currentArchives;

    public ArchiveAdapter(Context context, ArrayList<ArchiveRecord> archives) {
        this.context = context;
        this.currentArchives = archives;
        // Both fields start as the same list object, so until a filter publishes, the shown and
        // full lists are identical.
        this.archives = archives;
    }

    @Override
    public final int getCount() {
        return currentArchives.size();
    }

    @Override
    public final Object getItem(int i) {
        return currentArchives.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0, so rows are told apart only by position.
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ArchiveHolder holder;

        if (view == null) {
            holder = new ArchiveHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.order_item, null, true);

            holder.date = view.findViewById(R.id.txt_date);
            holder.customer = view.findViewById(R.id.txt_customer);
            holder.product = view.findViewById(R.id.txt_product);
            holder.price = view.findViewById(R.id.txt_price);

            // The full list is reloaded from the database whenever a new row view is created;
            // the shown list, which a filter may have narrowed, stays.
            OrderDatabase database = new OrderDatabase(context);
            archives = database.loadOrders();

            view.setTag(holder);
        } else {
            holder = (ArchiveHolder) view.getTag();
        }
        // Reads by position from currentArchives, so after a filter position 0 is the first match,
        // not the first stored order.
        holder.date.setText(currentArchives.get(i).date);
        holder.customer.setText(currentArchives.get(i).customer);
        holder.product.setText(currentArchives.get(i).product);
        holder.price.setText(currentArchives.get(i).price);

        return view;
    }

    public final class ArchiveHolder {
        public TextView date;
        public TextView customer;
        public TextView product;
        public TextView price;
    }
}
