package com.galmerel.app.Controllers.Upi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galmerel.app.R;

/**
 * Hosts the UPI screens in upi_frame.
 */
public class UpiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi);
    }
}
