/*
 * Turns a list of ServicesModel items into expandable RecyclerView rows inflated from
 * item_services_main. onBindViewHolder copies one model's fields into the row's TextViews and its
 * required-documents WebView. It also makes a tap on the header layout show or hide the row's
 * content area. updateAdapter replaces the contents of the list the adapter holds and redraws
 * every row.
 */
package mitavel.doit_sundarbazar_lumjung.Services;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mitavel.doit_sundarbazar_lumjung.R;

import java.util.ArrayList;

public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ViewHolder> {

    Activity mContext;
    ArrayList<ServicesModel> serviceList = new ArrayList<>();

    /**
     * The caller's list is kept by reference, so changes the caller makes to it appear here after
     * a notify call.
     */
    public ServicesAdapter(Activity mContext, ArrayList<ServicesModel> serviceList) {
        this.mContext = mContext;
        this.serviceList = serviceList;
    }

    /**
     * The held list is cleared and refilled in place. If the argument were that same list, clear
     * would empty it before addAll and no rows would remain.
     */
    public void updateAdapter(ArrayList<ServicesModel> servicesModelArrayList) {
        serviceList.clear();
        serviceList.addAll(servicesModelArrayList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_services_main, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Rows are never recycled, so each position gets its own holder, and click listeners or
        // expanded state are not carried over between rows.
        holder.setIsRecyclable(false);

            holder.serviceTitle.setText(serviceList.get(position).title);
            holder.serviceType.setText(serviceList.get(position).service_type);
            holder.serviceTime.setText(serviceList.get(position).service_time);
            holder.serviceRepresentative.setText(serviceList.get(position).service_representative);

        try {
            // service_office is read as HTML, and Html.fromHtml renders its tags. Any exception is
            // only printed, so the rest of the row still binds.
            holder.serviceOffice.setText(Html.fromHtml(serviceList.get(position).service_office));
        } catch (Exception e) {
            e.printStackTrace();
        }
            holder.serviceCost.setText(serviceList.get(position).service_cost);
            // With null base and history URLs, the HTML is loaded as a standalone page in UTF-8.
            holder.serviceRequiredDocuments.loadDataWithBaseURL(null,serviceList.get(position).required_documents,"text/html","UTF-8",null);

            holder.serviceLayout.setOnClickListener(view -> {

                // Visibility changes at once while the alpha animation runs alongside it. A hidden
                // area is left at alpha 0 and fades back to 1 when it is shown again.
                if (holder.mContentLinearLayout.getVisibility() == View.VISIBLE) {
                    holder.mContentLinearLayout.setVisibility(View.GONE);
                    holder.mContentLinearLayout.animate().alpha(0.0f);
                }

                else {
                    holder.mContentLinearLayout.setVisibility(View.VISIBLE);
                    holder.mContentLinearLayout.animate().alpha(1.0f);
                }

            });
    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    /**
     * Not a static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_services_main_title)
        TextView serviceTitle;
        @BindView(R.id.item_services_main_service_type)
        TextView serviceType;
        @BindView(R.id.item_services_main_service_time)
        TextView serviceTime;
        @BindView(R.id.item_services_main_service_representative)
        TextView serviceRepresentative;
        @BindView(R.id.item_services_main_service_office)
        TextView serviceOffice;
        @BindView(R.id.item_services_main_service_cost)
        TextView serviceCost;
        @BindView(R.id.item_services_main_service_required_documents)
        WebView serviceRequiredDocuments;
        @BindView(R.id.item_services_main_description)
        WebView serviceDescription;
        @BindView(R.id.item_services_main_linear_layout)
        LinearLayout serviceLayout;
        @BindView(R.id.item_services_main_content)
        LinearLayout mContentLinearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. This has to happen here, before
            // onBindViewHolder reads those fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
