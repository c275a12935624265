// Stand-in for the Play Billing library's BillingClient. It connects to the stand-in store
// (j2.PlayStore), runs the app's calls (j2.n_2, j2.m_2) on its own executor, posts their results
// to the main looper and hands purchase updates to the purchases listener it was made with.
package j2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import billing.PurchaseUpdateListener;

public final class c_2 {
    // What the connected service supports; all false until the connection is set up.
    public boolean s; // subscriptions
    public boolean t; // acknowledging purchases
    public boolean u; // extra buy-intent params
    public boolean v; // pending purchases
    public boolean w; // offer id tokens
    public boolean x; // package name in the buy intent
    public boolean y; // multi-item purchases
    public boolean z; // ProductDetails
    public final boolean A; // pending purchases enabled by the app
    public boolean B; // alternative billing (this app never enables it)
    public final String m = "stand-in";
    public final Handler n = new Handler(Looper.getMainLooper());
    public final Context p;

    final PurchaseUpdateListener purchasesListener;
    // 0 disconnected, 1 connecting, 2 connected, 3 closed
    private volatile int state;
    private ExecutorService executor;

    public c_2(boolean enablePendingPurchases, Context context, PurchaseUpdateListener purchasesListener) {
        A = enablePendingPurchases;
        p = context.getApplicationContext();
        this.purchasesListener = purchasesListener;
    }

    /** isReady */
    public boolean j() {
        return state == 2;
    }

    /** startConnection: the set-up result reaches the listener on the main looper. */
    public void k(final d_2 listener) {
        if (state == 2) {
            listener.a(u_2.a);
            return;
        }
        if (state == 3) {
            listener.a(u_2.h);
            return;
        }
        state = 1;
        n.post(() -> {
            if (state != 1) {
                return;
            }
            s = t = u = v = w = x = y = z = true;
            state = 2;
            PlayStore.connect(this);
            listener.a(u_2.a);
        });
    }

    /** endConnection */
    public synchronized void i() {
        state = 3;
        PlayStore.disconnect(this);
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    /** The handler results are posted to. */
    public Handler m() {
        return n;
    }

    /** The result to report when a call could not be started. */
    public f_2 n() {
        return state == 0 || state == 3 ? u_2.h : u_2.f;
    }

    /**
     * executeAsync: runs the call on the client's executor; when it has not finished after timeout
     * ms it is cancelled and onTimeout runs on the handler. Null when the call cannot be started.
     */
    public synchronized Future o(Callable callable, long timeout, final Runnable onTimeout, Handler handler) {
        if (state == 3) {
            return null;
        }
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "BillingClient");
                thread.setDaemon(true);
                return thread;
            });
        }
        final Future future;
        try {
            future = executor.submit(callable);
        } catch (RejectedExecutionException e) {
            zzb.h("BillingClient", "Async task could not be started.", e);
            return null;
        }
        if (onTimeout != null) {
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    zzb.g("BillingClient", "Async task is taking too long, cancel it!");
                    onTimeout.run();
                }
            }, timeout);
        }
        return future;
    }
}
