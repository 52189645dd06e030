/*
 * Adapter for a list of title-and-markup rows, used by both the plans screen and the news screen.
 * It keeps the caller's list by reference rather than a copy, so the owner and the adapter see the
 * same contents. updatePariyojanaAdapter refills that list and redraws every row. Each row shows
 * the title as plain text and renders the body from markup.
 */
package mitavel.doit_sundarbazar_lumjung.Budget.PlanPariyojana;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import mitavel.doit_sundarbazar_lumjung.NewsEvents.News.NewsModelWeb;
import mitavel.doit_sundarbazar_lumjung.R;

import java.util.ArrayList;

/**
 * News rows (title and text). The list passed in is kept and rewritten in place by
 * updatePariyojanaAdapter.
 */
public class Pariyojana_Adapter extends RecyclerView.Adapter<Pariyojana_Adapter.ViewHolder> {
    Context mContext;
    ArrayList<NewsModelWeb> newsArrayList;

    public Pariyojana_Adapter(Context mContext, ArrayList<NewsModelWeb> newsArrayList) {
        this.mContext = mContext;
        // The caller's list is stored as is, so later changes to it by the caller show up at the
        // next redraw.
        this.newsArrayList = newsArrayList;
    }

    /**
     * Clears the held list and then copies the new one in. If the held list itself were passed in,
     * the clear would empty it before the copy, leaving zero rows.
     */
    public void updatePariyojanaAdapter(ArrayList<NewsModelWeb> newNewsArrayList) {
        newsArrayList.clear();
        newsArrayList.addAll(newNewsArrayList);
        // A full redraw is used because the contents are replaced wholesale rather than item by
        // item.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pariyojana, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.titleTextView.setText(newsArrayList.get(position).title_news);
        // String.valueOf turns a null body into the text "null" before Html.fromHtml parses it, so
        // a missing body shows that word instead of crashing.
        holder.textTextView.setText(Html.fromHtml(String.valueOf(newsArrayList.get(position).body_news)));
    }

    @Override
    public int getItemCount() {
        return newsArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;
        TextView textTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.item_pariyojana_title);
            textTextView = itemView.findViewById(R.id.item_pariyojana_text);
        }
    }
}
