package com.galmerel.app.Controllers.Approval;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.R;
import com.galmerel.app.binding.GstFragmentBindingBase;
import com.galmerel.app.utils.BackspaceFocusListener;
import com.galmerel.app.utils.FocusChangeListener;
import com.galmerel.app.utils.GstinValidator;
import com.galmerel.app.utils.OtpTextWatcher;
import com.galmerel.app.utils.StringUtils;

/**
 * First approval step: the business's GST number, one character a box. A number that
 * GstinValidator refuses keeps the user here with the warning shown.
 */
public class A1GstFragment extends Fragment {
    private GstFragmentBindingBase binding;
    private ApprovalRequestActivity activity;
    private final EditText[] gstDigitFields = new EditText[15];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (ApprovalRequestActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_a1_gst, container, false);
        gstDigitFields[0] = binding.firstEditText;
        gstDigitFields[1] = binding.secondEditText;
        gstDigitFields[2] = binding.thirdEditText;
        gstDigitFields[3] = binding.fourthEditText;
        gstDigitFields[4] = binding.fifthEditText;
        gstDigitFields[5] = binding.sixthEditText;
        gstDigitFields[6] = binding.seventhEditText;
        gstDigitFields[7] = binding.eighthEditText;
        gstDigitFields[8] = binding.ninthEditText;
        gstDigitFields[9] = binding.tenthEditText;
        gstDigitFields[10] = binding.eleventhEditText;
        gstDigitFields[11] = binding.twelfthEditText;
        gstDigitFields[12] = binding.thirteenthEditText;
        gstDigitFields[13] = binding.fourteenthEditText;
        gstDigitFields[14] = binding.fifteenthEditText;

        // a number given before is shown again
        String gstin = activity.kycForm.getAddress().getGs_tin_number();
        for (int i = 0; i < gstDigitFields.length; i++) {
            gstDigitFields[i].setTag(i);
            gstDigitFields[i].addTextChangedListener(new OtpTextWatcher(gstDigitFields[i], gstDigitFields));
            gstDigitFields[i].setOnFocusChangeListener(new FocusChangeListener());
            gstDigitFields[i].setOnKeyListener(new BackspaceFocusListener(gstDigitFields));
            gstDigitFields[i].setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            if (StringUtils.isNotBlank(gstin)) {
                gstDigitFields[i].setText("" + gstin.charAt(i));
            }
        }

        activity.setValidator(() -> {
            AnalyticsEvents.logApprovalRequest(1);
            StringBuilder builder = new StringBuilder();
            for (EditText digit : gstDigitFields) {
                builder.append(digit.getText().toString());
            }
            String number = builder.toString();
            if (!GstinValidator.isValidGstin(number)) {
                binding.imageViewOne.setVisibility(View.VISIBLE);
                binding.textViewThree.setText(R.string.lbl_invalid_gst_number);
                binding.textViewThree.setVisibility(View.VISIBLE);
                return false;
            }
            binding.imageViewOne.setVisibility(View.GONE);
            binding.textViewThree.setVisibility(View.GONE);
            activity.kycForm.setDocumentType("GST Document");
            activity.kycForm.setGstDocument(number);
            activity.kycForm.getAddress().setGs_tin_number(number);
            AppPreferences.setApprovalRequest(activity.kycForm);
            return true;
        });
        return binding.getRoot();
    }
}
