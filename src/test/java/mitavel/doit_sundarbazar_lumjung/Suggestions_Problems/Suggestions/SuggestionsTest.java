/*
 * Drives SuggestionsActivity under Robolectric against the StubWebService from WebServiceCase,
 * setting the name, feedback type and details and clicking submit. Tests check what reached
 * server.suggestions, the toast shown and the notification count, covering a logged-in submit, a
 * 401 refusal, input and permission checks, and the note card's hand-off to login with the typed
 * details.
 */
package mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Suggestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import mitavel.doit_sundarbazar_lumjung.Authentication.Login.LoginActivity;
import mitavel.doit_sundarbazar_lumjung.Authentication.Register.RegisterActivity;
import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.WebServiceCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SuggestionsTest extends WebServiceCase {

    private static void send(SuggestionsActivity suggestions, int type, String details) {
        suggestions.su_username.setText("सीता");
        suggestions.mFeedbackSpinner.setSelection(type);
        suggestions.mSuggestionDetailsEdittext.setText(details);
        suggestions.mSubmitSuggestionBtn.performClick();
    }

    @Test
    public void aLoggedInSuggestionReachesTheServer() throws Exception {
        logIn("sita");
        allowDeviceId("356938035643809");
        // Position 1 is expected to be sent as the type "सुझाव"; position 0 is the placeholder.
        send(Robolectric.setupActivity(SuggestionsActivity.class), 1, "सडक बत्ती बाल्नुहोस्");

        await(() -> server.suggestions.size() == 1);
        JsonObject sent = server.suggestions.get(0);
        assertEquals("सीता", answer(sent, "one"));
        assertEquals("सुझाव", answer(sent, "two"));
        assertEquals("सडक बत्ती बाल्नुहोस्", answer(sent, "three"));
        assertEquals("356938035643809", answer(sent, "four"));
        String submitted = app().getString(R.string.suggestion_submitted);
        await(() -> submitted.equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one notification is posted after a successful submit.
        assertEquals(1, shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void aRefusedSuggestionSaysSoAndKeepsItsText() throws Exception {
        allowDeviceId("356938035643809"); // not logged in: the server answers 401
        SuggestionsActivity suggestions = Robolectric.setupActivity(SuggestionsActivity.class);
        send(suggestions, 1, "सडक बत्ती");

        String notSent = app().getString(R.string.not_submitted);
        // Awaited because the 401 arrives on a Retrofit callback through the main looper.
        await(() -> notSent.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("सडक बत्ती", suggestions.mSuggestionDetailsEdittext.getText().toString());
        assertEquals(0, shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void noPhonePermissionEmptyDetailsAndThePlaceholderSendNothing() throws Exception {
        logIn("sita");
        SuggestionsActivity suggestions = Robolectric.setupActivity(SuggestionsActivity.class);
        send(suggestions, 1, "सडक बत्ती");
        // Without READ_PHONE_STATE granted the click shows no toast at all, and nothing is sent
        // either, as the final count shows.
        assertNull(ShadowToast.getTextOfLatestToast());

        allowDeviceId("356938035643809");
        send(suggestions, 1, "");
        assertEquals("कृपया विवरण भर्नुहोस्", ShadowToast.getTextOfLatestToast());
        send(suggestions, 0, "सडक बत्ती");
        // The suggestions placeholder has its own message, unlike the problem screen's "कृपया
        // छान्नुहोस्".
        assertEquals("कृपया क्षेत्रहरू छान्नुहोस्", ShadowToast.getTextOfLatestToast());
        // Gives any request sent anyway time to reach the server before the zero count is checked.
        settle();
        assertEquals(0, server.suggestions.size());
    }

    @Test
    public void theNoteCardOpensLoginAndRegisterWithTheTypedDetails() throws Exception {
        SuggestionsActivity suggestions = Robolectric.setupActivity(SuggestionsActivity.class);
        suggestions.mSuggestionDetailsEdittext.setText("बत्ती");
        suggestions.loginBtn.performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // "2" identifies the suggestions module to LoginActivity.
        assertEquals("2", login.getStringExtra("module_id"));
        assertEquals("बत्ती", login.getStringExtra("suggestion_details"));
        suggestions.registerBtn.performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The login intent is reused as the launch intent, so its suggestion_details extra must be
        // put back into the details field.
        SuggestionsActivity back = Robolectric.buildActivity(SuggestionsActivity.class, login).setup().get();
        assertEquals("बत्ती", back.mSuggestionDetailsEdittext.getText().toString());
    }
}
