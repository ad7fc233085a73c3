/*
 * Reads a QR code with the camera and hands its text to the payment flow. setupScanner attaches a
 * CodeScanner to the layout's view, limited to QR codes; onResume starts the preview and onPause
 * releases the camera. On a decode the scanner is released, and handleScanResult pops this screen,
 * marks the payment as QR-based, stores a QrParser of the trimmed text and opens the payment
 * screen.
 */
package com.galmerel.app.Controllers.Upi.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.budiyev.android.codescanner.AutoFocusMode;
import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.budiyev.android.codescanner.ErrorCallback;
import com.budiyev.android.codescanner.ScanMode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Helpers.payment.QrParser;
import com.galmerel.app.R;
import com.galmerel.app.utils.DebugLog;
import com.galmerel.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class QrScannerFragment extends Fragment {

    private CodeScanner codeScanner;
    private UpiActivity activity;
    private CodeScannerView scannerView;

    private void setupScanner(View view) {
        scannerView = view.findViewById(R.id.scanner_view);
        codeScanner = new CodeScanner(activity, scannerView);
        codeScanner.setCamera(-1);
        // Only QR_CODE is decoded, so other barcode types are never reported.
        codeScanner.setFormats(new ArrayList<BarcodeFormat>(Arrays.asList(BarcodeFormat.QR_CODE)));
        codeScanner.setAutoFocusMode(AutoFocusMode.SAFE);
        codeScanner.setScanMode(ScanMode.SINGLE);
        codeScanner.setAutoFocusEnabled(true);
        codeScanner.setFlashEnabled(false);
        // Both callbacks post their work with runOnUiThread, because they touch toasts, views and
        // the flow controller.
        codeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(final Result result) {
                DebugLog.logMessageWithTag("----", result.getText());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A failure to release is only printed, so handleScanResult still
                            // runs.
                            codeScanner.releaseResources();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handleScanResult(result);
                    }
                });
            }
        });
        codeScanner.setErrorCallback(new ErrorCallback() {
            @Override
            public void onError(final Exception error) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The scanner's exception message is shown as a toast, and the scanner is
                        // not released.
                        ToastUtils.showToast(error.getMessage());
                    }
                });
            }
        });
    }

    private void handleScanResult(Result result) {
        activity.getFlowController().goBack();
        // The QR flag and the raw data are set before showPayment, so they are already stored when
        // the payment screen is requested.
        activity.setQrPaymentFlag(true);
        activity.setRawPayData(new QrParser(result.getText().trim()));
        activity.getFlowController().showPayment();
    }

    public QrScannerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        activity = (UpiActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity.setTitle(getString(R.string.lbl_qr_scanner));
        View view = inflater.inflate(R.layout.fragment_qr_scanner_fagment, container, false);
        setupScanner(view);
        return view;
    }

    @Override
    public void onPause() {
        // Releases the camera before super.onPause. Both this and onResume use codeScanner, which
        // exists only after onCreateView has run.
        codeScanner.releaseResources();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        codeScanner.startPreview();
    }

}
