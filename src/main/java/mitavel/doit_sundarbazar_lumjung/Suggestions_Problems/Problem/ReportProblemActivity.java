/*
 * Presents a form for reporting a problem to the municipality and posts it, with an optional photo
 * from the gallery. onCreate reads the saved login token from the "token" preferences, binds
 * views, asks for permissions, pre-fills the details from an intent extra and starts fetching
 * problem types and wards; swipe-to-refresh repeats both fetches. Submit reads the device ID,
 * checks the details and problem choice, and then postMunicipalityProblem builds a nested
 * SubmitProblem body from the fields and sends it with the token. The gallery result sets image
 * and imageSet, which the post reads. mProgressDialog holds the most recently created dialog, and
 * the ward callbacks dismiss whatever it holds.
 */
package mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Problem;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import mitavel.doit_sundarbazar_lumjung.Authentication.Login.LoginActivity;
import mitavel.doit_sundarbazar_lumjung.Authentication.Register.RegisterActivity;
import mitavel.doit_sundarbazar_lumjung.Helper.SetPermission;
import mitavel.doit_sundarbazar_lumjung.Offices.Ward.WardModel;
import mitavel.doit_sundarbazar_lumjung.Offices.Ward.WardPojo;
import mitavel.doit_sundarbazar_lumjung.OtherActivities.MainActivity;
import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.RetroFitHelper.WebClient;
import mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Suggestions.PostSuggestionsModel;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the form state in plain fields that the listeners and Retrofit callbacks read and write on
 * the main thread; the values sent are whatever those fields hold when submit is tapped.
 */
public class ReportProblemActivity extends AppCompatActivity {

    private static final String TAG = "UploadImage";
    /**
     * Media type given to createPartFromString for text parts.
     */
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Request code for the phone-state permission prompt, used both in onCreate and again on
     * submit.
     */
    private static final int REQUEST_READ_PHONE_STATE = 1;

    ProgressDialog mProgressDialog;
    EditText mDetailsEditText;
    Spinner mProblemSpinner;
    Spinner mWardSpinner;
    ImageView mImageView;
    Button mSubmitBtn;
    Button mLoginBtn;
    int problems;
    /**
     * Set from the ward spinner's listener and sent in the Twoo part; it stays null until a ward
     * has been selected.
     */
    String wardTitle;
    int wardNo;
    /**
     * Photo file picked in onActivityResult; it is only read when imageSet is true, so a stale
     * value is harmless while the flag is false.
     */
    File image;
    /**
     * "NULL_TOKEN" when no login token is stored; it is sent unchanged as the first argument of
     * postProblems.
     */
    String mToken;
    String mEmail;
    /**
     * Device ID read on each submit tap just before posting, so it always reflects the current
     * permission state.
     */
    String IMEI_Number_Holder;
    /**
     * Text of the selected problem-spinner entry, captured on submit and sent in the Threee part.
     */
    String report_problem;
    String reportProblemDetails;
    TelephonyManager telephonyManager;
    String imagePath;
    String mCurrentPhotoPath;
    int column_index;
    String path;
    String file;
    String filePath;

    /**
     * Replaced wholesale by a successful, non-empty problem-types response.
     */
    ArrayList<ProblemTypeModel> problemTypeModelArrayList = new ArrayList<>();

