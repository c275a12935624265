/*
 * Keeps the product catalog in one SQLite table, table_name, inside the file category_database,
 * with an autoincrement id and the product name and price as text. insertProduct adds a row.
 * getProducts reads whole rows into Product objects, while getProductNames and getProductPrices
 * each read a single column. The two single-column reads close the database when they finish, and
 * getProducts leaves it open.
 */
package app.order;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public final class ProductDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "category_database";
    private static final String TABLENAME = "table_name";
    private static final String CREATE_TABLE_PURCHASE = "CREATE TABLE "
            + TABLENAME + "(id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + "product TEXT," + "price TEXT);";

    public ProductDatabase(Context context) {
        super (context, DATABASE_NAME, null, 1);
        Log.d ("table", CREATE_TABLE_PURCHASE);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL (CREATE_TABLE_PURCHASE);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The version is 1, so this runs only if a higher version is passed to the helper. It then
        // drops the catalog and recreates it empty.
        sqLiteDatabase.execSQL ("DROP TABLE IF EXISTS '" + TABLENAME + "'");
        onCreate (sqLiteDatabase);
    }

    /**
     * Adds one catalog entry; both values are kept as the text given.
     */
    public final void insertProduct(String product, String price) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("product", product);
        values.put("price", price);
        // The new row's id comes from the autoincrement column, so callers never supply it.
        database.insert(TABLENAME, null, values);
    }

    /**
     * Returns one Product per row, with the id taken from the autoincrement column. An empty table
     * gives an empty list.
     */
    public final ArrayList<Product> getProducts() {
        ArrayList<Product> products = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery ("SELECT  * FROM " + TABLENAME, null);
        if (cursor.moveToFirst ()) {
            do {
                Product product = new Product();
                product.productId = cursor.getInt (cursor.getColumnIndexOrThrow ("id"));
                product.productName = cursor.getString (cursor.getColumnIndexOrThrow ("product"));
                product.price = cursor.getString (cursor.getColumnIndexOrThrow ("price"));
                products.add (product);
            } while (cursor.moveToNext ());
        }
        cursor.close ();
        return products;
    }

    /**
     * Returns a raw ArrayList holding one product-column String per row. An empty table gives an
     * empty list.
     */
    public final ArrayList getProductNames() {
        ArrayList arrayList = new ArrayList ();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery ("SELECT product FROM " + TABLENAME, null);
        if (cursor.moveToFirst()) {
            do {
                arrayList.add (cursor.getString (0));
            } while (cursor.moveToNext ());
        }

        cursor.close ();
        // Closing here shuts the helper's shared connection; the next getReadableDatabase or
        // getWritableDatabase call reopens it.
        database.close ();
        return arrayList;
    }

    /**
     * Works like getProductNames but reads the price column, one String per row, and also closes
     * the connection afterwards.
     */
    public final ArrayList getProductPrices() {
        ArrayList arrayList = new ArrayList ();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery ("SELECT price FROM " + TABLENAME, null);
        if (cursor.moveToFirst ()) {
            do {
                arrayList.add (cursor.getString(0));
            } while (cursor.moveToNext ());
        }

        cursor.close ();
        database.close ();
        return arrayList;
    }
}
