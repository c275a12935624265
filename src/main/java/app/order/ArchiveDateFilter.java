/*
 * Narrows the archive list to records whose date text contains the query, ignoring case.
 * performFiltering runs on the Filter's worker thread and builds the result from adapter.archives.
 * publishResults then makes that result the adapter's shown list.
 */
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
        // An empty query restores the full list held in archives. The shown list is replaced only
        // in publishResults, on the UI thread.
        ArrayList<ArchiveRecord> result;
        if (text.isEmpty()) {
            result = adapter.archives;
        } else {
            ArrayList<ArchiveRecord> filteredList = new ArrayList<>();
            for (ArchiveRecord record : adapter.archives) {
                // This is a substring match on the stored date string, so a query holding only
                // part of a date matches every record whose date contains that part.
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
        // The cast holds because performFiltering stores an ArrayList<ArchiveRecord> on every
        // path.
        adapter.currentArchives = (ArrayList<ArchiveRecord>) filterResults.values;
        adapter.notifyDataSetChanged();
    }
}
