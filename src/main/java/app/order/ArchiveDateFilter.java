package app.order;

import android.widget.Filter;

import java.util.ArrayList;

public final class ArchiveDateFilter extends Filter {
    public final ArchiveAdapter adapter;

    public ArchiveDateFilter(ArchiveAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        String text = charSequence.toString();
        // An empty query restores the full list held in archives.
        if (text.isEmpty()) {
            adapter.currentArchives = adapter.archives;
        } else {
            ArrayList<ArchiveRecord> filteredList = new ArrayList<>();
            // Scans currentArchives, not archives, so typing "0" then "01" searches only the "0"
            // matches.
            for (ArchiveRecord record : adapter.currentArchives) {
                // Only the date is lowercased; the query is not.
                if (record.date.toLowerCase().contains(text)) {
                    filteredList.add(record);
                }
            }
            adapter.currentArchives = filteredList;
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = adapter.currentArchives;
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        adapter.currentArchives = (ArrayList<ArchiveRecord>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
