package com.galmerel.app;

import static com.galmerel.app.UpiPhone.ANDROID_ID;
import static com.galmerel.app.UpiPhone.ICCID;
import static com.galmerel.app.UpiPhone.PHONE;
import static com.galmerel.app.UpiPhone.SUBSCRIPTION;
import static com.galmerel.app.UpiPhone.awaitDialogSaying;
import static com.galmerel.app.UpiPhone.awaitPinPad;
import static com.galmerel.app.UpiPhone.awaitScreen;
import static com.galmerel.app.UpiPhone.enterPin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivarex.upi.common.SendSMS;
import com.google.android.gms.auth.api.credentials.Credential;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Controllers.Upi.payment.AccountChooseFragment;
import com.galmerel.app.Controllers.Upi.payment.AccountDetailFragment;
import com.galmerel.app.Controllers.Upi.payment.BankChooseFragment;
import com.galmerel.app.Controllers.Upi.payment.ProfileFragment;
import com.galmerel.app.Controllers.Upi.payment.RegistrationFragment;
import com.galmerel.app.Controllers.Upi.payment.SecurityQuestionsFragment;
import com.galmerel.app.Helpers.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import pspserver.PspStore;

/** UPI onboarding, linked accounts, de-registration, on a one-SIM phone. */
@RunWith(RobolectricTestRunner.class)
public class UpiTest {

    private Application context;

    @Before
    public void setUp() {
        Servers.start();
        context = UpiPhone.setUp();
    }

    @After
    public void tearDown() {
        MainLooper.settle();
    }

    private void grantSmsAndPhoneState() {
        shadowOf(context).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
    }

    /** Chooses the bank, then gives the account holder's name that the app asks for. */
    private void chooseBank(BankChooseFragment banks, String bank) {
        choose(banks.getView().findViewById(R.id.bank_list), bank);
        banks.getView().findViewById(R.id.bank_choose_next).performClick();
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editTextIn(nameDialog.getWindow().getDecorView()).setText("Ravi Kumar");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The UPI screen as the home screen opens it. */
    private UpiActivity openUpi() {
        return Robolectric.buildActivity(UpiActivity.class, new Intent(context, UpiActivity.class)).setup().get();
    }

    private Fragment screen(UpiActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.upi_frame);
    }

    private void choose(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().contains(text)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError(text + " is not in the list");
    }

