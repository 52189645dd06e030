/*
 * Shows one row per document, with an HTML title that toggles a hidden text panel when tapped. The
 * panel shows the document's docs HTML as plain text. Tapping that text opens the first link in
 * docs, which parseDocumentUrl finds by cutting from the first "http" up to the next double quote.
 * The list is shared with the activity and refilled in place by updateAdapter.
 */
package mitavel.doit_sundarbazar_lumjung.Documents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import mitavel.doit_sundarbazar_lumjung.R;

import java.util.ArrayList;

public class AainKanunAdapter extends RecyclerView.Adapter<AainKanunAdapter.ViewHolder> {

    Context mContext;
    ArrayList <DocumentsModel> documentsModelArrayList;

    public AainKanunAdapter(Context mcontext, ArrayList <DocumentsModel> documentsModels){
        this.mContext = mcontext;
        this.documentsModelArrayList = documentsModels;
    }

    /**
     * Clears this adapter's list and copies the given rows into it; the argument must be a
     * different list object, or the clear would empty it before addAll.
     */
    public void updateAdapter(ArrayList<DocumentsModel> mfiltered){

        documentsModelArrayList.clear();
        documentsModelArrayList.addAll(mfiltered);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aain_kanun,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DocumentsModel documentsobj = documentsModelArrayList.get(position);

        // Rows are never reused for other positions, so each keeps its own listeners and expanded
        // or collapsed state.
        holder.setIsRecyclable(false);

        // document_type must not be null here; rows of any other type have their layout hidden in
        // the else branch.
        if(documentsobj.document_type.equals("ऐन, कानुन तथा निर्देशिका")){

            // The result is discarded; this call only writes the parsed link to the log.
            parseDocumentUrl(position);
            holder.documentTextView.setVisibility(View.GONE);

            holder.documentTextView.setOnClickListener(view -> {
                String documentUrl = parseDocumentUrl(position);
                // Empty text means docs was empty, and docs without a quoted link give no URL; in
                // both cases nothing is opened.
                if(holder.documentTextView.getText().toString().isEmpty() || documentUrl == null){
                    Toast.makeText(mContext, "डाटा छैन", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(documentUrl));
                    mContext.startActivity(browserIntent);
                }
            });



            holder.titleTextView.setOnClickListener(view -> {
                // If the panel is showing it is hidden and faded to alpha 0; otherwise it is shown
                // and faded back to alpha 1.
                if (holder.titleTextView.getVisibility() == View.VISIBLE && holder.documentTextView.getVisibility() == View.VISIBLE) {
                    holder.documentTextView.setVisibility(View.GONE);
                    holder.documentTextView.animate().alpha(0.0f);

                } else{
                    holder.documentTextView.setVisibility(View.VISIBLE);
                    holder.documentTextView.animate().alpha(1.0f);

                }
            });

            String contentemptyFilter = String.valueOf(Html.fromHtml(documentsobj.docs));
            // When docs is empty the panel becomes INVISIBLE and the PDF area is removed, yet a
            // title tap can still reveal the empty panel.
            if(documentsobj.docs.equals("")){
                holder.documentTextView.setVisibility(View.INVISIBLE);
                holder.linearLayoutpdf.setVisibility(View.GONE);
            }
            else {
                holder.documentTextView.setText(contentemptyFilter);
                holder.linearLayoutpdf.setVisibility(View.VISIBLE);
            }
            holder.titleTextView.setText(Html.fromHtml(documentsModelArrayList.get(position).title));

        }else{
            // Non-matching rows keep their position but hide their whole layout.
            holder.linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Example: for docs `<a href="http-part">x</a>` the cut from "http" gives `http-part">x</a>`,
     * and the first quote ends it, giving `http-part`.
     */
    private String parseDocumentUrl(int position){
        String docsData= String.valueOf(documentsModelArrayList.get(position).docs);
        String documentUrl=null;
        try{
            // With no "http" in docs, indexOf returns -1 and substring throws; the catch below
            // logs it and null is returned.
            String previousData=docsData.substring(docsData.indexOf("http"));
            int pos = previousData.indexOf("\"");
            // If no double quote follows the link, the result stays null.
            if(pos != -1){
                documentUrl = previousData.substring(0, pos);
            }

            Log.d("DocParseData","pos = "+position+" "+documentUrl);
        }
        catch (Exception e){
            Log.d("Expection",e.toString());
        }

        return documentUrl;


    }

    @Override
    public int getItemCount() {
        return documentsModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_aain_kanun_linear_layout)
        LinearLayout linearLayout;

        @BindView(R.id.item_aain_kanun_title)
        TextView titleTextView;

        @BindView(R.id.item_aain_kanun_pdf_linear_layout)
        LinearLayout linearLayoutpdf;

        @BindView(R.id.item_aain_kanun_document)
        TextView documentTextView;



        /**
         * Binding fills the four annotated fields by id, so the row layout must contain all four
         * ids.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
