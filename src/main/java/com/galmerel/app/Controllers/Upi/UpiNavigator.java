package com.galmerel.app.Controllers.Upi;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galmerel.app.Controllers.Upi.payment.AccountDetailFragment;
import com.galmerel.app.Controllers.Upi.payment.BankChooseFragment;
import com.galmerel.app.Controllers.Upi.payment.AccountChooseFragment;
import com.galmerel.app.Controllers.Upi.payment.BlankFragment;
import com.galmerel.app.Controllers.Upi.payment.DisputeListFragment;
import com.galmerel.app.Controllers.Upi.payment.PaymentFragment;
import com.galmerel.app.Controllers.Upi.payment.PaymentFragment2;
import com.galmerel.app.Controllers.Upi.payment.QrScannerFragment;
import com.galmerel.app.Controllers.Upi.payment.RegistrationFragment;
import com.galmerel.app.Controllers.Upi.payment.PaymentRequestsFragment;
import com.galmerel.app.Controllers.Upi.payment.ProfileFragment;
import com.galmerel.app.Controllers.Upi.payment.RetryFragment;
import com.galmerel.app.Controllers.Upi.payment.SecurityQuestionsFragment;
import com.galmerel.app.Controllers.Upi.payment.SpamListFragment;
import com.galmerel.app.R;

/**
 * Swaps the screens inside upi_frame; the tag given with each screen names its back stack entry.
 */
public final class UpiNavigator {

    FragmentManager fragmentManager;

    /**
     * The activity argument is not stored; only the fragment manager is kept.
     */
    public UpiNavigator(UpiActivity activity, FragmentManager remoteManager)
    {
        this.fragmentManager = remoteManager;
    }

    public void goBack() {
        this.fragmentManager.F0();
    }

    // Clears the back stack and shows the blank fragment
    public void popToHome() {
        try
        {
            // Pops every entry off the back stack before the blank screen goes in.
            this.fragmentManager.H0((String)null, 1);
            FragmentTransaction fragmentTransaction = this.fragmentManager.j();
            // This transaction is never committed, so the "r1" screen is not removed by this call.
            fragmentTransaction.q(this.fragmentManager.Y("r1"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try
        {
            FragmentTransaction fragmentTransaction = this.fragmentManager.j();
            fragmentTransaction.s(R.id.upi_frame, new BlankFragment(), "blank");
            fragmentTransaction.k();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void showAccountDetail()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.j();
        fragmentTransaction.s(R.id.upi_frame, new AccountDetailFragment(), "account_detail");
        fragmentTransaction.h("account_detail");
        fragmentTransaction.j();
    }

    public void showDisputeList()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.j();
        fragmentTransaction.s(R.id.upi_frame, new DisputeListFragment(), "dispute_list");
        fragmentTransaction.h("dispute_list");
        fragmentTransaction.j();
    }

    public void showUpiOrders()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.j();
        fragmentTransaction.s(R.id.upi_frame, new PaymentFragment(), "upi_orders");
        fragmentTransaction.h("upi_orders");
        fragmentTransaction.j();
    }

    public void showPayment()
    {
        // Payment, profile and registration step one are root screens: the stack is cleared first
        // and they are not added to the back stack.
        this.popToHome();
        FragmentTransaction fragmentTransaction = this.fragmentManager.j();
        fragmentTransaction.s(R.id.upi_frame, new PaymentFragment2(), "payment");
        fragmentTransaction.j();
    }

    public void showRequests()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.j();
        fragmentTransaction.s(R.id.upi_frame, new PaymentRequestsFragment(), "requests");
        fragmentTransaction.h("requests");
        fragmentTransaction.j();
    }

    public void showProfile()
    {
        this.popToHome();
        FragmentTransaction fragmentTransaction = this.fragmentManager.j();
        fragmentTransaction.s(R.id.upi_frame, new ProfileFragment(), "profile");
        fragmentTransaction.j();
    }

    public void showQrScanner()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.j();
        fragmentTransaction.s(R.id.upi_frame, new QrScannerFragment(), "qr_scanner");
        fragmentTransaction.h("qr_scanner");
        fragmentTransaction.j();
    }

    public void showPaymentStepOne()
    {
        this.popToHome();
        FragmentTransaction fragmentTransaction = this.fragmentManager.j();
        // Tag "r1" is the one popToHome looks up by name.
        fragmentTransaction.s(R.id.upi_frame, new RegistrationFragment(), "r1");
        fragmentTransaction.j();
    }

    public void showPaymentStepTwo()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.j();
        fragmentTransaction.s(R.id.upi_frame, new BankChooseFragment(), "r2");
        // Registration steps two and three go on the back stack, so back returns to the previous
        // step.
        fragmentTransaction.h("r2");
        fragmentTransaction.j();
    }

    public void showPaymentStepThree()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.j();
        fragmentTransaction.s(R.id.upi_frame, new AccountChooseFragment(), "r3");
        fragmentTransaction.h("r3");
        fragmentTransaction.j();
    }

    public void showQuestions()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.j();
        fragmentTransaction.s(R.id.upi_frame, new SecurityQuestionsFragment(), "questions");
        fragmentTransaction.h("questions");
        fragmentTransaction.j();
    }

    public void showRetry()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.j();
        fragmentTransaction.s(R.id.upi_frame, new RetryFragment(), "retry");
        // Retry replaces the current screen without a back stack entry, so back does not return to
        // it.
        fragmentTransaction.k();
    }

    public void showSpamList()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.j();
        fragmentTransaction.s(R.id.upi_frame, new SpamListFragment(), "spam_list");
        fragmentTransaction.h("spam_list");
        fragmentTransaction.j();
    }
}
