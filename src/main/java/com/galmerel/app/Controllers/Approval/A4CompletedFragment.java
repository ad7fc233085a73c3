package com.galmerel.app.Controllers.Approval;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.galmerel.app.R;
import com.galmerel.app.binding.CompletedBaseBinding;

/**
 * Last approval step: the request is submitted and waits for review; continue shopping returns to
 * the screen that opened the request.
 */
public class A4CompletedFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CompletedBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_a4_completed, container, false);
        binding.labelApplicationSubmitted.setVisibility(View.VISIBLE);
        binding.labelApplicationApproved.setVisibility(View.GONE);
        binding.continueShopping.setOnClickListener(v -> {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        });
        return binding.getRoot();
    }
}
