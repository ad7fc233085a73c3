package host;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stands in for the Play Store's in-app update service (a Robolectric shadow of
 * AppUpdateManagerFactory): create hands back Play Core's own FakeAppUpdateManager, one per
 * application, which offers no update until a try calls manager().setUpdateAvailable(versionCode).
 */
@Implements(AppUpdateManagerFactory.class)
public class PlayUpdateHost {
    private static final Map<Context, FakeAppUpdateManager> managerByApp = new WeakHashMap<>();

    @Implementation
    protected static AppUpdateManager create(Context context) {
        return manager();
    }

    /** The application's update service, as Play's screens and the store would drive it. */
    public static FakeAppUpdateManager manager() {
        return managerByApp.computeIfAbsent(RuntimeEnvironment.getApplication(), FakeAppUpdateManager::new);
    }
}
