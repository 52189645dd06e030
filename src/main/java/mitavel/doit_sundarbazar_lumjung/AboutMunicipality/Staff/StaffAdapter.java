/*
 * Adapts a list of StaffModel rows to cards showing each person's name, designation, phone, email,
 * section and photo. The list object is the one passed to the constructor, so both the caller and
 * updateAdapter change the shown rows in place. onBindViewHolder fills the text views and loads
 * the photo through Glide from a URL that parseImageUrl cuts out of the photo field. It also makes
 * the phone number open the dialer.
 */
package mitavel.doit_sundarbazar_lumjung.AboutMunicipality.Staff;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import mitavel.doit_sundarbazar_lumjung.R;

import java.util.ArrayList;

public class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so changes made here and by the caller reach the same rows.
     */
    ArrayList<StaffModel> staffModelArrayList;
    Context mContext;

    public StaffAdapter(Context mContext,ArrayList<StaffModel> staffModelArrayList) {
        this.mContext = mContext;
        this.staffModelArrayList = staffModelArrayList;
    }

    //replaces the shown items with the given list

    public void updateAdapter(ArrayList<StaffModel> newStaffModelArrayList) {
        staffModelArrayList.clear();
        staffModelArrayList.addAll(newStaffModelArrayList);
        // Redraws every row, since no per-item change is reported.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staff, parent, false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  final int position) {

        Log.d("representative_response", String.valueOf(staffModelArrayList.size()));

        String photoMarkup = String.valueOf(staffModelArrayList.get(position).getPhoto_staff());
        Log.d("ImageUrlAfterParse==" + position, photoMarkup);

        parseImageUrl(position);
        holder.setIsRecyclable(false);

        holder.staffnameTextView.setText(staffModelArrayList.get(position).title_staff);
        holder.staffpositionTextView.setText(staffModelArrayList.get(position).designation_staff);
        holder.staffcontactNoTextView.setText(staffModelArrayList.get(position).phone_staff);
        holder.staffemailTextView.setText(staffModelArrayList.get(position).email_staff);
        holder.staffSectionTextView.setText(staffModelArrayList.get(position).section_staff);


        // The placeholder shows while the photo loads, and the same drawable is shown when the
        // load fails or parseImageUrl returns null.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_persons_blue)
                .error(R.drawable.ic_persons_blue);

        Glide.with(mContext)
                .load((parseImageUrl(position)))
                .apply(options)
                .into(holder.staffImage);


        // Builds a tel: URI from this row's phone_staff and opens the dialer without placing the
        // call; FLAG_ACTIVITY_NEW_TASK lets the start succeed when mContext is not an Activity.
        holder.staffcontactNoTextView.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            intent.setData(Uri.parse("tel:" + staffModelArrayList.get(position).phone_staff));
            mContext.startActivity(intent);
        });

    }

    //extracts the image url from the photo markup, up to the closing quote
    private String parseImageUrl(int pos) {
        // String.valueOf turns a null photo into the text "null", which has no "http"; indexOf
        // then returns -1, substring throws, and the catch leaves parsedImage null.
        String photoMarkup = String.valueOf(staffModelArrayList.get(pos).getPhoto_staff());
        String parsedImage = null;
        try {
            // For example, with "http" starting at index 10 of the markup and the next quote 20
            // characters after it, the result is the 20 characters from index 10, ending before
            // the quote.
            String fromHttp = photoMarkup.substring(photoMarkup.indexOf("http"));
            int lastIndexOfQuote = fromHttp.indexOf("\"");
            // If no quote follows "http", no URL is returned, even when the text from "http"
            // onward is a complete address.
            if (lastIndexOfQuote != -1) {
                parsedImage = fromHttp.substring(0, lastIndexOfQuote);
            }
            Log.d("ImageUrlAfterParse", "pos = " + pos + " " + parsedImage);
        } catch (Exception e) {
            Log.d("Expection", e.toString());
        }


        return parsedImage;
    }

    @Override
    public int getItemCount() {
        return staffModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.staff_textview_name)
        TextView staffnameTextView;

        @BindView(R.id.staff_textview_designation)
        TextView staffpositionTextView;

        @BindView(R.id.staff_textview_section)
        TextView staffSectionTextView;

        @BindView(R.id.staff_textview_email_address)
        TextView staffemailTextView;

        @BindView(R.id.staff_design_contact_no)
        TextView staffcontactNoTextView;

        @BindView(R.id.staff_imageview_image)
        ImageView staffImage;

        @BindView(R.id.item_staff_design_cardview)
        CardView staffcardView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