    private EditText editTextIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = editTextIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private List<String> rows(ListView list) {
        List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getItem(i).toString());
        }
        return rows;
    }

    /** The profile's account rows: bank, account number, and whether it shows as the default. */
    private List<String> accountRows(ProfileFragment profile) {
        RecyclerView list = profile.getView().findViewById(R.id.account_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.bank_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.account_number)).getText()
                    + (row.findViewById(R.id.account_default).getVisibility() == View.VISIBLE ? " default" : ""));
        }
        return rows;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tapAccountRow(ProfileFragment profile, int position) {
        RecyclerView list = profile.getView().findViewById(R.id.account_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        if (row.findViewById(R.id.account_add_button) != null) {
            row.findViewById(R.id.account_add_button).performClick();
        } else {
            row.performClick();
        }
    }

    private ProfileFragment awaitProfileWith(UpiActivity activity, int accounts) {
        MainLooper.await(() -> screen(activity) instanceof ProfileFragment && screen(activity).getView() != null
                && ((RecyclerView) screen(activity).getView().findViewById(R.id.account_list)).getAdapter().getItemCount() == accounts + 1);
        return (ProfileFragment) screen(activity);
    }

    @Test
    public void newUserBindsThePhoneBySmsAndRegistersAVpa() {
        grantSmsAndPhoneState();
        // the home, once it holds the user's metadata, opens UPI from its drawer
        BaseActivity home = Screens.home();
        MainLooper.await(() -> AppPreferences.getUserMeta().getBankData() != null);
        home.findViewById(R.id.drawerActionUpi).performClick();
        UpiActivity upi = Robolectric.buildActivity(UpiActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // Not bound yet: registration starts; the phone's number comes from the hint picker
        RegistrationFragment registration = awaitScreen(upi, RegistrationFragment.class);
        registration.getView().findViewById(R.id.sim_choose_next).performClick();
        ShadowActivity.IntentSenderRequest picker = shadowOf(upi).getLastIntentSenderRequest();
        assertNotNull(picker);
        Intent picked = new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder("+91 98765 00001").build());
        ReflectionHelpers.callInstanceMethod(upi, "onActivityResult", ClassParameter.from(int.class, picker.requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, picked));

        // The binding SMS goes out from the SIM to the provider's gateway, and the network delivers it
        Intent smsIntent = shadowOf(upi).getNextStartedActivity();
        assertEquals(SendSMS.class.getName(), smsIntent.getComponent().getClassName());
        Activity sender = Robolectric.buildActivity(SendSMS.class, smsIntent).setup().get();
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(SUBSCRIPTION)).getLastSentTextMessageParams();
        assertEquals(PspStore.smsGateway(), sms.getDestinationAddress());
        PspStore.receiveSms(PHONE, sms.getText());
        context.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null);
        MainLooper.await(sender::isFinishing);
        shadowOf(upi).receiveResult(smsIntent, shadowOf(sender).getResultCode(), shadowOf(sender).getResultIntent());

        // Bound: the server's banks, then that phone's accounts at the chosen bank
        BankChooseFragment banks = awaitScreen(upi, BankChooseFragment.class);
        ListView bankList = banks.getView().findViewById(R.id.bank_list);
        assertEquals(List.of("HSBC Bank", "State Bank of India", "HDFC Bank"), rows(bankList));
        // each bank shows its logo (the server's 48-pixel image), not the generic 8-pixel icon
        TextView sbi = (TextView) bankList.getAdapter().getView(1, null, bankList);
        MainLooper.await(() -> ((BitmapDrawable) sbi.getCompoundDrawables()[0]).getBitmap().getWidth() == 48);
        chooseBank(banks, "State Bank of India");

        AccountChooseFragment accounts = awaitScreen(upi, AccountChooseFragment.class);
        ListView accountList = accounts.getView().findViewById(R.id.account_list);
        assertEquals(List.of("Ravi Kumar\tXXXXXX4321", "Ravi Kumar\tXXXXXX8765"), rows(accountList));
        choose(accountList, "XXXXXX8765");
        accounts.getView().findViewById(R.id.account_choose_next).performClick();

        // A security question and its answer register the VPA
        SecurityQuestionsFragment questions = awaitScreen(upi, SecurityQuestionsFragment.class);
        Spinner spinner = questions.getView().findViewById(R.id.questions_spinner);
        assertEquals("What is the name of your first school?", spinner.getSelectedItem());
        spinner.setSelection(1);
        ((EditText) questions.getView().findViewById(R.id.answer)).setText("Indore");
        questions.getView().findViewById(R.id.questions_next).performClick();

        ProfileFragment profile = awaitProfileWith(upi, 1);
        PspStore.User user = PspStore.user(PHONE);
        assertNotNull(user);
        assertTrue(user.vpa, user.vpa.matches(PHONE + "[a-zA-Z]{5}@hsbc"));
        assertEquals("Ravi Kumar", user.name);
        assertEquals(2, user.questionId);
        assertEquals("Indore", user.answer);
        assertEquals(List.of(5002), user.accounts);
        assertEquals(user.vpa, ((TextView) profile.getView().findViewById(R.id.profile_vpa)).getText().toString());
        assertEquals(List.of("State Bank of India XXXXXX8765 default"), accountRows(profile));
        // The profile is kept encrypted
        String stored = context.getSharedPreferences("max_wholesale_pref", 0).getString("upi_profile", "");
        assertFalse(stored.isEmpty() || stored.contains(user.vpa));
        assertEquals(user.vpa, AppPreferences.getUpiProfile().getData().getVpaAccountDetails().get(0).vpaId);
    }

    @Test
    public void linkedAccountsAreAddedMadeDefaultAndRemoved() {
        grantSmsAndPhoneState();
        PspStore.User user = PspStore.addUser(PHONE, "Ravi Kumar", PHONE + "rkabc@hsbc", 1, "Green Valley", 5001, ANDROID_ID, ICCID);
        UpiActivity upi = openUpi();
        ProfileFragment profile = awaitProfileWith(upi, 1);
        assertEquals(List.of("State Bank of India XXXXXX4321 default"), accountRows(profile));

        // Add: the last row; the bank's other account of this phone is offered and linked
        tapAccountRow(profile, 1);
        BankChooseFragment banks = awaitScreen(upi, BankChooseFragment.class);
        choose(banks.getView().findViewById(R.id.bank_list), "State Bank of India");
        banks.getView().findViewById(R.id.bank_choose_next).performClick();
        AccountChooseFragment accounts = awaitScreen(upi, AccountChooseFragment.class);
        ListView accountList = accounts.getView().findViewById(R.id.account_list);
        assertEquals(List.of("Ravi Kumar\tXXXXXX8765"), rows(accountList));
        choose(accountList, "XXXXXX8765");
        accounts.getView().findViewById(R.id.account_choose_next).performClick();
        profile = awaitProfileWith(upi, 2);
        assertEquals(List.of(5001, 5002), user.accounts);
        assertEquals(5002, user.defaultAccount);
        assertEquals(List.of("State Bank of India XXXXXX8765 default", "State Bank of India XXXXXX4321"), accountRows(profile));

        // Default: the first account again
        tapAccountRow(profile, 1);
        AccountDetailFragment detail = awaitScreen(upi, AccountDetailFragment.class);
        assertEquals("XXXXXX4321", ((TextView) detail.getView().findViewById(R.id.account_number)).getText().toString());
        detail.getView().findViewById(R.id.account_set_default).performClick();
        MainLooper.await(() -> user.defaultAccount == 5001 && screen(upi) instanceof ProfileFragment);
        profile = awaitProfileWith(upi, 2);
        assertEquals(List.of("State Bank of India XXXXXX4321 default", "State Bank of India XXXXXX8765"), accountRows(profile));

        // Remove the added one
        tapAccountRow(profile, 1);
        detail = awaitScreen(upi, AccountDetailFragment.class);
        assertEquals("XXXXXX8765", ((TextView) detail.getView().findViewById(R.id.account_number)).getText().toString());
        detail.getView().findViewById(R.id.account_remove).performClick();
        profile = awaitProfileWith(upi, 1);
        assertEquals(List.of(5001), user.accounts);
        assertEquals(List.of("State Bank of India XXXXXX4321 default"), accountRows(profile));
    }

    @Test
    public void anAccountMarkedForReVerificationGetsANewPinByCardAndOtp() {
        grantSmsAndPhoneState();
        PspStore.addUser(PHONE, "Ravi Kumar", PHONE + "rkabc@hsbc", 1, "Green Valley", 5001, ANDROID_ID, ICCID);
        PspStore.accountOf(5001).pin = "246810";
        PspStore.markReVerify(5001);
        UpiActivity upi = openUpi();

        // The device check asks for re-verification: the bank, then the marked account
        BankChooseFragment banks = awaitScreen(upi, BankChooseFragment.class);
        chooseBank(banks, "State Bank of India");
        AccountChooseFragment accounts = awaitScreen(upi, AccountChooseFragment.class);
        ListView accountList = accounts.getView().findViewById(R.id.account_list);
        assertEquals(List.of("Ravi Kumar\tXXXXXX4321"), rows(accountList));
        choose(accountList, "XXXXXX4321");
        accounts.getView().findViewById(R.id.account_choose_next).performClick();

        // Reset the PIN: the card, the OTP and the new PIN
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        MainLooper.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.card_submit) != null);
        AlertDialog card = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) card.findViewById(R.id.card_expiry_month)).setText("09");
        ((EditText) card.findViewById(R.id.card_expiry_year)).setText("28");
        ((EditText) card.findViewById(R.id.card_six_digits)).setText("411111");
        card.findViewById(R.id.card_submit).performClick();
        enterPin(awaitPinPad(), "SMS", PspStore.lastOtp(PHONE), "MPIN", "135790");
        awaitDialogSaying(context.getString(R.string.lbl_pin_creation_success)).findViewById(R.id.dialog_positive_button).performClick();

        // Verified again: the device check leads to the profile, and the new PIN shows the balance
        RecyclerView list = awaitProfileWith(upi, 1).getView().findViewById(R.id.account_list);
        assertFalse(PspStore.accountOf(5001).reVerify);
        assertEquals("135790", PspStore.accountOf(5001).pin);
        row(list, 0).findViewById(R.id.account_balance_button).performClick();
        enterPin(awaitPinPad(), "MPIN", "135790");
        MainLooper.await(() -> "5000.00".equals(((TextView) row(list, 0).findViewById(R.id.account_balance)).getText().toString()));
    }

    @Test
    public void deRegistrationNeedsTheRightSecurityAnswer() {
        grantSmsAndPhoneState();
        PspStore.addUser(PHONE, "Ravi Kumar", PHONE + "rkabc@hsbc", 3, "Bruno", 5001, ANDROID_ID, ICCID);
        UpiActivity upi = openUpi();
        ProfileFragment profile = awaitProfileWith(upi, 1);

        profile.getView().findViewById(R.id.profile_deregister).performClick();
        SecurityQuestionsFragment questions = awaitScreen(upi, SecurityQuestionsFragment.class);
        Spinner spinner = questions.getView().findViewById(R.id.questions_spinner);
        assertEquals(1, spinner.getCount());
        assertEquals("What was the name of your first pet?", spinner.getSelectedItem());

        ((EditText) questions.getView().findViewById(R.id.answer)).setText("Rex");
        questions.getView().findViewById(R.id.questions_next).performClick();
        MainLooper.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        assertEquals("Incorrect security answer",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        assertNotNull(PspStore.user(PHONE));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) questions.getView().findViewById(R.id.answer)).setText("bruno");
        questions.getView().findViewById(R.id.questions_next).performClick();
        awaitScreen(upi, RegistrationFragment.class);
        assertNull(PspStore.user(PHONE));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertNull(AppPreferences.getUpiProfile());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aTouchAtTheCentreOfEachProfileControlReachesIt() {
        grantSmsAndPhoneState();
        PspStore.addUser(PHONE, "Ravi Kumar", PHONE + "rkabc@hsbc", 1, "Green Valley", 5001, ANDROID_ID, ICCID);
        UpiActivity upi = Robolectric.buildActivity(UpiActivity.class, new Intent(context, UpiActivity.class)).setup().visible().get();
        View profile = awaitProfileWith(upi, 1).getView();
        RecyclerView accounts = profile.findViewById(R.id.account_list);
        MainLooper.awaitPlayed(() -> accounts.getChildCount() == 2);
        View[] controls = {accounts.getChildAt(0), accounts.getChildAt(0).findViewById(R.id.account_balance_button),
                accounts.getChildAt(1).findViewById(R.id.account_add_button), profile.findViewById(R.id.profile_pay),
                profile.findViewById(R.id.profile_scan), profile.findViewById(R.id.profile_requests),
                profile.findViewById(R.id.profile_request_money), profile.findViewById(R.id.profile_history),
                profile.findViewById(R.id.profile_disputes), profile.findViewById(R.id.profile_blocked),
                profile.findViewById(R.id.profile_deregister)};
        assertEquals(List.of(controls), Screens.touchAtTheCentres(upi, controls));
    }

    @Test
    public void anExpiredAccessTokenIsRenewedAndTheCallRepeated() {
        grantSmsAndPhoneState();
        PspStore.addUser(PHONE, "Ravi Kumar", PHONE + "rkabc@hsbc", 1, "Green Valley", 5001, ANDROID_ID, ICCID);
        UpiActivity upi = openUpi();
        ProfileFragment profile = awaitProfileWith(upi, 1);

        PspStore.expireAccessTokens();
        tapAccountRow(profile, 1);
        BankChooseFragment banks = awaitScreen(upi, BankChooseFragment.class);
        assertEquals(3, ((ListView) banks.getView().findViewById(R.id.bank_list)).getAdapter().getCount());
        String token = context.getSharedPreferences("CoreData", 0).getString("access_token", "");
        assertEquals(ANDROID_ID + "13", PspStore.clientOfToken(token));
    }

    @Test
    public void withoutSmsPermissionTheAppAsksForIt() {
        UpiActivity upi = openUpi();
        ShadowActivity.PermissionsRequest request = shadowOf(upi).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(List.of(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE), List.of(request.requestedPermissions));
        assertTrue(PspStore.devices().isEmpty());

        // Refused: UPI closes and says why
        upi.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(upi.isFinishing());
        assertEquals(context.getString(R.string.lbl_upi_permissions_required), ShadowToast.getTextOfLatestToast());
        assertTrue(PspStore.devices().isEmpty());
    }
}
