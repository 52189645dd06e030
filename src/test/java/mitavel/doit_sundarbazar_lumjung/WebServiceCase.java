package mitavel.doit_sundarbazar_lumjung;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import mitavel.doit_sundarbazar_lumjung.RetroFitHelper.WebClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.StubWebService;

/** Each test gets its own stand-in web service, with WebClient pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class WebServiceCase {
    protected StubWebService server;

    @Before
    public void startServer() throws IOException {
        useServer(Paths.get("stubs", "data"));
    }

    @After
    public void stopServer() {
        server.close();
    }

    protected void useServer(Path dataDir) throws IOException {
        if (server != null) server.close();
        server = new StubWebService(0, dataDir);
        WebClient.baseURL = server.baseUrl();
        WebClient.webInterface = null;
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the paused main looper, where Retrofit's callbacks arrive, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets a request that should not have been sent reach the server all the same. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The next activity started, once one has been. */
    protected static Intent nextStarted() throws InterruptedException {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Grants the phone state and gives the device an id, as the report screens need. */
    protected static void allowDeviceId(String id) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(id);
    }

    /** One answer of a submission that reached the stand-in. */
    protected static String answer(JsonObject submission, String key) {
        return submission.getAsJsonObject("submission").getAsJsonObject("data").getAsJsonObject(key)
                .getAsJsonObject("values").get("value").getAsString();
    }

    /** Registers and logs in on the stand-in, and stores the token as LoginActivity does. */
    protected void logIn(String name) throws IOException {
        post("api/register", "username=" + name + "&email=" + name + "@example.org&password=pw");
        String token = JsonParser.parseString(post("api/login", "username=" + name + "&password=pw"))
                .getAsJsonObject().get("token").getAsString();
        app().getSharedPreferences("token", 0).edit().putString("login_token", token).commit();
    }

    private String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
