/*
 * Hosts the KYC flow. On create it loads the user's document statuses, and routeToStep then picks
 * the step fragment and moves the step indicator. Fragments call uploadDocument, which sends the
 * file to S3 through TransferUtility and, on completion, submits the file's URL to the API.
 * Answers to both API requests come back through onSuccess2 and onFailure2, keyed by request id.
 * Upload outcomes are published as a local BROADCAST_IMAGE_UPLOAD broadcast, and kycData is shared
 * state that the fragments read directly and that is replaced after each successful load or
 * submission.
 */
package com.galmerel.app.Controllers.Kyc;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazonaws.Request;
import com.amazonaws.Response;
import com.amazonaws.handlers.RequestHandler2;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.galmerel.app.Helpers.DialogFactory;
import com.galmerel.app.R;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.api.UserApi;
import com.galmerel.app.binding.KycStepBaseBinding;
import com.galmerel.app.model.json.CartResponse;
import com.galmerel.app.model.json.kyc.DocumentsResponse;
import com.galmerel.app.model.json.kyc.OnboardingData;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.utils.ValueCallback;

import okhttp3.Headers;

import java.io.File;

public class KycUpdateActivity extends AppCompatActivity  implements ResultListener {

    /**
     * Last status response; its data becomes kycData only when the status is OK.
     */
    public DocumentsResponse kycResponse;
    /**
     * Last submission response; on OK its documents replace kycData.
     */
    public CartResponse documentResponse;

    KycStepBaseBinding binding;
    private UserApi apiService;
    SharedPreferences sharedPreferences;
    ProgressDialog progressDialog;
    /**
     * Current document statuses read by the step fragments; null until the first OK status
     * response.
     */
    public OnboardingData kycData;
    LocalBroadcastManager broadcastManager;
    /**
     * Outcome and section of the latest upload; these are set before broadcastUploadResult, which
     * copies them into the broadcast.
     */
    private boolean uploadSuccess = false;
    private String uploadedUrl;
    private String uploadType;


    /**
     * Replaces whatever is in fl_kyc without adding a back stack entry. commitAllowingStateLoss
     * lets this run from network callbacks even after the activity state is saved.
     */
    private void showFragment(Fragment fragment, boolean hshistory) {
        FragmentTransaction transactionFragment = getSupportFragmentManager().beginTransaction();
        transactionFragment.replace(R.id.fl_kyc, fragment);
        transactionFragment.commitAllowingStateLoss();
    }

    /**
     * Records the section, URL and success flag before sending, so the later broadcast describes
     * this upload. The request uses id 2, so the callbacks treat its answer as a document
     * submission. The stored session value, or an empty string if none is stored, is sent after
     * the connect.sid= prefix.
     */
    private void submitDocument(String sectionType, String documentField, String url, boolean uploadSuccess, String panNumber) {
        uploadType = sectionType;
        this.uploadedUrl = url;
        this.uploadSuccess = uploadSuccess;
        new ApiClient<>(this).enqueue(apiService.uploadDocument("connect.sid=" + sharedPreferences.getString("mw.session", ""),
                url, sectionType, documentField, panNumber), 2);
    }

