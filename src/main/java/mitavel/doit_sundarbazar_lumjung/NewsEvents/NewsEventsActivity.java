/*
 * Shows every news item from the web service in a vertical list, reusing the plans adapter's rows.
 * The adapter is created with this screen's empty list, and the reply is copied into that same
 * list through updatePariyojanaAdapter. A null or empty reply and a failed call each show a toast
 * and leave the list empty.
 */
package mitavel.doit_sundarbazar_lumjung.NewsEvents;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import mitavel.doit_sundarbazar_lumjung.Budget.PlanPariyojana.Pariyojana_Adapter;
import mitavel.doit_sundarbazar_lumjung.Helper.ScreenActivity;
import mitavel.doit_sundarbazar_lumjung.NewsEvents.News.NewsModelWeb;
import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.RetroFitHelper.WebClient;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All news, in the rows of the plans list.
 */
public class NewsEventsActivity extends ScreenActivity {

    Pariyojana_Adapter pariyojana_adapter;
    /**
     * Shared with the adapter by reference; the adapter's update rewrites this very list.
     */
    ArrayList<NewsModelWeb> newsArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_news_events);

        RecyclerView recyclerView = findViewById(R.id.activity_news_events_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the call is queued, so the reply always finds it ready.
        pariyojana_adapter = new Pariyojana_Adapter(this, newsArrayList);
        recyclerView.setAdapter(pariyojana_adapter);

        WebClient.getWebClient().getNewsWeb().enqueue(new Callback<ArrayList<NewsModelWeb>>() {
            @Override
            public void onResponse(Call<ArrayList<NewsModelWeb>> call, Response<ArrayList<NewsModelWeb>> response) {
                // A non-2xx reply also has a null body and ends up here.
                if (response.body() == null || response.body().isEmpty()) {
                    Toast.makeText(NewsEventsActivity.this, "डेटा खाली", Toast.LENGTH_SHORT).show();
                } else {
                    // Copies the reply into the shared list and redraws it, rather than swapping
                    // in a new adapter.
                    pariyojana_adapter.updatePariyojanaAdapter(response.body());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NewsModelWeb>> call, Throwable t) {
                Toast.makeText(NewsEventsActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
