/*
 * Runs a verse search off the main thread and reports its progress in a modal dialog on
 * MainActivity. onPreExecute clears the shared stop flag, then builds and shows the dialog and
 * stores its labels and buttons on the activity. doInBackground picks a database from the version
 * name, turns matching rows into BookItem results, and publishes the book, match count and percent
 * for each match. onProgressUpdate, onPostExecute and onCancelled write to the stored labels, so
 * they rely on onPreExecute having set them.
 */
package app.ui;

import android.database.Cursor;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.bible.BibleRepository;

import com.dalvitra.shonabible.MainActivity;
import com.dalvitra.shonabible.R;

import java.util.ArrayList;
import java.util.List;

public final class SearchTask extends AsyncTask {

    public final MainActivity activity;

    public final SearchTask self = this;
    public final String query;

    public SearchTask(MainActivity activity, String searchQuery) {
        this.activity = activity;
        this.query = searchQuery;
    }

    @Override
    public final void onPreExecute() {
        try{
            String version;
            MainActivity activity = this.activity;
            // Shared flag that stops a running search; cleared for the new one
            BibleRepository.useOldTestament = false;
            // Starting with an empty, non-null list lets the null check in onPostExecute pass, so
            // the finished results get installed.
            activity.searchResults = new ArrayList<>();
            activity.dialogBuilder =new AlertDialog.Builder(activity,R.style.DialogTheme);
            activity.rootView  = activity.findViewById(android.R.id.content);
            // Inflating against rootView with attachToRoot false gives the layout its parent's
            // params without adding it there; the dialog adds it through setView.
            activity.contentView = LayoutInflater.from(activity).inflate(R.layout.custom_dialog_full, activity.rootView, false);
            TextView versionView = activity.contentView.findViewById(R.id.dialog_version);
            activity.titleLabel =  activity.contentView.findViewById(R.id.dialog_chapter);
            activity.subtitleLabel =  activity.contentView.findViewById(R.id.dialog_subtitle);
            activity.noteLabel =  activity.contentView.findViewById(R.id.dialog_note);
            activity.infoLabel =  activity.contentView.findViewById(R.id.dialog_info);

            activity.firstButton = activity.contentView.findViewById(R.id.search_button);
            activity.secondButton = activity.contentView.findViewById(R.id.left_move);
            activity.thirdButton = activity.contentView.findViewById(R.id.right_move);
            activity.fourthButton = activity.contentView.findViewById(R.id.close);
            // bookVersion must be non-null here, or toUpperCase throws and the catch below leaves
            // the dialog unshown.
            version = activity.bookVersion;

            versionView.setText(version.toUpperCase());
            AlertDialog.Builder builder = activity.dialogBuilder;
            // Cancelable is set false on both the builder and the dialog, so back presses and taps
            // outside do not dismiss it.
            builder.setCancelable(false);
            builder.setView(activity.contentView);
            activity.activeDialog = builder.create();
            // The four buttons share one listener class, and each instance is told apart by the
            // code passed along with this task.
            activity.secondButton.setOnClickListener(new SearchClickListener(this, 0));
            activity.fourthButton.setOnClickListener(new SearchClickListener(this, 1));
            activity.thirdButton.setOnClickListener(new SearchClickListener(this, 2));
            activity.firstButton.setOnClickListener(new SearchClickListener(this, 3));
            activity.activeDialog.setCancelable(false);
            activity.activeDialog.show();
        }catch (Exception e){
           e.printStackTrace();
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Expects at least three strings: index 1 is the version name that chooses the database,
        // and index 2 is the value passed to searchVerses.
        String[] args = (String[]) params;
        String book = args[0];
        String version = args[1];
        String dbversion = args[2];
        BibleRepository repo = new BibleRepository(activity.getApplicationContext(), 1);
        List searchResultsCopy = new ArrayList();

        String verse;
        String bookName;
        String chapter;
        String content;


        byte versionNumber;
        // Maps the version name to a code that picks the database, so "kjv" gives 2 and opens
        // bible_kjv. Any unlisted name gives -1 and falls through to bible_net.
        switch(version) {
            case "amp":
                versionNumber = 0;
                break;
            case "bbe":
                versionNumber = 1;
                break;
            case "kjv":
                versionNumber = 2;
                break;
            case "niv":
                versionNumber = 3;
                break;
            case "rsv":
                versionNumber = 4;
                break;
            case "sho":
                versionNumber = 5;
                break;
            case "nkjv":
                versionNumber = 6;
                break;
            default:
                versionNumber = -1;
                break;
        }
        BibleDatabase bibleDb;

        switch(versionNumber) {

            case 6:

                bibleDb = new BibleDatabase(this.activity, "bible_nkjv");

                break;
            case 5:

                bibleDb = new BibleDatabase(this.activity, "bible_sho");

                break;

            case 4:

                bibleDb = new BibleDatabase(this.activity, "bible_rsv");

                break;
            case 3:

                bibleDb = new BibleDatabase(this.activity, "bible_niv");

                break;
            case 2:

                bibleDb = new BibleDatabase(this.activity, "bible_kjv");

                break;
            case 1:

                bibleDb = new BibleDatabase(this.activity, "bible_bbe");

                break;
            case 0:

                bibleDb = new BibleDatabase(this.activity, "bible_amp");

                break;
            default:

                bibleDb = new BibleDatabase(this.activity, "bible_net");

        }

        try{

            // The cursor must hold verse, content, book and chapter columns. If
            // getColumnIndexOrThrow fails, the catch below returns the results gathered up to that
            // row.
            Cursor cursor = bibleDb.searchVerses(dbversion, this.query);

            int maxCount = cursor.getCount();
            int searchCount = 0;
            int foundCount = 0;
            String lastSearched = "";
            int lastProgress = 0;
            // moveToFirst is false for an empty cursor, so zero rows skip the loop and the
            // progress division below never runs with a maxCount of 0.
            if (cursor.moveToFirst()) {
                do {
                    // Stop when the search has been cancelled from the dialog
                    if(BibleRepository.useOldTestament){
                        break;
                    }

                    ++searchCount;
                    verse = cursor.getString(cursor.getColumnIndexOrThrow("verse"));
                    // Rows whose verse is "0" are skipped: they count toward progress but never
                    // become results.
                    if (!verse.equals("0")) {
                        content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
                        content = content.trim();
                        bookName = cursor.getString(cursor.getColumnIndexOrThrow("book"));
                        chapter = cursor.getString(cursor.getColumnIndexOrThrow("chapter"));
                        BookItem item;
                        // Shona rows get their book name from getShonaBookByCount and have up to
                        // two leading digits stripped from the decoded text, so "12In the
                        // beginning" becomes "In the beginning". Other versions keep the content
                        // and use getEnglishBookByCount.
                        if (version.equals("sho")) {
                            bookName = repo.getShonaBookByCount(bookName.trim());
                            // The BookItem gets both the translated book name and the raw book
                            // value read again from the cursor.
                            item = new BookItem(bookName, cursor.getString(cursor.getColumnIndexOrThrow("book")), chapter, verse, Html.fromHtml("&#160&#160" + String.valueOf(Html.fromHtml(content).toString().replaceFirst("[0-9]?[0-9]?", ""))).toString().trim());
                        } else {
                            bookName = repo.getEnglishBookByCount(bookName.trim());
                            item = new BookItem(bookName, cursor.getString(cursor.getColumnIndexOrThrow("book")), chapter, verse, Html.fromHtml("&#160&#160" + content).toString().trim());
                        }

                        searchResultsCopy.add(item);
                        ++foundCount;
                        // Progress is the rows read divided by the total rows, times 100,
                        // truncated. For example, 37 of 150 rows gives 24.66, which is published
                        // as 24.
                        int progessQuotient = (int)((float)searchCount / (float)maxCount * 100.0F);
                        if (lastProgress != progessQuotient) {
                            lastProgress = progessQuotient;
                        }

                        if (!lastSearched.equals(bookName)) {
                            lastSearched = bookName;
                        }

                        // Progress is published on every match, not only when the percent or book
                        // changes, so the dialog updates once per verse found.
                        this.publishProgress(new String[]{lastSearched.toUpperCase(), String.valueOf(foundCount), String.valueOf(lastProgress)});
                    }
                } while (cursor.moveToNext());
            }

            // The cursor and the database are closed only when the loop ends normally or by the
            // stop flag.
            cursor.close();
            bibleDb.close();
        }catch (Exception e){
            e.printStackTrace();
        }
       return searchResultsCopy;
    }


    @Override
    public final void onPostExecute(Object o) {
        List results = (List)o;


        MainActivity activity = this.activity;
        // When searchResults is null, the new results are not installed and none of the dialog
        // labels change.
        if(activity.searchResults!=null) {
            // Clearing empties the previous list object for anything still holding it, before the
            // field is pointed at the new results.
            activity.searchResults.clear();
            activity.searchResults = results;
        }


        if(activity.searchResults!=null) {


            if (activity.searchResults.size() == 0) {
                activity.infoLabel.setText("Search complete");
                activity.subtitleLabel.setText("No matches found for " + query);
                activity.titleLabel.setText("");
                activity.firstButton.setVisibility(View.GONE);
                activity.fourthButton.setVisibility(View.VISIBLE);

            } else {
                // selectedTab gets the match count, taken before the null slots below are
                // inserted.
                activity.selectedTab = activity.searchResults.size();

                // Reserve an empty slot every ten rows
                int i = 0;
                // Each insert shifts the later rows, so nulls land at indexes 0, 10, 20 and onward
                // with nine results between them. For example, 25 matches become 28 entries, with
                // nulls at 0, 10 and 20.
                while (i < activity.searchResults.size()) {

                    if (i % 10 == 0) {
                        activity.searchResults.add(i, null);
                    }
                    ++i;
                }

                activity.infoLabel.setText("Search for " + query + " complete");
                activity.subtitleLabel.setText("Complete");
                activity.firstButton.setVisibility(View.GONE);
                activity.thirdButton.setVisibility(View.VISIBLE);

            }

            // left_move is shown whether or not any matches were found.
            activity.secondButton.setVisibility(View.VISIBLE);

        }

    }


    @Override
    public final void onCancelled(Object o) {
        List results = (List)o;
         MainActivity activity = this.activity;
         activity.infoLabel.setText("Search cancelled");
         activity.subtitleLabel.setText("Cancelled");
         activity.titleLabel.setText("");
         activity.fourthButton.setVisibility(View.VISIBLE);
         activity.firstButton.setVisibility(View.GONE);
         activity.secondButton.setVisibility(View.VISIBLE);
       Toast.makeText(activity,"stopped search",Toast.LENGTH_SHORT).show();

    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        // The String[] passed to publishProgress becomes the varargs array itself, so the cast
        // holds. Index 0 is the book name in capitals, 1 is the match count, and 2 is the percent.
        String[] vals = (String[])values;
         MainActivity activity = this.activity;
         activity.infoLabel.setText("Searching for " + this.query + " in " + vals[0]);
         activity.noteLabel.setText("Found: " + vals[1]);
         activity.titleLabel.setText(vals[2] + "%");
    }
}
