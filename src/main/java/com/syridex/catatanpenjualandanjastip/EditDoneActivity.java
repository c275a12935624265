/*
 * Reads the DoneRecord passed under "user", shows its date, customer, product and price, and
 * offers two actions. The receipt button forwards those four fields as extras to ReceiptActivity
 * and keeps this screen open. The delete button removes the row by recordId, then restarts
 * MainActivity and finishes, so the lists are rebuilt without that row.
 */
package com.syridex.catatanpenjualandanjastip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.order.DoneDatabase;
import app.order.DoneRecord;

/**
 * Shows one paid-off order (extra "user"): it can open its receipt or be deleted.
 */
public class EditDoneActivity extends AppCompatActivity {
    public TextView customerText, dateText, productText, priceText;
    public Button receiptButton, deleteButton;
    public DoneRecord record;
    public DoneDatabase doneRepository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_done);

        doneRepository = new DoneDatabase(this);
        // This screen requires the "user" extra, because every field set below is read from record
        // with no check.
        record = (DoneRecord) getIntent().getSerializableExtra("user");

        customerText = findViewById(R.id.txt_customer);
        dateText = findViewById(R.id.txt_date);
        productText = findViewById(R.id.txt_product);
        priceText = findViewById(R.id.txt_price);
        receiptButton = findViewById(R.id.btn_receipt);
        deleteButton = findViewById(R.id.btn_delete);

        customerText.setText(record.customer);
        dateText.setText(record.date);
        productText.setText(record.product);
        priceText.setText(record.price);

        receiptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same four extra keys as the remind intent in EditDebtActivity, so both
                // screens read customer, product, date and price by the same names.
                Intent intent = new Intent(getApplicationContext(), ReceiptActivity.class);
                intent.putExtra("customer", record.customer);
                intent.putExtra("product", record.product);
                intent.putExtra("date", record.date);
                intent.putExtra("price", record.price);
                startActivity(intent);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion goes by recordId only; the fields shown on screen play no part in it.
                doneRepository.deleteDone(record.recordId);
                Toast.makeText(getApplicationContext(), R.string.data_update, Toast.LENGTH_SHORT).show();
                // MainActivity builds its lists only in onCreate, so a new one is started.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        });
    }
}
