// Stand-in for the export library's DatabaseExporter: a Runnable that writes the given tables of a
// DatabaseHelper's database into one CSV file in Downloads/<app name>/ and reports the file or the
// error to an events.EventSource.Listener.
package exporter;

import android.database.Cursor;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import events.EventSource;

public final class DatabaseExporter implements Runnable {
    private final DatabaseHelper helper;
    private final ArrayList<String> tables;
    private final EventSource.Listener listener;

    public DatabaseExporter(DatabaseHelper helper, ArrayList<String> tables, EventSource.Listener listener) {
        this.helper = helper;
        this.tables = tables;
        this.listener = listener;
    }

    @Override
    public void run() {
        File file = null;
        try {
            String appName = helper.context.getApplicationInfo().loadLabel(helper.context.getPackageManager()).toString();
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), appName);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("Cannot create folder " + folder);
            }
            file = new File(folder, new File(helper.database.getPath()).getName() + ".csv");
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
            try {
                for (String table : tables) {
                    // SQLite's and Android's own bookkeeping tables hold no user data.
                    if (table.equals("android_metadata") || table.startsWith("sqlite_")) {
                        continue;
                    }
                    writeTable(writer, table);
                }
            } finally {
                writer.close();
            }
        } catch (Exception e) {
            // A half-written file is removed, so only complete exports are left in Downloads.
            if (file != null) {
                file.delete();
            }
            listener.onError(e);
            return;
        } finally {
            helper.database.close();
        }
        listener.onExported(file);
    }

    /**
     * Writes the table name, a header row of its column names, its rows, and an empty line.
     */
    private void writeTable(Writer writer, String table) throws IOException {
        Cursor cursor = helper.database.query("\"" + table.replace("\"", "\"\"") + "\"", null, null, null, null, null, null);
        try {
            writeRow(writer, new String[] {table});
            writeRow(writer, cursor.getColumnNames());
            String[] row = new String[cursor.getColumnCount()];
            while (cursor.moveToNext()) {
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.isNull(i) ? "" : cursor.getString(i);
                }
                writeRow(writer, row);
            }
            writer.write("\r\n");
        } finally {
            cursor.close();
        }
    }

    /**
     * RFC 4180 quoting: a cell holding a comma, quote or line break is quoted, with quotes doubled.
     */
    private static void writeRow(Writer writer, String[] cells) throws IOException {
        for (int i = 0; i < cells.length; i++) {
            String cell = cells[i];
            if (i > 0) {
                writer.write(',');
            }
            if (cell.contains(",") || cell.contains("\"") || cell.contains("\n") || cell.contains("\r")) {
                cell = "\"" + cell.replace("\"", "\"\"") + "\"";
            }
            writer.write(cell);
        }
        writer.write("\r\n");
    }
}
