package com.galmerel.app;

import static com.galmerel.app.UpiPhone.MEENA;
import static com.galmerel.app.UpiPhone.PHONE;
import static com.galmerel.app.UpiPhone.awaitDialogSaying;
import static com.galmerel.app.UpiPhone.awaitPinPad;
import static com.galmerel.app.UpiPhone.enterPin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Controllers.Upi.payment.DisputeListFragment;
import com.galmerel.app.Controllers.Upi.payment.PaymentRequestsFragment;
import com.galmerel.app.Controllers.Upi.payment.ProfileFragment;
import com.galmerel.app.Controllers.Upi.payment.SpamListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import pspserver.CollectStore;
import pspserver.PspStore;

/** Collect requests, transaction history and disputes, blocked VPAs; two registered VPAs. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    private static final String RAVI = PHONE + "rkabc@hsbc";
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

    /** The UPI profile, as the home screen opens UPI. */
    private ProfileFragment openProfile() {
        UpiActivity upi = Robolectric.buildActivity(UpiActivity.class, new Intent(context, UpiActivity.class)).setup().get();
        return UpiPhone.awaitScreen(upi, ProfileFragment.class);
    }

    private static <T extends Fragment> T awaitScreen(Fragment from, Class<T> type) {
        return UpiPhone.awaitScreen((UpiActivity) from.getActivity(), type);
    }

    /** The list once it shows this many rows, laid out. */
    private static RecyclerView awaitRows(RecyclerView list, int count) {
        MainLooper.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tapOk(Dialog dialog) {
        dialog.findViewById(R.id.dialog_positive_button).performClick();
    }

    /** The requests screen's list, with the first linked account chosen to pay from. */
    private static RecyclerView requestList(PaymentRequestsFragment requests, int count) {
        ((Spinner) requests.getView().findViewById(R.id.account_select_spinner)).setSelection(1);
        return awaitRows(requests.getView().findViewById(R.id.payment_request_list), count);
    }

    @Test
    public void requestMoneyFromAnotherVpaAppearsInItsList() {
        ProfileFragment profile = openProfile();
        profile.getView().findViewById(R.id.profile_request_money).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_ed)).setText("Meena Shah");
        ((EditText) dialog.findViewById(R.id.note_ed)).setText("Tea for the shop");

        // A VPA the provider does not know is marked
        ((EditText) dialog.findViewById(R.id.vpa_ed)).setText("nobody@hsbc");
        dialog.findViewById(R.id.raise_collect_button).performClick();
        TextInputLayout vpaLayout = dialog.findViewById(R.id.vpa);
        MainLooper.await(() -> vpaLayout.getError() != null);
        assertEquals("Invalid Vpa", vpaLayout.getError().toString());

        ((EditText) dialog.findViewById(R.id.vpa_ed)).setText(MEENA);
        dialog.findViewById(R.id.raise_collect_button).performClick();
        tapOk(awaitDialogSaying(context.getString(R.string.lbl_collect_request_raised)));
        assertFalse(dialog.isShowing());
        List<CollectStore.Collect> meenasList = CollectStore.requestsTo(MEENA);
        assertEquals(1, meenasList.size());
        assertEquals(RAVI, meenasList.get(0).payeeVpa);
        assertEquals("1.00", meenasList.get(0).amount);
        assertEquals("Tea for the shop", meenasList.get(0).note);
        assertTrue(CollectStore.requestsTo(RAVI).isEmpty());

        // Once Meena marks Ravi's VPA as spam, a request is refused with the provider's reason
        CollectStore.block(MEENA, RAVI);
        profile.getView().findViewById(R.id.profile_request_money).performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.name_ed)).setText("Meena Shah");
        ((EditText) again.findViewById(R.id.vpa_ed)).setText(MEENA);
        again.findViewById(R.id.raise_collect_button).performClick();
        awaitDialogSaying("The payer does not accept requests from this VPA");
        assertEquals(1, CollectStore.requestsTo(MEENA).size());
    }

    @Test
    public void approvingARequestWithThePinPaysItAndItLeavesTheList() {
        PspStore.accountOf(5001).pin = "246810";
        CollectStore.Collect request = CollectStore.addRequest(MEENA, RAVI, "250.00", "Rent");
        // The collect notification opens UPI at the requests
        UpiActivity upi = Robolectric.buildActivity(UpiActivity.class, new Intent(context, UpiActivity.class)
                .putExtra("notificationType", "upi-collect")).setup().get();
        requestList(UpiPhone.awaitScreen(upi, PaymentRequestsFragment.class), 1);
        // Back from there shows the UPI home, which opens them again
        upi.onBackPressed();
        UpiPhone.awaitScreen(upi, ProfileFragment.class).getView().findViewById(R.id.profile_requests).performClick();
        RecyclerView list = requestList(UpiPhone.awaitScreen(upi, PaymentRequestsFragment.class), 1);
        assertEquals("Meena Shah has requested money from you.", text(row(list, 0), R.id.payment_request_title));
        assertEquals("\u20b9250.00", text(row(list, 0), R.id.payment_request_amount));

        row(list, 0).findViewById(R.id.payment_request_approve).performClick();
        tapOk(awaitDialogSaying("Payment Confirmation"));

        // The NPCI library's PIN pad: the PIN the account was given
        enterPin(awaitPinPad(), "MPIN", "246810");

        tapOk(awaitDialogSaying("Transaction successful"));
        awaitDialogSaying(context.getString(R.string.lbl_no_requests_found));
        assertEquals("4750.00", PspStore.accountOf(5001).balance);
        assertEquals("1050.00", PspStore.accountOf(5004).balance);
        assertEquals("S", request.status);
        assertTrue(CollectStore.requestsTo(RAVI).isEmpty());
        assertEquals("SUCCESS", CollectStore.transactions().get(0).status);
    }

    @Test
    public void decliningAndMarkingSpamAnswerTheRequestsOnTheServer() {
        // The app asks for an account with a UPI PIN before any answer to a request
        PspStore.accountOf(5001).pin = "246810";
        CollectStore.Collect fromShop = CollectStore.addRequest(SHOP, RAVI, "99.00", "Order 17");
        CollectStore.Collect fromMeena = CollectStore.addRequest(MEENA, RAVI, "500.00", "Loan");
        ProfileFragment profile = openProfile();
        profile.getView().findViewById(R.id.profile_requests).performClick();
        RecyclerView list = requestList(awaitScreen(profile, PaymentRequestsFragment.class), 2);

        row(list, 0).findViewById(R.id.payment_request_decline).performClick();
        tapOk(awaitDialogSaying("Decline Confirmation"));
        tapOk(awaitDialogSaying("Request declined"));
        awaitRows(list, 1);
        assertEquals("R", fromShop.status);
        assertEquals("Meena Shah has requested money from you.", text(row(list, 0), R.id.payment_request_title));

        row(list, 0).findViewById(R.id.payment_request_block).performClick();
        tapOk(awaitDialogSaying("Spam Confirmation"));
        tapOk(awaitDialogSaying("Request marked as spam"));
        awaitDialogSaying(context.getString(R.string.lbl_no_requests_found));
        assertEquals("R", fromMeena.status);
        assertEquals(List.of(MEENA), CollectStore.blocked(RAVI));
    }

    @Test
    public void unblockingAsksFirstAndRemovesTheVpa() {
        CollectStore.block(RAVI, MEENA);
        ProfileFragment profile = openProfile();
        profile.getView().findViewById(R.id.profile_blocked).performClick();
        SpamListFragment spam = awaitScreen(profile, SpamListFragment.class);
        RecyclerView blocked = awaitRows(spam.getView().findViewById(R.id.spam_list), 1);

        // A long press copies the VPA and vibrates
        row(blocked, 0).findViewById(R.id.blocked_vpa).performLongClick();
        assertEquals(MEENA, ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(50, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        row(blocked, 0).findViewById(R.id.blocked_unblock_button).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(List.of(MEENA), CollectStore.blocked(RAVI));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        tapOk(awaitDialogSaying(context.getString(R.string.lbl_unblock_success)));
        awaitDialogSaying(context.getString(R.string.lbl_empty_blocked_list));
        assertTrue(CollectStore.blocked(RAVI).isEmpty());
    }

    @Test
    public void theHistoryListsThePaymentsAndADisputeRaisedOnOneShowsInTheDisputeList() {
        CollectStore.Transaction paid = CollectStore.addTransaction(RAVI, SHOP, "120.00", "Order 12");
        CollectStore.addTransaction(MEENA, RAVI, "75.50", "Change");
        ProfileFragment profile = openProfile();
        profile.getView().findViewById(R.id.profile_history).performClick();
        RecyclerView history = awaitRows(profile.getView().findViewById(R.id.transaction_list), 2);
        assertEquals("Recieved from : Meena Shah", text(row(history, 0), R.id.transaction_name));
        assertEquals("\u20b975.50", text(row(history, 0), R.id.transaction_amount));
        assertEquals("Paid to : Galmerel Traders", text(row(history, 1), R.id.transaction_name));
        assertEquals("\u20b9120.00", text(row(history, 1), R.id.transaction_amount));
        assertEquals("SUCCESS", text(row(history, 1), R.id.transaction_status));

        row(history, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.transaction_detail_dispute).performClick();

        MainLooper.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.raise_dispute_submit) != null);
        Dialog form = ShadowDialog.getLatestDialog();
        Spinner types = form.findViewById(R.id.raise_dispute_type_spinner);
        assertEquals(3, types.getCount());
        types.setSelection(1);

        // An empty remark is refused before anything is sent
        EditText remarks = form.findViewById(R.id.raise_dispute_remarks);
        remarks.setText("   ");
        form.findViewById(R.id.raise_dispute_submit).performClick();
        assertEquals(context.getString(R.string.lbl_required), remarks.getError().toString());
        assertTrue(CollectStore.disputes().isEmpty());

        remarks.setText("Paid the wrong shop");
        form.findViewById(R.id.raise_dispute_submit).performClick();
        tapOk(awaitDialogSaying(context.getString(R.string.lbl_dispute_raised)));
        assertEquals(paid.upiTranRefNo, CollectStore.disputes().get(0).upiTranRefNo);

        profile.getView().findViewById(R.id.profile_disputes).performClick();
        DisputeListFragment disputes = awaitScreen(profile, DisputeListFragment.class);
        RecyclerView list = awaitRows(disputes.getView().findViewById(R.id.dispute_list), 1);
        assertEquals("Payment made to a wrong VPA", text(row(list, 0), R.id.dispute_reason));
        assertEquals(paid.custRefNo, text(row(list, 0), R.id.dispute_refno));
        assertEquals("Open", text(row(list, 0), R.id.dispute_status));
    }
}
