package com.galmerel.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.galmerel.app.MainLooper.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galmerel.app.Controllers.Approval.A1GstFragment;
import com.galmerel.app.Controllers.Approval.A3ApprovalAddressFragment;
import com.galmerel.app.Controllers.Approval.A4CompletedFragment;
import com.galmerel.app.Controllers.Approval.ApprovalRequestActivity;
import com.galmerel.app.Controllers.Approval.UserAgreementFragment;
import com.galmerel.app.Controllers.Kyc.KycFinishFragment;
import com.galmerel.app.Controllers.Kyc.KycSecondStepFragment;
import com.galmerel.app.Controllers.Kyc.KycThirdStepFragment;
import com.galmerel.app.Controllers.Kyc.KycUpdateActivity;
import com.galmerel.app.Helpers.AppPreferences;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import backend.Store;
import host.LocationHost;
import storage.StorageServer;

/**
 * The business approval request of a new user whose account is pending, and the KYC
 * documents of a user applying for credit.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {
    private static final String PENDING = "9876500003";
    /** KYC is for credit: an approved account, whose credit is not approved yet. */
    private static final String APPROVED = "9876500001";
    /** A GSTIN of Punjab (state code 03) with its check character. */
    private static final String GSTIN = "03AAACG1234K1Z3";
    private Context context;
    private BaseActivity home;
    private Intent wizardIntent;

    @Before
    public void setUp() {
        Servers.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        MainLooper.settle();
    }


    private static Fragment step(ApprovalRequestActivity wizard) {
        return wizard.getSupportFragmentManager().findFragmentById(R.id.approval_frame);
    }

    private static Fragment step(KycUpdateActivity kyc) {
        return kyc.getSupportFragmentManager().findFragmentById(R.id.fl_kyc);
    }

    /** Launcher's sign-in by OTP; the home it opens; its approval banner tapped; the wizard it opens. */
    private ApprovalRequestActivity wizardFromTheBanner() {
        Activity verify = SignInTest.open(SignInTest.requestOtp(SignInTest.signInScreen(), PENDING));
        SignInTest.typeOtp(verify, Store.otp(PENDING));
        MainLooper.await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        home = (BaseActivity) SignInTest.open(shadowOf(verify).getNextStartedActivity());
        // the banner shows once the server has said the account is pending
        MainLooper.await(() -> "Pending".equals(context.getSharedPreferences("max_wholesale_pref", 0).getString("account_status", ""))
                && home.findViewById(R.id.iv_kyc_banner) != null
                && home.findViewById(R.id.iv_kyc_banner).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.iv_kyc_banner).performClick();
        idle();
        do {
            wizardIntent = shadowOf(home).getNextStartedActivity();
        } while (!wizardIntent.getComponent().getClassName().equals(ApprovalRequestActivity.class.getName()));
        ApprovalRequestActivity wizard = Robolectric.buildActivity(ApprovalRequestActivity.class, wizardIntent).setup().get();
        idle();
        return wizard;
    }

    /** Types the number into the GST step's boxes, one character a box, and taps next. */
    private static void enterGstin(ApprovalRequestActivity wizard, String number) {
        View form = step(wizard).getView();
        int[] boxes = {R.id.first_edit_text, R.id.second_edit_text, R.id.third_edit_text, R.id.fourth_edit_text, R.id.fifth_edit_text,
                R.id.sixth_edit_text, R.id.seventh_edit_text, R.id.eighth_edit_text, R.id.ninth_edit_text, R.id.tenth_edit_text,
                R.id.eleventh_edit_text, R.id.twelfth_edit_text, R.id.thirteenth_edit_text, R.id.fourteenth_edit_text, R.id.fifteenth_edit_text};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) form.findViewById(boxes[i])).setText(String.valueOf(number.charAt(i)));
        }
        wizard.findViewById(R.id.tv_next).performClick();
        idle();
    }

    @Test
    public void aGstNumberWithAWrongCheckCharacterIsRefused() {
        ApprovalRequestActivity wizard = wizardFromTheBanner();
        // the last character is not the number's check character
        enterGstin(wizard, "03AAACG1234K1Z4");
        assertTrue(step(wizard) instanceof A1GstFragment);
        TextView error = step(wizard).getView().findViewById(R.id.text_view_three);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(context.getString(R.string.lbl_invalid_gst_number), error.getText().toString());
    }

    @Test
    public void theAddressAndTheAgreementLeadToCompletionAndTheServerHoldsTheRequest() {
        ApprovalRequestActivity wizard = wizardFromTheBanner();
        enterGstin(wizard, GSTIN);
        // the device has been carried to Baltana
        LocationHost.moveDevice(30.6612, 76.8237);
        wizard.findViewById(R.id.tv_next).performClick();
        idle();
        assertTrue(step(wizard) instanceof A3ApprovalAddressFragment);
        CartTest.allowLocation(wizard);

        // the map centres where the device stands and the form fills from there; the pin dragged
        // up the road, still in Baltana
        View form = step(wizard).getView();
        MainLooper.awaitPlayed(() -> CartTest.settledOn(form, "Baltana, Zirakpur, Punjab 140604"));
        assertEquals("Zirakpur", ((TextView) form.findViewById(R.id.newAddressCity)).getText().toString());
        assertEquals("140604", ((TextView) form.findViewById(R.id.s_pincode)).getText().toString());
        Screens.drag(form.findViewById(R.id.mapView), 0, 90);
        MainLooper.awaitPlayed(() -> form.findViewById(R.id.address_geo_loader).getVisibility() == View.GONE
                && CartTest.settledOn(form, "Baltana, Zirakpur, Punjab 140604"));
        ((EditText) form.findViewById(R.id.newAddressName)).setText("Patel Kirana Store");
        ((EditText) form.findViewById(R.id.newAddressLine1)).setText("Shop 4, VIP Road");
        ((EditText) form.findViewById(R.id.newAddressLocality)).setText("Dhakoli");
        wizard.findViewById(R.id.tv_next).performClick();
        idle();
        assertTrue(step(wizard) instanceof UserAgreementFragment);

        // the request goes once the agreement is ticked
        View agreement = step(wizard).getView();
        agreement.findViewById(R.id.agreement_button).performClick();
        idle();
        assertTrue(step(wizard) instanceof UserAgreementFragment);
        ((android.widget.CheckBox) agreement.findViewById(R.id.agreement_checkbox)).setChecked(true);
        agreement.findViewById(R.id.agreement_button).performClick();
        MainLooper.await(() -> step(wizard) instanceof A4CompletedFragment);

        JsonObject request = Store.verificationRequest(Store.user(PENDING));
        assertNotNull(request);
        assertEquals(GSTIN, request.get("gstDocument").getAsString());
        JsonObject address = request.getAsJsonObject("address");
        assertEquals("Patel Kirana Store", address.get("name").getAsString());
        assertEquals("Dhakoli", address.get("locality").getAsString());
        assertEquals(140604, address.get("pincode").getAsInt());
        assertEquals("Punjab", address.get("state").getAsString());
        assertEquals("Baltana, Zirakpur, Punjab 140604", address.get("googleString").getAsString());
        assertEquals(30.66162, address.getAsJsonObject("geo").get("lat").getAsDouble(), 0.00001);
        assertEquals(Store.PENDING, Store.user(PENDING).status);
        // what the home reads: the request is submitted, so the banner goes
        assertEquals("Submitted", AppPreferences.getApprovalRequest().getVerificationStatus());
        assertEquals("Pending", AppPreferences.getAccountStatus());

        step(wizard).getView().findViewById(R.id.continue_shopping).performClick();
        assertTrue(wizard.isFinishing());
        // back on the home, the banner goes
        shadowOf(home).receiveResult(wizardIntent, Activity.RESULT_CANCELED, null);
        MainLooper.await(() -> home.findViewById(R.id.iv_kyc_banner).getVisibility() == View.GONE);
    }

    /**
     * The orders screen (the drawer's "Your orders") of a user whose account is approved but whose
     * credit is "Not Approved"; its credit button; the KYC screen it opens.
     */
    private KycUpdateActivity kycFromTheOrdersScreen() {
        BaseActivity home = Screens.home(Store.openSession(Store.user(APPROVED)));
        MainLooper.await(() -> AppPreferences.getUserMeta() != null);
        home.findViewById(R.id.drawerActionYourOrders).performClick();
        MainLooper.await(() -> home.getSupportFragmentManager().findFragmentById(R.id.baseFragmentsFrameLayout) instanceof OrderListFragment
                && home.getSupportFragmentManager().findFragmentById(R.id.baseFragmentsFrameLayout).getView() != null);
        View credit = home.getSupportFragmentManager().findFragmentById(R.id.baseFragmentsFrameLayout).getView().findViewById(R.id.tv_credit);
        assertEquals(View.VISIBLE, credit.getVisibility());
        assertEquals("Not Approved", AppPreferences.getCreditStatus());
        credit.performClick();
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(KycUpdateActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(KycUpdateActivity.class, started).setup().get();
    }

    @Test
    public void kycOpensAtTheServersStepAndAPickedImageUploadsItsLinkToTheServer() throws Exception {
        Store.User user = Store.user(APPROVED);
        for (String document : new String[]{"panCardFront", "photograph", "signature"}) {
            Store.recordKycDocument(user, "personal", document, "http://127.0.0.1/" + document + ".jpg", null);
        }
        KycUpdateActivity kyc = kycFromTheOrdersScreen();
        // the personal documents are in: the business documents' step
        MainLooper.await(() -> step(kyc) instanceof KycSecondStepFragment && step(kyc).getView() != null);
        View documents = step(kyc).getView();
        assertFalse(documents.findViewById(R.id.next_layout).isEnabled());

        File picked = new File(context.getCacheDir(), "gst-certificate.jpg");
        byte[] image = "a photo of the GST certificate".getBytes();
        Files.write(picked.toPath(), image);
        documents.findViewById(R.id.gst_regis_card).performClick();
        Intent chooser = shadowOf(kyc).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(kyc).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        MainLooper.await(() -> Store.kycDocuments(user).getAsJsonObject("business").getAsJsonObject("gstRegistration").get("status").getAsString().equals("Uploaded"));
        String link = Store.kycDocuments(user).getAsJsonObject("business").getAsJsonObject("gstRegistration").get("link").getAsString();
        assertTrue(link, link.startsWith(System.getProperty("galmerel.s3Url") + "/"));
        assertArrayEquals(image, StorageServer.object(Uri.parse(link).getPath()));
        // the server's answer reaches the step: a document is in, so next is on
        MainLooper.await(() -> documents.findViewById(R.id.next_layout).isEnabled());
    }

    @Test
    public void acceptingTheTermsIsRecorded() {
        Store.User user = Store.user(APPROVED);
        for (String document : new String[]{"panCardFront", "photograph", "signature"}) {
            Store.recordKycDocument(user, "personal", document, "http://127.0.0.1/" + document + ".jpg", null);
        }
        Store.recordKycDocument(user, "business", "tradeLicense", "http://127.0.0.1/trade.jpg", null);
        KycUpdateActivity kyc = kycFromTheOrdersScreen();
        MainLooper.await(() -> step(kyc) instanceof KycThirdStepFragment && step(kyc).getView() != null);
        TextView terms = step(kyc).getView().findViewById(R.id.tv_tnc_info);
        MainLooper.await(() -> terms.getText().toString().startsWith("I confirm that the documents I upload are mine"));

        step(kyc).getView().findViewById(R.id.ll_next).performClick();
        MainLooper.await(() -> step(kyc) instanceof KycFinishFragment);
        assertTrue(Store.kycDocuments(user).get("tncAccepted").getAsBoolean());
    }
}
