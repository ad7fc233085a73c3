/*
 * Collects the personal KYC documents: the PAN card front with its 10-character number, the
 * photograph and the signature. It reads document statuses from the activity's kycData, blinks the
 * icon of the first pending document and records that document in currentDocSlot. Tapping next
 * checks the PAN characters for slot 0, then opens the image picker, and the picked file is handed
 * to activity.uploadDocument. The activity's local upload broadcast, received only between
 * onResume and onPause, then refreshes the view. Once no personal document is pending, control
 * goes back to activity.routeToStep.
 */
package com.galmerel.app.Controllers.Kyc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.galmerel.app.R;
import com.galmerel.app.binding.KycBinding;
import com.galmerel.app.utils.BackspaceFocusListener;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.utils.FocusChangeListener;
import com.galmerel.app.utils.OtpTextWatcher;
import com.galmerel.app.utils.StringUtils;
import com.galmerel.app.utils.ValueCallback;
import com.mvc.imagepicker.ImagePicker;

import java.io.File;

public class KycPersonalDocumentFragment extends Fragment {
    KycBinding binding;

    /**
     * Index of the document being collected: 0 is the PAN card front, 2 the photograph and 3 the
     * signature; 1 is never assigned here. It starts at 0 and is changed only by
     * startPendingBlink.
     */
    private int currentDocSlot = 0;
    private KycUpdateActivity activity;
    AlphaAnimation blinkAnimation;
    /**
     * Section name sent with each upload and compared with the broadcast's type extra, so results
     * for other sections do not refresh this step.
     */
    String sectionType = "personal";
    /**
     * Server field name for the current slot, set by updateDocumentField just before each upload.
     */
    String documentField = "";
    /**
     * One single-character box per PAN character, so the array length sets the expected PAN length
     * of 10.
     */
    private EditText[] panDigitFields = new EditText[10];
    /**
     * PAN read when next is tapped on slot 0; it is sent with that upload and then cleared, so
     * uploads for later slots send an empty string.
     */
    private String panNumber = "";

