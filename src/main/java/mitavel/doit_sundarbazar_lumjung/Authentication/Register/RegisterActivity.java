/*
 * Collects a user name, email and password, checks that none is empty, and posts them to the web
 * service behind a progress dialog. On success it opens LoginActivity, passes along the three
 * extras it received, and closes itself. On a refused or failed call it stays open and shows a
 * toast. Back and the toolbar's Up both reach onBackPressed, which sends the user to the problem
 * or suggestion screen with its pending text, depending on module_id.
 */
package mitavel.doit_sundarbazar_lumjung.Authentication.Register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import mitavel.doit_sundarbazar_lumjung.Authentication.Login.LoginActivity;
import mitavel.doit_sundarbazar_lumjung.Helper.ScreenActivity;
import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.RetroFitHelper.WebClient;
import mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Problem.ReportProblemActivity;
import mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Suggestions.SuggestionsActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a user, then opens the login screen with the module_id and pending details it was
 * given.
 */
public class RegisterActivity extends ScreenActivity {

    EditText mUsername, mEmail, mPassword;
    /**
     * Copied from the launching intent and handed on unchanged to the next screen, so a suggestion
     * or problem typed before registering survives the detour through register and login; any of
     * them is null when the extra was absent.
     */
    String module_id, suggestionDetails, problemDetails;
    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_register);

        module_id = getIntent().getStringExtra("module_id");
        suggestionDetails = getIntent().getStringExtra("suggestion_details");
        // Only one of the two details is expected to be set for a given module_id, but both are
        // read and forwarded so either flow works.
        problemDetails = getIntent().getStringExtra("problem_details");

        mUsername = findViewById(R.id.activity_register_username);
        mEmail = findViewById(R.id.activity_register_email);
        mPassword = findViewById(R.id.activity_register_password);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.please_wait));
        // Cancelable lets the user dismiss the dialog with Back while the request is still
        // running; the callback then dismisses it again, which has no further effect.
        mProgressDialog.setCancelable(true);

        Button registerBtn = findViewById(R.id.activity_register_btn);
        // The check looks at the untrimmed text, while register() sends the trimmed text.
        registerBtn.setOnClickListener(v -> {
            if (mUsername.getText().toString().isEmpty() || mEmail.getText().toString().isEmpty()
                    || mPassword.getText().toString().isEmpty()) {
                Toast.makeText(this, "कृपया सबै क्षेत्रहरू भर्नुहोस्", Toast.LENGTH_SHORT).show();
            } else {
                register();
            }
        });
    }

    /**
     * The call is queued on Retrofit, which runs the callback on the main thread, so the callback
     * can touch the dialog, toasts and intents directly.
     */
    private void register() {
        mProgressDialog.show();
        WebClient.getWebClient().register(mUsername.getText().toString().trim(),
                mEmail.getText().toString().trim(), mPassword.getText().toString().trim())
                .enqueue(new Callback<ArrayList<Object>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Object>> call, Response<ArrayList<Object>> response) {
                        mProgressDialog.dismiss();
                        // isSuccessful means an HTTP status from 200 to 299; the reply body is not
                        // read at all.
                        if (response.isSuccessful()) {
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            intent.putExtra("module_id", module_id);
                            intent.putExtra("suggestion_details", suggestionDetails);
                            intent.putExtra("problem_details", problemDetails);
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so Back on the
                            // login screen does not return to the filled-in form.
                            finish();
                        } else {
                            // The service refuses a name that is already taken.
                            Toast.makeText(RegisterActivity.this, "यो प्रयोगकर्ता नाम पहिले नै लिइएको छ", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Object>> call, Throwable t) {
                        // Reached on a transport error, such as no network or a timeout, or on a
                        // reply that cannot be parsed; an HTTP error status goes to onResponse
                        // instead.
                        mProgressDialog.dismiss();
                        Toast.makeText(RegisterActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** Leads where LoginActivity's Back leads for the same module_id. */
    @Override
    public void onBackPressed() {
        // The id is compared as a string: "1" leads to the problem report and "2" to the
        // suggestions. For any other value, including null, nothing happens and the screen stays
        // open, because the base class's Back to MainActivity is not called.
        if ("1".equals(module_id)) {
            startActivity(new Intent(this, ReportProblemActivity.class).putExtra("problem_details", problemDetails));
            finish();
        } else if ("2".equals(module_id)) {
            startActivity(new Intent(this, SuggestionsActivity.class).putExtra("suggestion_details", suggestionDetails));
            finish();
        }
    }
}
