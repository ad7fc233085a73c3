package com.galmerel.app.Controllers.Approval;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.R;
import com.galmerel.app.binding.AgreementBinding;
import com.galmerel.app.utils.ToastUtils;

/**
 * The user agreement: the request is submitted only once the box is ticked, from the agreement's
 * own button or from next.
 */
public class UserAgreementFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AgreementBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_agreement, container, false);
        ApprovalRequestActivity activity = (ApprovalRequestActivity) getActivity();
        activity.setValidator(() -> {
            AnalyticsEvents.logApprovalRequest(4);
            if (!binding.agreementCheckbox.isChecked()) {
                ToastUtils.showToast(getString(R.string.lbl_accept_agreement));
                return false;
            }
            return true;
        });
        binding.agreementButton.setOnClickListener(v -> activity.next());
        return binding.getRoot();
    }
}
