package com.galmerel.app;

import static com.galmerel.app.UpiPhone.MEENA;
import static com.galmerel.app.UpiPhone.PHONE;
import static com.galmerel.app.UpiPhone.awaitDialogSaying;
import static com.galmerel.app.UpiPhone.awaitPinPad;
import static com.galmerel.app.UpiPhone.awaitScreen;
import static com.galmerel.app.UpiPhone.enterPin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.galmerel.app.Screens.shown;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.codescanner.CodeScanner;
import com.galmerel.app.Controllers.Alert.AlertActivity;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Controllers.Upi.payment.AccountDetailFragment;
import com.galmerel.app.Controllers.Upi.payment.PaymentFragment;
import com.galmerel.app.Controllers.Upi.payment.PaymentFragment2;
import com.galmerel.app.Controllers.Upi.payment.ProfileFragment;
import com.galmerel.app.Controllers.Upi.payment.QrScannerFragment;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.model.json.order.Order;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.Store;
import pspserver.CollectStore;
import pspserver.PspStore;

/** The UPI PIN and balance, paying a VPA, a QR code or a upi:// request, and a shop order. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private static final String PIN = "246810";
    private static final String SHOP = "galmerel.traders@hsbc";

    private Application context;

    @Before
    public void setUp() {
        Servers.start();
        context = UpiPhone.setUp();
        UpiPhone.registerRaviAndMeena(context);
    }

    @After
    public void tearDown() {
        MainLooper.settle();
    }

    private UpiActivity openUpi() {
        return Robolectric.buildActivity(UpiActivity.class, new Intent(context, UpiActivity.class)).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void chooseFirstAccount(PaymentFragment2 pay) {
        pay.getView().findViewById(R.id.payment_account_change).performClick();
        ListView accounts = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        accounts.performItemClick(accounts.getAdapter().getView(0, null, accounts), 0, 0);
    }

    private PaymentFragment2 payScreen(String vpa, String amount) {
        UpiActivity upi = openUpi();
        ProfileFragment profile = awaitScreen(upi, ProfileFragment.class);
        profile.getView().findViewById(R.id.profile_pay).performClick();
        PaymentFragment2 pay = awaitScreen(upi, PaymentFragment2.class);
        ((EditText) pay.getView().findViewById(R.id.payment_vpa_ed)).setText(vpa);
        ((EditText) pay.getView().findViewById(R.id.payment_amount_editable)).setText(amount);
        chooseFirstAccount(pay);
        return pay;
    }

    private static String balance(int accId) {
        return PspStore.accountOf(accId).balance;
    }

    @Test
    public void aPinIsSetWithTheCardDetailsTheBalanceShowsAndThePinChanges() {
        UpiActivity upi = openUpi();
        ProfileFragment profile = awaitScreen(upi, ProfileFragment.class);
        RecyclerView accounts = profile.getView().findViewById(R.id.account_list);
        row(accounts, 0).findViewById(R.id.account_balance_button).performClick();

        // The card's expiry and last six digits: a wrong digit is refused
        AlertDialog card = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) card.findViewById(R.id.card_expiry_month)).setText("09");
        ((EditText) card.findViewById(R.id.card_expiry_year)).setText("28");
        ((EditText) card.findViewById(R.id.card_six_digits)).setText("411112");
        card.findViewById(R.id.card_submit).performClick();
        awaitDialogSaying(context.getString(R.string.lbl_unable_to_set_mpin)).dismiss();
        assertTrue(card.isShowing());
        assertNull(shadowOf(context).getNextStartedActivity());

        // The right card: the OTP sent to the phone and the new PIN set it
        ((EditText) card.findViewById(R.id.card_six_digits)).setText("411111");
        card.findViewById(R.id.card_submit).performClick();
        enterPin(awaitPinPad(), "SMS", PspStore.lastOtp(PHONE), "MPIN", PIN);
        MainLooper.await(() -> !card.isShowing());
        assertEquals(PIN, PspStore.accountOf(5001).pin);

        // Then the balance, with that PIN
        enterPin(awaitPinPad(), "MPIN", PIN);
        MainLooper.await(() -> "5000.00".equals(text(row(accounts, 0), R.id.account_balance)));

        // A new PIN, after the old one
        row(accounts, 0).performClick();
        awaitScreen(upi, AccountDetailFragment.class).getView().findViewById(R.id.account_change_pin).performClick();
        enterPin(awaitPinPad(), "MPIN", PIN, "NMPIN", "135790");
        MainLooper.await(() -> context.getString(R.string.lbl_upi_pin_changed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("135790", PspStore.accountOf(5001).pin);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aTouchAtTheCentreOfEachPayControlReachesIt() {
        UpiActivity upi = Robolectric.buildActivity(UpiActivity.class, new Intent(context, UpiActivity.class)).setup().visible().get();
        awaitScreen(upi, ProfileFragment.class).getView().findViewById(R.id.profile_pay).performClick();
        View pay = awaitScreen(upi, PaymentFragment2.class).getView();
        View[] controls = {pay.findViewById(R.id.payment_vpa_ed), pay.findViewById(R.id.payment_amount_editable),
                pay.findViewById(R.id.payment_note), pay.findViewById(R.id.payment_account_change),
                pay.findViewById(R.id.payment_pay_button)};
        MainLooper.awaitPlayed(() -> controls[controls.length - 1].getHeight() > 0);
        List<View> touched = new ArrayList<>();
        for (View control : controls) {
            control.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touched.add(v);
                }
                return true;
            });
        }
        for (View control : controls) {
            Screens.touchAtTheCentre(upi, control);
        }
        assertEquals(List.of(controls), touched);
    }

    @Test
    public void payingAVpaMovesTheAmount() {
        PspStore.accountOf(5001).pin = PIN;
        PaymentFragment2 pay = payScreen(MEENA, "750");
        pay.getView().findViewById(R.id.payment_pay_button).performClick();

        Activity pad = awaitPinPad();
        assertEquals("payeeName: Meena Shah\ntxnAmount: 750.00\naccount: State Bank of India XXXXXX4321",
                ((TextView) ((ViewGroup) ((ViewGroup) pad.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getText().toString());
        enterPin(pad, "MPIN", PIN);
        // OK shows the UPI home again
        awaitDialogSaying("Payment Successful").findViewById(R.id.dialog_positive_button).performClick();
        awaitScreen((UpiActivity) pay.getActivity(), ProfileFragment.class);
        assertEquals("4250.00", balance(5001));
        assertEquals("1550.00", balance(5004));
        // and the history lists it
        assertEquals(MEENA, CollectStore.transactions().get(0).payeeVpa);
    }

    @Test
    public void anInvalidVpaAWrongPinOrTooLargeAnAmountMovesNothing() {
        PspStore.accountOf(5001).pin = PIN;
        PaymentFragment2 pay = payScreen("nobody@hsbc", "100");
        EditText vpa = pay.getView().findViewById(R.id.payment_vpa_ed);
        pay.getView().findViewById(R.id.payment_pay_button).performClick();
        MainLooper.await(() -> "Invalid Vpa".equals(String.valueOf(vpa.getError())));
        assertNull(shadowOf(context).getNextStartedActivity());

        vpa.setText(MEENA);
        pay.getView().findViewById(R.id.payment_pay_button).performClick();
        enterPin(awaitPinPad(), "MPIN", "135790");
        awaitDialogSaying(context.getString(R.string.lbl_invalid_pin)).findViewById(R.id.dialog_positive_button).performClick();
        awaitScreen((UpiActivity) pay.getActivity(), ProfileFragment.class);

        pay = payScreen(MEENA, "5000.01");
        pay.getView().findViewById(R.id.payment_pay_button).performClick();
        enterPin(awaitPinPad(), "MPIN", PIN);
        awaitDialogSaying(context.getString(R.string.lbl_insufficient_balance));
        assertEquals("5000.00", balance(5001));
        assertEquals("800.00", balance(5004));
    }

    @Test
    public void aQrCodeAsUpiUriOrBharatQrFillsThePayee() {
        String[] codes = {
                "upi://pay?pa=" + SHOP + "&pn=Galmerel%20Traders&am=120.00&tn=Order%20GM-10041",
                "000201010212" + "2639" + "0010A000000524" + "0121" + SHOP + "5303356" + "5406120.00"
                        + "5802IN" + "5916Galmerel Traders" + "6304A1B2"};
        for (String code : codes) {
            UpiActivity upi = openUpi();
            awaitScreen(upi, ProfileFragment.class).getView().findViewById(R.id.profile_scan).performClick();
            if (code.equals(codes[0])) {
                // The camera is asked for first
                ShadowActivity.PermissionsRequest ask = shadowOf(upi).getLastRequestedPermission();
                assertEquals(Manifest.permission.CAMERA, ask.requestedPermissions[0]);
                shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
                upi.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            }
            QrScannerFragment scanner = awaitScreen(upi, QrScannerFragment.class);
            ((CodeScanner) ReflectionHelpers.getField(scanner, "codeScanner")).decode(code);
            PaymentFragment2 pay = awaitScreen(upi, PaymentFragment2.class);
            assertEquals(code, SHOP, text(pay.getView(), R.id.payment_vpa_ed));
            assertEquals(code, "120.00", text(pay.getView(), R.id.payment_amount));
        }
    }

    @Test
    public void aUpiPayRequestFromAnotherAppIsPaidAndAnswered() {
        PspStore.accountOf(5001).pin = PIN;
        Intent request = new Intent(context, Launcher.class).setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("upi://pay?pa=" + SHOP + "&pn=Galmerel%20Traders&am=250.00&tn=Invoice%2017&tid=TID0017&tr=INV0017"));
        Activity launcher = Robolectric.buildActivity(Launcher.class, request).setup().get();
        Intent upiIntent = shadowOf(launcher).getNextStartedActivity();
        UpiActivity upi = Robolectric.buildActivity(UpiActivity.class, upiIntent).setup().get();

        PaymentFragment2 pay = awaitScreen(upi, PaymentFragment2.class);
        assertEquals(SHOP, text(pay.getView(), R.id.payment_vpa_ed));
        chooseFirstAccount(pay);
        pay.getView().findViewById(R.id.payment_pay_button).performClick();
        enterPin(awaitPinPad(), "MPIN", PIN);
        Dialog success = awaitDialogSaying("Payment Successful");
        for (int id : new int[]{R.id.dialog_negative_button, R.id.dialog_neutral_button, R.id.dialog_positive_button}) {
            if (success.findViewById(id).getVisibility() == View.VISIBLE) {
                success.findViewById(id).performClick();
            }
        }
        assertTrue(upi.isFinishing());
        assertEquals("4750.00", balance(5001));
        assertEquals("250.00", balance(5101));

        // The calling app gets the result through the Launcher it called
        shadowOf(launcher).receiveResult(upiIntent, shadowOf(upi).getResultCode(), shadowOf(upi).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(launcher).getResultCode());
        String response = shadowOf(launcher).getResultIntent().getStringExtra("response");
        assertTrue(response, response.matches("txnId=TID0017&responseCode=00&ApprovalRefNo=[0-9]{6}&Status=SUCCESS&txnRef=INV0017"));
    }

    @Test
    public void aPendingShopOrderIsPaidOnceAndMarkedPaid() {
        PspStore.accountOf(5001).pin = PIN;
        BaseActivity home = Screens.home();
        MainLooper.await(() -> AppPreferences.getUserMeta() != null && AppPreferences.getUserMeta().getUpi() != null);
        home.findViewById(R.id.drawerActionYourOrders).performClick();
        MainLooper.await(() -> shown(home) instanceof OrderListFragment && shown(home).getView() != null
                && ((ListView) shown(home).getView().findViewById(R.id.yourOrdersListView)).getAdapter() != null);
        ListView yourOrders = shown(home).getView().findViewById(R.id.yourOrdersListView);
        int position = 0;
        while (!((Order) yourOrders.getAdapter().getItem(position)).getOrder_number().equals("GM-10041")) {
            position++;
        }
        View yourOrder = yourOrders.getAdapter().getView(position, null, yourOrders);

        for (int attempt = 1; attempt <= 2; attempt++) {
            // "Pay with UPI" on the orders screen (its list not reloaded): the UPI screen's pending orders
            yourOrder.findViewById(R.id.orderPayWithUPITextView).performClick();
            Intent next;
            do {
                next = shadowOf(home).getNextStartedActivity();
            } while (!UpiActivity.class.getName().equals(next.getComponent().getClassName()));
            UpiActivity upi = Robolectric.buildActivity(UpiActivity.class, next).setup().get();
            PaymentFragment orders = awaitScreen(upi, PaymentFragment.class);
            RecyclerView list = orders.getView().findViewById(R.id.order_list);
            MainLooper.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            View row = row(list, 1);
            assertEquals("Order No GM-10041", text(row, R.id.orderIDTextView));
            assertEquals(attempt == 2, row.findViewById(R.id.orderPaymentStatusTextView).getVisibility() == View.VISIBLE);
            row.findViewById(R.id.order_card).performClick();
            orders.getView().findViewById(R.id.order_choose_select).performClick();

            PaymentFragment2 pay = awaitScreen(upi, PaymentFragment2.class);
            assertEquals("₹2449.00", text(pay.getView(), R.id.payment_amount));
            chooseFirstAccount(pay);
            pay.getView().findViewById(R.id.payment_pay_button).performClick();
            if (attempt == 1) {
                enterPin(awaitPinPad(), "MPIN", PIN);
                MainLooper.await(upi::isFinishing);
                Intent alert = shadowOf(upi).getNextStartedActivity();
                assertEquals(AlertActivity.class.getName(), alert.getComponent().getClassName());
                assertEquals(3, alert.getIntExtra("alert_mode", 0));
                JsonObject paid = Store.orders(PHONE).get(0);
                assertTrue(paid.get("isPaymentCompleted").getAsBoolean());
            } else {
                // The paid flag stops a second payment before anything is sent
                awaitDialogSaying(context.getString(R.string.lbl_payment_already_completed));
                assertNull(shadowOf(context).getNextStartedActivity());
            }
        }
        assertEquals("2551.00", balance(5001));
        assertEquals("2449.00", balance(5101));
    }
}
