package com.galmerel.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.galmerel.app.binding.AbstractHomeDrawerBinding;

/**
 * The shop's home: every shop screen is a fragment swapped into baseFragmentsFrameLayout, under
 * the title bar with the cart, and beside the drawer.
 */
public class BaseActivity extends AppCompatActivity {
    public AbstractHomeDrawerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_base);
    }
}
