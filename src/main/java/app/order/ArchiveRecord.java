/*
 * Holds one archived order's row id plus its date, customer, product and price text.
 */
package app.order;

import java.io.Serializable;

public final class ArchiveRecord implements Serializable {
    public int recordId;
    public String date;
    public String customer;
    public String product;
    public String price;
}
