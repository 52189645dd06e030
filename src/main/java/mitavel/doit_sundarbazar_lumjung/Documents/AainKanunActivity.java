/*
 * Lists the law and directive documents. onCreate sets up the toolbar, a spinner and the list,
 * then calls getDocuments once. getDocuments asks the server for all documents, keeps those whose
 * type matches one fixed label and hands them to the adapter. Both the back key and the toolbar's
 * up arrow open MainActivity and close this screen.
 */
package mitavel.doit_sundarbazar_lumjung.Documents;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import mitavel.doit_sundarbazar_lumjung.OtherActivities.MainActivity;
import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.RetroFitHelper.WebClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AainKanunActivity extends AppCompatActivity{


    @BindView(R.id.activity_aain_kanun_recyclerview)
    RecyclerView recyclerView;

    AainKanunAdapter aainKanunAdapter;

    ProgressDialog mProgressDialog;

    /**
     * Replaced by the response body on load, while the adapter keeps the empty list it was given
     * in onCreate and has it refilled through updateAdapter.
     */
    ArrayList<DocumentsModel> documentsModelArrayList = new ArrayList<>();
    /**
     * Collects the documents that match the type label; the adapter receives its contents by copy.
     */
    ArrayList<DocumentsModel> filtered = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aain_kanun);

        // Must follow setContentView, because binding looks the RecyclerView up in the content
        // that is already set.
        ButterKnife.bind(this);

        Toolbar aainKanunToolbar = findViewById(R.id.activity_aain_kanun_toolbar);
        aainKanunToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(aainKanunToolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.please_wait));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Cancelable lets the user dismiss the spinner with back; the request keeps running and
        // its callback still dismisses the spinner.
        mProgressDialog.setCancelable(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is handed the initial empty list object, which updateAdapter later clears
        // and refills.
        aainKanunAdapter = new AainKanunAdapter(this,documentsModelArrayList);

        recyclerView.setAdapter(aainKanunAdapter);

        getDocuments();
    }

    public void getDocuments(){

        // Every branch below, including the catch and onFailure, dismisses the spinner.
        mProgressDialog.show();

        WebClient.getWebClient().getDocuments().enqueue(new Callback<ArrayList<DocumentsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<DocumentsModel>> call, Response<ArrayList<DocumentsModel>> response) {

                // Logs the body serialized with Gson under a fixed tag; the whole Response holds
                // platform objects that Gson cannot walk.
                Log.d("jsdhshd",new Gson().toJson(response.body()));

                try{
                    // A status other than 200 only dismisses the spinner and shows nothing.
                    if(response.code() == 200){
                        if(response.body().size()>0){
                            mProgressDialog.dismiss();
                            // Reassigning this field does not touch the adapter, which still holds
                            // its own list.
                            documentsModelArrayList = response.body();
                            for(int i=0; i< documentsModelArrayList.size(); i++){
                                // The match is exact; a document with no type is skipped.
                                if("ऐन, कानुन तथा निर्देशिका".equals(documentsModelArrayList.get(i).document_type)){
                                    filtered.add(documentsModelArrayList.get(i));
                                    // Runs once for each match, so the adapter is refilled with
                                    // all matches found so far; with three matching documents it
                                    // is refreshed three times and ends with three rows.
                                    aainKanunAdapter.updateAdapter(filtered);
                                }

                            }


                        }else{
                            // An empty list from the server shows the empty-data message.
                            Toast.makeText(AainKanunActivity.this,"डेटा खाली",Toast.LENGTH_SHORT).show();
                            mProgressDialog.dismiss();
                        }
                    } else {
                        mProgressDialog.dismiss();
                    }
                }catch (Exception e){
                    // A null body lands here and is shown as empty.
                    mProgressDialog.dismiss();
                    Toast.makeText(AainKanunActivity.this,"डेटा खाली",Toast.LENGTH_SHORT).show();
                    Log.d("Error", e.toString());
                }

            }

            @Override
            public void onFailure(Call<ArrayList<DocumentsModel>> call, Throwable t) {
                mProgressDialog.dismiss();
                // A network failure shows the same empty-data message as an empty reply.
                Toast.makeText(AainKanunActivity.this,"डेटा खाली",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow is routed through onBackPressed, so it leads to the same place as the back
        // key.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Back always starts MainActivity and finishes this screen instead of returning to
        // whatever screen came before.
        Intent intent = new Intent(AainKanunActivity.this, MainActivity.class);
        startActivity(intent);

        finish();
    }
}
