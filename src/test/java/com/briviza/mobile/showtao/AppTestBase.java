package com.briviza.mobile.showtao;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.briviza.mobile.showtao.api.APIService;
import com.briviza.mobile.showtao.app.ApplicationModule;
import com.briviza.mobile.showtao.model.HttpResult;
import com.briviza.mobile.showtao.model.UserData;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.ApiServer;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement API server on this machine; the server's
 * log (requests and the SMS codes it "sends") is captured for the tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Groups 1 and 3 are the phone and the code. For example, "SMS to 13800000001: login code
     * 4821" gives the phone 13800000001 and the code 4821.
     */
    private static final Pattern SMS = Pattern.compile("SMS to (\\S+): (\\S+) code (\\d+)");

    protected static ApiServer sServer;
    /**
     * Server threads add to the list while tests read it. Readers must also hold its lock while
     * iterating, as requested and smsCode do.
     */
    protected static final List<String> sLog = Collections.synchronizedList(new ArrayList<String>());
    private static Handler sLogHandler;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 takes any free port, so the base URL is read back from the server.
        sServer = ApiServer.start(0);
        // Set once per test class, before any test runs.
        System.setProperty(ApplicationModule.BASE_URL_PROPERTY, sServer.getBaseUrl());
        sLogHandler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                // getMessage() is the raw message. A line logged with parameters would keep its
                // placeholders and fail the SMS pattern.
                sLog.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger("apiserver").addHandler(sLogHandler);
    }

    @AfterClass
    public static void stopServer() {
        // The named logger outlives the class. Without removing the handler, the next class would
        // add a second one and log every line twice.
        Logger.getLogger("apiserver").removeHandler(sLogHandler);
        sServer.stop();
    }

    @Before
    public void clearLog() throws Exception {
        // Cleared per test, so requested and smsCode only see this test's lines.
        sLog.clear();
        // ButterKnife takes clicks again through a post that the end of an earlier test may drop.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /**
     * Runs the main looper until the condition holds, while requests finish on their own threads.
     */
    protected static void waitUntil(Callable<Boolean> condition) {
        // Gives up after 10 seconds; the failure message carries the server log.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Idling before each check runs the callbacks that requests posted back to the
                // main thread.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time; server log: " + sLog);
                }
                // The 20 ms pause leaves time to the threads that carry the requests.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // fail() throws an AssertionError, which is an Error, so it passes through unwrapped.
            // Only exceptions from the condition end up here.
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for the server to log a request line starting with the given method and path.
     */
    protected static void waitForRequest(final String methodAndPath) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return requested(methodAndPath);
            }
        });
    }

    /**
     * This is a prefix match. "POST /goods/search" matches every search line, whatever its query.
     */
    protected static boolean requested(String methodAndPath) {
        synchronized (sLog) {
            for (String line : sLog) {
                if (line.startsWith(methodAndPath)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The last code the server "sent" by SMS to the phone.
     */
    protected static String smsCode(String phone) {
        // The last match wins, so after a resend the newest code is used. It is null when no SMS
        // to the phone was logged.
        String code = null;
        synchronized (sLog) {
            for (String line : sLog) {
                Matcher matcher = SMS.matcher(line);
                if (matcher.matches() && matcher.group(1).equals(phone)) {
                    code = matcher.group(3);
                }
            }
        }
        return code;
    }

    protected static APIService api() {
        return ApplicationModule.getInstance().create(APIService.class);
    }

    /**
     * Logs the seeded user with this phone in through the API and stores it as the app does.
     */
    protected static UserData login(String phone) {
        Map<String, String> query = new HashMap<>();
        query.put("phone", phone);
        query.put("type", "login");
        // Blocks for the answer before the code is looked up in the log.
        api().sendPhoneCode(query).toBlocking().first();
        Map<String, String> fields = new HashMap<>();
        fields.put("phone", phone);
        fields.put("verify", smsCode(phone));
        HttpResult<UserData> result = api().mobileLogin(fields, new HashMap<String, String>())
                .toBlocking().first();
        // On failure, the server's message becomes the assertion message.
        assertEquals(result.getMsg(), HttpResult.CODE_OK, result.getCode());
        ApplicationModule.getInstance().setUserData(result.getData());
        return result.getData();
    }

    /** Taps the view and runs the main looper, so that ButterKnife takes the next tap. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Every text shown on the activity's screen. */
    protected static List<String> texts(Activity activity) {
        return Ui.texts(activity.getWindow().getDecorView());
    }

    protected static void waitText(final Activity activity, final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(activity).contains(text);
            }
        });
    }

    /** The content of the popup window shown last. */
    protected static View popup() {
        // The latest popup of the whole application, whichever activity showed it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
