package com.galmerel.app.Controllers.Alert;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galmerel.app.R;

/**
 * Confirms a finished step with its animation and a message: "alert_mode" 2 after an order is
 * placed, 3 after an order is paid with UPI, none after a UPI payment or collect approval. A tap
 * on the message closes it; however it closes, it answers RESULT_OK (the host empties its cart on that).
 */
public class AlertActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);
        setResult(RESULT_OK);
        boolean orderPlaced = getIntent().getIntExtra("alert_mode", 0) == 2;
        findViewById(R.id.alert_animation_order_placed).setVisibility(orderPlaced ? View.VISIBLE : View.GONE);
        findViewById(R.id.alert_animation_success).setVisibility(orderPlaced ? View.GONE : View.VISIBLE);
        TextView message = findViewById(R.id.order_placed_text);
        message.setText(orderPlaced ? R.string.lbl_alert_order_placed : R.string.lbl_alert_payment_done);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
