/*
 * First registration step: choose a SIM, get the mobile number, and pass both to
 * activity.sendSmsVerification. setupViews shows the SIM radio group only on multi-SIM devices and
 * builds a GoogleApiClient with the Credentials API. The next button records selectedSimIndex and
 * calls requestPhoneHint, which opens the phone-number hint picker with request code 5.
 * onActivityResult normalizes the picked number. If the picker cannot start, is cancelled or
 * returns no data, MobileInputDialog asks for the number by hand and reads selectedSimIndex and
 * activity from this fragment.
 */
package com.galmerel.app.Controllers.Upi.payment;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Helpers.DialogFactory;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.R;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.CommonUtils;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.utils.ToastUtils;

public final class RegistrationFragment extends Fragment implements ResultListener {
    private Button nextButton;
    /**
     * Package-private for OkClickListener. On multi-SIM devices it holds the checked radio
     * button's child index; on single-SIM devices it is 1.
     */
    int selectedSimIndex;
    UpiActivity activity;
    private RadioGroup simChoiceGroup;
    private View rootView;
    private GoogleApiClient credentialsClient;

    public RegistrationFragment() {
        // Required empty public constructor
    }

    /**
     * Removes spaces, then every "+91", then a leading 0 only when 11 characters remain. So "+91
     * 12345 67890" gives "1234567890", and "012345 67890" becomes "01234567890", which loses its 0
     * to give "1234567890".
     */
    private String normalizeMobile(String id) {
        id = id.replace(" ", "");
        id = id.replace("+91", "");
        if ((id.length() == 11) && id.startsWith("0")) {
            id = id.substring(1);
        }
        return id;
    }

    private void setupViews(View view) {

        TextView textView = (TextView) view.findViewById(R.id.tnc);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        nextButton = view.findViewById(R.id.sim_choose_next);
        simChoiceGroup = view.findViewById(R.id.sim_choose_group);

        // hasMultipleSims is checked again on each click, which decides how selectedSimIndex is
        // chosen.
        if (CommonUtils.hasMultipleSims(activity)) {
            simChoiceGroup.setVisibility(View.VISIBLE);
        } else {
            simChoiceGroup.setVisibility(View.GONE);
        }

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
        builder.addApi(Auth.CREDENTIALS_API);
        credentialsClient = builder.build();
        setupNextButton();
    }

    private void showMobileInputDialog() {
        DialogHelper.of(activity).showCustomDialog(R.layout.mobile_input_dialog, new MobileInputDialog(this));
    }

    private void setupNextButton() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedSimIndex = 0;
                if (CommonUtils.hasMultipleSims(activity)) {
                    // -1 means no radio button is checked; an error dialog is shown and the picker
                    // is not opened.
                    if (simChoiceGroup.getCheckedRadioButtonId() == -1) {
                        DialogFactory.forActivity(activity).showError(getString(R.string.lbl_no_option_selected));
                        return;
                    }
                    // The checked button is found through rootView, and its index is its position
                    // among the group's children: with two buttons, the second one checked gives
                    // 1.
                    View radioButton =
                            rootView.findViewById(simChoiceGroup.getCheckedRadioButtonId());
                    int index = simChoiceGroup.indexOfChild(radioButton);
                    selectedSimIndex = index;
                } else {
                    selectedSimIndex = 1;
                }
                requestPhoneHint();
            }
        });
    }


    public void requestPhoneHint() {
        HintRequest.Builder builder = new HintRequest.Builder();
        builder.setPhoneNumberIdentifierSupported(true);
        HintRequest hintRequest = builder.build();
        try {
            // Any exception, whether from building the hint intent or from starting it, falls back
            // to the manual number dialog.
            PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(credentialsClient, hintRequest);
            // request code 5 is handled in onActivityResult
            startIntentSenderForResult(intent.getIntentSender(), 5, null, 0, 0, 0, new Bundle());
        } catch (Exception e) {
            DebugLog.logDebug("Could not start hint picker Intent");
            showMobileInputDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are ignored here.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    // The credential id is the chosen phone number; it is normalized before it is
                    // sent with the SIM index recorded on the last click.
                    String mobileNumber = normalizeMobile(credential.getId());
                    activity.sendSmsVerification(selectedSimIndex, mobileNumber);
                } else {
                    // A successful result with no data intent is treated like a cancel, and the
                    // manual dialog is shown.
                    showMobileInputDialog();
                }
            } else {
                showMobileInputDialog();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        // The cast throws ClassCastException if the host activity is not a UpiActivity.
        activity = (UpiActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity.setTitle(getString(R.string.lbl_registration));
        View view = inflater.inflate(R.layout.fragment_r1_sim_choose, container, false);
        // Kept so the click handler can find the checked radio button by id.
        rootView = view;
        setupViews(view);
        return view;
    }

    @Override
    public void onFailure2(int operation, String errorMessage, int errorCode) {
        ToastUtils.showToast(getString(R.string.msg_something_went_wrong));
    }

    /**
     * Successful results need no handling on this screen; failures only show the generic toast.
     */
    @Override
    public void onSuccess2(int operation, Object result, okhttp3.Headers apiError) {

    }
}
