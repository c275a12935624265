/*
 * Applies the text typed into a MainActivity field as a customer filter to three lists at once:
 * debtAdapter, orderAdapter and doneAdapter. All the work happens in onTextChanged on every edit;
 * the other two TextWatcher hooks do nothing.
 */
package app.ads.billing;

import android.text.Editable;
import android.text.TextWatcher;

import com.syridex.catatanpenjualandanjastip.MainActivity;

import app.order.ArchiveCustomerFilter;
import app.order.DebtCustomerFilter;
import app.order.DoneCustomerFilter;

public final class MainFilterWatcher implements TextWatcher {

    public final MainActivity activity;

    public MainFilterWatcher(MainActivity activity) {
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

        // Blank input counts as empty. For example, "  " resets all three lists with an empty
        // query instead of filtering on spaces.
        if (s.toString().trim().length() == 0) {
            new DebtCustomerFilter(activity.debtAdapter).filter("");
            new ArchiveCustomerFilter(activity.orderAdapter).filter("");
            new DoneCustomerFilter(activity.doneAdapter).filter("");
        } else {
            // Nonblank input is passed untrimmed, so " ana" keeps its leading space. Each
            // keystroke builds a fresh filter for each adapter.
            new DebtCustomerFilter(activity.debtAdapter).filter(s);
            new ArchiveCustomerFilter(activity.orderAdapter).filter(s);
            new DoneCustomerFilter(activity.doneAdapter).filter(s);
        }
    }
}
