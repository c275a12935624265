// Stand-in for the Play Billing library's BillingResult: a response code (a, 0 = OK) and a debug
// message (b).
package j2;

public final class f_2 {
    public int a;
    public String b;

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
