/*
 * Stores completed orders in the SQLite file done_database and splits each record across four
 * tables. table_date owns the autoincrement id, and table_customer, table_product and table_price
 * each hold one value under that same id. insertDone writes the date row first and reuses its id
 * for the other three rows. getDones walks the date rows and looks up the matching value in each
 * other table, and deleteDone removes that id from all four tables. The schema is version 1, and
 * onUpgrade drops and recreates every table, discarding stored records.
 */
package app.order;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public final class DoneDatabase extends SQLiteOpenHelper {
    /**
     * DebtDatabase uses the same table names but a different file name, so the two stores do not
     * mix.
     */
    private static final String DATABASE_NAME = "done_database";
    private static final String TABLE_DATE = "table_date";
    private static final String TABLE_CUSTOMER = "table_customer";
    private static final String TABLE_PRODUCT = "table_product";
    private static final String TABLE_PRICE = "table_price";

    /**
     * Only the date table has a primary key. The other three have a plain id column with no
     * uniqueness, so the schema allows several rows to share one id.
     */
    private static final String CREATE_TABLE = "CREATE TABLE " + TABLE_DATE
            + "(id INTEGER PRIMARY KEY AUTOINCREMENT," + "date TEXT);";
    private static final String CREATE_TABLE_CUSTOMER = "CREATE TABLE "
            + TABLE_CUSTOMER + "(id INTEGER," + "customer TEXT );";
    private static final String CREATE_TABLE_PRODUCT = "CREATE TABLE "
            + TABLE_PRODUCT + "(id INTEGER," + "product TEXT );";
    private static final String CREATE_TABLE_PRICE = "CREATE TABLE "
            + TABLE_PRICE + "(id INTEGER," + "price TEXT );";

    public DoneDatabase(Context context) {
        // The helper runs onUpgrade when the version passed here is higher than the stored one,
        // and onUpgrade empties all four tables.
        super(context, DATABASE_NAME, null, 1);
        Log.d("table", CREATE_TABLE);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        // SQLiteOpenHelper calls this once, when the file is first created; it creates the four
        // tables in turn.
        sqLiteDatabase.execSQL(CREATE_TABLE);
        sqLiteDatabase.execSQL(CREATE_TABLE_CUSTOMER);
        sqLiteDatabase.execSQL(CREATE_TABLE_PRODUCT);
        sqLiteDatabase.execSQL(CREATE_TABLE_PRICE);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS '" + TABLE_DATE + "'");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS '" + TABLE_CUSTOMER + "'");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS '" + TABLE_PRODUCT + "'");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS '" + TABLE_PRICE + "'");

        // Recreating the tables after the drops leaves an empty but usable schema.
        onCreate(sqLiteDatabase);
    }

    /**
     * Adds one completed order as four rows. If the date insert is ignored or fails, it returns
     * -1, and the other three rows are stored under id -1. Each insert commits on its own, because
     * no transaction groups them.
     */
    public final void insertDone(String date, String customer, String product, String price) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues date_Values = new ContentValues();
        date_Values.put("date", date);

        // The id of the new date row links the customer, product and price rows
        long itemId = database.insertWithOnConflict(TABLE_DATE, null,
                date_Values, SQLiteDatabase.CONFLICT_IGNORE);

        ContentValues customer_Values = new ContentValues();
        customer_Values.put("id", itemId);
        customer_Values.put("customer", customer);
        database.insert(TABLE_CUSTOMER, null, customer_Values);

        ContentValues product_Values = new ContentValues();
        product_Values.put("id", itemId);
        product_Values.put("product", product);
        database.insert(TABLE_PRODUCT, null, product_Values);

        ContentValues price_Values = new ContentValues();
        price_Values.put("id", itemId);
        price_Values.put("price", price);
        database.insert(TABLE_PRICE, null, price_Values);
    }

    /**
     * Builds one DoneRecord per date row and runs three extra queries for each, so n records cost
     * 3n+1 queries; for example, 10 records take 31.
     */
    public final ArrayList<DoneRecord> getDones() {
        ArrayList<DoneRecord> dones = new ArrayList<>();
        String orderSelectQuery;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursorDate = database.rawQuery("SELECT  * FROM " + TABLE_DATE, null);
        // When the date table is empty the loop is skipped and an empty list is returned.
        if (cursorDate.moveToFirst()) {
            do {
                DoneRecord done = new DoneRecord();
                done.recordId = cursorDate.getInt(cursorDate.getColumnIndexOrThrow("id"));
                done.date = cursorDate.getString(cursorDate.getColumnIndexOrThrow("date"));
                Cursor cursorCustomer;
                Cursor cursorProduct;
                Cursor cursorPrice;

                orderSelectQuery = "SELECT  * FROM " + TABLE_CUSTOMER
                        + " WHERE id = " + done.recordId;
                Log.d("oppp", orderSelectQuery);
                cursorCustomer = database.rawQuery(orderSelectQuery, null);
                // If several rows share the id the loop keeps the last value; if none exist,
                // customer stays null. The product and price lookups below behave the same way.
                if (cursorCustomer.moveToFirst()) {
                    do {
                        done.customer = cursorCustomer.getString(cursorCustomer.getColumnIndexOrThrow("customer"));
                    } while (cursorCustomer.moveToNext());
                }
                cursorCustomer.close();

                orderSelectQuery = "SELECT  * FROM " + TABLE_PRODUCT
                        + " WHERE id = " + done.recordId;
                cursorProduct = database.rawQuery(orderSelectQuery, null);
                if (cursorProduct.moveToFirst()) {
                    do {
                        done.product = cursorProduct.getString(cursorProduct.getColumnIndexOrThrow("product"));
                    } while (cursorProduct.moveToNext());
                }
                cursorProduct.close();

                orderSelectQuery = "SELECT  * FROM " + TABLE_PRICE
                        + " WHERE id = " + done.recordId;
                cursorPrice = database.rawQuery(orderSelectQuery, null);
                if (cursorPrice.moveToFirst()) {
                    do {
                        done.price = cursorPrice.getString(cursorPrice.getColumnIndexOrThrow("price"));
                    } while (cursorPrice.moveToNext());
                }
                cursorPrice.close();

                // The record is added only after all three lookups, so each entry is complete,
                // apart from null fields where a lookup found no row.
                dones.add(done);
            } while (cursorDate.moveToNext());
        }
        cursorDate.close();
        return dones;
    }

    /**
     * Deletes by the same id in all four tables. An id with no rows deletes nothing and raises no
     * error.
     */
    public final void deleteDone(int id) {
        SQLiteDatabase database = this.getWritableDatabase();
        // The "?" placeholder binds the id as an argument instead of appending it to the SQL.
        database.delete(TABLE_DATE, "id = ?", new String[] {String.valueOf(id)});
        database.delete(TABLE_CUSTOMER, "id = ?", new String[] {String.valueOf(id)});
        database.delete(TABLE_PRODUCT, "id = ?", new String[] {String.valueOf(id)});
        database.delete(TABLE_PRICE, "id = ?", new String[] {String.valueOf(id)});
    }
}
