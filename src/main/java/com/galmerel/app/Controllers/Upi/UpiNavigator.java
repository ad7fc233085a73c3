/*
 * Switches the screens of the UPI flow by replacing whatever sits in the upi_frame container,
 * through the FragmentManager given at construction. Most show methods push the new fragment onto
 * the back stack under the same name as its tag, so goBack returns to the previous screen.
 * showPayment, showProfile and showPaymentStepOne first call popToHome and then commit without a
 * back stack entry, which makes each the new base screen. showRetry and popToHome also skip the
 * back stack and allow state loss.
 */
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

public final class UpiNavigator {

    /**
     * Every method works through this manager; the activity passed to the constructor is not kept.
     */
    FragmentManager fragmentManager;

    public UpiNavigator(UpiActivity activity, FragmentManager remoteManager)
    {
        this.fragmentManager = remoteManager;
    }

    public void goBack() {
        // Pops the latest entry asynchronously; does nothing when the back stack is empty.
        this.fragmentManager.popBackStack();
    }

    // Clears the back stack and shows the blank fragment
    public void popToHome() {
        try
        {
            // A null name with flag 1, POP_BACK_STACK_INCLUSIVE, pops every entry on the stack.
            this.fragmentManager.popBackStack((String)null, 1);
            FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
            fragmentTransaction.remove(this.fragmentManager.findFragmentByTag("r1"));
        }
        catch (Exception e)
        {
            // Errors are only printed, so the blank fragment below is still shown.
            e.printStackTrace();
        }
        try
        {
            // A separate try, so the blank screen is committed even when clearing the stack
            // failed; commitAllowingStateLoss lets it run after the activity's state has been
            // saved.
            FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.upi_frame, new BlankFragment(), "blank");
            fragmentTransaction.commitAllowingStateLoss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void showAccountDetail()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.upi_frame, new AccountDetailFragment(), "account_detail");
        // The back stack name matches the tag, as in the other pushed screens.
        fragmentTransaction.addToBackStack("account_detail");
        fragmentTransaction.commit();
    }

    public void showDisputeList()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.upi_frame, new DisputeListFragment(), "dispute_list");
        fragmentTransaction.addToBackStack("dispute_list");
        fragmentTransaction.commit();
    }

    public void showUpiOrders()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.upi_frame, new PaymentFragment(), "upi_orders");
        fragmentTransaction.addToBackStack("upi_orders");
        fragmentTransaction.commit();
    }

    public void showPayment()
    {
        // popToHome empties the stack first, and payment then replaces the blank screen with no
        // stack entry, leaving goBack nothing to pop in this manager.
        this.popToHome();
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.upi_frame, new PaymentFragment2(), "payment");
        fragmentTransaction.commit();
    }

    public void showRequests()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.upi_frame, new PaymentRequestsFragment(), "requests");
        fragmentTransaction.addToBackStack("requests");
        fragmentTransaction.commit();
    }

    public void showProfile()
    {
        // Same pattern as showPayment: the profile becomes the base screen.
        this.popToHome();
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.upi_frame, new ProfileFragment(), "profile");
        fragmentTransaction.commit();
    }

    public void showQrScanner()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.upi_frame, new QrScannerFragment(), "qr_scanner");
        fragmentTransaction.addToBackStack("qr_scanner");
        fragmentTransaction.commit();
    }

    public void showPaymentStepOne()
    {
        this.popToHome();
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        // Tagged "r1", the tag that popToHome looks up.
        fragmentTransaction.replace(R.id.upi_frame, new RegistrationFragment(), "r1");
        fragmentTransaction.commit();
    }

    public void showPaymentStepTwo()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        // Steps two and three are pushed, so going back walks from r3 to r2 and then to r1.
        fragmentTransaction.replace(R.id.upi_frame, new BankChooseFragment(), "r2");
        fragmentTransaction.addToBackStack("r2");
        fragmentTransaction.commit();
    }

    public void showPaymentStepThree()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.upi_frame, new AccountChooseFragment(), "r3");
        fragmentTransaction.addToBackStack("r3");
        fragmentTransaction.commit();
    }

    public void showQuestions()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.upi_frame, new SecurityQuestionsFragment(), "questions");
        fragmentTransaction.addToBackStack("questions");
        fragmentTransaction.commit();
    }

    public void showRetry()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.upi_frame, new RetryFragment(), "retry");
        // Not pushed on the back stack, and committed even after the activity's state has been
        // saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void showSpamList()
    {
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.upi_frame, new SpamListFragment(), "spam_list");
        fragmentTransaction.addToBackStack("spam_list");
        fragmentTransaction.commit();
    }
}
