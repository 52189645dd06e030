/*
 * Logs a user in, or sends a password reset request, and then returns to the problem-report or
 * suggestion screen that opened it. onCreate reads module_id and the pending problem or suggestion
 * details from the starting intent. Those values decide which screen opens after a login or after
 * back is pressed, and they are also passed on to registration. A successful login stores the
 * token, user name and email in the "token" preferences and hands the carried details back to that
 * screen.
 */
package mitavel.doit_sundarbazar_lumjung.Authentication.Login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import mitavel.doit_sundarbazar_lumjung.Authentication.Register.RegisterActivity;
import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.RetroFitHelper.WebClient;
import mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Problem.ReportProblemActivity;
import mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Suggestions.SuggestionsActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.btn_login)
    Button mLoginBtn;

    @BindView(R.id.activity_login_btn_register)
    Button mRegisterBtn;

    @BindView(R.id.activity_login_username)
    EditText mUsername;

    @BindView(R.id.activity_login_password)
    EditText mPassword;

    @BindView(R.id.activity_login_btn_forgot_password)
    Button mForgotPasswordBtn;

    /**
     * Filled from the login reply just before being written to preferences.
     */
    String mToken, mUsernames, mEmail;
    ProgressDialog mProgressDialog;
    /**
     * Repointed to a new dialog's field each time the reset dialog opens, and read by
     * resetPassword, so resetPassword depends on that dialog having been shown.
     */
    EditText usernameEditText;
    /**
     * "1" leads to ReportProblemActivity and "2" to SuggestionsActivity; with any other value
     * neither a successful login nor back leaves this screen.
     */
    String module_id;

    /**
     * Carried through unchanged so the calling screen can be reopened with them; module_id decides
     * which of the two is passed on.
     */
    String suggestionDetails,problemDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because the bound views are looked up in the content set
        // just above.
        ButterKnife.bind(LoginActivity.this);
        Toolbar toolbar = findViewById(R.id.activity_login_toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        suggestionDetails=getIntent().getStringExtra("suggestion_details");

        problemDetails=getIntent().getStringExtra("problem_details");


        module_id=getIntent().getStringExtra("module_id");

        Log.d("rty2",new Gson().toJson(suggestionDetails));


        // One dialog is shared by login and resetPassword; because it is cancelable, the user can
        // dismiss it while a request is still running.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.please_wait));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);

        mLoginBtn.setOnClickListener(v -> {
            // The emptiness check runs before trimming, so a field holding only spaces passes it
            // and is sent as an empty string.
            if (!mUsername.getText().toString().isEmpty() && !mPassword.getText().toString().isEmpty()) {
                login();
            } else {
                Toast.makeText(this, "कृपया सबै क्षेत्रहरू भर्नुहोस्", Toast.LENGTH_SHORT).show();
            }
        });


        // Forwards the same module and details to registration with activity_id "3", and finishes
        // this screen so it does not stay on the back stack.
        mRegisterBtn.setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
            intent.putExtra("module_id", module_id);
            intent.putExtra("suggestion_details",suggestionDetails);
            intent.putExtra("problem_details", problemDetails);
            intent.putExtra("activity_id", "3");
            startActivity(intent);

            finish();
        });

        mForgotPasswordBtn.setOnClickListener(v -> {
            // Each tap builds a new dialog and new views.
            AlertDialog.Builder dialog = new AlertDialog.Builder(LoginActivity.this);
            View resetPassword = getLayoutInflater().inflate(R.layout.dialog_reset_password, null);
            usernameEditText = resetPassword.findViewById(R.id.dialog_reset_password_edittext);
            Button resetPasswordBtn = resetPassword.findViewById(R.id.dialog_reset_password_btn);
            ImageView cancelBtn = resetPassword.findViewById(R.id.dialog_reset_cancel_btn);
            dialog.setView(resetPassword);
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();

            //when pressed reset button
            resetPasswordBtn.setOnClickListener(v1 -> {
                if (usernameEditText.getText().toString().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "कृपया प्रयोगकर्ता नाम प्रविष्ट गर्नुहोस्", Toast.LENGTH_SHORT).show();
                } else {
                    resetPassword();
                }
            });

            //when pressed cancel button
            cancelBtn.setOnClickListener(v1 -> alertDialog.dismiss());
        });
    }

    /**
     * Sends the trimmed user name from the reset dialog. Success is judged only by the HTTP reason
     * phrase being "OK", not by the body, and the dialog stays open in both cases.
     */
    private void resetPassword() {
        mProgressDialog.show();
        WebClient.getWebClient()
                .requestPassword(usernameEditText.getText().toString().trim())
                .enqueue(new retrofit2.Callback<ArrayList<Object>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Object>> call, Response<ArrayList<Object>> response) {
                        try {
                            if (response.message().equals("OK")) {
                                Toast.makeText(LoginActivity.this, "धन्यवाद। कृपया थप निर्देशनहरूको लागि मेल जाँच गर्नुहोस्", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(LoginActivity.this, "गलत विवरण", Toast.LENGTH_SHORT).show();
                            }
                            Log.e("asd2", new Gson().toJson(response.message()));
                            // The spinner is also dismissed in the catch and in onFailure, so an
                            // exception or a failed request does not leave it showing.
                            mProgressDialog.dismiss();
                        } catch (Exception e) {
                            mProgressDialog.dismiss();
                            Log.e("error", e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Object>> call, Throwable t) {
                        mProgressDialog.dismiss();
                        Toast.makeText(LoginActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        Log.e("asd5", new Gson().toJson(t.getLocalizedMessage()));
                    }
                });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow goes through onBackPressed, so it follows the same module-based
        // navigation.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void login() {
        mProgressDialog.show();
        // Sends the trimmed user name and password; a response with an error status code also
        // arrives in onResponse, not in onFailure.
        WebClient.getWebClient().login(mUsername.getText().toString().trim(), mPassword.getText().toString().trim())
                .enqueue(new retrofit2.Callback<LoginModel>() {
                    @Override
                    public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                        try {

                            // A null body, for example on a non-2xx reply, throws here; the catch
                            // hides the spinner and tells the user the details were wrong.
                            LoginModel loginModel = response.body();

                            LoginModel.User userdetail = loginModel.getUsers();

                            Log.d("logindetails", new Gson().toJson(userdetail));


                                mToken = loginModel.getToken();
                                // getUsers is called again for each field; if it gives null, this
                                // throws before anything is written to preferences.
                                mUsernames = loginModel.getUsers().getUser_name();
                                mEmail = loginModel.getUsers().getUser_mail();



                                // apply writes to disk in the background but updates the in-memory
                                // preferences at once, so the next screen can read the values
                                // right after startActivity.
                                SharedPreferences.Editor editor = getSharedPreferences("token", MODE_PRIVATE).edit();
                                editor.putString("login_token", mToken).putString("login_username", mUsernames).putString("login_email", mEmail).apply();
                                // With a module_id other than "1" or "2", the values are saved but
                                // the spinner stays shown and the screen stays open.
                                if (module_id.equals("1")) {
                                    Intent loginIntent = new Intent(LoginActivity.this, ReportProblemActivity.class);
                                    loginIntent.putExtra("problem_details", problemDetails);
                                    // Dismissed before finish so the dialog is not left attached
                                    // to a finishing window.
                                    mProgressDialog.dismiss();
                                    startActivity(loginIntent);
                                    finish();

                                } else if (module_id.equals("2")) {
                                    Intent loginIntent = new Intent(LoginActivity.this, SuggestionsActivity.class);
                                    loginIntent.putExtra("suggestion_details", suggestionDetails);
                                    mProgressDialog.dismiss();
                                    startActivity(loginIntent);
                                    finish();

                                }

                        } catch (Exception e) {
                            mProgressDialog.dismiss();
                            Toast.makeText(LoginActivity.this, "गलत विवरण", Toast.LENGTH_SHORT).show();
                            Log.d("Error",e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginModel> call, Throwable t) {
                        // Any transport failure, such as a timeout or an unreachable server, is
                        // reported as no connection.
                        mProgressDialog.dismiss();
                        Toast.makeText(LoginActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // Instead of popping this screen, back reopens the module's screen with its details and
        // finishes; for any other module_id it does nothing.
        if (module_id.equals("1")) {
            Intent problem = new Intent(LoginActivity.this, ReportProblemActivity.class);
            problem.putExtra("problem_details", problemDetails);
            startActivity(problem);
            finish();
        } else if (module_id.equals("2")) {
            Intent suggestion = new Intent(LoginActivity.this, SuggestionsActivity.class);
            suggestion.putExtra("suggestion_details", suggestionDetails);
            startActivity(suggestion);

            finish();
        }

    }


}
