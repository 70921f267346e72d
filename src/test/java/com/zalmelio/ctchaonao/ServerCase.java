/*
 * Base class for tests that need the stub server. It starts one server per JVM, resets it before
 * each test, re-enables Butterknife clicks, and after each test waits for open requests. The
 * static helpers drive the main looper while network answers arrive on OkHttp threads. settle and
 * waitFor poll with a 10-second limit, and login, next and tap build on them to act like a user.
 */
package com.zalmelio.ctchaonao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.model.User;
import com.zalmelio.ctchaonao.net.NSCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stub server at the address of the ctchaonao.server setting, with the
 * server's state seeded afresh for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerCase {

    /**
     * Static and started once, so every test class in the run shares one server and one port.
     */
    protected static StubServer server;

    /** Runs before Robolectric creates the application, whose start already calls the server. */
    @BeforeClass
    public static void startServer() {
        if (server == null) {
            // Only the port of the ctchaonao.server URI is used to start the server.
            server = StubServer.start(URI.create(System.getProperty("ctchaonao.server")).getPort());
        }
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    /**
     * Butterknife takes one click per main-looper turn and re-enables clicks with a posted runnable;
     * Robolectric drops what a test left on the looper, so without this every later click is lost.
     */
    @Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null is passed as the instance.
        enabled.setBoolean(null, true);
    }

    /**
     * Waits until no request is in flight, so that no answer of this test reaches the next one
     * (what this test left on the main looper is dropped with it).
     */
    @After
    public void awaitRequests() {
        okhttp3.Dispatcher dispatcher = com.lib.net.OkHttpClientMr.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        // Gives up silently after 10 seconds rather than failing the test.
        while (dispatcher.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Every request answered and its answer handled, including requests those answers sent. */
    public static void settle() {
        okhttp3.Dispatcher calls = com.lib.net.OkHttpClientMr.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> {
            // Counts are read before and after idling. Handling an answer on the main looper may
            // send new requests, so only zero both times ends the wait.
            boolean answered = calls.runningCallsCount() + calls.queuedCallsCount() == 0;
            ShadowLooper.idleMainLooper();
            return answered && calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        });
    }

    /** A tap; the main looper runs first, as between a user's taps (butterknife re-enables clicks there). */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    /** Runs the main looper until the condition holds; the network answers on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Fails the test after 10 seconds of wall time.
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs in through Api.login and stores the user with its token, as the login screen does. */
    public static User login(String phone) {
        // A one-element array, since the anonymous callback can only write through an effectively
        // final variable.
        final User[] result = new User[1];
        Api.login(phone, "123456", new NSCallback<User>(CNApplication.getInstance(), User.class) {
            String token;

            @Override
            protected void onHeader(Map<String, String> headers) {
                // The token comes in the x-auth-token response header, not in the body, and is
                // attached to the user in onSuccess.
                token = headers.get("x-auth-token");
            }

            @Override
            public void onSuccess(User user) {
                user.setToken(token);
                result[0] = user;
            }
        });
        waitFor(() -> result[0] != null);
        CNApplication.getInstance().setUser(result[0]);
        return result[0];
    }

    /** The activity the given one started last, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        // Compares class names, so an activity of the wrong type fails with the started component
        // in the message.
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        // Built with the started intent so its extras reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void idleFor(long ms) {
        // Advances the main looper's clock by ms and runs what falls due, without sleeping.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }
}
