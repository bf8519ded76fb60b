package com.veldelia.yijia;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.veldelia.yijia.ui.system.AppLoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import server.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the job tests: a fresh server stand-in per test, the app's screens started as
 * the program starts them, and the main looper run while the server answers on io threads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class JobTestBase {

    /**
     * The phone that login() uses by default.
     */
    protected static final String PHONE = "13800138000";
    /** The user a test makes VIP by its own call (the seed holds no VIP). */
    protected static final String VIP_PHONE = "13800138001";

    @Before
    public void startServer() throws Exception {
        // Sticky events left by one test would otherwise reach the next test's screens.
        EventBus.getDefault().removeAllStickyEvents();
        // ButterKnife turns clicks back on through a message of the looper the last test left behind
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // Forcing enabled to true lets this test's first click through.
        debounce.setBoolean(null, true);
        // Each test gets a fresh server, which stopServer stops.
        Backend.start();
    }

    @After
    public void stopServer() {
        Backend.stop();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds with a 50 ms sleep make the ten seconds; the condition is checked after each
        // idle.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        fail("the app did not reach the expected state");
    }

    /** Runs the main looper for a while, so every request in flight is answered. */
    protected static void settle() throws Exception {
        // Twenty rounds of 50 ms, about one second in all.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    protected static <A extends Activity> A open(Class<A> cls) {
        // setup() runs create, start and resume and makes the window visible, so the views count
        // as shown.
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static <A extends Activity> A open(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Shows a fragment in the launcher's container, as a tab would. */
    protected static <F extends Fragment> F show(F fragment) throws Exception {
        MainActivity main = open(MainActivity.class);
        // commitNow puts the fragment in place before settle() lets its requests run.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitNow();
        settle();
        return fragment;
    }

    /** The next activity the app started, or null. */
    protected static Intent started() {
        // Each call takes one recorded start off the queue, in the order the starts happened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String startedName() {
        Intent intent = started();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * setText fires the field's text watchers, as typing would.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static void login() throws Exception {
        login(PHONE);
    }

    /** Logs in through the login screen: SMS code (read from the stand-in's inbox), then quick login. */
    protected static void login(String phone) throws Exception {
        final AppLoginActivity login = open(AppLoginActivity.class);
        type(login, R.id.etPhone, phone);
        click(login, R.id.tvCode);
        // Waits until the server holds an SMS code for this phone, then types it in.
        waitFor(() -> Backend.lastCode(phone) != null);
        type(login, R.id.etCode, Backend.lastCode(phone));
        click(login, R.id.tvLogin);
        // The login screen finishing marks a successful login.
        waitFor(login::isFinishing);
    }

    /** Whether a shown TextView under the view holds the text. */
    protected static boolean shows(View view, String text) {
        // A view that is not shown hides all its children.
        if (!view.isShown()) return false;
        // Matches with contains, so a longer text that holds the string also counts.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }
}
