/*
 * Backs a RecyclerView that shows one of four kinds of list, chosen once by viewType: search
 * results with an ad row at every tenth position, bookmarks, colour-tinted highlights, or history
 * entries. onCreateViewHolder and onBindViewHolder switch on the same viewType, so the holder
 * class built in one branch is the class cast back in the matching bind branch. When filtering is
 * true, each bind branch reads searchQuery and colours the first case-insensitive match in the row
 * title. Rows and their icons get listener objects that carry this adapter, the bound item and
 * either the row position or a fixed value. openHighlight opens BookViewer at a highlight's verse,
 * and buildShareText turns a verse into one text block with its reference and version.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.dalvitra.shonabible.BookViewer;
import com.dalvitra.shonabible.Highlights;
import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.data.BookMarksPojo;
import com.dalvitra.shonabible.data.HighLightsPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for four list kinds, fixed at construction by viewType: 0 is search results mixed with
 * ad template rows, 1 is BookMarksPojo bookmarks, 2 is HighLightsPojo highlights, and any other
 * value is HistoryItem entries. itemsCopy is a separate list holding the items as they were at
 * construction, less the ones deleted since.
 */
public final class ContentAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Used for font assets, colour and drawable resources, the ad loader and starting activities;
     * openHighlight also requires it to be a Highlights activity.
     */
    public final Context context;
    /**
     * The caller's list itself is stored, not a copy, so changes made to it through this reference
     * show in the next bind; every bind reads it by adapter position and getItemCount returns its
     * size.
     */
    public final List items;
    public final ArrayList itemsCopy;
    public final View headerView;
    /**
     * Must be non-null whenever filtering is true, because every bind branch calls toLowerCase on
     * it; an empty query matches at index 0 and produces a zero-length span, so no text is
     * coloured.
     */
    public String searchQuery;
    public boolean filtering = false;
    /**
     * Fixed per adapter and separate from the per-row type returned by getItemViewType; only 0, 1
     * and 2 have their own branches, and every other value takes the history branch.
     */
    public final int viewType;

    /**
     * One filter per adapter, built in the constructor with a code that depends on viewType;
     * getFilter always returns this same instance.
     */
    public final Filter filter;

    @Override
    public int getItemViewType(int adapterPosition) {
        switch (this.viewType) {
            case 0:
                // For search results the row type is the position mod 10, so positions 0, 10, 20
                // and so on get type 0 and become ad rows, while for example position 13 gets type
                // 3 and binds a verse.
                return adapterPosition % 10;
            default:
                return super.getItemViewType(adapterPosition);
        }
    }


    /**
     * Bookmark form: viewType is always 1 here, the filter code is 2 and the header is a TextView.
     */
    public ContentAdapter(Context context, List items, TextView headerView) {
        this.viewType = 1;
        this.filter = new ListFilter(this, 2);
        this.context = context;
        this.items = items;
        // The copy constructor takes a snapshot now, so later adds or removes on items do not
        // reach itemsCopy unless it is changed as well.
        this.itemsCopy = new ArrayList<>(items);
        this.headerView = headerView;
    }

    public ContentAdapter(Context context, List items, ConstraintLayout headerView, int viewType) {
        this.viewType = viewType;
        // Filter codes are 5 for viewType 2, 8 for viewType 3 and 0 for anything else; viewType 3
        // still creates and binds rows through the history branches.
        switch (viewType) {
            case 2:
                this.filter = new ListFilter(this, 5);
                break;
            case 3:
                this.filter = new ListFilter(this, 8);
                break;
            default:
                this.filter = new ListFilter(this, 0);
                break;
        }
        this.context = context;
        this.items = items;
        this.itemsCopy = new ArrayList<>(items);
        this.headerView = headerView;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        switch (this.viewType) {
            case 0: {
                RecyclerView.ViewHolder holder;
                // Type 0 from getItemViewType gets the native ad template; types 1 to 9 all share
                // the verse row layout.
                if (type == 0) {
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_row, parent, false);
                    holder = new TemplateViewHolder(v);
                } else {
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.name_row, parent, false);
                    FilterResultViewHolder resultHolder = new FilterResultViewHolder(v);
                    holder = resultHolder;
                    resultHolder.titleView = (TextView) v.findViewById(2131297145);
                    resultHolder.subtitleView = (TextView) v.findViewById(2131297144);
                }
                return holder;
            }
            case 1: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_row, parent, false);

                // AdapterActions is built with this adapter and the value 15 and becomes the
                // holder's listener.
                AdapterActions actions = new AdapterActions(this, 15);

                NoteViewHolder holder2 = new NoteViewHolder(v);

                holder2.titleText = v.findViewById(R.id.highlightedTitle);
                holder2.subtitleText = v.findViewById(R.id.highLightedVerse);
                holder2.contentText = v.findViewById(R.id.highlightedVersion);
                ConstraintLayout layout = v.findViewById(R.id.highlightedContainer);
                holder2.copyIcon = v.findViewById(R.id.copyHighlightsIcon);
                holder2.shareIcon = v.findViewById(R.id.shareHighlightsIcon);
                holder2.menuIcon = v.findViewById(R.id.menuHighlightsIcon);

                holder2.listener = actions;
                // The container passes its clicks to the holder itself, so NoteViewHolder is the
                // OnClickListener for the whole bookmark body.
                layout.setOnClickListener(holder2);

                return holder2;
            }
            case 2: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.highlight_row, parent, false);
                DetailViewHolder holder3 = new DetailViewHolder(v);
                // Highlight and history rows look up their title, icon and subtitle by the same
                // ids; only highlight rows also read a container and two more text views.
                holder3.titleView = (TextView) v.findViewById(2131297195);
                holder3.iconView = (ImageView) v.findViewById(2131296710);
                holder3.subtitleView = (TextView) v.findViewById(2131297166);
                holder3.container = (ConstraintLayout) v.findViewById(2131296548);
                holder3.dateView = (TextView) v.findViewById(2131297164);
                holder3.timeView = (TextView) v.findViewById(2131297165);
                return holder3;
            }
            default: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_row, parent, false);
                SimpleViewHolder simpleHolder = new SimpleViewHolder(v);
                simpleHolder.titleView = (TextView) v.findViewById(2131297195);
                simpleHolder.iconView = (ImageView) v.findViewById(2131296710);
                simpleHolder.subtitleView = (TextView) v.findViewById(2131297166);
                return simpleHolder;
            }
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (this.viewType) {
            case 0:
                // Ad rows never read items; each bind, including a rebind of a recycled holder,
                // builds a new AdLoader and sends a new request.
                if (holder.getItemViewType() == 0) {
                    TemplateViewHolder tHolder = (TemplateViewHolder) holder;

                    AdLoader.Builder adLoader = new AdLoader.Builder(this.context, "YOUR_AD_UNIT_ID");
                    adLoader.forNativeAd(new TemplateAdLoadListener(tHolder.adView, 0));
                    adLoader.withAdListener(new AdVisibilityListener(tHolder.adView, 0));
                    AdLoader nativeAd = adLoader.build();
                    nativeAd.loadAd(new AdRequest.Builder().build());

                } else {
                    FilterResultViewHolder holder2 = (FilterResultViewHolder) holder;

                    // Every non-ad position must hold a VerseItem2, or this cast throws
                    // ClassCastException.
                    VerseItem2 verse = (VerseItem2) items.get(position);
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");
                    holder2.titleView.setTypeface(typeface);
                    // Plain text is set first, so a row that is unfiltered or has no match drops
                    // any span left from the item this recycled holder showed before.
                    holder2.titleView.setText(verse.text);

                    if (filtering) {
                        String fulltext = verse.text;
                        if (fulltext.toLowerCase().contains(this.searchQuery.toLowerCase())) {

                            // Example: text "In the beginning" and query "The" give startPos 3 and
                            // endPos 6, so only "the" at indexes 3 to 5 is coloured; later
                            // occurrences stay plain.
                            int startPos = fulltext.toLowerCase().indexOf(this.searchQuery.toLowerCase());
                            int endPos = startPos + this.searchQuery.length();

                            if (startPos != -1) // This should always be true, just a sanity check
                            {
                                Spannable spannable = new SpannableString(fulltext);

                                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(2131100464));
                                spannable.setSpan(span, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                holder2.titleView.setText(spannable);
                            } else holder2.titleView.setText(fulltext);
                        }
                    }
                    // The reference subtitle is set whether or not filtering is on.
                    holder2.subtitleView.setText(verse.reference);
                }
                break;
            case 1:
                NoteViewHolder holder1 = (NoteViewHolder) holder;

                // In the bookmark list every item must be a BookMarksPojo.
                final BookMarksPojo picture = (BookMarksPojo) items.get(position);

                // The title shows the verse-number string, the subtitle the verse text and the
                // third view the version in upper case; a null version string makes toUpperCase
                // throw.
                holder1.titleText.setText(picture.getVerse_numbers());
                holder1.subtitleText.setText(picture.getVerse());


                holder1.contentText.setText(picture.getBook_version().toUpperCase());

                // Only the verse-number title is searched here, not the verse text.
                if (filtering) {
                    String verse = picture.getVerse_numbers();
                    if (verse.toLowerCase().contains(this.searchQuery.toLowerCase())) {
                        int startPos = verse.toLowerCase().indexOf(this.searchQuery.toLowerCase());
                        int endPos = startPos + this.searchQuery.length();

                        if (startPos != -1) // This should always be true, just a sanity check
                        {
                            Spannable spannable = new SpannableString(picture.getVerse_numbers());

                            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(2131100464));
                            spannable.setSpan(span, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            holder1.titleText.setText(spannable);
                        } else {
                            holder1.titleText.setText(picture.getVerse_numbers());
                        }

                    }
                }


                // Listeners are created again on every bind so they hold this row's current item;
                // the row click also gets the position, and the copy icon gets
                // OptionsClickListener with 0.
                BookmarkActionListener longClickListener = new BookmarkActionListener(this, picture, position);
                holder1.itemView.setOnClickListener(longClickListener);

                OptionsClickListener copyOnClick = new OptionsClickListener(this, picture, position, 0);
                holder1.copyIcon.setOnClickListener(copyOnClick);

                // Share and menu icons use the other BookmarkActionListener constructor, passing 1
                // and 2 with a byte 0 where the row click passes the position.
                BookmarkActionListener shareOnClick = new BookmarkActionListener(this, picture, 1, (byte)0);
                holder1.shareIcon.setOnClickListener(shareOnClick);

                BookmarkActionListener openVerseOnClick = new BookmarkActionListener(this, picture, 2, (byte)0);
                holder1.menuIcon.setOnClickListener(openVerseOnClick);

                break;

            case 2:
                DetailViewHolder holder3 = (DetailViewHolder) holder;
                // In the highlight list every item must be a HighLightsPojo.
                HighLightsPojo picture2 = (HighLightsPojo) items.get(position);

                // Example: book "John", chapter "3" and verse "16" give "John 3:16"; the filter
                // below searches this same string.
                String title = picture2.getBookName()+" "+picture2.getChapter()+":"+picture2.getVerseNumber();

                holder3.titleView.setText(title);
                // The view named dateView gets the highlighted text and timeView gets
                // getCurrentTime.
                holder3.dateView.setText(picture2.getText());
                holder3.dateView.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
                holder3.timeView.setText(picture2.getCurrentTime());
                holder3.timeView.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));

                // VISIBLE must be set again in the else branch, because a recycled holder may
                // still be GONE from an earlier item; a null inserted time makes equals throw
                // NullPointerException.
                if(picture2.getInserted_time().equals("")){
                    holder3.subtitleView.setVisibility(View.GONE);
                }else {
                    holder3.subtitleView.setVisibility(View.VISIBLE);
                    holder3.subtitleView.setText(picture2.getInserted_time());
                }


                // mutate gives this row its own drawable state, so setTint does not recolour other
                // rows that load the same highlight_background.
                Drawable backgroundDrawable = context.getResources().getDrawable(R.drawable.highlight_background).mutate();

                // Tint the highlight background by its stored color index
                switch(Integer.parseInt(picture2.getColor())) {
                    // Colour values 2 to 13 each pick their own colour resource; any other number,
                    // such as 0 or 1, takes the default, and a non-numeric string makes parseInt
                    // throw NumberFormatException.
                    case 2:
                        backgroundDrawable.setTint(context.getResources().getColor(2131099793));
                        break;
                    case 3:
                        backgroundDrawable.setTint(context.getResources().getColor(2131099794));
                        break;
                    case 4:
                        backgroundDrawable.setTint(context.getResources().getColor(2131099795));
                        break;

                    case 5:
                        backgroundDrawable.setTint(context.getResources().getColor(2131099796));
                        break;
                    case 6:
                        backgroundDrawable.setTint(context.getResources().getColor(2131099797));
                        break;
                    case 7:
                        backgroundDrawable.setTint(context.getResources().getColor(2131099798));
                        break;
                    case 8:
                        backgroundDrawable.setTint(context.getResources().getColor(2131099799));
                        break;

                    case 9:
                        backgroundDrawable.setTint(context.getResources().getColor(2131099800));
                        break;

                    case 10:
                        backgroundDrawable.setTint(context.getResources().getColor(2131099789));
                        break;

                    case 11:
                        backgroundDrawable.setTint(context.getResources().getColor(2131099790));
                        break;

                    case 12:
                        backgroundDrawable.setTint(context.getResources().getColor(2131099791));
                        break;

                    case 13:
                        backgroundDrawable.setTint(context.getResources().getColor(2131099792));
                        break;

                    default:
                        backgroundDrawable.setTint(context.getResources().getColor(2131099788));
                        break;

                }
                // The background is applied only after the tint is chosen, so the row never shows
                // the drawable untinted.
                holder3.container.setBackground(backgroundDrawable);

                if(filtering){
                    String verse = title;
                    if (verse.toLowerCase().contains(this.searchQuery.toLowerCase())) {
                        int startPos = verse.toLowerCase().indexOf(this.searchQuery.toLowerCase());
                        int endPos = startPos + this.searchQuery.length();

                        if (startPos != -1) // This should always be true, just a sanity check
                        {
                            Spannable spannable = new SpannableString(title);

                            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(2131100464));
                            spannable.setSpan(span, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            holder3.titleView.setText(spannable);
                        } else {
                            holder3.titleView.setText(title);
                        }
                    }
                }


                // The icon gets OptionsClickListener with 1 and the row gets ActionClickListener2;
                // both receive this highlight and its position.
                OptionsClickListener editOnclick = new OptionsClickListener(this, picture2, position, 1);
                holder3.iconView.setOnClickListener(editOnclick);

                ActionClickListener2 longClickListener2 = new ActionClickListener2(this, picture2, position);
                holder3.itemView.setOnClickListener(longClickListener2);

                break;

            default:
                SimpleViewHolder noteAdapter = (SimpleViewHolder) holder;
                // For any other viewType every item must be a HistoryItem.
                HistoryItem ni = (HistoryItem) items.get(position);
                noteAdapter.titleView.setTypeface(Typeface.createFromAsset(context.getAssets(),"verdana.ttf"));
                noteAdapter.titleView.setText(ni.title);
            
            
                // The subtitle is hidden for an empty string and made visible again otherwise, for
                // the same recycling reason as in the highlight branch.
                if(ni.subtitle.equals("")){
                    noteAdapter.subtitleView.setVisibility(View.GONE);
                }else {
                    noteAdapter.subtitleView.setVisibility(View.VISIBLE);
                    noteAdapter.subtitleView.setText(ni.subtitle);
                }



               // Only the history title is searched, the same way as in the other branches.
               if(filtering){
                    String verse = ni.title;
                    if (verse.toLowerCase().contains(this.searchQuery.toLowerCase())) {
                        int startPos = verse.toLowerCase().indexOf(this.searchQuery.toLowerCase());
                        int endPos = startPos + this.searchQuery.length();

                        if (startPos != -1) // This should always be true, just a sanity check
                        {
                            Spannable spannable = new SpannableString(ni.title);

                            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(2131100464));
                            spannable.setSpan(span, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            noteAdapter.titleView.setText(spannable);
                        } else {
                            noteAdapter.titleView.setText(ni.title);
                        }
                    }
                }
                // The icon gets OptionsClickListener with 3 and the row position; the row gets
                // ActionClickListener2 with 5 in place of the position.
                OptionsClickListener openOnClick = new OptionsClickListener(this, ni, position, 3);
                noteAdapter.iconView.setOnClickListener(openOnClick);
            
                ActionClickListener2 longClickListener3 = new ActionClickListener2(this, ni, 5);
                noteAdapter.itemView.setOnClickListener(longClickListener3);
            
            
                break;
        }

    }

    public static String buildShareText(ContentAdapter adapter, String reference, String text, String version) {
        // Example: reference "John 3:16", text "16 For God so loved" and version "kjv" give "John
        // 3:16  (KJV) ", two newlines, then " For God so loved" and the closing line; the first
        // replace removes one or two leading digits, and if the text does not start with a digit
        // it matches the empty string at index 0 and removes nothing.
        return reference + " " + " (" + version.toUpperCase() + ") " + "\n"+"\n" + text.replaceFirst("[0-9]?[0-9]?", "").replaceFirst(" \u00A0\u00A0","") + "\n" + "\n" + " Get the latest Daily Shona Bible designed for easy Bible reading and Bible studies. ";
    }

    /**
     * lastPosition is the verse number minus one, so verse "16" sends 15; the verse number must
     * parse as an int or parseInt throws NumberFormatException.
     */
    public void openHighlight(HighLightsPojo pojo) {
        Intent bookIntent = new Intent(context, BookViewer.class);
        bookIntent.putExtra("bookName", pojo.getBookName());
        bookIntent.putExtra("bookNumber",pojo.getBook());
        bookIntent.putExtra("chapterNumber",pojo.getChapter());
        bookIntent.putExtra("chapterCount",pojo.getChapter_count());
        bookIntent.putExtra("bookVersion",pojo.getBook_version());
        bookIntent.putExtra("lastPosition",Integer.parseInt(pojo.getVerseNumber())-1);
        bookIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        bookIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The context must be a Highlights activity here or this cast throws ClassCastException.
        Highlights highlights = (Highlights) this.context;
       // When the activity has an exitDialog, the intent is stored as its shareIntent,
       // exitDialogShown is reset to false and the dialog is shown; BookViewer is not started
       // here. Without an exitDialog the context starts BookViewer straight away.
       if(highlights.exitDialog != null){
           if (highlights.exitDialog != null) {
               highlights.shareIntent = bookIntent;
               highlights.exitDialogShown = false;
               highlights.exitDialog.show(highlights);
           } else {
               highlights.startActivity(bookIntent);
           }
        }else {
           this.context.startActivity(bookIntent);
           
       }
    }


    @Override
    public final int getItemCount() {
        // Every kind counts items directly, so search ad rows take up positions inside items
        // instead of being added to the count.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final Filter getFilter() {
        // Every branch returns the one filter built in the constructor.
        switch (this.viewType) {
            case 0:
                return (ListFilter) this.filter;
            case 1:
                return (ListFilter) this.filter;
            case 2:
                return (ListFilter) this.filter;
            default:
                return (ListFilter) this.filter;
        }
    }
    
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // With viewType 1 every holder comes from the NoteViewHolder branch of onCreateViewHolder,
        // so this cast always holds.
        switch (this.viewType) {
            case 1:
                NoteViewHolder holder2 = (NoteViewHolder) holder;
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The same cast holds for the same reason as in onViewDetachedFromWindow.
        if (this.viewType == 1) {
            NoteViewHolder holder2 = (NoteViewHolder) holder;
        }
    }
}
