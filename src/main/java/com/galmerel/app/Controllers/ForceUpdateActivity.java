/*
 * Shows the app-update screen and drives the Play in-app update. onCreate binds the layout,
 * applyUpdateType reads the versionControl extra to choose soft or hard mode, and
 * setupClickListeners wires the buttons. The update button asks the Play update manager for update
 * info. It then either starts the immediate update flow or, when that can't run, offers a dialog
 * that opens the store listing. A completed flow returns to onActivityResult with request code 1,
 * which restarts the app at BaseActivity or, when no update type was given, opens UpiActivity.
 */
package com.galmerel.app.Controllers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.galmerel.app.BaseActivity;
import com.galmerel.app.Controllers.Upi.UpiActivity;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.Helpers.DialogFactory;
import com.galmerel.app.R;
import com.galmerel.app.binding.ForceUpdateBaseBinding;

public class ForceUpdateActivity extends AppCompatActivity {

    private ForceUpdateBaseBinding binding;
    /**
     * Empty when no versionControl extra arrived. softUpdate and hardUpdate are the values the
     * code acts on.
     */
    String updateType = "";

    private void startInAppUpdate() {
        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        // Availability: 0 unknown, 1 not available, 2 available, 3 update in progress; update type 1 is immediate
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo result) {
                // Starts the flow only for an available update whose immediate type is allowed.
                // The request code 1 passed here is the one onActivityResult checks.
                if (result.updateAvailability() == 2 &&
                        result.isUpdateTypeAllowed(1))
                {
                    try {
                        appUpdateManager.startUpdateFlowForResult(result, 1, ForceUpdateActivity.this, 1);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else if(result.updateAvailability() == 3) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(result, 1, ForceUpdateActivity.this, 1);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else if(result.updateAvailability() == 1 || result.updateAvailability() == 0 || result.updateAvailability() == 2) {
                    DialogFactory.forActivity(ForceUpdateActivity.this)
                            .showConfirmDialogWithCallbacks("Update Available!", "Unable to update the app automatically, Please update the app manually from play store.", "Update from playstore", () -> {
                                String playStoreLink = AppPreferences.getUserMeta().getAppVersion().getPlayStoreLink();
                                String package_name = getPackageName();
                                try {
                                    // Tries the Play Store app through a market URI first. When no
                                    // activity handles that URI, it falls back to the link from
                                    // the user metadata.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreLink)));
                                }
                            }, () -> {
                                if (!(updateType.equals("hardUpdate"))) {
                                    finish();
                                }
                            });
                }

            }
        });
    }

    private void applyUpdateType() {
        if (getIntent() != null) {
            if (getIntent() != null && getIntent().hasExtra("versionControl")) {
                updateType = getIntent().getStringExtra("versionControl");
            }
        }

        // With no update type, the default description text stays and the later button keeps its
        // visibility from the layout.
        if (!updateType.equals(""))
        {
            binding.descriptionText.setText("A new version of the App is Available. Kindly update the App to enable new features.");

            // A soft update may be postponed: both the later button and the action bar Up arrow
            // lead to finish.
            if (updateType.equals("softUpdate")) {
                binding.laterButton.setVisibility(View.VISIBLE);

                // getSupportActionBar returns null when the theme has no action bar; the catch
                // stops that from failing the screen.
                try {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (updateType.equals("hardUpdate")) {
                // A hard update hides the later button, so only the update path remains.
                binding.laterButton.setVisibility(View.GONE);
            }
        }
    }

    private void setupClickListeners() {
        binding.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPreferences.setAppVersionData(null);

                startInAppUpdate(); // Let the user update from within the app
            }
        });

        binding.laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a completed flow from startInAppUpdate (request code 1 with RESULT_OK) moves on. A
        // cancelled update keeps this screen open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (updateType.equals("")) {
                Intent intent = new Intent(ForceUpdateActivity.this, UpiActivity.class);
                startActivityForResult(intent, 50);
            } else {
                if (updateType.equals("softUpdate")) {
                    Intent intent = new Intent(ForceUpdateActivity.this, BaseActivity.class);
                    // NEW_TASK with CLEAR_TASK, followed by finishAffinity, restarts the app so no
                    // earlier screen stays on the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finishAffinity();
                }
                if (updateType.equals("hardUpdate")) {
                    Intent intent = new Intent(ForceUpdateActivity.this, BaseActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finishAffinity();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_force_update);
        applyUpdateType();
        setupClickListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
