package app.ads.billing;

import android.text.Editable;
import android.text.TextWatcher;

import com.syridex.catatanpenjualandanjastip.MainActivity;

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

        if (s.toString().trim().length() == 0) {
            activity.debtAdapter.new DebtCustomerFilter().filter("");
            activity.orderAdapter.new ArchiveCustomerFilter().filter("");
            activity.doneAdapter.new DoneCustomerFilter().filter("");
        } else {
            activity.debtAdapter.new DebtCustomerFilter().filter(s);
            activity.orderAdapter.new ArchiveCustomerFilter().filter(s);
            activity.doneAdapter.new DoneCustomerFilter().filter(s);
        }
    }
}
