// Stand-in for the Play Billing library's ProductDetailsResponseListener: the result and a list of
// j2.h_2 product details.
package j2;

import java.util.ArrayList;

public interface i_2 {
    void a(f_2 billingResult, ArrayList productDetailsList);
}
