package com.galmerel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The tests' way onto the app's screens: the home as Launcher opens it, and what a screen shows. */
final class Screens {
    private Screens() {
    }

    /** Launcher with this session stored as sign-in leaves it; the home it opens. */
    static BaseActivity home(String sessionId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.galmerel.app", 0).edit().putString("mw.session", sessionId).commit();
        return home();
    }

    /** Launcher with the session already stored; the home it opens. */
    static BaseActivity home() {
        Context context = RuntimeEnvironment.getApplication();
        Activity launcher = Robolectric.buildActivity(Launcher.class, new Intent(context, Launcher.class)).setup().get();
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /** The fragment the home shows. */
    static Fragment shown(BaseActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.baseFragmentsFrameLayout);
    }

    /** Texts of the shown views with this id under the view (none under no view). */
    static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        if (view == null) {
            return out;
        }
        if (view.getId() == id && view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return out;
    }

    /** A finger's drag across the view, from its centre, by dx and dy pixels. */
    static void drag(View view, float dx, float dy) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Touches each control at its centre, through the window as a finger does; the controls whose clicks the touches reached. */
    static List<View> touchAtTheCentres(Activity activity, View... controls) {
        List<View> tapped = new ArrayList<>();
        for (View control : controls) {
            control.setOnClickListener(tapped::add);
        }
        for (View control : controls) {
            touchAtTheCentre(activity, control);
        }
        return tapped;
    }

    /** A finger's touch at the view's centre, through the activity's window. */
    static void touchAtTheCentre(Activity activity, View control) {
        int[] at = new int[2];
        control.getLocationOnScreen(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        MainLooper.idle();
    }

    /** Lays the view out on a tall phone screen, so that its lists bind their rows. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
    }
}
