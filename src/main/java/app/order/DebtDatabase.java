/*
 * Stores debts in the SQLite file debt_database and splits each debt across four tables.
 * table_date owns the autoincrement id, and table_customer, table_product and table_price each
 * hold one value under that same id. insertDebt writes the date row first and reuses its id for
 * the other three rows. getDebts walks the date rows and looks up the matching value in each other
 * table, and deleteDebt removes that id from all four tables. The schema is version 1, and
 * onUpgrade drops and recreates every table, discarding stored debts.
 */
package app.order;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public final class DebtDatabase extends SQLiteOpenHelper {
    /**
     * DoneDatabase uses the same table names but a different file name, so the two stores do not
     * mix.
     */
    private static final String DATABASE_NAME = "debt_database";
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

    public DebtDatabase(Context context) {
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
     * Adds one debt as four rows that share the new date row's id.
     */
    public final void insertDebt(String date, String customer, String product, String price) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues dateValues = new ContentValues();
        dateValues.put("date", date);
        // insertWithOnConflict returns the new row id, or -1 when the insert is ignored or fails.
        // In that case the three rows below are stored under id -1.
        long itemId = database.insertWithOnConflict(TABLE_DATE, null,
                dateValues, SQLiteDatabase.CONFLICT_IGNORE);

        ContentValues customerValues = new ContentValues();
        customerValues.put("id", itemId);
        customerValues.put("customer", customer);
        // Each insert commits on its own, because no transaction groups the four rows.
        database.insert(TABLE_CUSTOMER, null, customerValues);

        ContentValues productValues = new ContentValues();
        productValues.put("id", itemId);
        productValues.put("product", product);
        database.insert(TABLE_PRODUCT, null, productValues);

        ContentValues priceValues = new ContentValues();
        priceValues.put("id", itemId);
        priceValues.put("price", price);
        database.insert(TABLE_PRICE, null, priceValues);
    }

    /**
     * Builds one DebtRecord per date row and runs three extra queries for each, so n debts cost
     * 3n+1 queries; for example, 10 debts take 31.
     */
    public final ArrayList<DebtRecord> getDebts() {
        ArrayList<DebtRecord> debts = new ArrayList<>();
        String orderSelectQuery;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursorDate = database.rawQuery("SELECT  * FROM " + TABLE_DATE, null);
        // When the date table is empty the loop is skipped and an empty list is returned.
        if (cursorDate.moveToFirst()) {
            do {
                DebtRecord debt = new DebtRecord();
                debt.recordId = cursorDate.getInt(cursorDate.getColumnIndexOrThrow("id"));
                debt.date = cursorDate.getString(cursorDate.getColumnIndexOrThrow("date"));
                Cursor cursorCustomer;
                Cursor cursorProduct;
                Cursor cursorPrice;

                orderSelectQuery = "SELECT  * FROM " + TABLE_CUSTOMER
                        + " WHERE id = " + debt.recordId;
                Log.d("oppp", orderSelectQuery);
                cursorCustomer = database.rawQuery(orderSelectQuery, null);
                // If several rows share the id the loop keeps the last value; if none exist,
                // customer stays null. The product and price lookups below behave the same way.
                if (cursorCustomer.moveToFirst()) {
                    do {
                        debt.customer = cursorCustomer.getString(cursorCustomer.getColumnIndexOrThrow("customer"));
                    } while (cursorCustomer.moveToNext());
                }
                cursorCustomer.close();

                orderSelectQuery = "SELECT  * FROM " + TABLE_PRODUCT
                        + " WHERE id = " + debt.recordId;
                cursorProduct = database.rawQuery(orderSelectQuery, null);
                if (cursorProduct.moveToFirst()) {
                    do {
                        debt.product = cursorProduct.getString(cursorProduct.getColumnIndexOrThrow("product"));
                    } while (cursorProduct.moveToNext());
                }
                cursorProduct.close();

                orderSelectQuery = "SELECT  * FROM " + TABLE_PRICE
                        + " WHERE id = " + debt.recordId;
                cursorPrice = database.rawQuery(orderSelectQuery, null);
                if (cursorPrice.moveToFirst()) {
                    do {
                        debt.price = cursorPrice.getString(cursorPrice.getColumnIndexOrThrow("price"));
                    } while (cursorPrice.moveToNext());
                }
                cursorPrice.close();

                // The record is added only after all three lookups, so each entry is complete,
                // apart from null fields where a lookup found no row.
                debts.add(debt);
            } while (cursorDate.moveToNext());
        }
        // Only the cursors are closed; the helper keeps its database connection open for the next
        // call.
        cursorDate.close();
        return debts;
    }

    /**
     * Deletes by the same id in all four tables. An id with no rows deletes nothing and raises no
     * error.
     */
    public final void deleteDebt(int id) {
        SQLiteDatabase database = this.getWritableDatabase();
        // The "?" placeholder binds the id as an argument instead of appending it to the SQL.
        database.delete(TABLE_DATE, "id = ?", new String[] {String.valueOf(id)});
        database.delete(TABLE_CUSTOMER, "id = ?", new String[] {String.valueOf(id)});
        database.delete(TABLE_PRODUCT, "id = ?", new String[] {String.valueOf(id)});
        database.delete(TABLE_PRICE, "id = ?", new String[] {String.valueOf(id)});
    }
}
