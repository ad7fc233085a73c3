/*
 * Returns Resources for the given language by copying the context's configuration, setting its
 * locale and creating a configuration context. If cachedResources is non-null, it is returned
 * instead, whatever the language.
 */
package com.galmerel.app.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleResources {
    private static Resources cachedResources;

    public static Resources getLocalizedResources(Context context, String language) {
        Resources resources = cachedResources;
        if (resources == null) {
            Configuration configuration = context.getResources().getConfiguration();
            // Copying the configuration leaves the context's own configuration unchanged.
            Configuration conf = new Configuration(configuration);
            conf.setLocale(new Locale(language));
            context = context.createConfigurationContext(conf);
            return context.getResources();
        }

        return resources;
    }
}
