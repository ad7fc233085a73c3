/*
 * Shows and edits a store's profile details (description, phone number, opening hours and open
 * days) and saves them to the server. onViewCreated reads the Address from the fragment arguments,
 * stores it through AppPreferences and calls bindAddress, which fills the views and wires their
 * click listeners. Each field opens a dialog whose callback reports back through
 * updateDescription, updatePhoneNumber or updateWorkTime, which change the screen text and
 * editedAddress. Tapping valueText sends editedAddress with request code 1. On success, onSuccess2
 * logs analytics, shows a confirmation and stores editedAddress as the store address.
 */
package com.galmerel.app.Controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.DialogFactory;
import com.galmerel.app.Helpers.DialogHelper;
import com.galmerel.app.R;
import com.galmerel.app.api.UserApi;
import com.galmerel.app.binding.InfoPanelBinding;
import com.galmerel.app.model.json.address.Address;
import com.galmerel.app.network.ApiClient;
import com.galmerel.app.network.ResponseChecker;
import com.galmerel.app.network.ResultListener;
import com.galmerel.app.utils.AppConfig;
import com.galmerel.app.utils.DebugLog;

import okhttp3.Headers;

import java.util.ArrayList;

public class BusinessProfileAboutFragment extends Fragment implements ResultListener {
    private UserApi apiClient;
    private ProgressDialog progressDialog;
    /**
     * Starts as an empty object. onViewCreated replaces this and editedAddress when the fragment
     * has arguments.
     */
    private Address address = new Address();
    SharedPreferences preferences;
    InfoPanelBinding binding;
    /**
     * Weekday names that bindAddress refills and then trims of closed days. The same list object
     * is handed to the work-time dialog.
     */
    ArrayList<String> days = new ArrayList<>();
    private Address editedAddress = new Address();
    /**
     * Display strings rebuilt by bindAddress and passed to the analytics event after a successful
     * save.
     */
    String openingTime = "", closingTime = "", openDays = "";

    private void showDescriptionDialog() {
        DialogHelper.of(getActivity())
                .showCancelableDialog(R.layout.dialog_business_profile_about_description, new AboutDescriptionDialogCallback(getActivity(), this, address), true);
    }

    private void showPhoneDialog() {
        DialogHelper.of(getActivity())
                .showCancelableDialog(R.layout.dialog_business_profile_about_phone_number, new PhoneNumberDialogHandler(getActivity(), this, address), true);
    }

    private void showWorkTimeDialog() {
        // The dialog receives the days list as bindAddress left it, with any closed days already
        // removed.
        DialogHelper.of(getActivity())
                .showCancelableDialog(R.layout.dialog_business_profile_about_work_time, new WorkTimeDialogHandler(getActivity(), this, address, days), true);
    }

