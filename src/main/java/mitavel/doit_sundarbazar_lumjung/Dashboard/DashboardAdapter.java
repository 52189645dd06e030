/*
 * Shows the dashboard tiles, each with a name and an image, and turns a tap on a tile into a move
 * to another screen. onBindViewHolder fills a row from the item at its position and attaches a
 * click listener. The listener reads the item's position ID at tap time, starts the activity
 * chosen by that ID and finishes the hosting activity. The tile list is held as given and is read
 * on every bind, on every tap and for the count.
 */
package mitavel.doit_sundarbazar_lumjung.Dashboard;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mitavel.doit_sundarbazar_lumjung.AboutMunicipality.MunicipalityActivity;
import mitavel.doit_sundarbazar_lumjung.Budget.BudgetActivity;
import mitavel.doit_sundarbazar_lumjung.EmergencyDetails.EmergencyDetailsActivity;
import mitavel.doit_sundarbazar_lumjung.Map.ImportantLocations.ImportantLocationsActivity;
import mitavel.doit_sundarbazar_lumjung.NewsEvents.NewsEventsActivity;
import mitavel.doit_sundarbazar_lumjung.Offices.Ward.WardActivity;
import mitavel.doit_sundarbazar_lumjung.R;
import mitavel.doit_sundarbazar_lumjung.Services.ServicesActivity;
import mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Problem.ReportProblemActivity;
import mitavel.doit_sundarbazar_lumjung.Suggestions_Problems.Suggestions.SuggestionsActivity;

import java.util.List;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ViewHolder> {
    /**
     * An Activity rather than a plain Context, because every branch of the click handler calls
     * finish on it.
     */
    Activity mContext;
    List<DashboardObject> dashboardObjectList;

    public DashboardAdapter(Activity mcontext,List<DashboardObject> mDashboardObjectList){
        this.mContext = mcontext;
        this.dashboardObjectList = mDashboardObjectList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dashboard,viewGroup,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        viewHolder.mDashboardTextView.setText(dashboardObjectList.get(position).getName());
        // getImage is used directly as a drawable resource id.
        viewHolder.mDashboardImageView.setImageResource(dashboardObjectList.get(position).getImage());

        // The lambda captures the position bound here, and each rebind replaces the listener, so a
        // tap always acts on the item last bound to this row.
        viewHolder.cardView.setOnClickListener(onClick -> {
            // The ID is read when the tile is tapped, not when it is bound.
            String positionClick = dashboardObjectList.get(position).getPositionID();
            // IDs "1" to "9" each pick one screen; any other ID leaves the tap with no effect.
            if (positionClick == "1") {
                Intent intent = new Intent(mContext, MunicipalityActivity.class);
                mContext.startActivity(intent);
                // The dashboard is finished after starting the new screen, so it does not stay on
                // the back stack beneath it.
                mContext.finish();
            } else if (positionClick == "2") {
                Intent intent = new Intent(mContext, ServicesActivity.class);
                mContext.startActivity(intent);
                mContext.finish();
            } else if (positionClick == "3") {
                Intent intent = new Intent(mContext, BudgetActivity.class);
                mContext.startActivity(intent);
                mContext.finish();
            } else if (positionClick == "4") {
                Intent intent = new Intent(mContext, NewsEventsActivity.class);
                mContext.startActivity(intent);
                mContext.finish();
            } else if (positionClick == "5") {
                Intent intent = new Intent(mContext, SuggestionsActivity.class);
                mContext.startActivity(intent);
                mContext.finish();
            } else if (positionClick == "6") {
                Intent intent = new Intent(mContext, ReportProblemActivity.class);
                mContext.startActivity(intent);
                mContext.finish();
            } else if (positionClick == "7") {
                Intent intent = new Intent(mContext, WardActivity.class);
                mContext.startActivity(intent);
                mContext.finish();
            } else if (positionClick == "8") {
                Intent intent = new Intent(mContext, ImportantLocationsActivity.class);
                mContext.startActivity(intent);
                mContext.finish();
            } else if (positionClick == "9") {
                Intent intent = new Intent(mContext, EmergencyDetailsActivity.class);
                mContext.startActivity(intent);
                mContext.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the list size, so the list passed in must not be null.
        return dashboardObjectList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_dashboard_cardview)
        CardView cardView;

        @BindView(R.id.item_dashboard_imageview)
        ImageView mDashboardImageView;

        @BindView(R.id.item_dashboard_textview)
        TextView mDashboardTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Fills the three annotated fields by id from the row view; the row layout must
            // contain all three ids.
            ButterKnife.bind(this,itemView);
        }
    }
}
