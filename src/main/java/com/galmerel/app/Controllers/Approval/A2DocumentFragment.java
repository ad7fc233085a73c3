package com.galmerel.app.Controllers.Approval;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.R;
import com.galmerel.app.binding.DocumentUploadBinding;

/**
 * Second approval step: the documents page. Its layout binds no views, so there is nothing to
 * check before the address step.
 */
public class A2DocumentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DocumentUploadBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_a2_document, container, false);
        ((ApprovalRequestActivity) getActivity()).setValidator(() -> {
            AnalyticsEvents.logApprovalRequest(2);
            return true;
        });
        return binding.getRoot();
    }
}
