package app.ads.billing;

import android.text.Editable;
import android.text.TextWatcher;

import com.syridex.catatanpenjualandanjastip.MainActivity;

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

        if (s.toString().trim().length() == 0) {
            activity.debtAdapter.new DebtDateFilter().filter("");
            activity.orderAdapter.new ArchiveDateFilter().filter("");
            activity.doneAdapter.new DoneDateFilter().filter("");
        } else {
            activity.debtAdapter.new DebtDateFilter().filter(s);
            activity.orderAdapter.new ArchiveDateFilter().filter(s);
            activity.doneAdapter.new DoneDateFilter().filter(s);
        }
    }
}
