package app.ads.billing;

import com.syridex.catatanpenjualandanjastip.MainActivity;

import events.EventSource;

public final class MainActivityListener implements EventSource.Listener {

    public final MainActivity activity;

    public MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }
}
