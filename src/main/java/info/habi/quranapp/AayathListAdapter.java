/*
 * Shows one surah's verses in a RecyclerView: row 0 is a header showing headerTxt, and each later
 * row shows a verse's Arabic text and, when enabled, its translation split into a leading label
 * and a body. The constructor inserts a blank Aayath at index 0 of the caller's list, and the
 * filter keeps that placeholder first, so positions line up with getItemViewType. Digit runs in
 * the translation become links, and the adapter registers itself as the BetterLinkMovementMethod
 * delegate. onNumberClicked turns a clicked number into an entry from the note list for the
 * current language and opens VilakkamDetailActivity with it. Each row can also share the verse as
 * plain text, or save it as the last-read place in the default SharedPreferences.
 */
package info.habi.quranapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AayathListAdapter extends RecyclerView.Adapter<AayathListAdapter.MyViewHolder> implements Filterable, INumberClickDelegate {
    /**
     * Working text for the row being bound; as a field, it still holds the last bound row's
     * translation after binding.
     */
    String transtextview;
    static String lang;
    private Context context;
    /**
     * aayathList is the full list including the placeholder at index 0; aayathListFiltered is what
     * rows read, and it starts as the same list object.
     */
    private List<Aayath> aayathList;
    private List<Aayath> aayathListFiltered;
    private AayathsAdapterListener listener;
    private String headerTxt;
    private Surah surah;
    private String surahId, surahTitle;
    /**
     * These are static, so every instance of this adapter shares them and each constructor
     * overwrites them with the preferences as they are then.
     */
    static int fontSizeArabic, fontSizeTranslation;
    static boolean showTranslation;
    Typeface typeface1, typeface;
    SharedPreferences sharedPreferences;
    /**
     * getItemViewType returns HEADER only for position 0 and LIST for every other position.
     */
    private static int LIST = 1;
    private static int HEADER = 0;
    /**
     * Written by onNumberClicked from the clicked view's text and tag.
     */
    private String TamilShareTxt, ArabicShareTxt;

    public AayathListAdapter(Context context,
                             List<Aayath> aayathList,
                             Surah surah,
                             String headerTxtIn,
                             String surahId,
                             String surahTitle,
                             AayathsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        // The caller's list is changed in place: each verse moves one position down, so the first
        // verse sits at position 1 behind the header placeholder.
        aayathList.add(0, new Aayath());
        this.aayathList = aayathList;
        this.aayathListFiltered = aayathList;
        this.headerTxt = headerTxtIn;
        this.surah = surah;
        this.surahId = surahId;
        this.surahTitle = surahTitle;
        typeface = Typeface.createFromAsset(context.getAssets(), "AlQalam.ttf");
        typeface1 = Typeface.createFromAsset(context.getAssets(), "Jameel.ttf");
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        showTranslation = Util.isShowTranslation(context);
        // Font sizes are stored in preferences as strings and parsed here, with defaults of 30 and
        // 20.
        fontSizeArabic = Integer.parseInt(sharedPreferences.getString("fontSizeArabic", "30"));
        fontSizeTranslation = Integer.parseInt(sharedPreferences.getString("fontSizeTranslation", "20"));
        // lang chooses the label separator in onBindViewHolder and the note list in
        // onNumberClicked, with "tl" as the default.
        lang = PreferenceManager.getDefaultSharedPreferences(context).getString("lang", "tl");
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
            // MyHeaderHolder runs this constructor too, and its layout may not have these views,
            // so selection is set only when txtMain is found.
            if (tMain != null) {
                tMain.setTextIsSelectable(true);
                tSub.setTextIsSelectable(true);
            }
            // The header row gets this listener as well, so tapping it passes the blank
            // placeholder Aayath to the listener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is NO_POSITION (-1) while the layout changes; such a tap
                    // picks no verse.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onAayathSelected(aayathListFiltered.get(getAdapterPosition()));
                }
            });
        }
    }

    public class MyHeaderHolder extends MyViewHolder {
        TextView headerTextView;

        public MyHeaderHolder(View view) {
            super(view);
            headerTextView = view.findViewById(R.id.headerTextView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These two branches cover both values that getItemViewType returns.
        if(viewType == LIST) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.aayath_row_item, parent, false);
            return new MyViewHolder(itemView);
        } else if (viewType == HEADER) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.aayath_row_header, parent, false);
            return new MyHeaderHolder(itemView);
        }
        return new MyViewHolder(null);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        // MyHeaderHolder extends MyViewHolder, so the header test has to come first; the second
        // test holds for any other holder.
        if (holder instanceof MyHeaderHolder) {
            MyHeaderHolder headerHolder = (MyHeaderHolder) holder;
            headerHolder.headerTextView.setText(headerTxt);
            headerHolder.headerTextView.setTextSize(fontSizeTranslation);
        } else if (holder instanceof MyViewHolder) {
            final Aayath aayah = aayathListFiltered.get(position);

            String tSurahString = "";
            String fTransFive = "";
            String tString = "";
            // p matches a run of three or more digits followed by an apostrophe, such as "123'".
            // The possessive ++ takes every remaining digit, so the final class can only match the
            // apostrophe.
            Pattern p = Pattern.compile("[0-9]+[0-9]+[0-9]++['0-9]");

            holder.tMain.setText(aayah.getTxtInArabic());
            holder.tMain.setTextSize(fontSizeArabic);
            holder.tMain.setTypeface(typeface);

            if (showTranslation) {
                Matcher m2;
                transtextview = aayah.getTxtInTrans();
                // Under lang "ur" the label ends at the first "۔", and under any other lang at the
                // first "."; both branches then take the same steps.
                if (lang.equalsIgnoreCase("ur")){
                    // A label is split off only when the separator falls within the first five
                    // characters.
                    fTransFive = firstFive(transtextview);
                    if(fTransFive.contains("۔")){
                        tSurahString = transtextview.split("\\۔")[0];
                        // Only the leading label is cut off, so the same digits later in the text,
                        // such as a note number, stay.
                        tString = transtextview.substring(tSurahString.length());
                        // This pattern matches a backtick, one digit and any one following
                        // character, such as "`3a" or "`1 ".
                        Pattern p1 = Pattern.compile("`(\\d.)");
                        m2 = p1.matcher(tString);
                    }
                    else {
                        Pattern p1 = Pattern.compile("`(\\d.)");
                        m2 = p1.matcher(transtextview);
                    }
                } else {
                    // With "12. Praise", the first five characters are "12. P", so txtSubNum gets
                    // "12" and tSub gets ". Praise". The body keeps the separator because
                    // substring starts at the label's length.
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
            // Only the first backtick marker is wrapped. The result goes into transtextview, which
            // is shown, with the tags as superscript, only when no label was split off.
            if (m2.find()) {
                // String.replace wraps every occurrence of the matched text, so a repeat of the
                // identical marker is wrapped as well.
                transtextview = transtextview.replace(m2.group(), "<sup><small>" + m2.group() + "</small></sup>");
            }
                holder.tSub.setMovementMethod(BetterLinkMovementMethod.getInstance());
                // The adapter becomes the delegate of the instance that getInstance returns, which
                // is how onNumberClicked receives clicked link numbers.
                BetterLinkMovementMethod.getInstance().delegate = this;
                // txtSubNum is set on every bind, and is empty when no label was split off, so a
                // recycled row drops its old label.
                holder.txtSubNum.setText(tSurahString);
                if (tString.isEmpty()) {
                    holder.tSub.setText(Html.fromHtml(transtextview), TextView.BufferType.SPANNABLE);
                } else {
                    holder.tSub.setText(tString, TextView.BufferType.SPANNABLE);
                }
                Pattern pattern2 = Pattern.compile("[0-9]+[0-9]");
                Pattern pattern3 = Pattern.compile("[0-9]");
                Pattern pattern4 = Pattern.compile("[0-9]");
                // Linkify reads the view's current text, so these calls must follow setText. Each
                // call adds URL spans with an empty scheme, so a link's URL is just the matched
                // digits. pattern2 covers runs of two or more digits and pattern3 covers single
                // digits, so a multi-digit number gets spans from more than one pattern.
                Linkify.addLinks(holder.tSub, p, "");
                Linkify.addLinks(holder.tSub, pattern2, "");
                Linkify.addLinks(holder.tSub, pattern3, "");
                Linkify.addLinks(holder.tSub, pattern4, "");
                holder.tSub.setLinkTextColor(Color.parseColor("#0000EE"));
                // onNumberClicked reads this tag back from the clicked view.
                holder.tSub.setTag(R.id.ARABIC_TEXT, aayah.getTxtInArabic());
                holder.txtSubNum.setTextSize(fontSizeTranslation);
                holder.txtSubNum.setTypeface(typeface1);
                holder.tSub.setTextSize(fontSizeTranslation);
                holder.tSub.setTypeface(typeface1);

            } else {
                holder.tSub.setText(aayah.getTxtInTrans());
            }
            // Visibility reads the preference again at bind time, while the branch above uses the
            // value the constructor cached.
            if (!Util.isShowTranslation(context)) {
                holder.tSub.setVisibility(View.GONE);
                holder.txtSubNum.setVisibility(View.GONE);
            } else {
                holder.tSub.setVisibility(View.VISIBLE);
                holder.txtSubNum.setVisibility(View.VISIBLE);
            }


            holder.tShareImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // s keeps the stored verse id when the digits of the Arabic tail do not parse.
                    String s = String.valueOf(aayah.getVerseId());
                    SpannableStringBuilder str = new SpannableStringBuilder(surahTitle);
                    str.setSpan(new StyleSpan(Typeface.BOLD), 0, surahTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // verse number is read from the marker at the end of the Arabic text
                    String tempstr = aayah.getTxtInArabic().substring((aayah.getTxtInArabic().length())-5, (aayah.getTxtInArabic().length())-1);
                    try {
                        // Four characters before the last one are kept, and everything except
                        // ASCII digits is dropped. For example, text ending "abc(12)x" gives
                        // "(12)", which becomes 12.
                        s= String.valueOf(Integer.parseInt(tempstr.replaceAll("[\\D]", "")));
                    } catch (Exception e) {}
                    if(s.length()==0){
                        s="0";
                    }
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share");
                    // The shared text is the Arabic, a blank line, the label and translation, a
                    // blank line, then the surah title and a reference such as "[2:12]" for
                    // surahId "2" and verse 12. String concatenation turns str into plain text.
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, holder.tMain.getText().toString()+"\n\n"
                            +holder.txtSubNum.getText().toString() + holder.tSub.getText().toString()+ "\n\n"+ str + "["+surahId+":"+s+"]");
                    context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
            });

            holder.tPinImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("LAST_READ_ID", aayathListFiltered.get(position).getId());
                    editor.putInt("LAST_READ_SURAH_ID", surah.getId());
                    // The adapter position is stored; the header row makes it the verse number.
                    // The captured position can be stale if the list was filtered after binding.
                    editor.putInt("LAST_READ_POS", position);
                    editor.apply();
                    Toast.makeText(context, "Marked as LastRead", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header whether the list is filtered or not, which is why the filter
        // keeps the placeholder first.
        if (position == 0) {
            return HEADER;
        }
        return LIST;
    }

    private String firstFive(String str) {
        // Strings shorter than five characters are returned whole.
        return str.length() < 5 ? str : str.substring(0, 5);
    }
    @Override
    public int getItemCount() {
        // The count includes the header placeholder, so a surah with n verses gives n + 1 items.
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
                    // An empty query restores the full list, header placeholder included. A
                    // non-empty query keeps the placeholder for the header row and filters the
                    // verses after it.
                    filtered = aayathList;
                } else {
                    List<Aayath> filteredList = new ArrayList<>();
                    filteredList.add(aayathList.get(0));
                    for (Aayath row : aayathList.subList(1, aayathList.size())) {

                        // The translation test ignores case, while the Arabic test is a
                        // case-sensitive contains on the raw query.
                        if (row.getTxtInTrans().toLowerCase().contains(charString.toLowerCase()) || row.getTxtInArabic().contains(charSequence)) {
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
                // The cast requires an ArrayList; with an empty query the value is the
                // constructor's list itself.
                aayathListFiltered = (ArrayList<Aayath>) filterResults.values;
                // No per-item change is worked out, so every visible row is bound again.
                notifyDataSetChanged();

            }
        };
    }

    @Override
    public void onNumberClicked(String number, TextView textView) {
        Log.e("hmmm", "onNumberClicked: " + number + ":" + textView.getText().toString());
        ArabicShareTxt = textView.getTag(R.id.ARABIC_TEXT).toString();
        TamilShareTxt = textView.getText().toString();
        int pos = TamilShareTxt.indexOf("`"+number);
        Vilakkam vilakkam;
        // The link text is parsed as the note number, and note n is entry n - 1 of the list; for
        // example, "3" opens index 2.
        int value = Integer.parseInt(number);
        List<Vilakkam> vilakkamList = new ArrayList<>();

        // Each click creates a new helper and loads the full note list for the language before
        // taking a single entry.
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

    /**
     * Called with the Aayath of a tapped row, and with the header placeholder when the header is
     * tapped.
     */
    public interface AayathsAdapterListener {
        void onAayathSelected(Aayath aayath);
    }
}
