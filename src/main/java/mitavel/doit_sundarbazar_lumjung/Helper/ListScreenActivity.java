/*
 * Base for the simple list screens. onCreate sets the layout, wires the tap listener and queues
 * the subclass's fetch() call. The reply fills items and a plain text adapter built from label()
 * for each item. A tap uses its row position to look up the same item in items and passes it to
 * onItemClick, which does nothing unless a subclass overrides it.
 */
package mitavel.doit_sundarbazar_lumjung.Helper;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import mitavel.doit_sundarbazar_lumjung.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A dashboard screen listing the web service's items in the platform's simple rows; a tap hands
 * the item to onItemClick.
 */
public abstract class ListScreenActivity<T> extends ScreenActivity {

    ListView listView;
    /**
     * Starts empty, so the list has no rows to tap until the reply arrives; it is replaced by the
     * reply's list, not filled in place.
     */
    ArrayList<T> items = new ArrayList<>();

    /**
     * Called exactly once, in onCreate; the returned call is queued at once.
     */
    protected abstract Call<ArrayList<T>> fetch();

    protected abstract String label(T item);

    protected void onItemClick(T item) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(R.layout.activity_list);
        listView = findViewById(R.id.activity_list_listview);
        // The position indexes items, which is safe because labels are built from items in the
        // same order.
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(items.get(position)));

        fetch().enqueue(new Callback<ArrayList<T>>() {
            @Override
            public void onResponse(Call<ArrayList<T>> call, Response<ArrayList<T>> response) {
                // A non-2xx reply has a null body, so it lands here along with an empty list and
                // gets the same toast.
                if (response.body() == null || response.body().isEmpty()) {
                    Toast.makeText(ListScreenActivity.this, "डेटा खाली", Toast.LENGTH_SHORT).show();
                    return;
                }
                // items must be replaced before the adapter is set, so every visible row has a
                // matching item for the tap handler.
                items = response.body();
                ArrayList<String> labels = new ArrayList<>();
                for (T item : items) {
                    labels.add(label(item));
                }
                listView.setAdapter(new ArrayAdapter<>(ListScreenActivity.this, android.R.layout.simple_list_item_1, labels));
            }

            @Override
            public void onFailure(Call<ArrayList<T>> call, Throwable t) {
                // Any transport or parsing failure shows this toast and leaves the list empty.
                Toast.makeText(ListScreenActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
