package host;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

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
 * and idle callbacks. A finger's drag on the map moves its camera by the drag, as Google Maps does.
 */
@Implements(MapView.class)
public class MapHost extends ShadowViewGroup {
    private final Handler main = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private Object moveStarted;
    private Object idle;
    private float lastX;
    private float lastY;
    private boolean dragged;

    /** Play services would make the map's view here: a plain view that takes the finger's gestures stands for it. */
    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        View surface = new View(realView.getContext());
        surface.setOnTouchListener((v, event) -> touched(event));
        ((ViewGroup) realView).addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** A drag: the move starts with the finger's first move, the camera follows it, and idles when the finger lifts. */
    private boolean touched(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragged = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (!dragged) {
                dragged = true;
                main.post(() -> call(moveStarted, "onCameraMoveStarted", GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE));
            }
            camera = dragged(event.getX() - lastX, event.getY() - lastY);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && dragged) {
            main.post(() -> call(idle, "onCameraIdle"));
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** The camera with the map moved under it by the finger's dx, dy pixels (Web Mercator: the world is 256 dp wide at zoom 0). */
    private CameraPosition dragged(float dx, float dy) {
        double world = 256 * Math.pow(2, camera.zoom) * realView.getResources().getDisplayMetrics().density;
        double x = (camera.target.longitude + 180) / 360 * world - dx;
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world - dy;
        LatLng target = new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / world)))), x / world * 360 - 180);
        return new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        IGoogleMapDelegate map = proxy(IGoogleMapDelegate.class, (p, method, args) -> {
            switch (method.getName()) {
                case "getCameraPosition":
                    return camera;
                case "moveCamera":
                case "animateCamera":
                    camera = (CameraPosition) ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    main.post(() -> {
                        call(moveStarted, "onCameraMoveStarted", GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
                        call(idle, "onCameraIdle");
                    });
                    return null;
                case "setOnCameraMoveStartedListener":
                    moveStarted = args[0];
                    return null;
                case "setOnCameraIdleListener":
                    idle = args[0];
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
