// Stand-in for the export library's DatabaseHelper: opens the app's paid-off orders database
// ("done_database", the name app.order.DoneDatabase gives it) and exposes it as field database.
package exporter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseHelper {
    public static final String DATABASE_NAME = "done_database";

    public final Context context;
    public final SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        this.context = context.getApplicationContext();
        this.database = this.context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }
}
