/*
 * Narrows the debt list to records whose date text contains the query, ignoring case.
 * performFiltering runs on the Filter's worker thread and builds the result from adapter.debts.
 * publishResults then makes that result the adapter's shown list.
 */
package app.order;

import android.widget.Filter;

import java.util.ArrayList;

public final class DebtDateFilter extends Filter {
    public final DebtAdapter adapter;

    public DebtDateFilter(DebtAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        String text = charSequence.toString();
        // An empty query restores the full list held in debts. The shown list is replaced only
        // in publishResults, on the UI thread.
        ArrayList<DebtRecord> result;
        if (text.isEmpty()) {
            result = adapter.debts;
        } else {
            ArrayList<DebtRecord> filteredList = new ArrayList<>();
            for (DebtRecord record : adapter.debts) {
                // This is a substring match on the stored date string, so a query holding only
                // part of a date matches every debt whose date contains that part.
                if (record.date.toLowerCase().contains(text.toLowerCase())) {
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
        // The cast holds because performFiltering stores an ArrayList<DebtRecord> on every path.
        adapter.currentDebts = (ArrayList<DebtRecord>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
