/*
 * Catalog entry holding its row id, name, and price as text.
 */
package app.order;

import java.io.Serializable;

public final class Product implements Serializable {
    public int productId;
    public String productName;
    public String price;
}
