package mitavel.doit_sundarbazar_lumjung.Budget.PlanPariyojana;

import android.app.ProgressDialog;
import android.os.Bundle;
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

import mitavel.doit_sundarbazar_lumjung.NewsEvents.News.NewsModelWeb;
import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.RetroFitHelper.WebClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment listing only the news items whose tag equals the exact string checked in getPariyojana.
 * It loads again each time its view is created.
 */
public class PariyojanaActivity extends Fragment {

    @BindView(R.id.activity_pariyojana_recyclerview)
    RecyclerView recyclerView;

    Pariyojana_Adapter pariyojana_adapter;

    ProgressDialog mProgressDialog;

    /**
     * Reassigned to the response body on load. The adapter keeps the list object it was given in
     * onCreateView.
     */
    ArrayList<NewsModelWeb> newsArrayList = new ArrayList<>();
    ArrayList<NewsModelWeb> filtered = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_pariyojana, null, false);

        ButterKnife.bind(this,view);

        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage(getResources().getString(R.string.please_wait));
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);

        // The adapter starts on a copy of the rows filtered so far (none on the first load), so a
        // recreated view does not show the last unfiltered response.
        pariyojana_adapter = new Pariyojana_Adapter(getContext(),new ArrayList<>(filtered));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(pariyojana_adapter);

        getPariyojana();

        return view;
    }

    public void getPariyojana(){

        // Dismissed on every reply, on failure and on any exception in onResponse.
        mProgressDialog.show();

        WebClient.getWebClient().getNewsWeb().enqueue(new Callback<ArrayList<NewsModelWeb>>() {
            @Override
            public void onResponse(Call<ArrayList<NewsModelWeb>> call, Response<ArrayList<NewsModelWeb>> response) {

                try {
                    if (response.code() == 200) {

                        if (response.body().size() > 0) {
                            mProgressDialog.dismiss();
                            newsArrayList = response.body();
                            // Filtered again from this response alone, so a reload does not
                            // repeat the rows.
                            filtered.clear();
                            for(int i=0; i< newsArrayList.size(); i++){
                                // The match is exact and case-sensitive; an item with no tag is
                                // skipped.
                                if("योजना तथा परियोजना".equals(newsArrayList.get(i).getTags_news())){
                                    filtered.add(newsArrayList.get(i));
                                    pariyojana_adapter.updatePariyojanaAdapter(filtered);
                                }
                            }
                        }else{
                            Toast.makeText(getContext(),"डेटा खाली",Toast.LENGTH_SHORT).show();
                            mProgressDialog.dismiss();
                        }
                    } else {
                        mProgressDialog.dismiss();
                    }
                }catch (Exception e){
                    mProgressDialog.dismiss();
                    Log.d("Error", e.toString());
                }
                }

            @Override
            public void onFailure(Call<ArrayList<NewsModelWeb>> call, Throwable t) {
                mProgressDialog.dismiss();
                // Every transport failure is reported as no connection, whatever t holds.
                Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();

            }
        });
    }


}
