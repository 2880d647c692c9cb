/*
 * Shows a list of Vilakkam titles in a RecyclerView, set in a font loaded from the app's assets,
 * and lets a search box narrow the rows through a Filter. The full list stays untouched and is
 * scanned on each filter pass. The filtered list is what the rows, the item count and taps all
 * read. publishResults swaps in a new filtered list and then tells the view to redraw, and a tap
 * passes the item shown on screen to the listener.
 */
package info.habi.quranapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VilakkamListAdapter extends RecyclerView.Adapter<VilakkamListAdapter.MyviewHolder> implements Filterable {

    Context context;
    /**
     * Full list given to the constructor. Each filter pass scans it, and this class never
     * reassigns it.
     */
    private List<Vilakkam> vilakkamList;
    /**
     * Starts as the very same list object as vilakkamList, so every row shows until a filter
     * result replaces it.
     */
    private List<Vilakkam> vilakkamListFiltered;
    Typeface typeface1;
    Typeface typeface;
    /**
     * Static, so each new adapter rereads the preference and overwrites the value for all
     * instances. When the key is absent it defaults to true.
     */
    static boolean showTranslation;
    private VilakkamListAdapterListner listner;

    public class MyviewHolder extends RecyclerView.ViewHolder {
        public TextView tTitleTranslate, tId, tDetailTranslate;
        public MyviewHolder(View view) {
            super(view);
            tTitleTranslate = view.findViewById(R.id.txtVilTile);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position indexes the filtered list, so the item passed on is the one
                    // shown on screen, not the one at that index in the full list. A tap while the
                    // rows are laid out again has no position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listner.onVilakkamSelected(vilakkamListFiltered.get(getAdapterPosition()));
                }
            });
        }
    }


    public VilakkamListAdapter(Context context, List<Vilakkam> vilakkamList, VilakkamListAdapterListner listner){
        this.context = context;
        this.listner = listner;
        this.vilakkamList = vilakkamList;
        this.vilakkamListFiltered = vilakkamList;
        // The font is loaded once here, so each bind reuses one Typeface instead of reading the
        // asset again.
        typeface1= Typeface.createFromAsset(context.getAssets(), "Jameel.ttf");
        SharedPreferences sharedPref = PreferenceManager
                .getDefaultSharedPreferences(context);
        showTranslation = sharedPref
                .getBoolean("showTranslation", true);
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false leaves attaching the row to the RecyclerView itself, while the parent
        // still supplies layout parameters.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vilakkam_row_item, parent, false);

        return new MyviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyviewHolder holder, int position) {
        Vilakkam vil = vilakkamListFiltered.get(position);

        if(showTranslation) {
            holder.tTitleTranslate.setText(vil.getVilakkamTopTrans());
            holder.tTitleTranslate.setTypeface(typeface1);
        }
        else {
            holder.tTitleTranslate.setText(vil.getVilakkamTopTrans());
            holder.tTitleTranslate.setTypeface(typeface1);
        }
    }

    @Override
    public int getItemCount() {
        // After a filter keeps 3 of 50 items, this returns 3, and positions 0 to 2 index the
        // filtered list.
        return vilakkamListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<Vilakkam> filtered;
                // An empty query hands back the full list itself, not a copy, so clearing the
                // search brings back every row.
                if (charString.isEmpty()) {
                    filtered = vilakkamList;
                } else {
                    List<Vilakkam> filteredList = new ArrayList<>();
                    for (Vilakkam row : vilakkamList) {

                        // match the title ignoring case, or the detail text as typed
                        if (row.getVilakkamTopTrans().toLowerCase().contains(charString.toLowerCase()) || row.getVilakkamTrans().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }

                    // This runs on the filter's worker thread; only publishResults assigns the list
                    // that the rows read, on the main thread.
                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                vilakkamListFiltered = (ArrayList<Vilakkam>) filterResults.values;
                // The whole list may have changed, so every visible row is bound again rather than
                // updated one by one.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The screen hosting the list implements this interface and receives the item the user tapped.
     */
    public interface VilakkamListAdapterListner{
        void onVilakkamSelected(Vilakkam vilakkam);
    }

}
