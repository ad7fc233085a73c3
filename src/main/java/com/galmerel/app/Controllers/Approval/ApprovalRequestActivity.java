package com.galmerel.app.Controllers.Approval;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.LocationHelper;
import com.galmerel.app.R;
import com.galmerel.app.binding.AbstractApprovalBinding;
import com.galmerel.app.model.json.gst.KycDocument;

/**
 * Hosts the steps of the business approval request in approval_frame. The request being filled
 * in is kycForm, started from the one last kept in preferences; the step shown sets the validator
 * that the next button runs before moving on.
 */
public class ApprovalRequestActivity extends AppCompatActivity {

    /**
     * Checks the shown step and puts its values into kycForm; false keeps the user on the step.
     */
    public interface Validator {
        boolean validate();
    }

    public AbstractApprovalBinding binding;
    public KycDocument kycForm;
    public LocationHelper permissionHandler;
    private Validator validator;

    public void setValidator(Validator validator) {
        this.validator = validator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_approval_request);

        kycForm = AppPreferences.getApprovalRequest();
        if (kycForm == null) {
            kycForm = new KycDocument();
        }

        binding.cancelButton.setOnClickListener(v -> finish());
        binding.nextButton.setOnClickListener(v -> {
            if (validator != null && validator.validate()) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
