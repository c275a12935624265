// Stand-in for the Play Billing library's AcknowledgePurchaseResponseListener: a() is called once
// the store has acknowledged the purchase.
package j2;

public interface b_2 {
    void a();
}
