/*
 * Fills the detail field from a "suggestion_details" extra, then wires the submit button to a
 * chain of checks: phone-state permission, non-empty details, and a spinner choice. Only when all
 * three pass does postComplaints run. It reads the username field, the spinner value and the
 * device id that the click stored in fields, and sends them with the stored token. The request
 * callback dismisses the progress dialog, and on success it calls notificationDisplay. Back and
 * the toolbar's up arrow both open MainActivity and finish this screen.
 */
package mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Suggestions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import mitavel.doit_sundarbazar_lumjung.Authentication.Login.LoginActivity;
import mitavel.doit_sundarbazar_lumjung.Authentication.Login.SubmitRequest;
import mitavel.doit_sundarbazar_lumjung.Authentication.Register.RegisterActivity;
import mitavel.doit_sundarbazar_lumjung.Helper.SetPermission;
import mitavel.doit_sundarbazar_lumjung.OtherActivities.MainActivity;
import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.RetroFitHelper.WebClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for sending a suggestion: validates the detail text and the spinner choice, posts them
 * with the username and device id, then shows a notification once the server accepts it.
 */
public class SuggestionsActivity extends AppCompatActivity {

    @BindView(R.id.sw_refresh_suggestions_main)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.activity_suggestions_note)
    CardView noteCardView;
    @BindView(R.id.activity_suggestions_login)
    Button loginBtn;
    @BindView(R.id.activity_suggestions_register)
    Button registerBtn;
    @BindView(R.id.et_suggestion_username)
    EditText su_username;
    /**
     * Only mToken is used in the code shown; onCreate fills it and postComplaints sends it.
     */
    String mToken, mUsername, mEmail;
    EditText mSuggestionDetailsEdittext;
    Button mSubmitSuggestionBtn;
    Spinner mFeedbackSpinner;
    ArrayList<SuggestionsModel> suggestionsModelArrayList = new ArrayList<>();
    /**
     * The click handler sets suggestion_type just before postComplaints reads it, so it must be
     * set before any request.
     */
    String suggestion_type, suggestionDetails, suggestionType;
    /**
     * A new dialog replaces this on each postComplaints call, and every callback path dismisses
     * it.
     */
    private ProgressDialog mProgressDialog;
    SetPermission setPermission = new SetPermission();
    //Imei Number
    private static final int REQUEST_READ_PHONE_STATE = 1;
    /**
     * Set on each click that passes the permission check, before the detail check runs, and sent
     * as the fourth Data part.
     */
    private String IMEI_Number_Holder;
    TelephonyManager telephonyManager;
    String imei;


    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestions);
        // Must follow setContentView, because the five @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        mSuggestionDetailsEdittext = findViewById(R.id.activity_suggestion_details_edit_text);
        mSubmitSuggestionBtn = findViewById(R.id.activity_suggestion_box_details_submit_button);
        mFeedbackSpinner = findViewById(R.id.activity_suggestions_spinner);
        setPermission.requestAllPermission(SuggestionsActivity.this);

        // Asking on arrival means the permission is usually granted by the time of the first
        // submit click.
        if (ContextCompat.checkSelfPermission(SuggestionsActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SuggestionsActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
        }
        // This is null when the screen is opened without the extra, and the field is then left
        // empty.
        suggestionDetails = getIntent().getStringExtra("suggestion_details");
        Log.d("rty1", new Gson().toJson(suggestionDetails));
        if (suggestionDetails != null) {
            mSuggestionDetailsEdittext.setText(suggestionDetails);
        }
        Toolbar toolbar = findViewById(R.id.activity_suggestions_toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        //Back button on Action Bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The token that LoginActivity stored; postSuggestions sends it.
        mToken = getSharedPreferences("token", MODE_PRIVATE).getString("login_token", null);

        // The note card's buttons open login or registration, which bring the typed details back.
        loginBtn.setOnClickListener(v -> openAccountScreen(LoginActivity.class));
        registerBtn.setOnClickListener(v -> openAccountScreen(RegisterActivity.class));

        // Without READ_PHONE_STATE the click asks for it again and sends nothing until the user
        // grants it.
        mSubmitSuggestionBtn.setOnClickListener(view -> {
            // The service is fetched on each click and kept in a field only for the getDeviceId
            // call below.
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            if (ActivityCompat.checkSelfPermission(SuggestionsActivity.this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SuggestionsActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
                return;
            }
            IMEI_Number_Holder = telephonyManager.getDeviceId();
            // isEmpty tests only for length zero, so whitespace counts as filled, such as the
            // single space left after a successful send.
            if (TextUtils.isEmpty(mSuggestionDetailsEdittext.getText().toString())) {
                Toast.makeText(SuggestionsActivity.this, "कृपया विवरण भर्नुहोस्", Toast.LENGTH_SHORT).show();
                return;
            }

            // The selected entry is compared by exact text with the literal below; any other entry
            // is accepted and sent unchanged.
            suggestion_type = mFeedbackSpinner.getSelectedItem().toString();
            if (suggestion_type.equals("छान्नुहोस्")) {
                Toast.makeText(SuggestionsActivity.this, "कृपया क्षेत्रहरू छान्नुहोस्", Toast.LENGTH_SHORT).show();
            } else {
                // postComplaints reads suggestion_type and IMEI_Number_Holder, both set earlier in
                // this same click.
                postComplaints();
            }
        });
    }

    private void handlingUI() {
        swipeRefreshLayout.setOnRefreshListener(() ->

                swipeRefreshLayout.setRefreshing(true)
        );
    }

    // set suggestion
    public void postComplaints() {
        // Cancelable means the back key can hide the dialog, but that does not stop the request
        // that is already queued.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.please_wait));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        // mToken is null until the user has logged in. The four Data parts carry username,
        // suggestion type, detail text and device id, in that order.
        WebClient.getWebClient().postSuggestions(mToken, new SubmitRequest(
                "6fb7a2aa-fa0b-46c6-8dd9-2100260de168",
                new SubmitRequest.Submission(
                        new SubmitRequest.Submission.Data(
                                new SubmitRequest.Submission.Data.Onee(new SubmitRequest.Submission.Data.Onee.Values(su_username.getText().toString())),
                                new SubmitRequest.Submission.Data.Twoo(new SubmitRequest.Submission.Data.Twoo.Values(suggestion_type)),
                                new SubmitRequest.Submission.Data.Threee(new SubmitRequest.Submission.Data.Threee.Values(mSuggestionDetailsEdittext.getText().toString())),
                                new SubmitRequest.Submission.Data.Fourr(new SubmitRequest.Submission.Data.Fourr.Values(IMEI_Number_Holder))
                        )
                )
        )).enqueue(new Callback<PostSuggestionsModel>() {
            @Override
            public void onResponse(Call<PostSuggestionsModel> call, Response<PostSuggestionsModel> response) {
                // Any HTTP reply lands here, including error codes with a null body; only a
                // successful one shows the success toast and notification and clears the field
                // (to a single space), so a refused suggestion can be sent again.
                try {
                    // Dismissing before the branch hides the dialog for both the accepted and the
                    // refused outcome.
                    mProgressDialog.dismiss();
                    if (response.isSuccessful()) {
                        Toast.makeText(SuggestionsActivity.this, getString(R.string.suggestion_submitted), Toast.LENGTH_LONG).show();
                        notificationDisplay();
                        mSuggestionDetailsEdittext.setText(" ");
                    } else {
                        Toast.makeText(SuggestionsActivity.this, getString(R.string.not_submitted), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // An exception thrown inside the try is logged under the tag "Error", and the
                    // user sees no message.
                    mProgressDialog.dismiss();
                    Log.d("Error", e.toString());
                }
            }

            @Override
            public void onFailure(Call<PostSuggestionsModel> call, Throwable t) {
                // Retrofit calls this when no HTTP reply arrives or the reply cannot be converted,
                // and the user gets the same message as for a refused reply.
                mProgressDialog.dismiss();
                Toast.makeText(SuggestionsActivity.this, getString(R.string.not_submitted), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Carries the current detail text to the login or registration screen, together with module_id
     * "2".
     */
    private void openAccountScreen(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        intent.putExtra("module_id", "2");
        intent.putExtra("suggestion_details", mSuggestionDetailsEdittext.getText().toString());
        startActivity(intent);
        // finish removes this screen, so coming back creates a new instance whose onCreate reads
        // the carried text.
        finish();
    }

    //For Notification Display
    public void notificationDisplay() {
        // On O and later, a channel with this id must exist before notify; on later calls the
        // existing channel is kept.
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_MAX;
            NotificationChannel mChannel = new NotificationChannel("my_channel_id_01", "My Notifications", importance);
            // Configure the notification channel.
            mChannel.setDescription("Channel description");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // The pattern waits 0 ms, vibrates for 1000 ms, pauses for 500 ms, then vibrates for
            // another 1000 ms.
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        // Below O the builder ignores the channel id.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "my_channel_id_01");
        mBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(getResources().getString(R.string.suggestion_submitted))
                .setStyle(new NotificationCompat.BigTextStyle().
                        bigText(getResources().getString(R.string.suggestion_submitted)));
        // The fixed id 1 makes each successful send replace the earlier notification rather than
        // add another.
        mNotificationManager.notify(1, mBuilder.build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // onBackPressed is overridden below, so the up arrow also opens MainActivity.
            onBackPressed(); // go back to the main screen
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // This starts MainActivity anew instead of returning to whatever screen lay below, and
        // finish drops this screen from the stack.
        startActivity(new Intent(SuggestionsActivity.this, MainActivity.class));
        finish();
    }

}
