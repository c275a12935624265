/*
 * Narrows the done list to records whose customer contains the query, ignoring case.
 * performFiltering runs on the Filter's worker thread and builds the result from adapter.dones.
 * publishResults then makes that result the adapter's shown list.
 */
package app.order;

import android.widget.Filter;

import java.util.ArrayList;

public final class DoneCustomerFilter extends Filter {
    public final DoneAdapter adapter;

    public DoneCustomerFilter(DoneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        String text = charSequence.toString();
        // An empty query restores the full list held in dones. The shown list is replaced only
        // in publishResults, on the UI thread.
        ArrayList<DoneRecord> result;
        if (text.isEmpty()) {
            result = adapter.dones;
        } else {
            ArrayList<DoneRecord> filteredList = new ArrayList<>();
            for (DoneRecord record : adapter.dones) {
                // Both sides are lowercased before the substring test, so the query "OP" matches
                // the customer "Shop A".
                if (record.customer.toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(record);
                }
            }
            result = filteredList;
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = result;
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The cast holds because performFiltering stores an ArrayList<DoneRecord> on every path.
        adapter.currentDones = (ArrayList<DoneRecord>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
