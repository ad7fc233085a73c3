package com.galmerel.app.Controllers.Approval;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.Helpers.LocationHelper;
import com.galmerel.app.R;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.api.UserApi;
import com.galmerel.app.binding.AbstractApprovalBinding;
import com.galmerel.app.model.json.BaseResponse;
import com.galmerel.app.model.json.gst.KycDocument;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;

import okhttp3.Headers;

/**
 * Hosts the steps of the business approval request in approval_frame: GST, documents, address,
 * user agreement, then completion. The request being filled in is kycForm, started from the one
 * last kept in preferences; the step shown sets the validator that the next button runs before
 * moving on. Next on the agreement submits the request.
 */
public class ApprovalRequestActivity extends AppCompatActivity implements ResultListener {

    /**
     * Checks the shown step and puts its values into kycForm; false keeps the user on the step.
     */
    public interface Validator {
        boolean validate();
    }

    private static final int STEP_GST = 0;
    private static final int STEP_DOCUMENTS = 1;
    private static final int STEP_ADDRESS = 2;
    private static final int STEP_AGREEMENT = 3;
    private static final int STEP_COMPLETED = 4;

    public AbstractApprovalBinding binding;
    public KycDocument kycForm;
    public LocationHelper permissionHandler;
    private Validator validator;
    private int step;
    private ProgressDialog progressDialog;

    public void setValidator(Validator validator) {
        this.validator = validator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_approval_request);

        Object retained = getLastCustomNonConfigurationInstance();
        kycForm = retained instanceof KycDocument ? (KycDocument) retained : AppPreferences.getApprovalRequest();
        if (kycForm == null) {
            kycForm = new KycDocument();
        }

        binding.cancelButton.setOnClickListener(v -> finish());
        binding.nextButton.setOnClickListener(v -> next());
        showStep(savedInstanceState == null ? STEP_GST : savedInstanceState.getInt("step", STEP_GST));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("step", step);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return kycForm;
    }

    /** Runs the shown step's validator, then shows the next step; after the agreement, submits. */
    public void next() {
        if (validator != null && !validator.validate()) {
            return;
        }
        if (step == STEP_AGREEMENT) {
            submitRequest();
        } else {
            showStep(step + 1);
        }
    }

    private void showStep(int step) {
        this.step = step;
        validator = null;
        Fragment fragment;
        if (step == STEP_GST) {
            fragment = new A1GstFragment();
        } else if (step == STEP_DOCUMENTS) {
            fragment = new A2DocumentFragment();
        } else if (step == STEP_ADDRESS) {
            fragment = new A3ApprovalAddressFragment();
        } else if (step == STEP_AGREEMENT) {
            fragment = new UserAgreementFragment();
        } else {
            fragment = new A4CompletedFragment();
        }
        binding.stepView.go(step, true);
        binding.nextLayout.setVisibility(step == STEP_COMPLETED ? View.GONE : View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.approval_frame, fragment).commit();
    }

    private void submitRequest() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.lbl_loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        String cookie = "connect.sid=" + getSharedPreferences("com.galmerel.app", MODE_PRIVATE).getString("mw.session", "");
        UserApi userApi = ApiClient.createRetrofit(AppConfig.baseUrl).create(UserApi.class);
        new ApiClient<BaseResponse>(this).enqueue(userApi.submitVerification(cookie, kycForm), 1);
    }

    /** The address step's location: the permission answer and the location settings dialog's result. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHandler != null) {
            permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (permissionHandler != null) {
            permissionHandler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSuccess2(int requestCode, Object response, Headers headers) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        BaseResponse result = (BaseResponse) response;
        if (result.getStatus() == ThisApplication.STATUS_OK) {
            // the home reads these to hide the approval banner while the request is reviewed
            kycForm.setCompleted(true);
            kycForm.setVerificationStatus("Submitted");
            AppPreferences.setApprovalRequest(kycForm);
            AppPreferences.setAccountStatus("Pending");
            showStep(STEP_COMPLETED);
        } else {
            DialogHelper.of(this).showErrorDialog(null, result.getMessage());
        }
    }

    @Override
    public void onFailure2(int requestCode, String message, int errorCode) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        DialogHelper.of(this).showErrorDialog(null, getString(R.string.network_error));
    }
}
