/*
 * Applies the text typed into a MainActivity field as a date filter to three lists at once:
 * debtAdapter, orderAdapter and doneAdapter. All the work happens in onTextChanged on every edit;
 * the other two TextWatcher hooks do nothing.
 */
package app.ads.billing;

import android.text.Editable;
import android.text.TextWatcher;

import com.syridex.catatanpenjualandanjastip.MainActivity;

import app.order.ArchiveDateFilter;
import app.order.DebtDateFilter;
import app.order.DoneDateFilter;

public final class MainSearchWatcher implements TextWatcher {

    public final MainActivity activity;

    public MainSearchWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable arg0) {
    }

    @Override
    public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        // Blank input counts as empty. For example, "   " resets all three lists with an empty
        // query instead of filtering on spaces.
        if (s.toString().trim().length() == 0) {
            new DebtDateFilter(activity.debtAdapter).filter("");
            new ArchiveDateFilter(activity.orderAdapter).filter("");
            new DoneDateFilter(activity.doneAdapter).filter("");
        } else {
            // Nonblank input is passed untrimmed, so surrounding spaces stay part of the query.
            // Each keystroke builds a fresh filter for each adapter.
            new DebtDateFilter(activity.debtAdapter).filter(s);
            new ArchiveDateFilter(activity.orderAdapter).filter(s);
            new DoneDateFilter(activity.doneAdapter).filter(s);
        }
    }
}
