/*
 * Hosts the chat screen on top of the chat SDK's main activity, showing only the SDK tabs titled
 * "Chat". `initViews` inflates the layout, builds the filtered tab list, feeds it to both the tab
 * strip and a `TabsPagerAdapter`, and then wires the listeners. Selecting a tab moves the pager,
 * re-registers the local-notification handler and tells each fragment whether it is the visible
 * one. The invite button builds a Firebase dynamic link from the stored user metadata, shortens it
 * asynchronously and opens a share chooser. `clearData` and `reloadData` forward to every
 * `BaseFragment` held by the adapter.
 */
package com.galmerel.app.ChatSdk.Dashboard;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ShareCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import co.chatsdk.core.Tab;
import co.chatsdk.core.session.ChatSDK;
import co.chatsdk.ui.main.BaseFragment;
import co.chatsdk.ui.main.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.galmerel.app.Helpers.AnalyticsEvents;
import com.galmerel.app.Helpers.AppPreferences;
import com.galmerel.app.R;
import com.galmerel.app.binding.DashboardBindingBase;
import com.galmerel.app.model.json.UserMetaData;
import com.galmerel.app.utils.DebugLog;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

import java.util.List;

public class DashboardActivity extends MainActivity {

    protected ViewPager viewPager;
    protected TabLayout tabLayout;

    /**
     * Created only when still null, so a repeated `initViews` keeps the existing adapter.
     */
    protected TabsPagerAdapter pagerAdapter;
    private DashboardBindingBase binding;

    /**
     * The filtered tab list, shared by reference with the adapter; index i here is tab position i
     * in both the strip and the pager.
     */
    private List<Tab> tabs;

