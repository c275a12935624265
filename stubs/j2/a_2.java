// Stand-in for the Play Billing library's QueryPurchasesParams: the product type (a) to query.
package j2;

public final class a_2 {
    public String a;
}