    /**
     * Sends the status and type extras to receivers registered through LocalBroadcastManager;
     * KycPersonalDocumentFragment compares type with its own section.
     */
    private void broadcastUploadResult() {
        Intent intent = new Intent("BROADCAST_IMAGE_UPLOAD");
        intent.putExtra("status", uploadSuccess);
        intent.putExtra("type", uploadType);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Shows a blocking spinner and requests the document statuses with id 1; onSuccess2 or
     * onFailure2 dismisses the spinner.
     */
    private void loadKycStatus() {
        showProgressDialog();

        new ApiClient<>(this).enqueue(apiService.getDocuments("connect.sid=" + sharedPreferences.getString("mw.session", "")), 1);
    }

    private void setupBackButton() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Creates a new dialog on each call and keeps only the latest one in progressDialog, which the
     * callbacks dismiss.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(KycUpdateActivity.this);
        progressDialog.setMessage(getString(R.string.lbl_loading));
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * Picks the step from the statuses. Any pending personal document shows step 0. Otherwise step
     * 1 is shown only when all four business documents are pending, then step 2 until the terms
     * are accepted, then the finish step. Example: all personal documents done, GST done and the
     * other three business documents pending means not all four are pending, so with terms
     * unaccepted the terms step is shown. Null data does nothing.
     */
    public void routeToStep(OnboardingData data) {
        if (data != null) {
            if(data.getPersonal().getPanCardFront().getStatus().equals("Pending")||
                    data.getPersonal().getSignature().getStatus().equals("Pending")||data.getPersonal().getPhotograph().getStatus().equals("Pending")) {
                showPersonalStep();
            } else if (data.getBusiness().getBusinessLicense().getStatus().equals("Pending") && data.getBusiness().getGstRegistration().getStatus().equals("Pending") &&
                    data.getBusiness().getRegistrationCertificate().getStatus().equals("Pending") && data.getBusiness().getTradeLicense().getStatus().equals("Pending")) {
                showBusinessStep();
            } else if (!data.isTncAccepted()) {
                showTncStep();
            } else {
                showFinishStep();
            }
        }
    }




    /**
     * Indicator indices match the steps: 0 personal, 1 business, 2 terms, 3 finish.
     */
    public void showPersonalStep(){
        binding.stepView.go(0,true);
        KycPersonalDocumentFragment personalDocumentFragment = new KycPersonalDocumentFragment();
        showFragment(personalDocumentFragment, false);
    }
    public void showFinishStep(){
        binding.stepView.go(3,true);
        KycFinishFragment finishFragment = new KycFinishFragment();
        showFragment(finishFragment, true);
    }
    public void showBusinessStep() {
        binding.stepView.go(1,true);
        KycSecondStepFragment secondStep = new KycSecondStepFragment();
        showFragment(secondStep, true);
    }

    public void showTncStep(){
        binding.stepView.go(2,true);
        KycThirdStepFragment thirdStepFragment = new KycThirdStepFragment();
        showFragment(thirdStepFragment, true);
    }

    /**
     * Uploads the file under the UserKYCDocumentUpload/ prefix with its own name and public-read
     * access, so two files with the same name map to the same key. Progress goes to val as a
     * percentage. Completion calls submitDocument with the object's URL, and errors set
     * uploadSuccess to false and broadcast the failure.
     */
    public void uploadDocument(File file, String docFieldName, String section, ValueCallback val, String panNumber) {
       // file is your file object to be uploaded

        AmazonS3Client s3Client = new AmazonS3Client(AWSMobileClient.getInstance().getCredentialsProvider());
        s3Client.setNotificationThreshold(1);
        TransferUtility transferUtility = TransferUtility.builder()
                .context(getApplicationContext())
                .awsConfiguration(AWSMobileClient.getInstance().getConfiguration())
                .s3Client(s3Client)
                .build();
        // build() sets the endpoint of the configured region; a setting may name another S3 server
        if (AppConfig.s3Url != null) {
            s3Client.setEndpoint(AppConfig.s3Url);
        }
        final TransferObserver observer = transferUtility
                .upload("UserKYCDocumentUpload/" + file.getName(), file, CannedAccessControlList.PublicRead);
        // The error dialog is posted with runOnUiThread because this handler may run off the main
        // thread. Any request error on this client is reported to the fragments as a failed
        // upload.
        s3Client.addRequestHandler(new RequestHandler2() {
            @Override
            public void afterError(Request<?> request, Response<?> response, Exception e) {
                DebugLog.logMessage("error");
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            DialogFactory.forActivity(KycUpdateActivity.this).showErrorDialog(KycUpdateActivity.this.getString(R.string.error_unable_to_upload_image));
                        } catch(Exception ex) {
                            ex.printStackTrace();
                        }
                    }});
                uploadSuccess = false;
                broadcastUploadResult();
            }

