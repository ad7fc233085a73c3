/*
 * Shows terms and conditions text fetched from the server and, on Next, asks the server to accept
 * them. Both replies come through one ResultListener, which tells them apart by request code.
 * onCreateView starts the content request (code 2) right away, and the Next tap sends acceptTnc
 * (code 1) behind a non-cancelable spinner. An OK acceptance stores the response and its documents
 * on the hosting KycUpdateActivity and asks it to route to the next step. Both requests pass the
 * stored "mw.session" value prefixed with "connect.sid=".
 */
package com.galmerel.app.Controllers.Kyc;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.galmerel.app.R;
import com.galmerel.app.ThisApplication;
import com.galmerel.app.api.UserApi;
import com.galmerel.app.binding.TncInfoBindingBase;
import com.galmerel.app.model.json.CartResponse;
import com.galmerel.app.model.json.exposeddata.ExposedDataResponse;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.DebugLog;

import okhttp3.Headers;

public class KycThirdStepFragment extends Fragment implements ResultListener {
    TncInfoBindingBase binding;
    ProgressDialog progressDialog;

    SharedPreferences prefs;
    private KycUpdateActivity activity;
    private UserApi apiService;

    private void loadKycData() {
        // Non-cancelable, so the dialog stays up until a reply or a failure dismisses it.
        progressDialog=new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.lbl_loading));
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        ApiClient<CartResponse> apiClient=new ApiClient<>(this);
        // The reply comes back to onSuccess2 or onFailure2 with request code 1.
        apiClient.enqueue(apiService.acceptTnc("connect.sid="+prefs.getString("mw.session","")),1);
    }
    @Override
    public void onSuccess2(int requestCode, Object response, Headers apiError) {
        // Any reply dismisses the spinner, whatever request code it carries, though only the
        // acceptance request shows one.
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        if(requestCode==1) {
            DebugLog.logMessage(response.toString());
            activity.documentResponse = (CartResponse) response;
            // A FAILED status does nothing further, so the screen stays as it is with the spinner
            // already gone.
            if(activity.documentResponse.getStatus()==ThisApplication.STATUS_FAILED){

            } else if(activity.documentResponse.getStatus()==ThisApplication.STATUS_OK){
                // kycData is replaced before routeToStep, which receives the new value.
                activity.kycData=activity.documentResponse.getData().getDocuments();
                activity.routeToStep(activity.kycData);

            }
        }
        if(requestCode==2){
            DebugLog.logMessage(response.toString());
            ExposedDataResponse res=(ExposedDataResponse)response;
            // Missing data or content leaves the text view as laid out.
            if(res.getData()!=null && res.getData().getContent()!=null) {
                // Html.fromHtml turns the HTML content into styled text.
                binding.tvTncInfo.setText(Html.fromHtml(res.getData().getContent()));
            }
        }

    }

    @Override
    public void onFailure2(int requestCode, String errorMessage, int errorCode) {
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        // Failures are only logged and no message is shown to the user.
        DebugLog.logMessageWithTag("-----Tag",errorMessage);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (KycUpdateActivity) getActivity();
        // onCreate runs before onCreateView, so apiService and prefs are ready when loadContent
        // sends its request.
        apiService= ApiClient.createRetrofit(AppConfig.baseUrl).create(UserApi.class);
        prefs=activity.getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kyc_third_step, container, false);
        View view = binding.getRoot();
        setupListeners();
        loadContent();
        return view;
    }
    private void setupListeners() {
        binding.llNext.setOnClickListener(view -> {
            loadKycData();
        });

    }
    private void loadContent() {
        ApiClient<ExposedDataResponse> apiClient= new ApiClient<>(this);
        // No spinner is shown for this request.
        apiClient.enqueue(apiService.getTncDocuments("connect.sid="+prefs.getString("mw.session","")),2);
    }

}
