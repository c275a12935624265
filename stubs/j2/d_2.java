// Stand-in for the Play Billing library's BillingClientStateListener: a(result) when the connection
// is set up (or fails), b() when the service disconnects.
package j2;

public interface d_2 {
    void a(f_2 billingResult);

    void b();
}
