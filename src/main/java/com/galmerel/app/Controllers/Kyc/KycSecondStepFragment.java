/*
 * Runs the business-document step of the KYC flow, showing four document cards whose state comes
 * from kycData on the hosting KycUpdateActivity. Building the view wires the card taps, creates
 * one shared blink animation and then applies the stored status, which dims Next, loads thumbnails
 * or routes onward. A tapped card records its target field before ImagePicker opens, and
 * onActivityResult hands the picked file to the activity's uploadDocument, tagged with that field
 * and the fixed type "business". The result returns as a local broadcast, heard only between
 * onResume and onPause. When it reports success for this type, the blinking stops and the status
 * is applied again.
 */
package com.galmerel.app.Controllers.Kyc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.galmerel.app.R;
import com.galmerel.app.binding.KycBaseBinding;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.utils.ValueCallback;

import java.io.File;

import com.mvc.imagepicker.ImagePicker;

public class KycSecondStepFragment extends Fragment {
    KycBaseBinding binding;
    AlphaAnimation blinkAnimation;
    /**
     * Set in onCreate by casting the host. Every method here reads kycData from it or calls its
     * upload and routing methods.
     */
    private KycUpdateActivity activity;
    /**
     * Sent with every upload and compared with the "type" extra of the upload broadcast, so
     * broadcasts for other document types are ignored here.
     */
    String documentType="business";
    /**
     * Only used to choose the label passed to the picker: 0 GST registration, 1 business license,
     * 2 trade license, 3 registration certificate.
     */
    private int selectedIndex;
    /**
     * Empty until a card is tapped. onActivityResult sends whatever value it holds when the pick
     * returns.
     */
    String documentField="";

    /**
     * Unlike updateDocumentStatus, this checks getBusiness() for null itself. Blinking starts only
     * when all four statuses equal "Pending", so one uploaded document leaves all four images
     * still.
     */
    private void startPendingAnimation() {
        if(activity.kycData!=null && activity.kycData.getBusiness()!=null){
            if(activity.kycData.getBusiness().getGstRegistration().getStatus().equals("Pending") && activity.kycData.getBusiness().getBusinessLicense().getStatus().equals("Pending") && activity.kycData.getBusiness().getTradeLicense().getStatus().equals("Pending") && activity.kycData.getBusiness().getRegistrationCertificate().getStatus().equals("Pending")) {
                binding.gstRegisImage.startAnimation(blinkAnimation);
                binding.shopLicenseImage.startAnimation(blinkAnimation);
                binding.tradeLicenseImage.startAnimation(blinkAnimation);
                binding.regisCertiImage.startAnimation(blinkAnimation);

            }
        }

    }

    /**
     * One instance is shared by the four images, so they blink in step. Alpha runs from 0 to 1 in
     * 500 ms and back in REVERSE mode, a full 1000 ms cycle that repeats until clearAnimation is
     * called.
     */
    private void setupBlinkAnimation() {
        blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setDuration(500);
    }

    /**
     * Applies the status from activity.kycData each time it runs, both on view creation and after
     * a matching upload broadcast. Example: GST registration is uploaded and the other three are
     * "Pending". The all-pending test fails, so Next is enabled at full opacity. The none-pending
     * test also fails, so no routing happens, and only the GST image is replaced by its link.
     */
    private void updateDocumentStatus() {
        if(activity.kycData!=null && activity.kycData.getPersonal()!=null){
            // Start blinking when every document is still pending
            startPendingAnimation();
            // Update UI based on document status
            if(activity.kycData.getBusiness().getBusinessLicense().getStatus().equals("Pending") && activity.kycData.getBusiness().getGstRegistration().getStatus().equals("Pending") && activity.kycData.getBusiness().getRegistrationCertificate().getStatus().equals("Pending") && activity.kycData.getBusiness().getTradeLicense().getStatus().equals("Pending")) {
                // Half opacity and a disabled layout keep Next from routing while nothing has been
                // uploaded.
                binding.nextText.setAlpha(0.5f);
                binding.nextLayout.setEnabled(false);
            } else {
                binding.nextText.setAlpha(1.0f);
                binding.nextLayout.setEnabled(true);
            }
            // Every document is uploaded: move on to the next step
            if(!activity.kycData.getBusiness().getBusinessLicense().getStatus().equals("Pending") && !activity.kycData.getBusiness().getGstRegistration().getStatus().equals("Pending") && !activity.kycData.getBusiness().getRegistrationCertificate().getStatus().equals("Pending") && !activity.kycData.getBusiness().getTradeLicense().getStatus().equals("Pending")) {
                // This also runs straight from onCreateView, so with all four uploaded the
                // activity is asked to route before the view is returned.
                activity.routeToStep(activity.kycData);
            } else {
                if(!activity.kycData.getBusiness().getGstRegistration().getStatus().equals("Pending")) {
                    // A non-pending document shows its uploaded image from getLink(). If that load
                    // fails, Glide shows the tick drawable instead, and the change cross-fades
                    // from the card's current image.
                    Glide.with(getContext()).load(activity.kycData.getBusiness().getGstRegistration().getLink()).error(Glide.with(activity).load(R.drawable.ic_tick_ok)).transition(DrawableTransitionOptions.withCrossFade()).into(binding.gstRegisImage);
                }
                if(!activity.kycData.getBusiness().getBusinessLicense().getStatus().equals("Pending")) {
                    Glide.with(getContext()).load(activity.kycData.getBusiness().getBusinessLicense().getLink()).error(Glide.with(activity).load(R.drawable.ic_tick_ok)).transition(DrawableTransitionOptions.withCrossFade()).into(binding.shopLicenseImage);
                }
                if(!activity.kycData.getBusiness().getTradeLicense().getStatus().equals("Pending")) {
                    Glide.with(getContext()).load(activity.kycData.getBusiness().getTradeLicense().getLink()).error(Glide.with(activity).load(R.drawable.ic_tick_ok)).transition(DrawableTransitionOptions.withCrossFade()).into(binding.tradeLicenseImage);
                }
                if(!activity.kycData.getBusiness().getRegistrationCertificate().getStatus().equals("Pending")) {
                    Glide.with(getContext()).load(activity.kycData.getBusiness().getRegistrationCertificate().getLink()).error(Glide.with(activity).load(R.drawable.ic_tick_ok)).transition(DrawableTransitionOptions.withCrossFade()).into(binding.regisCertiImage);
                }
            }
        }
    }