            @Override
            public void afterResponse(Request<?> request, Response<?> response) {
                DebugLog.logMessage("after");
            }

            @Override
            public void beforeRequest(Request<?> request) {
                DebugLog.logMessage("before");
            }
        });
        observer.setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {

                if(TransferState.COMPLETED == state){
                    // Builds the URL from the observer's bucket and the same key used for the
                    // upload, then submits it with the section, field and PAN captured when the
                    // upload began.
                    KycUpdateActivity.this.uploadedUrl = s3Client.getResourceUrl(observer.getBucket(),"UserKYCDocumentUpload/" + file.getName());
                    submitDocument(section, docFieldName, uploadedUrl, true, panNumber);
                }
            }
            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                // Example: 250 of 1000 bytes gives 25.0. A bytesTotal of 0 gives NaN or infinity,
                // because this is float division.
                float progress = (((float) bytesCurrent / (float) bytesTotal) * 100);
                val.onValueChanged(progress);
                DebugLog.logMessageWithTag("YourActivity", "ID:" + id + " bytesCurrent: " + bytesCurrent
                        + " bytesTotal: " + bytesTotal + " " + (int)progress + "%" );
            }

            @Override
            public void onError(int id, Exception ex) {
                ex.printStackTrace();
                // A transfer failure reaches the fragments only through this broadcast with status
                // false.
                uploadSuccess = false;
                broadcastUploadResult();
            }
        });
        if(observer.getState() ==  TransferState.COMPLETED){

        }else{

        }

    }

    @Override
    public void onSuccess2(int method, Object o, Headers error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // 1: KYC status request, 2: document submission
        if (method == 1) {
            kycResponse = (DocumentsResponse) o;
            // Only STATUS_OK stores data and routes; any other status that is not STATUS_FAILED
            // leaves the screen unchanged.
            if (!(kycResponse.getStatus() == ThisApplication.STATUS_FAILED)) {
                if (kycResponse.getStatus() == ThisApplication.STATUS_OK) {
                    kycData = kycResponse.getData();
                    routeToStep(kycData);
                }
            }
        }
        if (method == 2) {
            documentResponse = (CartResponse) o;
            // A failed submission broadcasts failure. An OK one replaces kycData with the returned
            // documents and broadcasts with uploadSuccess still true from submitDocument, so the
            // fragment re-reads the new statuses.
            if (documentResponse.getStatus() == ThisApplication.STATUS_FAILED) {

                uploadSuccess = false;
                broadcastUploadResult();

            } else if (documentResponse.getStatus() == ThisApplication.STATUS_OK) {
                kycData = documentResponse.getData().getDocuments();
                broadcastUploadResult();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Moves the indicator to c - 1 when back stack entries exist. With none, the indicator is
        // left as it is, and super.onBackPressed handles the press.
        int c = getSupportFragmentManager().getBackStackEntryCount();
        if (c > 0) {
            binding.stepView.go(c - 1,true);
        } else {
            getSupportFragmentManager().popBackStack();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (KycStepBaseBinding) DataBindingUtil.setContentView(this, R.layout.activity_kyc_update);
        apiService = ApiClient.getClient(AppConfig.baseUrl).create(UserApi.class);
        sharedPreferences = getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);
        broadcastManager = LocalBroadcastManager.getInstance(this);

        // AWSMobileClient is initialised here so its credentials and configuration are available
        // when uploadDocument builds the S3 client.
        AWSMobileClient.getInstance().initialize(this).execute();

        setupBackButton();
        // Called last, so the API service, preferences and broadcast manager used by the request
        // and its callbacks already exist.
        loadKycStatus();


    }

    @Override
    public void onFailure2(int responseID, String responseBody, int statusCode) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        DebugLog.logMessageWithTag("-----Tag", responseBody);
        if (responseID == 2) {
            uploadSuccess = false;
            broadcastUploadResult();
        }
    }
}
