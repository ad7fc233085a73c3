package host;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Stands in for Google Maps as Play services runs it behind MapView (a Robolectric shadow of
 * com.google.android.gms.maps.MapView, whose map needs Play services): the view is a plain, blank map, ready
 * soon after it is asked for, its camera where it was last moved, and each move followed by the move-started
 * and idle callbacks.
 */
@Implements(MapView.class)
public class MapHost extends ShadowViewGroup {
    /** Play services would make the map's renderer here; without it MapView shows that Play services is missing. */
    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        CameraPosition[] camera = {new CameraPosition(new LatLng(0, 0), 0, 0, 0)};
        Object[] moveStarted = {null};
        Object[] idle = {null};
        Handler main = new Handler(Looper.getMainLooper());
        IGoogleMapDelegate map = proxy(IGoogleMapDelegate.class, (p, method, args) -> {
            switch (method.getName()) {
                case "getCameraPosition":
                    return camera[0];
                case "moveCamera":
                case "animateCamera":
                    camera[0] = (CameraPosition) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    main.post(() -> {
                        call(moveStarted[0], "onCameraMoveStarted", GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
                        call(idle[0], "onCameraIdle");
                    });
                    return null;
                case "setOnCameraMoveStartedListener":
                    moveStarted[0] = args[0];
                    return null;
                case "setOnCameraIdleListener":
                    idle[0] = args[0];
                    return null;
                case "getUiSettings":
                    return proxy(IUiSettingsDelegate.class, (q, m, a) -> none(m));
                default:
                    return none(method);
            }
        });
        // the camera updates' factory, which the maps library installs once Play services answers
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, method, args) -> ObjectWrapper.wrap(
                method.getName().equals("newCameraPosition") ? args[0] : new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0))));
        main.post(() -> callback.onMapReady(new GoogleMap(map)));
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    private static Object none(Method method) {
        Class<?> type = method.getReturnType();
        if (type == boolean.class) {
            return false;
        }
        return type == float.class ? (Object) 0f : type == int.class ? (Object) 0 : null;
    }

    private static void call(Object listener, String name, Object... args) {
        if (listener == null) {
            return;
        }
        for (Method m : listener.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                try {
                    m.setAccessible(true);
                    m.invoke(listener, args);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
                return;
            }
        }
    }
}
