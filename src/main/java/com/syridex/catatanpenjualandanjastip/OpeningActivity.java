package com.syridex.catatanpenjualandanjastip;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

// First-run screen that MainActivity starts while "isFirstRun" in the "PREFERENCE" prefs is
// true. Leaving it by its button or by back clears the flag, so it shows only once.
public class OpeningActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opening);

        Button startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(view -> leave());
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    private void leave() {
        SharedPreferences prefs = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        prefs.edit().putBoolean("isFirstRun", false).apply();
        finish();
    }
}
