package com.zalmelio.ctchaonao;

import android.app.Activity;
import android.content.Intent;

import com.zalmelio.ctchaonao.api.Api;
import com.zalmelio.ctchaonao.model.User;
import com.zalmelio.ctchaonao.net.NSCallback;

import org.junit.Before;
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

    protected static final StubServer server =
            StubServer.start(URI.create(System.getProperty("ctchaonao.server")).getPort());

    @Before
    public void resetServer() {
        server.reset();
    }

    /** Runs the main looper until the condition holds; the network answers on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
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
        final User[] result = new User[1];
        Api.login(phone, "123456", new NSCallback<User>(CNApplication.getInstance(), User.class) {
            String token;

            @Override
            protected void onHeader(Map<String, String> headers) {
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
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void idleFor(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }
}
