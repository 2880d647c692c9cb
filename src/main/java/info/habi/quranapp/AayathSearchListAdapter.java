/*
 * Shows search results as verse rows, each with its Arabic text and its translation prefixed by a
 * "[surah:verse]" reference. The searched text is highlighted in both views. searchedText arrives
 * through ISearchProvider and is read at bind time, and highlightTextPart marks its first match in
 * each view. Filtering works as in the surah adapter but over the whole list, with no header
 * placeholder. Digit links in the translation lead through onNumberClicked to a note entry opened
 * in VilakkamDetailActivity.
 */
package info.habi.quranapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AayathSearchListAdapter extends RecyclerView.Adapter<AayathSearchListAdapter.MyViewHolder> implements
        Filterable, INumberClickDelegate, ISearchProvider {
    String transtextview;
    private Context context;
    private List<Aayath> aayathList;
    private List<Aayath> aayathListFiltered;
    private AayathsAdapterListener listener;
    static int fontSizeArabic, fontSizeTranslation;
    static boolean showTranslation;
    Typeface typeface1, typeface;
    SharedPreferences sharedPreferences;
    private String TamilShareTxt, ArabicShareTxt;
    /**
     * Static, like the font sizes, so all instances share the values the latest constructor read.
     */
    static String lang;
    /**
     * Starts empty, and empty text marks nothing: indexOf("") is 0, so the span range is 0 to 0.
     */
    String searchedText = "";

    @Override
    public void searchedText(String searchedText) {
        // The value is only stored; rows bound earlier keep their old highlight until they are
        // bound again, for example after the filter calls notifyDataSetChanged.
        this.searchedText = searchedText;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tMain, tSub, tId, tMun, txtSubNum;
        public ImageView tShareImg, tPinImg;

        public MyViewHolder(View view) {
            super(view);
            tMain = view.findViewById(R.id.txtMain);
            tSub = view.findViewById(R.id.txtSub);
            tShareImg = view.findViewById(R.id.share_icon);
            tPinImg = view.findViewById(R.id.pin_icon);
            txtSubNum = view.findViewById(R.id.txtSubNum);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap while the rows are laid out again has no position yet.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onAayathSelected(aayathListFiltered.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Highlights only the first occurrence of the search text, which indexOf takes literally. The
     * view's spans, such as the note links, are kept.
     */
    private void highlightTextPart(TextView textView, int style, String SearchedText) {
        String tvt = textView.getText().toString();
        int ofe = tvt.length();
        // indexOf is case-sensitive, so "mercy" does not mark "Mercy". With text "abc Mercy" and
        // search "Mercy", ofs is 4 and ofe1 is 9.
        int ofs = tvt.indexOf(SearchedText);
        int ofe1 = SearchedText.length() + ofs;
        // When the text is not found, the spans cover 0 to 0, so nothing is marked.
        if (ofs == -1) {
            ofs = 0;
            ofe1 = 0;
        }
        Spannable spannablefinal = new SpannableString(textView.getText());
        // A single empty state set matches every state, so the highlighted text is white whatever
        // state the view is in.
        ColorStateList lcolor = new ColorStateList(
                new int[][]{
                        new int[]{}
                },
                new int[]{
                        Color.WHITE
                }
        );
        // A null family and a size of -1 leave the view's typeface family and text size unchanged;
        // only the style and colour change.
        TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD_ITALIC, -1, lcolor, null);
        BackgroundColorSpan highlightblue = new BackgroundColorSpan(Color.BLUE);
        spannablefinal.setSpan(highlightSpan, ofs, ofe1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannablefinal.setSpan(highlightblue, ofs, ofe1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannablefinal);
    }

    /**
     * Unlike the surah adapter, this one uses the list as given, with no header entry.
     */
    public AayathSearchListAdapter(Context context, List<Aayath> aayathList, AayathsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.aayathList = aayathList;
        this.aayathListFiltered = aayathList;
        typeface = Typeface.createFromAsset(context.getAssets(), "AlQalam.ttf");
        typeface1 = Typeface.createFromAsset(context.getAssets(), "Jameel.ttf");
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        showTranslation = Util.isShowTranslation(context);
        fontSizeArabic = Integer.parseInt(sharedPreferences.getString("fontSizeArabic", "30"));
        fontSizeTranslation = Integer.parseInt(sharedPreferences.getString("fontSizeTranslation", "20"));
        lang = PreferenceManager.getDefaultSharedPreferences(context).getString("lang", "tl");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; there is no header view type.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.aayath_row_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Aayath aayah = aayathListFiltered.get(position);
        String tSurahString = "";
        String fTransFive = "";
        String tString = "";
        // Same link patterns as the surah adapter: p links three or more digits followed by an
        // apostrophe.
        Pattern p = Pattern.compile("[0-9]+[0-9]+[0-9]++['0-9]");
        holder.tMain.setText(aayah.getTxtInArabic());
        holder.tMain.setTextSize(fontSizeArabic);
        holder.tMain.setTypeface(typeface);
        if (showTranslation) {
            Matcher m2;
            transtextview = aayah.getTxtInTrans();
            if (lang.equalsIgnoreCase("ur")) {
                fTransFive = firstFive(transtextview);
                // txtSubNum is never set here, so a split-off label is not shown. tSub starts at
                // the separator, which after the prefix gives, for example, "[2:12]. Praise".
                if (fTransFive.contains("۔")) {
                    tSurahString = transtextview.split("\\۔")[0];
                    tString = transtextview.substring(tSurahString.length());
                    Pattern p1 = Pattern.compile("`(\\d.)");
                    m2 = p1.matcher(tString);
                } else {
                    Pattern p1 = Pattern.compile("`(\\d.)");
                    m2 = p1.matcher(transtextview);
                }
            } else {
                fTransFive = firstFive(transtextview);
                if(fTransFive.contains(".")){
                    tSurahString = transtextview.split("\\.")[0];
                    tString = transtextview.substring(tSurahString.length());
                    Pattern p1 = Pattern.compile("`(\\d.)");
                    m2 = p1.matcher(tString);
                }
                else {
                    Pattern p1 = Pattern.compile("`(\\d.)");
                    m2 = p1.matcher(transtextview);
                }
            }
            // Only the first backtick marker is set in superscript, and only when the whole text is
            // displayed.
            if (m2.find()) {
                transtextview = transtextview.replace(m2.group(), "<sup><small>" + m2.group() + "</small></sup>");
            }
            holder.tSub.setMovementMethod(BetterLinkMovementMethod.getInstance());
            // Registering this adapter as the delegate sends number-link clicks to
            // onNumberClicked.
            BetterLinkMovementMethod.getInstance().delegate = this;
            if (tString.isEmpty()) {
                holder.tSub.setText(Html.fromHtml(transtextview), TextView.BufferType.SPANNABLE);
            } else {
                holder.tSub.setText(tString, TextView.BufferType.SPANNABLE);
            }
            Pattern pattern2 = Pattern.compile("[0-9]+[0-9]");
            Pattern pattern3 = Pattern.compile("[0-9]");
            Pattern pattern4 = Pattern.compile("[0-9]");
            // Linkify must come after setText because it reads the view's current text.
            Linkify.addLinks(holder.tSub, p, "");
            Linkify.addLinks(holder.tSub, pattern2, "");
            Linkify.addLinks(holder.tSub, pattern3, "");
            Linkify.addLinks(holder.tSub, pattern4, "");
            holder.tSub.setLinkTextColor(Color.parseColor("#0000EE"));
            // Read back by onNumberClicked.
            holder.tSub.setTag(R.id.ARABIC_TEXT, aayah.getTxtInArabic());
            holder.txtSubNum.setTextSize(fontSizeTranslation);
            holder.txtSubNum.setTypeface(typeface1);
            holder.tSub.setTextSize(fontSizeTranslation);
            holder.tSub.setTypeface(typeface1);

        } else
            holder.tSub.setText(aayah.getTxtInTrans());
        // The prefix is added after the number links are set; concat keeps the linked text's spans.
        CharSequence t = holder.tSub.getText();
        // The reference uses the stored surah id. The verse number comes from the Arabic tail and
        // falls back to getVerseId when no digits parse; for example, "abc(12)x" gives 12.
        String s = String.valueOf(aayah.getSurahId());
        String s1 = String.valueOf(aayah.getVerseId());
        // verse number is read from the marker at the end of the Arabic text
        String tempstr = aayah.getTxtInArabic().substring((aayah.getTxtInArabic().length()) - 5, (aayah.getTxtInArabic().length()) - 1);
        try {
            s1 = String.valueOf(Integer.parseInt(tempstr.replaceAll("[\\D]", "")));
        } catch (Exception e) {
        }
        if (s1.length() == 0) {
            s1 = "0";
        }
        holder.tSub.setText(TextUtils.concat("[" + s + ":" + s1 + "]", t));
        // Each highlight call adds its spans to a copy of the view's text, so the link spans stay.
        highlightTextPart(holder.tSub, 3, searchedText);
        highlightTextPart(holder.tMain, 3, searchedText);
        holder.tShareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, holder.tMain.getText().toString() + "\n\n"
                        + holder.txtSubNum.getText().toString() + holder.tSub.getText().toString());
                context.startActivity(Intent.createChooser(shareIntent, "Share via"));

            }
        });

    }

    private String firstFive(String str) {
        return str.length() < 5 ? str : str.substring(0, 5);
    }

    @Override
    public int getItemCount() {
        return aayathListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // This runs on the filter's worker thread; only publishResults changes the list that
                // the rows read.
                String charString = charSequence.toString();
                List<Aayath> filtered;
                if (charString.isEmpty()) {
                    // An empty query returns the full list object itself.
                    filtered = aayathList;
                } else {
                    List<Aayath> filteredList = new ArrayList<>();
                    for (Aayath row : aayathList) {
                        // A row whose test throws, such as one with a null text, is left out, and
                        // the remaining rows are still checked.
                        try {
                            // The translation test ignores case, while the Arabic test is
                            // case-sensitive.
                            if (row.getTxtInTrans().toLowerCase().contains(charString.toLowerCase()) || row.getTxtInArabic().contains(charSequence)) {
                                filteredList.add(row);
                            }
                        }catch(Exception ex){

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
                // The cast requires an ArrayList, and with an empty query the value is the list
                // passed to the constructor.
                aayathListFiltered = (ArrayList<Aayath>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }

    @Override
    public void onNumberClicked(String number, TextView textView) {
        Log.e("hmmm", "onNumberClicked: " + number + ":" + textView.getText().toString());
        ArabicShareTxt = textView.getTag(R.id.ARABIC_TEXT).toString();
        TamilShareTxt = textView.getText().toString();
        int pos = TamilShareTxt.indexOf("`" + number);
        Vilakkam vilakkam;
        // Note n is entry n - 1 of the language's list; for example, "3" opens index 2.
        int value = Integer.parseInt(number);
        List<Vilakkam> vilakkamList = new ArrayList<>();

        DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
        // Only "tl" and "ur" load a list; for any other lang the list stays empty.
        switch (lang) {
            case "tl":
                vilakkamList = dataBaseHelper.getVilakkamListTamil();
                break;
            case "ur":
                vilakkamList = dataBaseHelper.getVilakkamListUrdu();
                break;

        }
        vilakkam = vilakkamList.get(value - 1);
        Intent intent = new Intent(context, VilakkamDetailActivity.class);
        intent.putExtra("vilakkam", vilakkam);
        context.startActivity(intent);

    }

    public interface AayathsAdapterListener {
        void onAayathSelected(Aayath aayath);
    }


}
