/*
 * Shows the municipal staff list in a RecyclerView. When a network is active it loads the list
 * from the web service, and otherwise from the local database. onCreateView binds the views,
 * builds the adapter around the shared staffModelArrayList and then calls isNetworkConnected,
 * which picks the source. A successful online load replaces the list contents through the adapter
 * and passes the same rows to dbOpenHelper.saveStaff.
 */
package mitavel.doit_sundarbazar_lumjung.AboutMunicipality.Staff;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import mitavel.doit_sundarbazar_lumjung.OfflineDatabase.DbOpenHelper;
import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.RetroFitHelper.WebClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StaffActivity extends Fragment {


    @BindView(R.id.activity_staff_recyclerview)
    RecyclerView recyclerView;

    StaffAdapter staffAdapter;


    /**
     * The adapter holds this same list object, so clearing or filling it here changes what the
     * adapter shows once it is notified or replaced.
     */
    ArrayList<StaffModel> staffModelArrayList=new ArrayList<>();
    DbOpenHelper dbOpenHelper;


    ProgressDialog mProgressDialog;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       View v=inflater.inflate(R.layout.activity_staff,null, false);
        ButterKnife.bind(this,v);




        // Created before isNetworkConnected runs, because the offline branch reads from it and the
        // online callback writes to it.
        dbOpenHelper=new DbOpenHelper(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        staffAdapter=new StaffAdapter(getContext(),staffModelArrayList);
        recyclerView.setAdapter(staffAdapter);

        // Starts the load; the boolean result is ignored. getStaff returns before the reply
        // arrives, so the view is returned with an empty list that fills in later.
        isNetworkConnected();
        return v;
    }

    public void getStaff(){
        // Retrofit delivers both callbacks on the Android main thread, so they may touch the
        // adapter and show toasts directly.
        WebClient.getWebClient().getStaff().enqueue(new Callback<ArrayList<StaffModel>>() {
            @Override
            public void onResponse(Call<ArrayList<StaffModel>> call, Response<ArrayList<StaffModel>> response) {
                try {

                    // Only a 200 reply is handled; any other status code leaves the list as it is
                    // and shows nothing.
                    if (response.code()==200) {

                        // An empty body shows a toast and leaves the list unchanged; a null body
                        // throws here and is caught below, where it is only logged.
                        if (response.body().size()>0) {
                            Log.d("sizeresponse", new Gson().toJson(response.body()));
                            // Copied into the adapter's list, which is also staffModelArrayList,
                            // and kept for showing offline.
                            staffAdapter.updateAdapter(response.body());
                            dbOpenHelper.saveStaff(response.body());


                        } else {
                            Toast.makeText(getContext(), "डेटा खाली", Toast.LENGTH_SHORT).show();
                        }
                    }




                } catch (Exception e) {
                    Log.d("Error",e.toString());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<StaffModel>> call, Throwable t) {
                // Reached on transport failures such as no connectivity or a timeout, not on error
                // status codes, which arrive in onResponse.
                Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Picks the source only by whether ConnectivityManager reports an active network; if that
     * network cannot reach the server, onFailure handles it. It returns true in both branches.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null) {
            getStaff();
        } else{
            // offline: show the staff stored in the local database, in place of rows kept from an
            // earlier view
            staffModelArrayList.clear();
            staffModelArrayList.addAll(dbOpenHelper.getStaffDetail());

            // Setting a new adapter on the same list makes the RecyclerView rebuild every row, and
            // replacing staffAdapter routes later updates through the new one.
            staffAdapter=new StaffAdapter(getActivity(),staffModelArrayList);
            recyclerView.setAdapter(staffAdapter);

        }
        return true;
    }
}
