/*
 * Shows the activity_root_protect layout and does nothing else: it keeps no state and handles no
 * input.
 */
package com.galmerel.app.Controllers.Root;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galmerel.app.R;

public class RootProtectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root_protect);

    }
}
