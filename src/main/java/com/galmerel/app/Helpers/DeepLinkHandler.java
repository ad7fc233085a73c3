package com.galmerel.app.Helpers;

import android.app.Activity;
import android.net.Uri;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

/**
 * Reads the invite link that opened the app (a Firebase Dynamic Link to the shop's invite page)
 * and keeps the inviting user's id.
 */
public class DeepLinkHandler {

    public static void handleDeepLink(Activity activity) {
        try {
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(activity.getIntent())
                    .addOnSuccessListener(activity, pendingLink -> {
                        Uri link = pendingLink == null ? null : pendingLink.getLink();
                        if (link != null && link.getQueryParameter("userId") != null) {
                            AppPreferences.setInviteeFirebaseId(link.getQueryParameter("userId"));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