    /**
     * Becomes true only after a picked file passes the extension check; it decides whether the
     * multipart "image" part is attached.
     */
    private boolean imageSet = false;
    private int PICK_IMAGE_REQUEST = 100;
    ArrayList<FetchProblemModel.Data> fetchProblemList = new ArrayList<>();
    ArrayList<WardPojo.Data> fetchWardsList = new ArrayList<>();
    ArrayList<String> IDArrayList = new ArrayList<>();
    /**
     * Kept in the same order as the ward spinner's entries, so spinner position i is
     * wardModelList.get(i).
     */
    ArrayList<WardModel> wardModelList = new ArrayList<>();
    SetPermission setPermission = new SetPermission();
    SharedPreferences sharedPreferences;
    /**
     * These fields are package-visible because ReportProblemActivity_ViewBinding assigns them
     * directly.
     */
    @BindView(R.id.sw_refresh_report_problems_main)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.activity_report_problem_login)
    Button loginBtn;
    @BindView(R.id.activity_report_problem_register)
    Button registerBtn;
    @BindView(R.id.activity_report_problem_note)
    CardView noteCardView;
    @BindView(R.id.et_problem_username)
    EditText mUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_problem);
        // Binding has to follow setContentView: the binder looks the views up in the decor view,
        // and swipeRefreshLayout and noteCardView are used further down in onCreate.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.activity_report_problem_toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // A local variable that shadows the field of the same name, so the field stays null.
        SharedPreferences sharedPreferences = getSharedPreferences("token", Context.MODE_PRIVATE);
        // The defaults mark a missing login; only the token is tested below to decide whether the
        // login note card is hidden.
        mToken = sharedPreferences.getString("login_token", "NULL_TOKEN");
        mEmail = sharedPreferences.getString("login_email", "NULL_EMAIL");

        if(!mToken.equals("NULL_TOKEN")) {
            noteCardView.setVisibility(View.GONE);
        }

        setPermission.requestAllPermission(this);

        //CHECKING PERMISSION TO GET PHONE'S IMEI
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_READ_PHONE_STATE);
        }
        //initializing all views here
        mDetailsEditText = findViewById(R.id.activity_report_problem_details_edit_text);
        mSubmitBtn =  findViewById(R.id.activity_report_problem_submit_button);
        mLoginBtn = findViewById(R.id.activity_report_problem_login_btn);

        // Uses the same extra key that displayNoteDialog writes; when it is present, it pre-fills
        // the details field.
        reportProblemDetails = getIntent().getStringExtra("problem_details");
        Log.d("rty1", new Gson().toJson(reportProblemDetails));

        if(reportProblemDetails != null){
            mDetailsEditText.setText(reportProblemDetails);
        }

        // Login and registration go through displayNoteDialog, which carries module_id "1" and the
        // typed details.
        mLoginBtn.setOnClickListener(v -> displayNoteDialog());
        loginBtn.setOnClickListener(v -> displayNoteDialog());
        registerBtn.setOnClickListener(v -> displayNoteDialog());

        // Checks run in a fixed order: permission, device ID, non-empty details, problem choice.
        // The first one that fails stops the tap.
        mSubmitBtn.setOnClickListener(view -> {
            telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            // Without the phone-state permission the tap asks for it again and ends here, because
            // the device ID below cannot be read.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
                return;
            }
            // Reading the device ID needs READ_PHONE_STATE, which is why the permission check
            // above returns early.
            IMEI_Number_Holder = telephonyManager.getDeviceId();
            Log.d("djad", String.valueOf(IMEI_Number_Holder));
            if(TextUtils.isEmpty(mDetailsEditText.getText().toString())){
                Toast.makeText(this, "कृपया विवरण भर्नुहोस्", Toast.LENGTH_SHORT).show();
                return;
            }

           // When the selected entry equals the fixed text below, only a toast is shown and
           // nothing is posted.
           report_problem = mProblemSpinner.getSelectedItem().toString();
            if(report_problem.equals("छान्नुहोस्")) {
                Toast.makeText(ReportProblemActivity.this, "कृपया छान्नुहोस्", Toast.LENGTH_SHORT).show();
            }

            else {
               postMunicipalityProblem();
            }
        });

        mImageView = findViewById(R.id.activity_report_problem_imageview);

        //opens the gallery to pick an image
        mImageView.setOnClickListener(view -> openGallery());
        mWardSpinner = findViewById(R.id.activity_report_problem_ward_number_spinner);


        // The spinner gets an adapter only in setWard, after wardModelList is filled, so index i
        // is always valid here; for example, picking the third entry gives i = 2 and the title of
        // wardModelList.get(2).
        mWardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                wardTitle = wardModelList.get(i).getTitle_ward();
                Log.d("wardID", String.valueOf(wardTitle));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mProblemSpinner = findViewById(R.id.activity_report_problem_type_spinner);

        // Selection is not tracked here; the chosen item is read directly from the spinner when
        // submit is tapped.
        mProblemSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // getProblemTypes runs first because it creates the progress dialog; getWard makes no
        // dialog of its own and dismisses the one held in mProgressDialog.
        getProblemTypes();
        getWard();
        handlingUI();
    }

    /**
     *
     * HERE THE UI OF THE ACTIVITY IS CONTROLLED.
     * ie. UPON SWIPING FROM TOP THE REFRESH INDICATOR SHOWS AND THE PROBLEM TYPES AND WARDS
     * ARE FETCHED AGAIN
     */

    private void handlingUI() {
        // Both lists are fetched again; the callbacks clear the refresh indicator on every path
        // except an empty problem-types list followed by a ward failure.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            getProblemTypes();
            getWard();
        });
    }

    /**
     *
     * HERE WE GET CALL FOR THE POSTING THE MUNICIPALITY PROBLEM
     * THE LOGIN TOKEN IS PASSED THROUGH PARAMETER OF THE CALL
     * REST OF THE PARAMETERS ARE PASSED THROUGH THE REQUEST BODY
     */

    private void postMunicipalityProblem() {
        // Overwrites the shared dialog field, so the callbacks below dismiss this dialog.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.please_wait));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        // Every value is read now, while the call is built. Later edits to the fields do not reach
        // this request. The picked photo goes with it as the "image" part; without one the part
        // is left out.
        WebClient.getWebClient().postProblems(mToken,
            new SubmitProblem("00000000-0000-0000-0000-000000000000",
                new SubmitProblem.Submission(
                    new SubmitProblem.Submission.Data(
                            new SubmitProblem.Submission.Data.Onee(
                                    new SubmitProblem.Submission.Data.Onee.Values(mUsername.getText().toString())),
                            new SubmitProblem.Submission.Data.Twoo(
                                new SubmitProblem.Submission.Data.Twoo.Values(wardTitle)),
                            new SubmitProblem.Submission.Data.Threee(
                                new SubmitProblem.Submission.Data.Threee.Values(report_problem)),
                            new SubmitProblem.Submission.Data.Fourr(
                                new SubmitProblem.Submission.Data.Fourr.Values(mDetailsEditText.getText().toString().trim())),
                            new SubmitProblem.Submission.Fivee(
                                            new SubmitProblem.Submission.Fivee.Values(IMEI_Number_Holder))))),
            imageSet ? MultipartBody.Part.createFormData("image", image.getName(), RequestBody.create(MediaType.parse("image/*"), image)) : null)
                .enqueue(new Callback<PostSuggestionsModel>() {
                    // The token goes in the call's first argument, and the form values go in the
                    // request body.
                    @Override
                    public void onResponse(@NonNull Call<PostSuggestionsModel> call, @NonNull Response<PostSuggestionsModel> response) {
                        // Retrofit calls onResponse for every HTTP response, whatever the status
                        // code. Only a successful one shows the toast and notification and clears
                        // the details; a refused report keeps them for another try.
                        try {
                            mProgressDialog.dismiss();
                            if (response.isSuccessful()) {
                                Toast.makeText(ReportProblemActivity.this, getString(R.string.problem_submitted), Toast.LENGTH_LONG).show();
                                notificationDisplay();
                                mDetailsEditText.setText("");
                            } else {
                                Toast.makeText(ReportProblemActivity.this, getString(R.string.not_submitted), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            mProgressDialog.dismiss();
                            Log.d("Error", e.toString());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<PostSuggestionsModel> call, @NonNull Throwable t) {
                        // Runs on a network error or a response that could not be converted; the
                        // user sees the same toast as for a refused report, and the details are
                        // kept.
                        mProgressDialog.dismiss();
                        Toast.makeText(ReportProblemActivity.this, getString(R.string.not_submitted), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     *
     * HERE WE GET CALL FOR THE FETCHING THE PROBLEM TYPES
     * FOR THIS API ENDPOINT WE ARE NOT REQUIRED TO PASS ANY PARAMETER
     */

    public void getProblemTypes() {
        // Shows a cancellable dialog that the getWard callbacks also dismiss, since they use the
        // same field.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.please_wait));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        WebClient.getWebClient().getProblemTypes().enqueue(new Callback<ArrayList<ProblemTypeModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ProblemTypeModel>> call, Response<ArrayList<ProblemTypeModel>> response) {
                try {
                    // Only a 200 response changes the list. Any other status leaves the current
                    // list in place and ends the wait.
                    if(response.code() == 200) {
                        // An exception here, such as a 200 response with no body, falls to the
                        // catch block, which ends the wait.
                        if(response.body().size() > 0) {
                            mProgressDialog.dismiss();
                            // The list is stored but not attached to a spinner in this method.
                            problemTypeModelArrayList = response.body();
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            Toast.makeText(ReportProblemActivity.this, "डेटा खाली", Toast.LENGTH_SHORT).show();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        mProgressDialog.dismiss();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    mProgressDialog.dismiss();
                    Log.d("Error", e.toString());
                    swipeRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(Call<ArrayList<ProblemTypeModel>> call, Throwable t) {
                mProgressDialog.dismiss();
                // A failure message is shown for each failing fetch, so a full refresh without a
                // network shows two toasts.
                Toast.makeText(ReportProblemActivity.this,"Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Fetches the ward list and, on a non-empty 200 response, rebuilds the ward spinner; it has no
     * progress dialog of its own.
     */
    public void getWard() {
        WebClient.getWebClient().getWard().enqueue(new Callback<ArrayList<WardModel>>() {
            @Override
            public void onResponse(Call<ArrayList<WardModel>> call, Response<ArrayList<WardModel>> response) {
                try {
                    if(response.code() == 200) {
                        if(response.body().size() > 0) {
                            mProgressDialog.dismiss();
                            // The list is replaced before setWard rebuilds the adapter, which
                            // keeps spinner positions and list indices aligned.
                            wardModelList = response.body();
                            setWard(wardModelList);
                            swipeRefreshLayout.setRefreshing(false);
                        } else {
                            Toast.makeText(ReportProblemActivity.this, "डेटा खाली", Toast.LENGTH_SHORT).show();
                            mProgressDialog.dismiss();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        mProgressDialog.dismiss();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    mProgressDialog.dismiss();
                    Log.d("Error", e.toString());
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<WardModel>> call, Throwable t) {
                mProgressDialog.dismiss();
                Toast.makeText(ReportProblemActivity.this,"Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Builds the titles in list order, so spinner position i maps to wardModelList.get(i); the
     * parameter shadows the field of the same name.
     */
    private void setWard(ArrayList<WardModel> wardModelList) {
        ArrayList<String> wardTitles = new ArrayList<>();
        for (WardModel wardModel: wardModelList) {
            wardTitles.add(wardModel.getTitle_ward());
        }
        // The collapsed spinner uses the app's header layout, and the dropdown uses the platform's
        // default item layout.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(ReportProblemActivity.this, R.layout.spinner_item_header, wardTitles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mWardSpinner.setAdapter(adapter);
    }

    private RequestBody createPartFromString(String descriptionString) {
        if (descriptionString == null) {
            return null;
        } else {
            return RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
        }
    }
    /**
     * Starts the picker with request code 1, the code onActivityResult checks; a picker that
     * returns nothing leaves the current photo as it is.
     */
    public void openGallery(){
        Intent intent=new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1);

    }
    @Override
    public void onActivityResult(int request_code, int result_Code, Intent data) {
        // A cancelled pick or any other request code is ignored and leaves the current photo in
        // place.
        if (request_code == 1 && result_Code == RESULT_OK) {
            Uri selectedImage = data.getData();

            // Resolves the content URI to a file path through the media store's DATA column.
            filePath = getPath(selectedImage);
            // A provider that keeps no file for the item (a cloud gallery, say) gives no path,
            // and the image stays as it was.
            if (filePath == null) {
                return;
            }
            // Takes the text after the last dot; for example, "/DCIM/a.b.jpg" gives "jpg". A path
            // with no dot gives lastIndexOf -1, so the whole path is taken and no match follows.
            String file_extn = filePath.substring(filePath.lastIndexOf(".") + 1);
            Log.e("pathasd",filePath);
            Log.e("pathasd",file_extn);

           // The match is case-sensitive, so "photo.JPG" fails and the earlier image and flag stay
           // unchanged.
           if (file_extn.equals("img") || file_extn.equals("jpg") || file_extn.equals("jpeg") || file_extn.equals("gif") || file_extn.equals("png")) {
                       Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                       mImageView.setImageBitmap(bitmap);
                       // The preview is updated first, and then the file and flag the post reads
                       // are set.
                       image = new File(filePath);
                       imageSet = true;
                   }

        }
    }
    /**
     * Queries only the DATA column and reads the first row; it also stores the result in imagePath
     * and column_index as a side effect.
     */
    public String getPath(Uri uri) {

        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        imagePath =  cursor.getString(column_index);
            return cursor.getString(column_index);
    }
    /**
     * Posts a notification confirming that the submission went through; it is called only after a
     * successful response.
     */
    public void notificationDisplay() {
        NotificationManager notificationManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Oreo on, notifications need a channel,
        // so the channel is created for Oreo and above
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id must match the one given to the builder below, or on Oreo and later the
            // notification has no channel to post to.
            String NOTIFICATION_CHANNEL_ID = "my_channel_id_01";
            // Registering a channel whose id already exists does not create a second one, so
            // repeat calls are harmless.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Notifications",NotificationManager.IMPORTANCE_MAX);

            // Configure the notification channel.
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            // The pattern waits 0 ms, vibrates for 1000 ms, pauses for 500 ms and vibrates for
            // 1000 ms.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "my_channel_id_01");
                //Set Auto Cancel to true
        notificationBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(getResources().getString(R.string.problem_submitted))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(getResources().getString(R.string.problem_submitted)));

        // Uses fixed id 1, so each new confirmation replaces the previous one instead of stacking.
        notificationManager.notify(1, notificationBuilder.build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the back key.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back does not pop the stack; it always opens MainActivity and closes this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
    /**
     * Shows a note dialog whose login and register buttons open those screens with module_id "1"
     * and the current details text, then finish this activity; the cancel icon only closes the
     * dialog.
     */
    private void displayNoteDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_suggestions_note, null);

        Button loginBtn = dialogView.findViewById(R.id.dialog_suggestions_note_login_btn);
        Button registerBtn = dialogView.findViewById(R.id.dialog_suggestions_note_register_btn);
        ImageView cancelbtn = dialogView.findViewById(R.id.dialog_suggestions_note_cancel_btn);

        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        loginBtn.setOnClickListener(v -> {
            alertDialog.dismiss();

            Intent intent = new Intent(this, LoginActivity.class);
            // The details are read when the button is tapped, so text typed after the dialog
            // opened is included.
            intent.putExtra("module_id", "1");
            intent.putExtra("problem_details", mDetailsEditText.getText().toString());
            startActivity(intent);
            finish();
        });

        registerBtn.setOnClickListener(v -> {
            alertDialog.dismiss();

            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("module_id", "1");
            intent.putExtra("problem_details", mDetailsEditText.getText().toString());
            startActivity(intent);
            finish();
        });

        cancelbtn.setOnClickListener(view -> alertDialog.dismiss());
    }
}
