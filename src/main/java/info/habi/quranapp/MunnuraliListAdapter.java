/*
 * Shows a list of Munnurai entries in a RecyclerView and narrows it by a text query. The
 * constructor keeps the full list and starts the visible list as that same list. The Filter builds
 * a new visible list off the main thread and swaps it in on publish. After that, row binding, the
 * item count and tap handling all read the visible list. A tap hands the entry under the tapped
 * row to the listener given to the constructor.
 */
package info.habi.quranapp;

import android.content.Context;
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

public class MunnuraliListAdapter extends RecyclerView.Adapter<MunnuraliListAdapter.MyviewHolder> implements Filterable{
    /**
     * The complete list that the filter searches; nothing in this class replaces it after
     * construction.
     */
    private List<Munnurai> munnuraiList;
    /**
     * The list the rows currently show. It starts as the same object as munnuraiList and is
     * replaced only in publishResults.
     */
    private List<Munnurai> munnuraiListFiltered;
    private MunnuraiListAdapterListner listner;
    Context context;
    /**
     * Static, so the value read by the latest adapter built is seen by every instance. It is read
     * from the default preferences in the constructor and is true when unset.
     */
    static boolean showTranslation;
    Typeface typeface,typeface1;

    public interface MunnuraiListAdapterListner {
        void onMunnuraiSelected(Munnurai munnurai);
    }
    public MunnuraliListAdapter(Context ctx, List<Munnurai> munnuraiList, MunnuraiListAdapterListner listner) {
        context = ctx;
        this.listner = listner;
        this.munnuraiList = munnuraiList;
        this.munnuraiListFiltered = munnuraiList;
        // typeface1 is the font set on every title row; the field typeface is never assigned here.
        typeface1= Typeface.createFromAsset(ctx.getAssets(), "Jameel.ttf");
        showTranslation= PreferenceManager.getDefaultSharedPreferences(context).getBoolean("showTranslation", true);

    }
    public class MyviewHolder extends RecyclerView.ViewHolder {

        public TextView tTitleTranslate,tDetailTranslate,tId;
        public MyviewHolder(View view) {
            super(view);
            // Only the title view is filled during binding; the detail view is looked up but keeps
            // its inflated content.
            tTitleTranslate= view.findViewById(R.id.txtMunTile);
            tDetailTranslate= view.findViewById(R.id.txtMunDetail);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() indexes the filtered list, because that is the list the
                    // rows were bound from. A tap while the rows are laid out again has no position.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listner.onMunnuraiSelected(munnuraiListFiltered.get(getAdapterPosition()));
                }
            });

        }
    }
    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.munnurai_row_item, parent, false);

        return new MyviewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyviewHolder holder, int position) {
        // position indexes the filtered list, matching getItemCount.
        Munnurai munnurai = munnuraiListFiltered.get(position);

        if(showTranslation)
        {
            holder.tTitleTranslate.setText(munnurai.getMunTopTranslate());
            holder.tTitleTranslate.setTypeface(typeface1);
        }
        else
        {
            holder.tTitleTranslate.setText(munnurai.getMunTopTranslate());
            holder.tTitleTranslate.setTypeface(typeface1);
        }

    }



    @Override
    public int getItemCount() {
        return munnuraiListFiltered.size();
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // This runs on the filter's worker thread; only publishResults changes the list that
                // the rows read.
                String charString = charSequence.toString();
                List<Munnurai> filtered;

                // An empty query restores the complete list object itself, not a copy.
                if(charString.isEmpty())
                {
                    filtered = munnuraiList;
                } else
                {
                    List<Munnurai> filteredList = new ArrayList<>();

                    for(Munnurai mun: munnuraiList)
                    {
                        // The title match ignores case by lowercasing both sides, so the query
                        // "AB" finds a title containing "ab". The translation match uses the raw
                        // query and is case-sensitive.
                        if(mun.getMunTopTranslate().toLowerCase().contains(charString.toLowerCase())||mun.getMunTranslate().contains(charSequence))
                        {
                            filteredList.add(mun);
                        }
                    }
                    filtered=filteredList;
                }
                FilterResults filterResults = new FilterResults();

                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread. Replacing the reference before notifying makes
                // getItemCount and onBindViewHolder read the new list together.
                munnuraiListFiltered = (ArrayList<Munnurai>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
