/*
 * Shows the about layout and nothing more: it reads no data, holds no state and sets no listeners
 * of its own.
 */
package com.syridex.catatanpenjualandanjastip;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

// Plain about screen opened from MainActivity's menu.
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
