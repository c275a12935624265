package app.order;

import java.io.Serializable;

/**
 * Holds one debt's row id plus its date, customer, product and price text.
 */
public final class DebtRecord implements Serializable {
    public int recordId;
    public String date;
    public String customer;
    public String product;
    public String price;
}
