/*
 * Shows the last step of the KYC flow. It inflates the fourth-step layout and closes the hosting
 * KycUpdateActivity when next is tapped. The activity reference is taken in onCreate, so it exists
 * before onCreateView wires the listener that uses it.
 */
package com.galmerel.app.Controllers.Kyc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.galmerel.app.R;
import com.galmerel.app.binding.VerificationBaseBinding;

public class KycFinishFragment extends Fragment {
    VerificationBaseBinding binding;
    private KycUpdateActivity activity;
    private void setupListeners() {
        binding.nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               activity.finish();
            }
        });
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be KycUpdateActivity; any other host throws
        // ClassCastException here, before a view exists.
        activity = (KycUpdateActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kyc_fourth_step, container, false);
        View root = binding.getRoot();
        setupListeners();
        return root;
    }
}
