/*
 * Shows a list of ServicesModel items in a RecyclerView. The items come from the web when a
 * network is active and from the local DbOpenHelper store otherwise. onCreate binds the views,
 * shows a progress dialog, attaches an adapter over the still-empty servicesModelArrayList, and
 * then calls isNetworkConnected, which picks the source. A successful fetch is saved to the
 * database and handed to the adapter through updateAdapter, and every outcome closes the dialog.
 * Back and the toolbar's home button both open MainActivity and finish this screen.
 */
package mitavel.doit_sundarbazar_lumjung.Services;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import mitavel.doit_sundarbazar_lumjung.OfflineDatabase.DbOpenHelper;
import mitavel.doit_sundarbazar_lumjung.OtherActivities.MainActivity;
import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.RetroFitHelper.WebClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServicesActivity extends AppCompatActivity {

    @BindView(R.id.activity_other_services_recyclerview)
    RecyclerView recyclerView;

    ServicesAdapter servicesAdapter;
    DbOpenHelper dbOpenHelper;
    /**
     * The adapter is built over this exact list object. After a web response the field is pointed
     * at the response body, so from then on the adapter no longer holds the list this field refers
     * to.
     */
    ArrayList<ServicesModel> servicesModelArrayList = new ArrayList<>();
    /**
     * Collects the response items that are passed to updateAdapter.
     */
    ArrayList<ServicesModel> filtered = new ArrayList<>();

    ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_services);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.activity_other_services_toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        dbOpenHelper = new DbOpenHelper(this);

        mProgressDialog = new ProgressDialog(ServicesActivity.this);
        mProgressDialog.setMessage(getResources().getString(R.string.please_wait));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Because the dialog is cancelable, Back can close the spinner before loading ends.
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        servicesAdapter = new ServicesAdapter(this, servicesModelArrayList);
        recyclerView.setAdapter(servicesAdapter);

        // The returned boolean is ignored; the call is made only to start loading from the web or
        // the database.
        isNetworkConnected();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // A non-null active network counts as online even if the server cannot be reached; in that
        // case the call ends in onFailure.
        if (connectivityManager.getActiveNetworkInfo() != null) {
            getServices();
        } else {
            mProgressDialog.dismiss();
            // Offline path: saved rows are appended to the list, and a new adapter replaces the
            // one set in onCreate.
            servicesModelArrayList.addAll(dbOpenHelper.getAllServiceModel());
            servicesAdapter = new ServicesAdapter(this, servicesModelArrayList);
            recyclerView.setAdapter(servicesAdapter);
        }
        return true;
    }

    private void getServices() {
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the dialog and adapter can be changed directly.
        Call<ArrayList<ServicesModel>> call = WebClient.getWebClient().getServicesWeb();
        call.enqueue(new Callback<ArrayList<ServicesModel>>() {
            @Override
            public void onResponse(Call<ArrayList<ServicesModel>> call, Response<ArrayList<ServicesModel>> response) {
                try {
                    // Only HTTP 200 with a non-empty body is shown and saved; any other status
                    // just closes the dialog.
                    if (response.code() == 200) {
                        if (response.body().size() > 0) {

                            String responseString = new Gson().toJson(response.body());
                            Log.d("Bacde", responseString);
                            mProgressDialog.dismiss();

                            servicesModelArrayList = response.body();
                            dbOpenHelper.saveServices(servicesModelArrayList);

                            // updateAdapter runs once per item with the growing filtered list.
                            // With 3 items the adapter refreshes three times and ends holding all
                            // 3.
                            for (int i = 0; i < servicesModelArrayList.size(); i++) {
                                filtered.add(servicesModelArrayList.get(i));
                                servicesAdapter.updateAdapter(filtered);
                            }

                        }
                        else {
                            Toast.makeText(ServicesActivity.this,"डेटा खाली",Toast.LENGTH_SHORT).show();
                            mProgressDialog.dismiss();
                        }

                    } else {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a null body on a 200, is
                    // logged and only closes the dialog.
                    mProgressDialog.dismiss();
                    Log.d("Error", e.toString());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<ServicesModel>> call, Throwable t) {
                // Every transport failure, including a timeout, shows the same no-connection
                // message.
                mProgressDialog.dismiss();
                Toast.makeText(ServicesActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back always starts a new MainActivity and finishes this screen, instead of returning to
        // whatever screen was underneath.
        Intent intent = new Intent(ServicesActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
