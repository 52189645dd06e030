/*
 * Drives the register, login and password-reset screens against the test web service. The
 * "module_id" extra decides where a finished login or a back press leads: "1" opens
 * ReportProblemActivity and "2" opens SuggestionsActivity. The problem and suggestion detail
 * extras travel from registration through login to that screen. A successful login is checked
 * through the "token" shared preferences file, which holds the token, the username and the email.
 */
package mitavel.doit_sundarbazar_lumjung.Authentication.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import mitavel.doit_sundarbazar_lumjung.Authentication.Register.RegisterActivity;
import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Problem.ReportProblemActivity;
import mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Suggestions.SuggestionsActivity;
import mitavel.doit_sundarbazar_lumjung.WebServiceCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends WebServiceCase {

    /**
     * Both RegisterActivity and LoginActivity show this toast when a field is left empty.
     */
    private static final String FILL_ALL = "कृपया सबै क्षेत्रहरू भर्नुहोस्";

    /**
     * Both detail extras are always set, so one intent can test either route. module_id is a
     * String, so "1" and not the number 1.
     */
    private static Intent forModule(Class<?> screen, String moduleId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("module_id", moduleId)
                .putExtra("problem_details", "खाल्डो").putExtra("suggestion_details", "बत्ती");
    }

    /**
     * The email is derived from the name and the password is always "secret". The method returns
     * right after the click, and callers use nextStarted() to catch the LoginActivity that
     * registration opens.
     */
    private static RegisterActivity register(String name, String moduleId) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, forModule(RegisterActivity.class, moduleId)).setup().get();
        ((EditText) register.findViewById(R.id.activity_register_username)).setText(name);
        ((EditText) register.findViewById(R.id.activity_register_email)).setText(name + "@example.org");
        ((EditText) register.findViewById(R.id.activity_register_password)).setText("secret");
        register.findViewById(R.id.activity_register_btn).performClick();
        return register;
    }

    /**
     * The username is always "gita", so only a name registered first can log in. The intent passed
     * in carries the module and detail extras to wherever the login leads.
     */
    private static LoginActivity logIn(Intent intent, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The test reads these fields directly, which works only because it shares LoginActivity's
        // package.
        login.mUsername.setText("gita");
        login.mPassword.setText(password);
        login.mLoginBtn.performClick();
        return login;
    }

    @Test
    public void registerThenLogInReturnsToTheProblemWithItsDetails() throws Exception {
        register("gita", "1");
        Intent toLogin = nextStarted();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("1", toLogin.getStringExtra("module_id"));
        assertEquals("खाल्डो", toLogin.getStringExtra("problem_details"));

        // Reuses the intent that registration started, so the login sees the extras registration
        // passed on.
        logIn(toLogin, "secret");
        Intent back = nextStarted();
        assertEquals(ReportProblemActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("खाल्डो", back.getStringExtra("problem_details"));
        SharedPreferences token = RuntimeEnvironment.getApplication().getSharedPreferences("token", 0);
        // Only the token's length, 36 characters, is checked, since its value differs from run to
        // run.
        assertEquals(36, token.getString("login_token", "").length());
        assertEquals("gita", token.getString("login_username", null));
        // The email is stored even though logIn only types the username and password.
        assertEquals("gita@example.org", token.getString("login_email", null));
    }

    @Test
    public void aWrongPasswordStaysAndSuggestionsAreTheOtherRoute() throws Exception {
        register("gita", "2");
        Intent toLogin = nextStarted();
        LoginActivity wrong = logIn(toLogin, "guess");
        await(() -> "गलत विवरण".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login must close its progress dialog.
        assertFalse(wrong.mProgressDialog.isShowing());
        // Lets pending work run first, so a late start of another screen would make the assertNull
        // below fail.
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(wrong.isFinishing());

        // A second LoginActivity is built from the same intent, so the failed screen and the
        // successful one share extras.
        logIn(toLogin, "secret");
        Intent back = nextStarted();
        assertEquals(SuggestionsActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("बत्ती", back.getStringExtra("suggestion_details"));

        // Back on the failed screen still leads to the module's screen, because both screens were
        // built from the same module_id.
        wrong.onBackPressed();
        assertEquals(SuggestionsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aTakenNameAndEmptyFieldsAreRefused() throws Exception {
        register("gita", "1");
        nextStarted();
        // The server rejects a second registration of the same name with its own toast.
        register("gita", "1");
        await(() -> "यो प्रयोगकर्ता नाम पहिले नै लिइएको छ".equals(ShadowToast.getTextOfLatestToast()));

        RegisterActivity empty = Robolectric.buildActivity(RegisterActivity.class, forModule(RegisterActivity.class, "1")).setup().get();
        empty.findViewById(R.id.activity_register_btn).performClick();
        assertEquals(FILL_ALL, ShadowToast.getTextOfLatestToast());
        // Without the reset, the login check below could pass on the toast the empty registration
        // just raised.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, forModule(LoginActivity.class, "1")).setup().get();
        login.mLoginBtn.performClick();
        assertEquals(FILL_ALL, ShadowToast.getTextOfLatestToast());

        // Back from registration with module "1" leads to the problem screen.
        empty.onBackPressed();
        assertEquals(ReportProblemActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void passwordResetForAKnownAndAnUnknownName() throws Exception {
        register("gita", "1");
        nextStarted();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, forModule(LoginActivity.class, "1")).setup().get();
        // Each pair is a name and the toast expected for it: a registered name gets the thank-you
        // message, and an unregistered one gets the wrong-details message. The same LoginActivity
        // opens a fresh reset dialog for each pair.
        for (String[] reset : new String[][]{{"gita", "धन्यवाद। कृपया थप निर्देशनहरूको लागि मेल जाँच गर्नुहोस्"}, {"hari", "गलत विवरण"}}) {
            login.mForgotPasswordBtn.performClick();
            // The latest dialog is the one the click just opened, so each loop pass fills the
            // right dialog.
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.dialog_reset_password_edittext)).setText(reset[0]);
            dialog.findViewById(R.id.dialog_reset_password_btn).performClick();
            await(() -> reset[1].equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
