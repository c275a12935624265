/*
 * Stores orders in SQLite as four single-column tables linked by a shared id. saveOrder inserts
 * the date row first and reuses its generated id for the customer, product and price rows.
 * loadOrders walks the date table and looks up the other three values for each id, and deleteOrder
 * removes that id from all four tables. onCreate builds the schema when the database file is first
 * created, and onUpgrade drops and rebuilds it. Each method opens its own database handle through
 * the helper, so the calls need no set order.
 */
package app.order;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public final class OrderDatabase extends SQLiteOpenHelper {
    /**
     * Name of the database file that the helper opens or creates.
     */
    private static final String db_name = "order_database";
    private static final String tbl_date = "table_date";
    private static final String fld_date = "date";
    private static final String tbl_customer = "table_customer";
    private static final String fld_customer = "customer";
    private static final String tbl_product = "table_product";
    private static final String fld_product = "product";
    private static final String tbl_price = "table_price";
    private static final String fld_price = "price";
    /**
     * Column shared by all four tables. Only table_date generates it; the other three store a copy
     * with no key or constraint, so the tables are linked only by equal values.
     */
    private static final String fld_recordId = "id";

    public OrderDatabase(Context context) {
        // With version 1 passed to super, onCreate runs when the file does not exist yet, and
        // onUpgrade runs only when an existing file has a lower stored version.
        super(context, db_name, null, 1);
        String q_create_table_date = "CREATE TABLE " + tbl_date + "(" +
                fld_recordId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                fld_date + " TEXT" +
                ");";
        Log.d("table", q_create_table_date);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        String q_create_table_date = "CREATE TABLE " + tbl_date + "(" +
                fld_recordId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                fld_date + " TEXT" +
                ");";
        // Only the date table gets an AUTOINCREMENT key, so SQLite hands out ids that grow and are
        // not reused after deletes. The three tables below hold plain INTEGER ids that saveOrder
        // copies in.
        sqLiteDatabase.execSQL(q_create_table_date);
        String q_create_table_customer = "CREATE TABLE " + tbl_customer + "(" +
                fld_recordId + " INTEGER," +
                fld_customer + " TEXT " +
                ");";
        sqLiteDatabase.execSQL(q_create_table_customer);
        String q_create_table_product = "CREATE TABLE " + tbl_product + "(" +
                fld_recordId +" INTEGER," +
                fld_product + " TEXT " +
                ");";
        sqLiteDatabase.execSQL(q_create_table_product);
        String q_create_table_price = "CREATE TABLE " + tbl_price + "(" +
                fld_recordId + " INTEGER," +
                fld_price + " TEXT " +
                ");";
        sqLiteDatabase.execSQL(q_create_table_price);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // All four tables are dropped before onCreate rebuilds them empty, so every stored order
        // is lost on upgrade.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS '" + tbl_date +"'");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS '" + tbl_customer +"'");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS '" + tbl_product +"'");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS '" + tbl_price +"'");
        this.onCreate(sqLiteDatabase);
    }

    public final void saveOrder(String date, String customer, String product, String price) {
        SQLiteDatabase mDb = this.getWritableDatabase();

        ContentValues dataDate = new ContentValues();
        dataDate.put("date", date);
        // insertWithOnConflict returns the new row id, or -1 if no row was inserted. That value is
        // written as the id of the three rows below in either case.
        long recordId = mDb.insertWithOnConflict(tbl_date, null, dataDate, SQLiteDatabase.CONFLICT_IGNORE);

        // The other tables share the id generated for the date row
        ContentValues dataCustomer = new ContentValues();
        dataCustomer.put(fld_recordId, recordId);
        dataCustomer.put(fld_customer, customer);
        mDb.insert(tbl_customer, null, dataCustomer);

        ContentValues dataProduct = new ContentValues();
        dataProduct.put(fld_recordId, recordId);
        dataProduct.put(fld_product, product);
        mDb.insert(tbl_product, null, dataProduct);

        ContentValues dataPrice = new ContentValues();
        dataPrice.put(fld_recordId, recordId);
        dataPrice.put(fld_price, price);
        mDb.insert(tbl_price, null, dataPrice);
    }

    /**
     * For each date row, runs three more queries by id to fill one ArchiveRecord, so n orders cost
     * 1 + 3n queries. An order with no customer, product or price row keeps that field unset. If
     * several rows share an id, the last one read wins because each loop overwrites the field.
     */
    public final ArrayList<ArchiveRecord> loadOrders(){
        ArrayList<ArchiveRecord> allData = new ArrayList<ArchiveRecord>();
        SQLiteDatabase mDB = getReadableDatabase();// Created readable database
        String query = "SELECT  * FROM " + tbl_date;
        Cursor cursor = mDB.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                ArchiveRecord record = new ArchiveRecord();
                record.recordId = cursor.getInt(cursor.getColumnIndexOrThrow(fld_recordId));// set id to this item
                record.date = cursor.getString(cursor.getColumnIndexOrThrow("date"));

                // record.recordId is an int read from the cursor, so the concatenated condition is
                // a plain number, such as id = 7.
                query = "SELECT  * FROM " + tbl_customer + " WHERE " + fld_recordId +" = " + record.recordId;
                Log.d("oppp", query);
                Cursor cursor2 = mDB.rawQuery(query, null);
                if (cursor2.moveToFirst()) {
                    do {
                        record.customer = cursor2.getString(cursor2.getColumnIndexOrThrow("customer"));
                    } while (cursor2.moveToNext());
                }
                cursor2.close();

                query = "SELECT  * FROM " + tbl_product + " WHERE " + fld_recordId +" = " + record.recordId;
                Cursor cursor3 = mDB.rawQuery(query, null);
                if (cursor3.moveToFirst()) {
                    do {
                        record.product = cursor3.getString(cursor3.getColumnIndexOrThrow("product"));
                    } while (cursor3.moveToNext());
                }
                cursor3.close();

                query = "SELECT  * FROM " + tbl_price + " WHERE " + fld_recordId +" = " + record.recordId;
                Cursor cursor4 = mDB.rawQuery(query, null);
                if (cursor4.moveToFirst()) {
                    do {
                        record.price = cursor4.getString(cursor4.getColumnIndexOrThrow("price"));
                    } while (cursor4.moveToNext());
                }
                cursor4.close();
                // Records are added in the order the date table returns its rows.
                allData.add(record);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return allData;
    }

    public final void deleteOrder(int recordId){
        SQLiteDatabase mDB = getWritableDatabase();// Created writable database
        // Removes rows with this id from each table in turn. An id that has no rows deletes
        // nothing and raises no error.
        mDB.delete(tbl_date, fld_recordId + " = ?", new String[]{String.valueOf(recordId)});
        mDB.delete(tbl_customer, fld_recordId + " = ?", new String[]{String.valueOf(recordId)});
        mDB.delete(tbl_product, fld_recordId + " = ?", new String[]{String.valueOf(recordId)});
        mDB.delete(tbl_price, fld_recordId + " = ?", new String[]{String.valueOf(recordId)});
    }
}
