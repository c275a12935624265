/*
 * Shows catalog products as rows of name and price, starting from the list passed to the
 * constructor. Inflating a new row view also replaces products with a fresh read from
 * ProductDatabase, so later rows and getCount reflect the database rather than the original list.
 * A recycled view reuses the CatalogHolder stored as its tag.
 */
package app.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syridex.catatanpenjualandanjastip.R;

import java.util.ArrayList;

public final class CatalogAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Product> products;

    public CatalogAdapter(Context context, ArrayList<Product> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public final int getCount() {
        return products.size();
    }

    @Override
    public final Object getItem(int i) {
        return products.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0, so a product is identified only by its position.
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        CatalogAdapter.CatalogHolder holder;

        // Only a fresh view is inflated and reloads the list; a recycled view keeps its cached
        // holder and does no database read.
        if (view == null) {
            holder = new CatalogAdapter.CatalogHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService (Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate (R.layout.item_catalog, null, true);

            holder.productName = view.findViewById (R.id.txt_producName);
            holder.productPrice = view.findViewById (R.id.txt_producPrice);

            // The list is reloaded from the database whenever a new row view is created
            ProductDatabase database = new ProductDatabase (context);
            products = database.getProducts ();

            view.setTag (holder);
        } else {
            holder = (CatalogAdapter.CatalogHolder) view.getTag ();
        }
        // The position indexes products as it stands after any reload in the branch above.
        holder.productName.setText (products.get (i).productName);
        holder.productPrice.setText (products.get (i).price);

        return view;
    }

    public final class CatalogHolder {
        public TextView productName;
        public TextView productPrice;
    }
}
