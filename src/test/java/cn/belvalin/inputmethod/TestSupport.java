package cn.belvalin.inputmethod;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helpers: the in-process server replacement on a free loopback port (started once, before the
 * app's base URL is read), waiting on the main looper, and reading what a screen or toast shows.
 */
public final class TestSupport {

    static {
        startServer();
    }

    private TestSupport() {
    }

    /**
     * Starts the server replacement once and points the app at it; returns its base URL. Called first in each
     * test's set-up, it also re-enables ButterKnife's click debouncing, which stays off for the rest of the JVM
     * when a test ends before the main looper ran its re-enable message, and empties FileProvider's cache of
     * roots, which would keep the data folder of the first test that shared a file.
     */
    public static synchronized String startServer() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
            if (System.getProperty("inputmethod.base_url") == null) {
                int port = AppServer.start(0);
                System.setProperty("inputmethod.base_url", "http://127.0.0.1:" + port + "/");
            }
            return System.getProperty("inputmethod.base_url");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the latest toast, whether it was made with a text or with its own view. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        collectTexts(toast.getView(), sb);
        return sb.toString();
    }

    /** All visible texts under a view, one per line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collectTexts(view, sb);
        return sb.toString();
    }

    private static void collectTexts(View view, StringBuilder sb) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), sb);
            }
        }
    }

    /** The activity the given one started last, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
