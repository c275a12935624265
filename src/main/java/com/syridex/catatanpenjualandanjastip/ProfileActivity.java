/*
 * Loads the stored shop name and description into two inputs. On save, it writes the trimmed texts
 * back under the same keys and closes.
 */
package com.syridex.catatanpenjualandanjastip;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

// Edits the shop name and description that ReceiptActivity and RemindActivity read from the
// "myKey" prefs as "shopName" and "shopDes".
public class ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        SharedPreferences myPrefs = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        EditText shopNameEdit = findViewById(R.id.et_shopName);
        EditText shopDesEdit = findViewById(R.id.et_shopDes);
        // Missing keys show as empty inputs, so a first visit starts blank.
        shopNameEdit.setText(myPrefs.getString("shopName", ""));
        shopDesEdit.setText(myPrefs.getString("shopDes", ""));

        Button saveButton = findViewById(R.id.btn_saveProfile);
        saveButton.setOnClickListener(view -> {
            // apply writes to disk in the background, so finish does not wait for it. The
            // in-memory prefs already hold the new values for the next screen that reads them.
            myPrefs.edit()
                    .putString("shopName", shopNameEdit.getText().toString().trim())
                    .putString("shopDes", shopDesEdit.getText().toString().trim())
                    .apply();
            Toast.makeText(this, R.string.profile_saved, Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