    /**
     * Each card records which field the next upload is for and the index of its label before
     * ImagePicker.pickImage starts picking a document. These must be set first, because
     * onActivityResult reads documentField when the pick returns.
     */
    private void setupClickListeners() {
        binding.gstRegisCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                documentField="gstRegistration";
                selectedIndex=0;
                ImagePicker.pickImage(KycSecondStepFragment.this, getDocumentLabel(selectedIndex));
            }
        });

        binding.shopLicenseCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                documentField="businessLicense";
                selectedIndex=1;
                ImagePicker.pickImage(KycSecondStepFragment.this, getDocumentLabel(selectedIndex));
            }
        });

        binding.tradeLicenseCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                documentField="tradeLicense";
                selectedIndex=2;
                ImagePicker.pickImage(KycSecondStepFragment.this,getDocumentLabel(selectedIndex));
            }
        });

        binding.regisCertiCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                documentField="registrationCertificate";
                selectedIndex=3;

                ImagePicker.pickImage(KycSecondStepFragment.this,getDocumentLabel(selectedIndex));
            }
        });
        // Next only asks the activity to route with the current kycData. It is disabled while all
        // four are pending.
        binding.nextLayout.setOnClickListener(view -> {
            activity.routeToStep(activity.kycData);
        });
    }

    /**
     * An index outside 0 to 3 gives an empty string rather than throwing.
     */
    public String getDocumentLabel(int index) {
        switch (index) {
            case 0:
                return activity.getString(R.string.label_gst_registration);
            case 1:
                return activity.getString(R.string.label_business_liscence);
            case 2:
                return activity.getString(R.string.label_trade_liscence);
            case 3:
                return activity.getString(R.string.label_registration_certificate);
            default:
                return "";
        }
    }

    /**
     * ImagePicker.getImagePathFromResult turns the returned result into a file path, or null when
     * nothing usable was picked, in which case nothing is uploaded. The upload is tagged with the
     * field set by the last card tapped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        String path=ImagePicker.getImagePathFromResult(activity,requestCode,resultCode,resultData);
        if(path!=null){
            File file=new File(path);
            // The bar stays visible until an upload broadcast arrives, which hides it whether or
            // not the upload succeeded.
            binding.uploadProgress.setVisibility(View.VISIBLE);
            activity.uploadDocument(file, documentField, documentType, new ValueCallback() {
                @Override
                public void onValueChanged(float newValue) {
                    // The callback reports a float and the cast truncates it, so 42.9 shows as 42.
                    binding.uploadProgress.setProgress((int)newValue);
                    DebugLog.logMessageWithTag("----PROGRESS", newValue+"");
                }
            },"");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException under any host other than KycUpdateActivity.
        activity = (KycUpdateActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kyc_second_step, container, false);
        View view = binding.getRoot();

        setupClickListeners();
        // The animation must exist before updateDocumentStatus, because startPendingAnimation
        // passes it to startAnimation.
        setupBlinkAnimation();
        updateDocumentStatus();

        return view;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. A broadcast sent while the fragment is paused
        // is not received here.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(uploadReceiver);
    }

    BroadcastReceiver uploadReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A failed upload only hides the progress bar.
            if (intent.getAction().equals("BROADCAST_IMAGE_UPLOAD")) {
                binding.uploadProgress.setVisibility(View.GONE);
                if(intent.getBooleanExtra("status",false)) {
                    // A success for another document type returns after hiding the bar, leaving
                    // the animations and status untouched.
                    if(!intent.getStringExtra("type").equals(documentType)){return;}
                        // Clearing first means updateDocumentStatus restarts the blinking only if
                        // all four are still pending.
                        binding.gstRegisImage.clearAnimation();
                        binding.shopLicenseImage.clearAnimation();
                        binding.tradeLicenseImage.clearAnimation();
                        binding.regisCertiImage.clearAnimation();
                    updateDocumentStatus();
                }

            }
        };
    };

    @Override
    public void onResume() {
        super.onResume();
        // Listens only for the BROADCAST_IMAGE_UPLOAD action, and only while resumed.
        LocalBroadcastManager.getInstance(activity).registerReceiver(uploadReceiver, new IntentFilter("BROADCAST_IMAGE_UPLOAD"));
    }
}