    /**
     * Must run after `initViews` has set `binding`, `viewPager`, `tabLayout` and `tabs`, because
     * every listener below dereferences them.
     */
    private void setupListeners() {

        // Pager swipes move the tab strip, and `onTabSelected` moves the pager, so the two stay in
        // step whichever the user touches.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        binding.actionHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsEvents.logHomeClicked("chat_home_logo");
                finish();
            }
        });

        binding.mastHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsEvents.logHomeClicked("chat_max_logo");

                finish();
            }
        });

        // Opens the SDK's profile editor for the signed-in user's entity ID.
        binding.actionProfile.setOnClickListener(view -> ChatSDK.ui().startEditProfileActivity(DashboardActivity.this, ChatSDK.auth().getCurrentUserEntityID()));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Replaces the notification handler so that it judges against the newly selected
                // tab.
                updateLocalNotificationsForTab();

                // Exactly one fragment, the one at the selected position, is marked visible. Every
                // tab fragment must be a `BaseFragment`, or the cast throws.
                for(int i = 0; i < tabs.size(); i++) {
                    BaseFragment f = (BaseFragment) tabs.get(i).fragment;
                    f.setTabVisibility(i == tab.getPosition());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });



        binding.floatingActionInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns silently without stored metadata or a primary address, because the link
                // query and the preview text below both read them.
                if(AppPreferences.getUserMeta() == null || AppPreferences.getUserMeta().getPrimaryAddress() == null)
                    return;

                UserMetaData addressData = AppPreferences.getUserMeta();
                String userImage = "";

                // Only an avatar URL containing "firebasestorage" is used as the preview image;
                // any other avatar is replaced by the fixed placeholder image.
                if(!ChatSDK.currentUser().getAvatarURL().contains("firebasestorage"))
                    userImage = "https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/Shop_Placeholder_Image.jpg?alt=media&token=YOUR_TOKEN";
                else
                    userImage = ChatSDK.currentUser().getAvatarURL();


                com.google.firebase.dynamiclinks.DynamicLink.Builder linkBuilder = com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().createDynamicLink();
                // The deep link carries the user's ID and the primary address ID as query
                // parameters.
                linkBuilder.setLink(Uri.parse(String.format("https://shop.example/invite/?userId=%s&addressId=%s", AppPreferences.getUserMeta().get_id(), AppPreferences.getUserMeta().getPrimaryAddress().get_id())));
                linkBuilder.setDomainUriPrefix("https://links.shop.example");
                linkBuilder.setAndroidParameters(new com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder("com.example.app").build());
                com.google.firebase.dynamiclinks.DynamicLink.IosParameters.Builder iosParameters = new com.google.firebase.dynamiclinks.DynamicLink.IosParameters.Builder("com.example.ios");
                iosParameters.setAppStoreId("APP_STORE_ID");
                linkBuilder.setIosParameters(iosParameters.build());
                com.google.firebase.dynamiclinks.DynamicLink.SocialMetaTagParameters.Builder socialMetaTags = new com.google.firebase.dynamiclinks.DynamicLink.SocialMetaTagParameters.Builder();
                socialMetaTags.setTitle(addressData.getPrimaryAddress().getName());
                // The preview text joins address1, address2, locality and city with commas;
                // `String.format` prints a null part as "null".
                socialMetaTags.setDescription(String.format("Address: %s, %s, %s, %s", addressData.getPrimaryAddress().getAddress1(), addressData.getPrimaryAddress().getAddress2(), addressData.getPrimaryAddress().getLocality(), addressData.getPrimaryAddress().getCity()));
                socialMetaTags.setImageUrl(Uri.parse(userImage));
                linkBuilder.setSocialMetaTagParameters(socialMetaTags.build());
                // The long link is assembled locally from the builder's parameters, so no network
                // call happens until shortening.
                final Uri longLink = linkBuilder.buildDynamicLink().getUri();

                // Shorten the long link; the long link is shared if that fails
                com.google.firebase.dynamiclinks.DynamicLink.Builder shortLinkBuilder = com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().createDynamicLink();
                shortLinkBuilder.setLongLink(longLink);
                // Binding the listener to the activity makes the Tasks API drop it when the
                // activity stops, so no share sheet opens for a stopped screen.
                shortLinkBuilder.buildShortDynamicLink().addOnCompleteListener(DashboardActivity.this, new OnCompleteListener<com.google.firebase.dynamiclinks.ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<com.google.firebase.dynamiclinks.ShortDynamicLink> task) {
                        // Starts with the long link, so the share still works when shortening
                        // fails; it is overwritten only on success.
                        String shortLink = longLink.toString();
                        if(task.isSuccessful()) {
                            // Short link created
                            Uri shortUri = task.getResult().getShortLink();
                            task.getResult().getPreviewLink();
                            shortLink = shortUri.toString();
                        }
                        else
                        {
                            // Failure is only logged; the flow continues below and shares the long
                            // link.
                            DebugLog.logMessageWithTag("------short link", "Fail");
                        }

                        ShareCompat.IntentBuilder sharingIntent = ShareCompat.IntentBuilder.from(DashboardActivity.this);
                        sharingIntent.setType("text/plain");
                        sharingIntent.setChooserTitle("Invite Customers");
                        // The link is appended directly after the `invite_text` string, with no
                        // separator added here.
                        sharingIntent.setText(getString(R.string.invite_text) + shortLink);
                        sharingIntent.startChooser();

                    }
                });

            }
        });
    }

    @Override
    public void clearData() {
        // Forwards to each `BaseFragment`; any other fragment type is skipped.
        for (Tab tab : ((TabsPagerAdapter) pagerAdapter).getTabs()) {
            if (tab.fragment instanceof BaseFragment) {
                ((BaseFragment) tab.fragment).clearData();
            }
        }
    }

    @Override
    protected void initViews() {
        // The data-binding call sets the content view, and the pager and tab strip are looked up
        // in that same inflated layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // Fixed mode spreads the tabs evenly across the strip's width.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Only the chat tab is shown
        tabs = StreamSupport.stream(ChatSDK.ui().tabs())
                .filter(tab -> tab.title.equalsIgnoreCase("Chat")).collect(Collectors.toList());

        // Add the tabs to the tab manager
        for (Tab tab : tabs) {
            // Tabs are added in list order, so strip position i matches `tabs.get(i)` in the
            // pager.
            TabLayout.Tab tabLayoutTab = tabLayout.newTab();
            tabLayoutTab.setText(tab.title);
            tabLayout.addTab(tabLayoutTab);
        }

        // Set up the view pager
        if (pagerAdapter == null) {
            // The adapter keeps the same list object, so `getTabs()` returns exactly what the
            // strip was built from.
            pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), tabs);
        }
        // The selection listener is registered later in `setupListeners`, so it never runs for the
        // first tab that `addTab` auto-selects; that tab is therefore marked visible here. At
        // least one tab must be titled "Chat", or `get(0)` throws.
        BaseFragment f = (BaseFragment) tabs.get(0).fragment;
        f.setTabVisibility(true);
        viewPager.setAdapter(pagerAdapter);
        // Keeps fragments up to three pages from the current one attached instead of destroying
        // them.
        viewPager.setOffscreenPageLimit(3);

        setupExtras();
        // Listeners are attached only after the adapter is set, so the first pager callback
        // already sees the tabs.
        setupListeners();

    }

    @Override
    protected int activityLayout() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void reloadData() {

        // Same traversal as `clearData`, but calls `safeReloadData` on each `BaseFragment`.
        for (Tab tab : ((TabsPagerAdapter) pagerAdapter).getTabs()) {
            if (tab.fragment instanceof BaseFragment) {
                ((BaseFragment) tab.fragment).safeReloadData();
            }
        }
    }


    /**
     * Returns false when the fragment at the tab's position is of the SDK's private-threads
     * fragment class or one of its superclasses (`isAssignableFrom` on that class); otherwise
     * returns true. For example, if the tab shows the private-threads fragment itself, the classes
     * match and no notification is shown.
     */
    public boolean showLocalNotificationsForTab (TabLayout.Tab tab) {
        // If the selected tab is the private threads view, don't show a local
        // notification
        if(pagerAdapter.getTabs().size() < tab.getPosition()) {
            return false;
        }
        Tab t = pagerAdapter.getTabs().get(tab.getPosition());
        Class c = ChatSDK.ui().privateThreadsFragment().getClass();
        return !t.fragment.getClass().isAssignableFrom(c);
    }

    @Override
    public void updateLocalNotificationsForTab () {
        // The tab is captured when this runs, so the handler keeps judging against it until the
        // next tab selection calls this again.
        final TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        try {
            ChatSDK.ui().setLocalNotificationHandler(thread -> showLocalNotificationsForTab(tab));
        } catch (Exception e) {
            // If registration throws, the stack trace is printed and the previously set handler
            // stays in place.
            e.printStackTrace();
        }
    }

    private void setupExtras() {

    }


}
