package host;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * Stands in for what Play services does for push on a device (a Robolectric shadow of
 * FirebaseInstanceId): each install of the app (an application here) gets a token made on this
 * machine when its instance id is first asked for; the app's declared messaging service is told of
 * it through onNewToken, and the instance id answers with it.
 */
@Implements(FirebaseInstanceId.class)
public class PushHost {
    private static final Map<Context, String> tokenByInstall = new WeakHashMap<>();

    @Implementation
    protected Task<InstanceIdResult> getInstanceId() {
        Context app = RuntimeEnvironment.getApplication();
        String token = tokenByInstall.get(app);
        if (token == null) {
            token = UUID.randomUUID() + ":" + UUID.randomUUID();
            tokenByInstall.put(app, token);
            Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
            String service = app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
            try {
                Robolectric.setupService(Class.forName(service).asSubclass(FirebaseMessagingService.class)).onNewToken(token);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        String id = token.substring(0, token.indexOf(':'));
        String result = token;
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return result;
            }
        });
    }

    /** A new install of the app over its kept data: its next instance id has a new token. */
    public static void reinstall() {
        tokenByInstall.remove(RuntimeEnvironment.getApplication());
    }
}
