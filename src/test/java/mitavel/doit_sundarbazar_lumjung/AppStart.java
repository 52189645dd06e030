/*
 * Runs the whole app under Robolectric for one test method, inside a try block that closes the
 * local web service when the method ends. The order matters: the server starts, WebClient is
 * pointed at it, the launcher activity is built and set up, and then the main looper is idled.
 * Only after that are the view tree's texts printed and the decor view drawn into a bitmap.
 */
package mitavel.doit_sundarbazar_lumjung;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import mitavel.doit_sundarbazar_lumjung.RetroFitHelper.WebClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import webservice.StubWebService;

/**
 * The app's host here, not a test: starts the stand-in web service, points WebClient at it,
 * launches the manifest's launcher activity, prints the texts on screen and writes the screen to
 * target/app-start.png. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        try (StubWebService server = new StubWebService(0)) {
            // Assigned before any activity is built, so any client WebClient builds during setup
            // uses this server's address.
            WebClient.baseURL = server.baseUrl();
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launcher comes from the manifest's launch intent, not a hard-coded class.
            // getLaunchIntentForPackage returns null without a launcher entry, which fails here,
            // and asSubclass throws if the class is not an Activity.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Runs main-looper tasks due within half a second, which gives replies posted back to
            // the UI thread a chance to appear before the screen is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            View screen = activity.getWindow().getDecorView();
            System.out.println("Started " + launcher.getName() + " against " + server.baseUrl() + "; on screen:");
            printTexts(screen);
            // The qualifiers above give a 360x640 dp display at xhdpi (2 px per dp), that is
            // 720x1280 px. The bitmap takes whatever size the decor view was laid out at.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The relative path resolves against the working directory, and FileOutputStream
            // throws if that directory has no target folder.
            File png = new File("target/app-start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png.getAbsolutePath());
        }
    }

    /**
     * Walks the tree depth first and prints every TextView, Button and EditText included, whose
     * text is non-empty, all at the same two-space indent whatever the depth. A TextView with
     * empty text prints nothing, and since it isn't a ViewGroup, nothing under it is visited.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