    @Override
    public void onSuccess2(final int requestCode, final Object successResponse, Headers apiError) {
        // Both response callbacks close the spinner first. It is null until the first save has
        // started.
        if(progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        // Request code 1 is the only code this fragment enqueues: the store update started by the
        // valueText click.
        if (requestCode == 1) {
            ResponseChecker.checkResponse(successResponse, new ResponseChecker.ResponseCallback() {
                @Override
                public void onSuccess() {
                    AnalyticsEvents.logManageOnlineStoreProfileUpdate(editedAddress, openingTime, closingTime, openDays, address);
                    DialogFactory.forActivity(getActivity())
                            .showSuccessDialog("Saved Successfully");
                    // Caches the saved values as the store address, which the categories fragment
                    // and the catalog activity read through AppPreferences.getStoreAddress.
                    AppPreferences.setStoreAddress(editedAddress);
                }
            });
        }
    }

    public void bindAddress(View view) {
        // Resets the list and the strings first, because these are fields and bindAddress runs on
        // every onViewCreated; otherwise they would keep old values.
        days.clear();
        days.add("Monday");
        days.add("Tuesday");
        days.add("Wednesday");
        days.add("Thursday");
        days.add("Friday");
        days.add("Saturday");
        days.add("Sunday");

        openingTime = "";
        closingTime = "";
        openDays = "";

        if (address != null && address.getTiming() != null && address.getTiming().getOpening() != null) {
            // Hour and minute are joined with a colon and no padding, so 9 and 5 read as 9:5.
            // Without timing data the string stays empty.
            openingTime += address.getTiming().getOpening().getHour() + ":" + address.getTiming().getOpening().getMinute();
        }
        if (address != null && address.getTiming() != null && address.getTiming().getClosing() != null) {
            closingTime += address.getTiming().getClosing().getHour() + ":" + address.getTiming().getClosing().getMinute();
        }
        // Open days are listed only when at least one closed day exists. With none, openDays stays
        // empty and the hours line has no day list.
        if (address != null && address.getDaysClosed() != null && address.getDaysClosed().size() > 0) {
            for (int i = 0; i < address.getDaysClosed().size(); i++) {
                // remove(Object) deletes by name, so closed days must match these English weekday
                // spellings exactly. Names that don't match are ignored.
                days.remove(address.getDaysClosed().get(i));
            }

            for (int i = 0; i < days.size(); i++) {
                // Joins the names with commas and no trailing separator. With Saturday and Sunday
                // closed, this gives Monday, Tuesday, Wednesday, Thursday, Friday.
                if (i == days.size() - 1) {
                    openDays +=  days.get(i);
                }
                else {
                    openDays +=  days.get(i) + ", ";
                }
            }
        }


        if  (address != null && address.getDescription() != null) {
            binding.titleText.setText(address.getDescription());
        }
        // With no timing or closed days this still shows the fixed words, as "Open from  to "
        // followed by an empty line.
        binding.amountText.setText("Open from " + openingTime + " to " + closingTime + "\n" + openDays);
        binding.subtitleText.setText(address.getPhoneNumber());

        // Click listeners
        binding.amountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.amountText.setClickable(false);
                showWorkTimeDialog();
            }
        });
        binding.statusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.amountText.setClickable(false);
                showWorkTimeDialog();
            }
        });
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.titleText.setClickable(false);
                showDescriptionDialog();
            }
        });
        binding.iconLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDescriptionDialog();
                binding.titleText.setClickable(false);
            }
        });
        binding.iconRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoneDialog();
            }
        });
        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhoneDialog();
            }
        });
        binding.valueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new spinner is created for each save. The response callbacks dismiss whichever
                // spinner this field holds at that time.
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("Saving");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();

                ApiClient client = new ApiClient(BusinessProfileAboutFragment.this);
                // Sends the session id from shared preferences as a connect.sid cookie, empty if
                // none was stored. The result comes back through onSuccess2 or onFailure2 with
                // request code 1.
                client.enqueue(apiClient.updateStoreData("connect.sid=" + preferences.getString("mw.session", ""), editedAddress), 1);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before onViewCreated, because bindAddress writes into its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_profile_about, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The API client and preferences are created here, before bindAddress wires the save
        // button that uses them.
        apiClient = ApiClient.createRetrofit(AppConfig.baseUrl).create(UserApi.class);
        preferences = this.getActivity().getSharedPreferences("com.galmerel.app", Context.MODE_PRIVATE);

        if (getArguments() != null) {
            // After this line, editedAddress and address name the same object, so edits made
            // through the update methods appear in both.
            address = (Address) getArguments().getSerializable("address");
            // Stores the incoming address so the categories fragment and the catalog activity can
            // read it.
            AppPreferences.setStoreAddress(address);
            editedAddress = address;
        }

        bindAddress(view);
    }

    @Override
    public void onFailure2(final int requestCode, final String failureMessage, final int statusCode) {
        if(progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        // Failures are only logged. Nothing is shown to the user, and editedAddress keeps the
        // unsaved edits.
        DebugLog.logMessageWithTag("-----Tag", failureMessage);
    }

    /**
     * Called by the description dialog on save. Nothing is sent to the server until valueText is
     * tapped.
     */
    public void updateDescription(String description) {
        binding.titleText.setText(description);
        editedAddress.setDescription(description);
    }

    public void updatePhoneNumber(String phoneNumber) {
        binding.subtitleText.setText(phoneNumber);
        editedAddress.setPhoneNumber(phoneNumber);
    }

    /**
     * workTime is shown as given. Only the closed days and the timing are copied from
     * businessAddress; its other fields are ignored.
     */
    public void updateWorkTime(String workTime, Address businessAddress) {
        binding.amountText.setText(workTime);
        editedAddress.setDaysClosed(businessAddress.getDaysClosed());
        editedAddress.setTiming(businessAddress.getTiming());
    }
}
