/*
 * Drives the CSV export end to end through MainActivity. Setup stores two paid-off orders in
 * DoneDatabase, puts an entry under a ProductID key and grants storage permissions. export() then
 * clicks the download icon, confirms the dialog and polls until the background work reports back.
 * One test reads the written file and the view intent that opens it. The other blocks the target
 * folder with a plain file and expects an error toast and no started activity.
 */
package com.syridex.catatanpenjualandanjastip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.order.DoneDatabase;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The export is expected to write into a folder named after the app under the public Downloads
     * directory. Both tests use that folder: one reads the file from it, the other blocks it.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            app.getString(R.string.app_name));

    @Before
    public void subscriberWithTwoPaidOffOrders() {
        app.getSharedPreferences("PREFERENCE", 0).edit().putBoolean("isFirstRun", false).commit();
        // Stores 1 under the first ProductID key in the SharedPref_Name preferences. Without such
        // an entry, MainActivityTest shows img_download hidden and the locked export icon shown
        // instead.
        app.getSharedPreferences(app.getString(R.string.SharedPref_Name), 0).edit()
                .putInt(app.getResources().getStringArray(R.array.ProductID)[0], 1).commit();
        DoneDatabase done = new DoneDatabase(app);
        // Three things in this data force CSV quoting: the second customer name holds double
        // quotes, each price holds grouping commas, and each product text ends in a newline that
        // must survive inside a quoted field.
        done.insertDone("01/02/2024", "Ani", "Teh @2 = 3,000.00\n", "3,000.00");
        done.insertDone("02/02/2024", "Budi \"B\"", "Kopi @1 = 5,000.00\n", "5,000.00");
        done.close();
        // Both storage permissions are granted up front so the export does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Clicks the download icon, confirms, and waits until the export thread has reported back. */
    private MainActivity export() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.img_download).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click's posted main-thread work before polling begins.
        shadowOf(Looper.getMainLooper()).idle();
        // Polls at most 200 times at 20 ms, about 4 seconds. It stops early once an activity was
        // started or the latest toast differs from tunggu_file_terbuka.
        for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null
                && ShadowToast.getTextOfLatestToast().equals(app.getString(R.string.tunggu_file_terbuka)); i++) {
            Thread.sleep(20);
            // Each pass idles the main looper so results posted from the export thread are
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void exportWritesPaidOffOrdersToCsvAndOpensIt() throws Exception {
        MainActivity activity = export();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertNotNull(view);
        File file = new File(folder, "done_database.csv");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/csv", view.getType());
        assertEquals(file.getAbsolutePath(), view.getData().getPath());
        String csv = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // Each table section starts with its table name and a header row, and rows end in CRLF. A
        // field with double quotes is wrapped in quotes and each inner quote is doubled.
        assertTrue(csv, csv.contains("table_customer\r\nid,customer\r\n1,Ani\r\n2,\"Budi \"\"B\"\"\"\r\n"));
        // Prices contain grouping commas, so each one is quoted.
        assertTrue(csv, csv.contains("id,price\r\n1,\"3,000.00\"\r\n2,\"5,000.00\"\r\n"));
        // The product text's trailing newline stays inside the quoted field, just before the CRLF
        // row end.
        assertTrue(csv, csv.contains("2,\"Kopi @1 = 5,000.00\n\"\r\n"));
        assertTrue(csv, csv.contains("id,date\r\n1,01/02/2024\r\n2,02/02/2024\r\n"));
        // SQLite's own bookkeeping tables must be left out of the export.
        assertTrue(csv, !csv.contains("android_metadata") && !csv.contains("sqlite_sequence"));
    }

    @Test
    public void exportErrorIsShownInToast() throws Exception {
        // A plain file where the app's folder should be makes the export fail.
        folder.getParentFile().mkdirs();
        // createNewFile must succeed, so nothing may exist at the folder path yet. The plain file
        // then sits where the export needs a directory.
        assertTrue(folder.createNewFile());

        MainActivity activity = export();

        // Formatting ekspor_gagal with an empty argument yields its fixed part, so startsWith
        // accepts whatever error detail follows it.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.ekspor_gagal, "")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