    /**
     * Receives the upload result that KycUpdateActivity broadcasts. Any result hides the progress
     * bar, but only a successful result for this section stops the blink and re-runs
     * showUploadedDocuments, which moves to the next pending slot or leaves the step.
     */
    BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("BROADCAST_IMAGE_UPLOAD")) {
                binding.progressBar.setVisibility(View.GONE);
                if(intent.getBooleanExtra("status",false) && intent.getStringExtra("type").equals(sectionType)) {
                    // Stops the blink on the icon of the slot just uploaded, before
                    // showUploadedDocuments picks the next slot.
                    switch (currentDocSlot) {
                        case 0: binding.panCardIcon.clearAnimation(); break;
                        case 2: binding.yourPhotoIcon.clearAnimation(); break;
                        case 3: binding.yourSignatureIcon.clearAnimation(); break;
                    }
                    showUploadedDocuments();
                }
            }
        }
    };

    /**
     * Checks the documents in a fixed order (PAN, photograph, signature) and marks only the first
     * one whose status is Pending. If none is pending, currentDocSlot keeps its old value. Each
     * document object must be non-null, because its status is read without a check.
     */
    private void startPendingBlink() {
        if (activity.kycData != null && activity.kycData.getPersonal() != null) {
            if (activity.kycData.getPersonal().getPanCardFront().getStatus().equals("Pending")) {
                currentDocSlot = 0;
                binding.panCardIcon.startAnimation(blinkAnimation);
            } else if (activity.kycData.getPersonal().getPhotograph().getStatus().equals("Pending")) {
                currentDocSlot = 2;
                binding.yourPhotoIcon.setAnimation(blinkAnimation);
            } else if (activity.kycData.getPersonal().getSignature().getStatus().equals("Pending")) {
                currentDocSlot = 3;
                binding.yourSignatureIcon.setAnimation(blinkAnimation);
            }
        }
    }

    /**
     * Joins the ten boxes in order. Empty boxes add nothing, so a partly filled PAN comes out
     * short; for example, 7 filled boxes give a 7-character string.
     */
    private String readPanNumber() {
        StringBuilder builder = new StringBuilder();
        for (EditText digit : panDigitFields) {
            builder.append(digit.getText().toString());
        }
        return builder.toString();
    }

    private void initViews() {
        // Fades the icon from invisible to fully visible over 500 ms and back again, repeating
        // until clearAnimation is called.
        blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setDuration(500);
        // Array order is the order in which readPanNumber joins the characters, and each position
        // becomes that box's tag in setupListeners.
        panDigitFields[0] = binding.pandigit1Edit;
        panDigitFields[1]= binding.pandigit2Edit;
        panDigitFields[2]= binding.pandigit3Edit;
        panDigitFields[3]= binding.pandigit4Edit;
        panDigitFields[4]= binding.pandigit5Edit;
        panDigitFields[5]= binding.pandigit6Edit;
        panDigitFields[6]= binding.pandigit7Edit;
        panDigitFields[7]= binding.pandigit8Edit;
        panDigitFields[8]= binding.pandigit9Edit;
        panDigitFields[9]= binding.pandigit10Edit;

    }

    /**
     * Maps currentDocSlot to the server field name; any slot other than 0, 2 or 3 leaves
     * documentField unchanged.
     */
    private void updateDocumentField() {
        if (currentDocSlot == 0) {
            documentField = "panCardFront";
        } else if (currentDocSlot == 2) {
            documentField = "photograph";
        } else if (currentDocSlot == 3) {
            documentField = "signature";
        }
    }
    /**
     * Restarts the blink on the first pending document. If none of the three is pending, it hands
     * control to routeToStep. Otherwise it loads each non-pending document's link into its icon
     * with Glide, falling back to the tick drawable if the load fails. It does nothing when
     * kycData or its personal part is null.
     */
    private void showUploadedDocuments() {
        if (activity.kycData != null && activity.kycData.getPersonal() != null) {
            startPendingBlink();
            if (!activity.kycData.getPersonal().getPanCardFront().getStatus().equals("Pending") &&
                    !activity.kycData.getPersonal().getSignature().getStatus().equals("Pending") &&! activity.kycData.getPersonal().getPhotograph().getStatus().equals("Pending")) {
                activity.routeToStep(activity.kycData);
            } else {
                if (!activity.kycData.getPersonal().getPanCardFront().getStatus().equals("Pending")) {
                    RequestBuilder<Drawable> glide = Glide.with(getContext()).load(activity.kycData.getPersonal().getPanCardFront().getLink());
                    glide.error(Glide.with(activity).load(R.drawable.ic_tick_ok));
                    glide.transition(DrawableTransitionOptions.withCrossFade());
                    glide.into(binding.panCardIcon);
                }
                if (!activity.kycData.getPersonal().getPhotograph().getStatus().equals("Pending")) {
                    // Removes the icon tint so the loaded photograph shows its own colours.
                    binding.yourPhotoIcon.setImageTintList(null);
                    RequestBuilder<Drawable> glide = Glide.with(getContext()).load(activity.kycData.getPersonal().getPhotograph().getLink());
                    glide.error(Glide.with(activity).load(R.drawable.ic_tick_ok));
                    glide.transition(DrawableTransitionOptions.withCrossFade());
                    glide.into(binding.yourPhotoIcon);
                }
                if (!activity.kycData.getPersonal().getSignature().getStatus().equals("Pending")) {
                    RequestBuilder<Drawable> glide = Glide.with(getContext()).load(activity.kycData.getPersonal().getSignature().getLink());
                    glide.error(Glide.with(activity).load(R.drawable.ic_tick_ok));
                    glide.transition(DrawableTransitionOptions.withCrossFade());
                    glide.into(binding.yourSignatureIcon);
                }
            }
        }
    }
    /**
     * Gives each PAN box its index tag, its text, focus and backspace handlers and an upper-case
     * filter. Each box is also filled from a stored PAN number when one exists.
     */
    private void setupListeners() {
        for (int i=0; i<10; i++) {
            panDigitFields[i].setTag(i);
            panDigitFields[i].addTextChangedListener(new OtpTextWatcher(panDigitFields[i], panDigitFields));
            panDigitFields[i].setOnFocusChangeListener(new FocusChangeListener());
            panDigitFields[i].setOnKeyListener(new BackspaceFocusListener(panDigitFields));
            panDigitFields[i].setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            // Each box takes the character at its own index of the stored number (box 0 the first,
            // box 9 the tenth), so the stored number must have at least 10 characters.
            if(activity.kycData != null && activity.kycData.getPersonal() != null && StringUtils.isNotBlank(activity.kycData.getPersonal().getPanCardFront().getDocNumber())) {
                panDigitFields[i].setText(""+activity.kycData.getPersonal().getPanCardFront().getDocNumber().toCharArray()[i]);
            }


        }

        // Only the PAN slot is checked before picking; fewer than 10 characters shows the
        // invalid-PAN error and opens no picker. The photograph and signature slots open the
        // picker directly, titled by getDocumentLabel.
        binding.nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentDocSlot == 0) {
                    panNumber = readPanNumber();
                    if (panNumber.equals("") || panNumber.length() < 10) {
                        binding.gstWarningIcon.setVisibility(View.VISIBLE);
                        binding.gstErrorText.setText(R.string.lbl_invalid_pan_card_number);
                        binding.gstErrorText.setVisibility(View.VISIBLE);
                    } else {
                        binding.gstWarningIcon.setVisibility(View.GONE);
                        binding.gstErrorText.setText("");
                        binding.gstErrorText.setVisibility(View.GONE);
                        ImagePicker.pickImage(KycPersonalDocumentFragment.this, getDocumentLabel(currentDocSlot));
                    }
                } else {
                    ImagePicker.pickImage(KycPersonalDocumentFragment.this, getDocumentLabel(currentDocSlot));
                }
            }
        });
    }

    /**
     * Returns the picker title for a slot; any slot other than 0, 2 or 3 gives an empty string.
     */
    public String getDocumentLabel(int requestCode) {
        switch (requestCode) {
            case 0: return getString(R.string.label_pan_card_front);
            case 2: return activity.getString(R.string.label_photograph);
            case 3: return activity.getString(R.string.label_signature);
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // When ImagePicker returns no file path for the result, nothing is uploaded and the
        // progress bar stays as it was.
        String filePath = ImagePicker.getImagePathFromResult(activity, requestCode, resultCode, data);
        if (filePath != null) {
            File f = new File(filePath);
            // The field name must be set from the current slot before uploadDocument receives it.
            updateDocumentField();
            // The bar stays visible until uploadReceiver hides it when a result arrives.
            binding.progressBar.setVisibility(View.VISIBLE);
            activity.uploadDocument(f, documentField, sectionType, new ValueCallback() {
                @Override
                public void onValueChanged(float progress) {
                    // Progress arrives as a percentage computed by the activity from bytes sent
                    // over total bytes.
                    binding.progressBar.setProgress((int) progress);
                    DebugLog.logMessageWithTag("----PROGRESS", ""+progress);
                }
            }, panNumber);
            // Cleared right after the upload starts, so the same PAN is not sent with the next
            // document.
            panNumber = "";
        }
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (KycUpdateActivity) getActivity();
        // Sets ImagePicker's minimum quality to 600 by 600 before any pick is made.
        ImagePicker.setMinQuality(600, 600);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initViews, setupListeners and showUploadedDocuments run.
        // initViews must also come before setupListeners, because the listeners index
        // panDigitFields, which initViews fills.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kyc_first_step, container, false);
        View root = binding.getRoot();
        initViews();
        setupListeners();
        showUploadedDocuments();
        return root;
    }
    @Override
    public void onPause() {
        super.onPause();
        // The receiver is registered in onResume and removed here, so only results broadcast while
        // the fragment is resumed update its views.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(uploadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(activity).registerReceiver(uploadReceiver,
                new IntentFilter("BROADCAST_IMAGE_UPLOAD"));

    }
}
