/*
 * Reads the DebtRecord passed under "user", fills four text views from it and wires three buttons.
 * Paying off copies the record's date, customer, product and price into the done table, then
 * deletes the debt row by recordId. Deleting only removes that row. Reminding hands the same four
 * fields to RemindActivity as extras and stays on this screen. Both changing actions end in
 * backToMain, so the totals on the main screen are rebuilt.
 */
package com.syridex.catatanpenjualandanjastip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.order.DebtDatabase;
import app.order.DebtRecord;
import app.order.DoneDatabase;

/**
 * Shows one unpaid order (extra "user"): it can be paid off, reminded about or deleted.
 */
public class EditDebtActivity extends AppCompatActivity {
    public TextView customerText, dateText, productText, priceText;
    public Button paidOffButton, remindButton, deleteButton;
    public DebtRecord record;
    public DebtDatabase debtRepository;
    public DoneDatabase doneRepository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which is handled below. An extra of another Serializable
        // type makes this cast throw ClassCastException.
        record = (DebtRecord) getIntent().getSerializableExtra("user");
        // RemindAdCallback starts this screen with no record; there is nothing to show then.
        if (record == null) {
            backToMain();
            return;
        }
        // The layout is set only after the null check, so the early return never inflates views it
        // won't fill.
        setContentView(R.layout.activity_edit_debt);

        debtRepository = new DebtDatabase(this);
        doneRepository = new DoneDatabase(this);

        customerText = findViewById(R.id.txt_customer);
        dateText = findViewById(R.id.txt_date);
        productText = findViewById(R.id.txt_product);
        priceText = findViewById(R.id.txt_price);
        paidOffButton = findViewById(R.id.btn_paidOff);
        remindButton = findViewById(R.id.btn_remind);
        deleteButton = findViewById(R.id.btn_delete);

        customerText.setText(record.customer);
        dateText.setText(record.date);
        productText.setText(record.product);
        priceText.setText(record.price);

        paidOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The insert comes before the delete. If the insert throws, the debt row is still
                // there rather than gone from both tables.
                doneRepository.insertDone(record.date, record.customer, record.product, record.price);
                debtRepository.deleteDebt(record.recordId);
                Toast.makeText(getApplicationContext(), R.string.data_update, Toast.LENGTH_SHORT).show();
                backToMain();
            }
        });
        // Remind does not finish this screen, so coming back from RemindActivity lands here with
        // the record still shown.
        remindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), RemindActivity.class);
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
                debtRepository.deleteDebt(record.recordId);
                Toast.makeText(getApplicationContext(), R.string.data_update, Toast.LENGTH_SHORT).show();
                backToMain();
            }
        });
    }

    /**
     * MainActivity builds its lists only in onCreate, so a new one is started.
     */
    public final void backToMain() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        // finish removes this screen, so pressing back on the new MainActivity does not return to
        // a record that was just moved or deleted.
        finish();
    }
}
