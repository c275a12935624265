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
        // An empty query restores the full list held in dones.
        if (text.isEmpty()) {
            adapter.currentDones = adapter.dones;
        } else {
            ArrayList<DoneRecord> filteredList = new ArrayList<>();
            for (DoneRecord record : adapter.dones) {
                if (record.customer.toLowerCase().contains(text.toLowerCase())) {
                    filteredList.add(record);
                }
            }
            adapter.currentDones = filteredList;
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = adapter.currentDones;
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        adapter.currentDones = (ArrayList<DoneRecord>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
