/*
 * Shows surahs in a RecyclerView, narrows them by a search query and marks the query inside each
 * row's transliterated name. The constructor loads two asset typefaces and reads font sizes and a
 * translation flag from the default shared preferences. A query goes through the Filter from
 * getFilter: matching runs in performFiltering, and publishResults swaps in the matched list,
 * stores the query and rebinds every row. onBindViewHolder, getItemCount and row clicks all read
 * the filtered list, so adapter positions always refer to it.
 */
package info.habi.quranapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SurahListAdapter extends RecyclerView.Adapter<SurahListAdapter.MyViewHolder> implements Filterable, ISearchProvider {
    private Context context;
    /**
     * The full list, which filtering never changes; every query is matched against it.
     */
    private List<Surah> surahList;
    /**
     * Starts as the same reference as surahList and is replaced only in publishResults, on the
     * main thread.
     */
    private List<Surah> surahListFiltered;
    private SurahsAdapterListener listener;
    Typeface alQalamTypeface,jameelTypeface;
    SpannableStringBuilder sb;
    /**
     * Static, so all adapter instances share these values and each new constructor overwrites
     * them.
     */
    static boolean showTranslation;
    static int fontSizeArabic,fontSizeTranslation;
    /**
     * The query last published by the filter; onBindViewHolder highlights it in each row.
     */
    String searchedText = "";
    private String searchText;

    @Override
    public void searchedText(String searchedText) {
      // Called from publishResults before notifyDataSetChanged, so the rebound rows already see
      // the new query.
      this.searchedText=  searchedText;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tSub, tId, tMain, tNoOfAyath, tSeperator;

        public MyViewHolder(View view) {
            super(view);
            tMain = view.findViewById(R.id.txtMain);
            tSub = view.findViewById(R.id.txtSub);
            tNoOfAyath = view.findViewById(R.id.txtNoOfAyaths);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while the rows are laid out again has no position yet.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // send selected surah in callback
                    listener.onSurahSelected(surahListFiltered.get(getAdapterPosition()));
                    // Runs after the listener has had the selected surah, clearing the static
                    // flag.
                    SurahActivity.SELECTED_AYAHA_BOOLEAN = false;
                }
            });
        }
    }


    public SurahListAdapter(Context context, List<Surah> surahList, SurahsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.surahList = surahList;
        this.surahListFiltered = surahList;
        // Both typefaces are loaded once per adapter and reused on every bind rather than read
        // from assets for each row.
        this.alQalamTypeface = Typeface.createFromAsset(context.getAssets(), "AlQalam.ttf");
        this.jameelTypeface = Typeface.createFromAsset(context.getAssets(), "Jameel.ttf");

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        this.showTranslation = sp.getBoolean("showTranslation", true);
        // The defaults "30" and "20" apply only when the key is unset; a stored value that is not
        // an integer makes parseInt throw NumberFormatException, and the adapter is not created.
        this.fontSizeArabic = Integer.parseInt(sp.getString("fontSizeArabic", "30"));
        this.fontSizeTranslation = Integer.parseInt(sp.getString("fontSizeTranslation", "20"));
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.surah_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void
    onBindViewHolder(final MyViewHolder holder, final int position) {
        // position is an index into the filtered list, not into surahList.
        final Surah surah = surahListFiltered.get(position);


        if (showTranslation) {
            holder.tSub.setText(surah.getNameInTrans());
            holder.tSub.setTextSize(fontSizeTranslation);
            holder.tSub.setTypeface(jameelTypeface);

        } else {
            holder.tSub.setText(surah.getNameInTrans());
            holder.tSub.setTextSize(fontSizeTranslation);
            holder.tSub.setTypeface(jameelTypeface);
        }
        // This must follow setText because it reads the text back from the view; since every bind
        // first sets plain text, a recycled row drops the highlight from its previous surah.
        highlightTextPart(holder.tSub,3,searchedText);
        // Converted to a String because setText(int) would treat the number as a resource id.
        holder.tNoOfAyath.setText(String.valueOf(surah.getNoOfAyaths()));
    }

    /**
     * Marks only the first occurrence, matched case-sensitively, with an appearance span and a
     * background span. For text "Al-Fatiha" and segment "Fat", begin is 3 and end is 6, so
     * characters 3 to 5 are marked; segment "fat" still passes the case-insensitive filter but
     * indexOf returns -1, so that row shows no highlight.
     */
    private void highlightTextPart(TextView textView,int style, String segment) {

        String text = textView.getText().toString();
        int begin, end;
        text.length();

        begin = text.indexOf(segment);
        // nothing to highlight when the segment is not in the text
        if (begin == -1) {
            return;
        }
        end  = begin + segment.length();
        if (end == -1) {
            end = text.length();
        }
        // One empty state set matches every view state, so the span uses the same text color in
        // all states.
        ColorStateList csl = new ColorStateList(new int[][]{new int[]{}},
                new int[]{-1});
        Spannable spannable = new SpannableString(text);
        // A null family keeps the view's own typeface family; only the style and color come from
        // this span.
        TextAppearanceSpan tas = new TextAppearanceSpan(null, style, -1,
                csl, null);
        BackgroundColorSpan bcp = new BackgroundColorSpan(0xFF0000FF);

        spannable.setSpan(tas, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(bcp, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    @Override
    public int getItemCount() {
        return surahListFiltered.size();
    }
    public Object getItem(int i)
    {
        return surahList.get(i);
    }
    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; every filter() call on it runs asynchronously.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter runs performFiltering on a worker thread and publishResults on the main
                // thread, so only publishResults changes the list that the rows read.
                String charString = charSequence.toString();
                List<Surah> filtered;
                searchText =  (String) charSequence;
                // An empty query restores the full list reference, so every surah shows again.
                if (charString.isEmpty()) {
                    filtered = surahList;
                } else {
                    List<Surah> filteredList = new ArrayList<>();
                    for (Surah row : surahList) {
                        // match on the transliterated name (ignoring case) or the Arabic name
                        if (row.getNameInTrans().toLowerCase().contains(charString.toLowerCase()) || row.getNameInArabic().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }

                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The matched list replaces the one the rows read, and the query stored next is
                // highlighted when notifyDataSetChanged rebinds them.
                surahListFiltered = (ArrayList<Surah>) filterResults.values;
                searchedText((String) charSequence);

                // refresh the list with filtered data
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Receives the surah from the filtered list at the tapped row's position.
     */
    public interface SurahsAdapterListener {
        void onSurahSelected(Surah surah);
    }

}
