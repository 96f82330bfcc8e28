/*
 * Loads data for the app's screens off the main thread and installs it in the screen's views once
 * it is ready. AsyncTask calls onPreExecute on the main thread, then doInBackground on a worker
 * thread, then onPostExecute on the main thread with whatever doInBackground returned. The same
 * kind selects the branch in all three callbacks, so each background branch must build the exact
 * type that its post-execute branch casts to. Data comes from SQLite databases opened through
 * BibleDatabase, from JSON in raw resources and assets, and from BibleRepository. The post-execute
 * side writes directly into public fields of the host activity, its adapters and its views.
 */
package bible.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BibleDatabase;
import app.ui.NotesAdapter2;
import app.ui.ContentAdapter;
import app.ui.HighlightLayoutManager;
import app.ui.HistoryItem;
import app.ui.InterstitialAdCallback;
import app.ui.ItemDiffCallback;
import app.ui.ListHolder;
import app.ui.VerseItem2;
import app.ui.NotesAdapter;
import app.ui.ResultAdapter;
import app.ui.ScrollTracker;
import app.ui.StringPair;
import app.ui.TopicEntry;
import app.ui.TopicalAdapter;

import app.bible.BibleRepository;


import com.google.android.gms.ads.internal.SearchAdLoader;
import com.google.android.gms.ads.internal.SearchAdParams;
import com.google.android.gms.ads.internal.util.AdsLog;
import com.google.android.gms.internal.ads.zzavn;
import com.google.android.gms.internal.ads.zzavo;
import com.google.android.gms.internal.ads.zzbed;
import com.dalvitra.shonabible.BibleNames;
import com.dalvitra.shonabible.BookMarkList;
import com.dalvitra.shonabible.BookViewer;
import com.dalvitra.shonabible.DiscipleshipList;
import com.dalvitra.shonabible.DiscipleshipViewer;
import com.dalvitra.shonabible.Highlights;
import com.dalvitra.shonabible.NotesList;
import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.ShortTopicalBible;
import com.dalvitra.shonabible.TopicalBibleViewer;
import com.dalvitra.shonabible.VerseHistory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.dalvitra.shonabible.data.BookMarksPojo;
import com.dalvitra.shonabible.data.HighLightsPojo;
import com.dalvitra.shonabible.data.NotesPojo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several background jobs, chosen by kind, and hands the result back to target. Each
 * kind expects a specific host type: 0 SearchAdLoader, 1 BibleNames, 2 BookMarkList, 3 BookViewer, 4
 * DiscipleshipList, 5 DiscipleshipViewer, 6 Highlights, 7 NotesList, 8 ShortTopicalBible, 9
 * TopicalBibleViewer, and any other value VerseHistory. A kind paired with the wrong host fails
 * with a ClassCastException at the first cast of target.
 */
public final class BibleDataTask extends AsyncTask {

    /**
     * Selects the branch taken in each of the three AsyncTask callbacks. Because the field is
     * final, one instance serves exactly one kind of job.
     */
    public final int kind;
    /**
     * The host for the job. Every branch casts it to its own type, reads its fields, and on the
     * main thread writes the result back into them.
     */
    public final Object target;

    /**
     * Takes the host first and the kind second. Neither is checked here, so a mismatched pair only
     * fails when a callback reaches its cast.
     */
    public BibleDataTask(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the topical-verse screen's list on the worker thread, and only kind 9 calls it. It
     * collects the references filed under a topic and parses each one into book, chapter, and a
     * verse or verse range. It then looks the text up in the chosen version's database and pairs
     * it with a display title. The result is an ArrayList of TopicEntry with null slots mixed in.
     */
    private final Object loadTopicalVerses(Object[] params) {
        // params may be a String[] or an Object[] of strings; either is copied into a String[].
        // params[0] is the topic name and params[1] the version code.
        String[] args = Arrays.copyOf(params, params.length, String[].class);
        String topicName = args[0];
        String version = args[1];
        ArrayList verseRefs = new ArrayList();

        // The repository is used below for getBookCountByName and getEnglishBookByCount, and its
        // context is used to open the bible_books raw resource. The helper on the next line opens
        // the topics database.
        TopicalBibleViewer viewerActivity = (TopicalBibleViewer) this.target;
        BibleRepository repository = new BibleRepository((Context) viewerActivity, 1);
        SQLiteOpenHelper dbHelper = new BibleDatabase((Context) viewerActivity, "tp_bible");

        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The topic name is bound as a query argument rather than pasted into the SQL, so a
            // name containing a quote still matches its rows.
            Cursor cursor = db.rawQuery("SELECT verse FROM topical_bible where topic_name = ?", new String[]{topicName});
            if (cursor.moveToFirst()) {
                while (true) {
                    String verse = cursor.getString(cursor.getColumnIndexOrThrow("verse"));
                    // Drops repeated references while keeping the order in which they were first
                    // seen. If the query throws partway, verseRefs keeps the rows read so far and
                    // the method continues with them.
                    if (!verseRefs.contains(verse)) {
                        verseRefs.add(verse);
                    }
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
            cursor.close();
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        BibleDatabase bibleDb;
        // Maps the version code to a database name. The switch on String compares exactly, so any
        // unlisted code, including a differently cased one such as "KJV", falls back to the KJV
        // database.
        switch (version) {
            case "amp":
                bibleDb = new BibleDatabase((Context) viewerActivity, "bible_amp");
                break;
            case "csb":
                bibleDb = new BibleDatabase((Context) viewerActivity, "bible_csb");
                break;
            case "esv":
                bibleDb = new BibleDatabase((Context) viewerActivity, "bible_esv");
                break;
            case "kjv":
                bibleDb = new BibleDatabase((Context) viewerActivity, "bible_kjv");
                break;
            case "niv":
                bibleDb = new BibleDatabase((Context) viewerActivity, "bible_niv");
                break;
            case "nlt":
                bibleDb = new BibleDatabase((Context) viewerActivity, "bible_nlt");
                break;
            case "rsv":
                bibleDb = new BibleDatabase((Context) viewerActivity, "bible_rsv");
                break;
            case "sho":
                bibleDb = new BibleDatabase((Context) viewerActivity, "bible_sho");
                break;
            case "nkjv":
                bibleDb = new BibleDatabase((Context) viewerActivity, "bible_nkjv");
                break;
            default:
                bibleDb = new BibleDatabase((Context) viewerActivity, "bible_kjv");
                break;
        }



        // Holds one TopicEntry per distinct reference, in the order the topics query returned
        // them.
        ArrayList topicEntries = new ArrayList();

        for (String verseRef : (ArrayList<String>) verseRefs) {
            char[] characters = verseRef.toCharArray();
            // The space count decides how the reference is parsed. Exactly one space means a plain
            // "Book C:V" form; any other count, such as the two in "1 John 4:7", takes the
            // lastIndexOf path.
            int spaceCount = 0;
            for (char ch : characters) {
                String letter = String.valueOf(ch);
                if (letter.equals(" ")) {
                    spaceCount++;
                }
            }

            String bookCount = "";
            String bookName;
            String chapter;
            String chapAndVerse;
            String verseNumber;

            // Example: "John 3:16" splits into "John" and "3:16", giving bookName "john", chapter
            // "3" and verseNumber "16". The reference must contain a colon after its single space,
            // because index 1 of the colon split is read unconditionally.
            if (spaceCount == 1) {
                String[] parts = verseRef.split(" ");
                bookName = parts[0].trim().toLowerCase();
                bookCount = repository.getBookCountByName(bookName);
                chapAndVerse = parts[1];
                String[] chapVerseSplit = chapAndVerse.split(":");
                chapter = chapVerseSplit[0].replaceAll(":", "");
                chapter = chapter.trim();
                verseNumber = chapVerseSplit[1].replaceAll(":", "");
                verseNumber = verseNumber.trim();
            } else {
                String stringr;

                // Everything before the last space is the book name, so "1 John 4:7-8" gives "1
                // john". The lowercased form is what getBookCountByName receives.
                if (verseRef.indexOf(" ") > 0) {
                    stringr = verseRef.substring(0, verseRef.lastIndexOf(" "));
                } else {
                    stringr = verseRef;
                }

                bookName = stringr.trim().toLowerCase();
                bookCount = repository.getBookCountByName(bookName);

                if (verseRef.indexOf(" ") > 0) {
                    // The substring keeps its leading space, giving " 4:7-8" for the example
                    // above. The trim calls below remove that space from both chapter and verse.
                    chapAndVerse = verseRef.substring(verseRef.lastIndexOf(" "));
                } else {
                    chapAndVerse = null;
                }
                String[] chapVerse = chapAndVerse.split(":");

                chapter = chapVerse[0].replaceAll(":", "");
                chapter = chapter.trim();
                verseNumber = chapVerse[1].replaceAll(":", "");
                verseNumber = verseNumber.trim();
            }

            ArrayList verseResults = new ArrayList();

            // A dash marks a verse range. Both ends parse as integers and are inclusive, so "7-8"
            // keeps verses 7 and 8 of the chapter.
            if (verseNumber.contains("-")) {
                String[] range = verseNumber.split("-");

                int startVerse = Integer.parseInt(range[0].replaceAll("-", ""));
                int endVerse = Integer.parseInt(range[1].replaceAll("-", ""));

                try {
                    // Fetches the whole chapter and filters its rows in Java. If anything in the
                    // block throws, the catch prints it and this reference keeps the pairs added
                    // before the failure.
                    Cursor cursor = bibleDb.getChapterVerses(Integer.parseInt(chapter), bookCount);

                    if (cursor.moveToFirst()) {
                        while (true) {
                            // The verse column is parsed as an integer so it can be compared
                            // against the range bounds. Each matching row's verse number is then
                            // stored back as a string in the pair.
                            int currentVerse = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("verse")));
                            if (currentVerse >= startVerse && currentVerse <= endVerse) {
                                String verseContent = cursor.getString(cursor.getColumnIndexOrThrow("content")).trim();
                                StringPair pair;

                                // For "sho", the text is rendered from HTML first, then up to two
                                // leading digits are cut. replaceFirst matches at index 0 even
                                // when it matches nothing. So "16abc" becomes "abc", "123x"
                                // becomes "3x", and text that starts with a letter is unchanged.
                                if (version.equals("sho")) {
                                    String cleanText = String.valueOf(Html.fromHtml(verseContent)).replaceFirst("[0-9]?[0-9]?", "");
                                    // trim() strips only characters at or below U+0020, so any
                                    // non-breaking spaces the &#160 prefix decodes to stay in
                                    // front of the verse.
                                    pair = new StringPair(Html.fromHtml("&#160&#160" + cleanText).toString().trim(), String.valueOf(currentVerse));

                                } else {
                                    // Other versions keep their content as stored, decoded from
                                    // HTML with the same two-character prefix as the "sho" branch.
                                    pair = new StringPair(Html.fromHtml("&#160&#160" + verseContent).toString().trim(), String.valueOf(currentVerse));

                                }

                                verseResults.add(pair);
                            }

                            if (!cursor.moveToNext()) {
                                break;
                            }
                        }
                    }

                    cursor.close();
                    bibleDb.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    // For a single verse, rows are matched by string equality. verseNumber must
                    // therefore be written exactly as the verse column stores it; "16" does not
                    // match a stored "016".
                    Cursor cursor = bibleDb.getChapterVerses(Integer.parseInt(chapter), bookCount);

                    if (cursor.moveToFirst()) {
                        while (true) {
                            String currentVerse = cursor.getString(cursor.getColumnIndexOrThrow("verse"));

                            if (Objects.equals(currentVerse, verseNumber)) {
                                String verseContent = cursor.getString(cursor.getColumnIndexOrThrow("content")).trim();
                                StringPair pair;

                                if (version.equals("sho")) {
                                    String cleanText = String.valueOf(Html.fromHtml(verseContent)).replaceFirst("[0-9]?[0-9]?", "");
                                    pair = new StringPair(Html.fromHtml("&#160&#160" + cleanText).toString().trim(), currentVerse);
                                } else {
                                    pair = new StringPair(Html.fromHtml("&#160&#160" + verseContent).toString().trim(), currentVerse);
                                }

                                verseResults.add(pair);
                            }

                            if (!cursor.moveToNext()) {
                                break;
                            }
                        }
                    }

                    cursor.close();
                    bibleDb.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String titleText;

            // Shona titles come from the bible_books raw JSON. The resource is read byte by byte
            // again for every reference and searched for the entry whose "count" equals the
            // trimmed book count; that entry's "shonaBook" value is taken.
            if (version.equals("sho")) {
                StringBuilder titleBuilder = new StringBuilder();
                String trimmedCount = bookCount.trim();
                InputStream stream = repository.context.getResources().openRawResource(R.raw.bible_books);
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                int byteData;

                try {
                    for (byteData = stream.read(); byteData != -1; byteData = stream.read()) {
                        buffer.write(byteData);
                    }
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                String shonaBook = "";

                try {
                    String jsonText = buffer.toString();
                    JSONArray jsonArray = new JSONArray(jsonText);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        String entryText = String.valueOf(jsonArray.getJSONObject(i));
                        JSONObject entry = new JSONObject(entryText);

                        // The comparison is between strings, so a count stored as "1" does not
                        // match "01". The loop stops at the first matching entry.
                        if (entry.getString("count").equals(trimmedCount)) {
                            shonaBook = entry.getString("shonaBook");
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // If no entry matched, shonaBook is still empty and the title is a single space
                // followed by the trimmed reference, for example " 3:16".
                titleText = titleBuilder.append(shonaBook).append(" ").append(chapAndVerse.trim()).toString();

            } else {
                // Other versions use the name getEnglishBookByCount returns for the count, then a
                // space, then the trimmed reference, such as "4:7-8".
                titleText = repository.getEnglishBookByCount(bookCount.trim()) + " " + chapAndVerse.trim();
            }

            TopicEntry entry = new TopicEntry();
            entry.title = titleText;
            entry.verses = verseResults;

            topicEntries.add(entry);
        }

        // Insert an empty slot at every fourth position
        for (int i = 0; i < topicEntries.size(); i++) {
            // The list grows as nulls go in, so each null is followed by three entries.
            // [a,b,c,d,e] becomes [null,a,b,c,null,d,e]: inserts happen at 0 and 4, and the loop
            // stops when i reaches 8 with size 7. An empty list gets no null.
            if (i % 4 == 0) {
                topicEntries.add(i, (TopicEntry) null);
            }
        }

        // Returned as a raw ArrayList that kind 9's onPostExecute casts to List<TopicEntry>. Code
        // reading the list must allow for the null slots.
        return topicEntries;
    }

    /**
     * Runs on the worker thread and returns the kind-specific result without touching any view.
     * Most branches catch their own exceptions and return whatever they collected, often an empty
     * list. Kind 3's work and kind 5's cast and index parsing sit outside any try.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.kind) {
            case 0: {
                SearchAdLoader loader = (SearchAdLoader) this.target;

                try {
                    // Waits at most one second for loader.c. On timeout, interruption or failure,
                    // the error is logged and loader.t keeps whatever value it already had.
                    loader.t = (zzavn) loader.c.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    AdsLog.log("", e);
                }

                Uri.Builder uriBuilder = new Uri.Builder();
                // Scheme and path form the base of the URI. The path is the value of
                // zzbed.zzd.zze(), cast to String without a check and appended as already encoded.
                uriBuilder.scheme("https://").appendEncodedPath((String) zzbed.zzd.zze());

                SearchAdParams adParams = loader.e;
                // appendQueryParameter encodes each value. The parameters appear in this order:
                // query, pubId, mappver, then the extras.
                uriBuilder.appendQueryParameter("query", (String) adParams.c);
                uriBuilder.appendQueryParameter("pubId", (String) adParams.b);
                uriBuilder.appendQueryParameter("mappver", (String) adParams.e);

                // A TreeMap iterates its keys in sorted order, so the extra parameters come out
                // alphabetically no matter how they were inserted. A value that is not a String
                // fails the cast.
                TreeMap extras = (TreeMap) adParams.f;
                for (String key : (Set<String>) extras.keySet()) {
                    uriBuilder.appendQueryParameter(key, (String) extras.get(key));
                }

                Uri uri = uriBuilder.build();
                zzavn adProcessor = loader.t;
                // The URI is rewritten with loader.d only when loader.t was obtained. If that call
                // throws zzavo, the URI built above is kept.
                if (adProcessor != null) {
                    try {
                        uri = adProcessor.zzb(uri, loader.d);
                    } catch (zzavo e) {
                        AdsLog.log("Unable to process ad data", e);
                    }
                }

                // The result is loader.zzq(), then "#", then the encoded query, so the parameters
                // travel in the URL fragment. For example, a query of "query=a&pubId=b" yields a
                // result ending in "#query=a&pubId=b".
                return loader.zzq() + "#" + uri.getEncodedQuery();
            }

            case 1: {
                ArrayList names = new ArrayList();
                BibleNames host = (BibleNames) this.target;
                // Reads every row of the names table. Each row becomes a VerseItem2 whose text is
                // the name and whose reference is its meaning.
                SQLiteOpenHelper dbHelper = new BibleDatabase(host, "bible_names");

                try {
                    Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM names;", null);

                    if (cursor.moveToFirst()) {
                        do {
                            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                            String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                            VerseItem2 entry = new VerseItem2();
                            entry.text = name;
                            entry.reference = meaning;
                            names.add(entry);
                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                    dbHelper.close();

                    // Insert an empty slot at every tenth position
                    for (int i = 0; i < names.size(); i++) {
                        // As with topics, the list grows during the loop, leaving nine names after
                        // each null at positions 0, 10, 20 and so on. 25 names become 28 items. If
                        // reading throws first, this loop is skipped and the list has no null
                        // slots.
                        if (i % 10 == 0) {
                            names.add(i, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return names;
            }

            case 2: {
                // Kinds 2, 6, 7 and the default all open BibleDatabase with (host, 1) and read
                // their bookmark, highlights, notes or history table from it.
                ArrayList bookmarks = new ArrayList();
                BookMarkList host = (BookMarkList) this.target;
                SQLiteOpenHelper dbHelper = new BibleDatabase(host, 1);

                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    Cursor cursor = null;

                    try {
                        // If the query throws, the exception is swallowed and cursor stays null.
                        // moveToLast then throws, the outer catch prints it, and an empty list is
                        // returned.
                        cursor = db.rawQuery("SELECT * FROM bookmark ORDER BY inserted_time;", null);
                    } catch (Exception e) {
                    }

                    // Rows come back oldest first by inserted_time. Walking backwards from the
                    // last row makes the list newest first.
                    if (cursor.moveToLast()) {
                        do {
                            String verseNumbers = cursor.getString(cursor.getColumnIndexOrThrow("verse_numbers"));
                            String verse = cursor.getString(cursor.getColumnIndexOrThrow("verse"));
                            String book = cursor.getString(cursor.getColumnIndexOrThrow("book"));
                            String chapter = cursor.getString(cursor.getColumnIndexOrThrow("chapter"));
                            String verseNumber = cursor.getString(cursor.getColumnIndexOrThrow("verseNumber"));
                            String bookName = cursor.getString(cursor.getColumnIndexOrThrow("bookName"));
                            String bookVersion = cursor.getString(cursor.getColumnIndexOrThrow("book_version"));
                            String insertedTime = cursor.getString(cursor.getColumnIndexOrThrow("inserted_time"));

                            // The stored verse is HTML. Only its rendered plain text goes into the
                            // bookmark; all other columns are passed through as read.
                            String plainVerse = Html.fromHtml(verse).toString();
                            bookmarks.add(new BookMarksPojo(verseNumbers, plainVerse, book, chapter, verseNumber,
                                    bookName, bookVersion, insertedTime));
                        } while (cursor.moveToPrevious());
                    }

                    cursor.close();
                    dbHelper.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return bookmarks;
            }

            case 3: {
                // Expects four strings: book, chapter, version code, and "true" or "false" for
                // parallel view. parseBoolean treats anything but a case-insensitive "true" as
                // false. An exception thrown in this branch is not caught here.
                String[] args = Arrays.copyOf(params, params.length, String[].class);
                String book = args[0];
                String chapter = args[1];
                String version = args[2];
                boolean isParallel = Boolean.parseBoolean(args[3]);
                ArrayList holders = new ArrayList();

                Context context = (BookViewer) this.target;
                Context appContext = context.getApplicationContext();
                // The repository gets the application context. The activity context is still used
                // for the preferences lookup below.
                BibleRepository repository = new BibleRepository(appContext, 1);

                // Parallel view yields two holders. Index 0 holds the chosen version; index 1
                // holds the version saved under "version" in the "bookVersion2" preferences,
                // defaulting to "niv". onPostExecute reads index 1 whenever activity.isParallel is
                // true, so the flag passed here must agree with it.
                if (isParallel) {
                    ArrayList verses = repository.getVerses(book, chapter, version);
                    holders.add(new ListHolder(verses));
                    ArrayList secondVerses = repository.getVerses(book, chapter,
                            context.getSharedPreferences("bookVersion2", Context.MODE_PRIVATE).getString("version", "niv"));
                    holders.add(new ListHolder(secondVerses));
                } else {
                    ArrayList verses = repository.getVerses(book, chapter, version);
                    holders.add(new ListHolder(verses));
                }

                return holders;
            }

            case 4: {
                ArrayList fileNames = new ArrayList();
                DiscipleshipList host = (DiscipleshipList) this.target;
                InputStream stream;

                try {
                    // If the asset cannot be opened, stream is null. The read below then throws,
                    // the buffer stays empty, parsing "" raises a JSONException, and an empty list
                    // is returned.
                    stream = host.getResources().getAssets().open("discipleship.json");
                } catch (IOException e) {
                    e.printStackTrace();
                    stream = null;
                }

                ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                try {
                    while (true) {
                        int byteData = stream.read();
                        if (byteData == -1) {
                            break;
                        }
                        buffer.write(byteData);
                    }
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray array = new JSONArray(buffer.toString());
                    // Each element is serialised and reparsed before its fileName is read. Only
                    // the file names are kept, in array order.
                    for (int i = 0; i < array.length(); i++) {
                        String entryText = String.valueOf(array.getJSONObject(i));
                        fileNames.add(new JSONObject(entryText).getString("fileName"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return fileNames;
            }

            case 5: {
                // params must be a real String[] here, unlike the copyOf conversion used
                // elsewhere, or this cast throws. args[1] is the index into discipleship.json and
                // is parsed outside the try.
                String[] args = (String[]) params;
                ArrayList content = new ArrayList();
                DiscipleshipViewer host = (DiscipleshipViewer) this.target;
                BibleRepository repository = new BibleRepository(host, 1);
                int position = Integer.parseInt(args[1]);

                try {
                    String json = repository.readAsset("discipleship.json");
                    // On success the result holds exactly two strings: the file name and the text
                    // of that name plus ".txt". A failure may leave one or none, yet kind 5's
                    // onPostExecute reads both indexes.
                    String fileName = new JSONArray(json).getJSONObject(position).getString("fileName");
                    content.add(fileName);
                    content.add(repository.readAsset(fileName + ".txt"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return content;
            }

            case 6: {
                ArrayList highlights = new ArrayList();
                Highlights host = (Highlights) this.target;
                SQLiteOpenHelper dbHelper = new BibleDatabase(host, 1);

                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    Cursor cursor = null;

                    try {
                        cursor = db.rawQuery("SELECT * FROM highlights ORDER BY inserted_time;", null);
                    } catch (Exception e) {
                    }

                    // Walks newest first. previousDate is updated only after moving to an older
                    // row, so each row is compared with the day label of the row listed just above
                    // it.
                    if (cursor.moveToLast()) {
                        String previousDate = "";
                        while (true) {
                            String verseKey = cursor.getString(cursor.getColumnIndexOrThrow("book_and_chapter_and_verse"));
                            String book = cursor.getString(cursor.getColumnIndexOrThrow("book"));
                            String chapter = cursor.getString(cursor.getColumnIndexOrThrow("chapter"));
                            String verseNumber = cursor.getString(cursor.getColumnIndexOrThrow("verseNumber"));
                            String bookName = cursor.getString(cursor.getColumnIndexOrThrow("bookName"));
                            String color = cursor.getString(cursor.getColumnIndexOrThrow("color"));
                            String verseText = cursor.getString(cursor.getColumnIndexOrThrow("verse_text"));
                            String chapterCount = cursor.getString(cursor.getColumnIndexOrThrow("chapter_count"));
                            String bookVersion = cursor.getString(cursor.getColumnIndexOrThrow("book_version"));
                            String insertedTime = cursor.getString(cursor.getColumnIndexOrThrow("inserted_time"));

                            // The day label is the grouping key, and the time is always filled in.
                            // Example: three rows from one day followed by one from the day before
                            // get labels [day1, "", "", day0], with times on all four.
                            String date = BibleRepository.formatDayLabel(insertedTime);
                            HighLightsPojo pojo;

                            // Only the first entry of each day carries the day label
                            if (previousDate.equals(date)) {
                                String time = BibleRepository.formatTime(insertedTime);
                                pojo = new HighLightsPojo(verseKey, book, chapter, verseNumber, bookName, bookVersion,
                                        color, verseText, "", chapterCount, time);
                            } else {
                                String time = BibleRepository.formatTime(insertedTime);
                                pojo = new HighLightsPojo(verseKey, book, chapter, verseNumber, bookName, bookVersion,
                                        color, verseText, date, chapterCount, time);
                            }

                            highlights.add(pojo);

                            if (!cursor.moveToPrevious()) {
                                break;
                            }
                            previousDate = date;
                        }
                    }

                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally closes the helper on both the success and the failure path.
                    dbHelper.close();
                }

                return highlights;
            }

            case 7: {
                ArrayList notesList = new ArrayList();
                NotesList host = (NotesList) this.target;
                SQLiteOpenHelper dbHelper = new BibleDatabase(host, 1);

                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    Cursor cursor = null;

                    try {
                        cursor = db.rawQuery("SELECT * FROM notes ORDER BY inserted_time;", null);
                    } catch (Exception e) {
                    }

                    if (cursor.moveToLast()) {
                        do {
                            String noteId = cursor.getString(cursor.getColumnIndexOrThrow("note_name"));
                            String note = cursor.getString(cursor.getColumnIndexOrThrow("note"));
                            String book = cursor.getString(cursor.getColumnIndexOrThrow("book"));
                            String chapter = cursor.getString(cursor.getColumnIndexOrThrow("chapter"));
                            String verseNumber = cursor.getString(cursor.getColumnIndexOrThrow("verseNumber"));
                            String bookName = cursor.getString(cursor.getColumnIndexOrThrow("bookName"));
                            String bookVersion = cursor.getString(cursor.getColumnIndexOrThrow("book_version"));
                            int isUserNote = cursor.getInt(cursor.getColumnIndexOrThrow("isUserNote"));
                            String insertedTime = cursor.getString(cursor.getColumnIndexOrThrow("inserted_time"));

                            // isUserNote is stored as an integer, and any nonzero value counts as
                            // a user note.
                            Boolean isUser = isUserNote != 0;
                            notesList.add(new NotesPojo(noteId, note, book, chapter, verseNumber, bookName,
                                    bookVersion, insertedTime, isUser));
                        } while (cursor.moveToPrevious());
                    }

                    cursor.close();
                    dbHelper.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dbHelper.close();
                }

                return notesList;
            }

            case 8: {
                ArrayList topics = new ArrayList();
                ShortTopicalBible host = (ShortTopicalBible) this.target;

                try {
                    // The topic list is read from the short_topical_names raw resource. Entries
                    // whose topicName contains "Homo", matched case-sensitively, are left out; the
                    // rest are kept in file order.
                    InputStream inputStream = host.getResources().openRawResource(R.raw.short_topical_names);
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                    try {
                        while (true) {
                            int byteData = inputStream.read();
                            if (byteData == -1) {
                                break;
                            }
                            outputStream.write(byteData);
                        }
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    String jsonString = outputStream.toString();
                    // A JSONException from parsing or from a missing topicName stops the loop, and
                    // the list returns with the topics added before it.
                    JSONArray array = new JSONArray(jsonString);

                    for (int i = 0; i < array.length(); i++) {
                        String entryText = String.valueOf(array.getJSONObject(i));
                        JSONObject obj = new JSONObject(entryText);

                        if (!obj.getString("topicName").contains("Homo")) {
                            topics.add(obj.getString("topicName"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return topics;
            }

            case 9:
                return loadTopicalVerses(params);

            default: {
                ArrayList history = new ArrayList();
                VerseHistory host = (VerseHistory) this.target;
                SQLiteOpenHelper historyDb = new BibleDatabase(host, 1);

                try {
                    SQLiteDatabase db = historyDb.getWritableDatabase();
                    Cursor cursor = null;

                    try {
                        // Unlike the other tables, this query has no ORDER BY. Rows are walked
                        // backwards from whatever order SQLite returns them in.
                        cursor = db.rawQuery("SELECT * FROM history;", null);
                    } catch (Exception e) {
                    }

                    if (cursor.moveToLast()) {
                        String lastDate = "";
                        while (true) {
                            String bookChapter = cursor.getString(cursor.getColumnIndexOrThrow("book_and_chapter"));
                            String book = cursor.getString(cursor.getColumnIndexOrThrow("book"));
                            String bookNumber = cursor.getString(cursor.getColumnIndexOrThrow("bookNumber"));
                            String chapter = cursor.getString(cursor.getColumnIndexOrThrow("chapter"));
                            String chapterCount = cursor.getString(cursor.getColumnIndexOrThrow("chapter_count"));
                            String bookVersion = cursor.getString(cursor.getColumnIndexOrThrow("book_version"));
                            String formattedDate = BibleRepository.formatDayLabel(
                                    cursor.getString(cursor.getColumnIndexOrThrow("inserted_time")));

                            // Only the first entry of each day carries the day label
                            history.add(lastDate.equals(formattedDate)
                                    ? new HistoryItem(bookChapter, book, chapter, bookVersion, chapterCount, "", bookNumber)
                                    : new HistoryItem(bookChapter, book, chapter, bookVersion, chapterCount, formattedDate, bookNumber));

                            if (!cursor.moveToPrevious()) {
                                break;
                            }
                            lastDate = formattedDate;
                        }
                    }

                    cursor.close();
                    historyDb.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return history;
            }
        }
    }

    /**
     * Runs on the main thread with doInBackground's result and installs it in the host. Every
     * branch casts result to the type its background branch built, so the two switches must stay
     * in step.
     */
    @Override
    public final void onPostExecute(Object result) {
        switch (kind) {
            case 0: {
                String url = (String) result;
                WebView webView = ((SearchAdLoader) this.target).f;
                // Nothing is loaded when either the WebView or the URL is null.
                if (webView != null && url != null) {
                    webView.loadUrl(url);
                }
                return;
            }

            case 1: {
                List<VerseItem2> dataList = (List<VerseItem2>) result;
                BibleNames activity = (BibleNames) this.target;
                // The old list is cleared in place before the field is replaced. When the new list
                // is empty no adapter is built, so an adapter already bound keeps pointing at that
                // cleared list.
                if (activity.names != null) activity.names.clear();

                activity.names = dataList;

                if (dataList.size() != 0) {
                    activity.adapter = new ContentAdapter(activity, activity.names, activity.contentLayout, 0);

                    activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    activity.recyclerView.setAdapter(activity.adapter);

                    // Adds a fast-scroll thumb with the divider drawable as its track.
                    // requireNonNull makes a missing drawable fail here rather than inside the
                    // builder; several later branches repeat this block.
                    FastScrollerBuilder divider = new FastScrollerBuilder(activity.recyclerView);
                    divider.useMd2Style();
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.divider);
                    Objects.requireNonNull(drawable);
                    divider.setTrackDrawable(drawable);
                    divider.build();

                    activity.adapter.notifyDataSetChanged();
                }
                return;
            }

            case 2: {
                List<BookMarksPojo> bookmarksData = (List<BookMarksPojo>) result;
                BookMarkList activity = (BookMarkList) this.target;

                // The first delivery builds the adapter and sets loaded; later deliveries reuse
                // that adapter and swap its contents. The diff is computed before the lists are
                // cleared, because it compares the adapter's current items with the new data.
                if (activity.loaded) {
                    ContentAdapter adapter = activity.adapter;
                    // The third argument differs per screen: 0 here, 1 for highlights, 3 for notes
                    // and 2 for history.
                    DiffUtil.DiffResult handle = DiffUtil.calculateDiff(new ItemDiffCallback(adapter.items, bookmarksData, 0));
                    adapter.items.clear();
                    adapter.itemsCopy.clear();
                    adapter.items.addAll(bookmarksData);
                    adapter.itemsCopy.addAll(bookmarksData);
                    // dispatchUpdatesTo sends the item-level changes, and notifyDataSetChanged
                    // then refreshes the whole list as well.
                    handle.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
                    activity.adapter.notifyDataSetChanged();
                } else {
                    if (activity.bookmarks != null) activity.bookmarks.clear();
                    activity.bookmarks = bookmarksData;
                    activity.adapter = new ContentAdapter(activity, bookmarksData, activity.emptyText);
                    activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    activity.recyclerView.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();
                    if (!activity.loaded) activity.loaded = true;
                }

                // The empty check reads activity.bookmarks, which only the first delivery assigns.
                // Later deliveries change the adapter's items instead.
                if (activity.bookmarks.size() == 0) {
                    activity.emptyImage.setVisibility(View.VISIBLE);
                    activity.emptyText.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyImage.setVisibility(View.GONE);
                    activity.emptyText.setVisibility(View.GONE);
                }

                return;
            }

            case 3: {
                List<ListHolder> holders = (List<ListHolder>) result;
                BookViewer activity = (BookViewer) this.target;

                activity.progressBar.setVisibility(View.GONE);

                // With parallel view on, the result must contain two holders; get(1) throws if it
                // has only one.
                if (activity.isParallel) {
                    if (activity.verses != null) activity.verses.clear();
                    if (activity.pendingVerses != null) activity.pendingVerses.clear();

                    activity.verses = holders.get(0).items;
                    activity.pendingVerses = holders.get(1).items;
                } else {
                    if (activity.verses != null) activity.verses.clear();
                    activity.verses = holders.get(0).items;
                }

                RecyclerView homeBar = activity.findViewById(R.id.homeBar);
                ImageView homeButton = activity.findViewById(R.id.homeTab);

                // Half the screen height in pixels, for example 960 on a display 1920 pixels tall.
                // It stays 0 if the metrics lookup throws.
                int fontWindowSize = 0;
                try {
                    DisplayMetrics metrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    fontWindowSize = metrics.heightPixels / 2;
                } catch (Exception ignored) {}

                // The adapter is rebuilt on every load and receives the activity's rows and views
                // directly. The title argument joins the book name and chapter number with a
                // space.
                activity.contentAdapter = new NotesAdapter2(
                        activity,
                        activity.verses,
                        activity.pendingVerses,
                        activity.isParallel,
                        activity.navBar,
                        activity.bookVersion,
                        activity.chapterCount,
                        activity.bookNumber,
                        activity.ttsRow,
                        activity.versionRow,
                        activity.fontRow,
                        activity.loadingRow,
                        activity.bookName + " " + activity.chapterNumber,
                        activity.sizeRow,
                        activity.parallelRow,
                        homeBar,
                        homeButton,
                        fontWindowSize,
                        activity.bookName,
                        String.valueOf(activity.chapterNumber)
                );

                HighlightLayoutManager layoutManager = new HighlightLayoutManager(activity);
                activity.recyclerView.setLayoutManager(layoutManager);
                activity.recyclerView.setAdapter(activity.contentAdapter);

                // When speechStarted is set, the saved position is reset to 0 and the flag cleared
                // without scrolling. Otherwise the list returns to lastPosition.
                if (activity.speechStarted) {
                    activity.lastPosition = 0;
                    activity.speechStarted = false;
                } else {
                    activity.recyclerView.scrollToPosition(activity.lastPosition);
                }

                // For any version except "sho", a pending scroll jumps to the top. If speechEngine
                // exists, it also calls speakChapter and shows the pause icon tinted with
                // neg_color; errors from this are only printed.
                if (!activity.bookVersion.equals("sho") && activity.scrollPending) {
                    activity.lastPosition = 0;
                    activity.recyclerView.scrollToPosition(0);
                    try {
                        if (activity.speechEngine != null) {
                            activity.speakChapter();
                            activity.speakButton.setImageResource(R.drawable.pause);
                            activity.speakButton.setColorFilter(ContextCompat.getColor(activity, R.color.neg_color));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                activity.contentAdapter.notifyDataSetChanged();
                // ScrollTracker gets the same layout manager the RecyclerView was given two steps
                // earlier.
                activity.recyclerView.addOnScrollListener(new ScrollTracker(activity, layoutManager));
                return;
            }

            case 4: {
                List<String> titles = (List<String>) result;
                DiscipleshipList activity = (DiscipleshipList) this.target;

                // Hides the progress bar that onPreExecute showed for this kind.
                activity.progressBar.setVisibility(View.GONE);

                if (activity.teachings != null) activity.teachings.clear();
                activity.teachings = titles;

                // ResultAdapter receives the titles and the empty-text view. Kind 8 builds the
                // same adapter type with 1 as its last argument.
                activity.adapter = new ResultAdapter(activity, titles, activity.emptyText, 0);
                activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                activity.recyclerView.setAdapter(activity.adapter);

                FastScrollerBuilder divider = new FastScrollerBuilder(activity.recyclerView);
                divider.useMd2Style();
                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.divider);
                Objects.requireNonNull(drawable);
                divider.setTrackDrawable(drawable);
                divider.build();

                activity.adapter.notifyDataSetChanged();
                return;
            }

            case 5: {
                List<String> data = (List<String>) result;
                DiscipleshipViewer activity = (DiscipleshipViewer) this.target;

                if (activity.shareLink != null) {
                    activity.shareLink = "";
                }

                // discipleshipName becomes the file name. Every underscore, hash and asterisk is
                // removed from the text before trimming, so "**Faith** _now_" shows as "Faith
                // now". The cleaned text is stored in shareLink and shown in contentText.
                activity.discipleshipName = data.get(0);
                activity.shareLink = data.get(1).replaceAll("(_|#|\\*)", "").trim();
                activity.contentText.setText(activity.shareLink);
                activity.setTitle(activity.discipleshipName);
                activity.titleText.setText(activity.discipleshipName);

                return;
            }

            case 6: {
                List<HighLightsPojo> highlights = (List<HighLightsPojo>) result;
                Highlights activity = (Highlights) this.target;

                // dataChanged works here as loaded does for bookmarks. While it is false, the
                // adapter and fast scroller are built and the flag is set; once it is true, only
                // the adapter's lists are swapped through a diff.
                if (activity.dataChanged) {
                    ContentAdapter adapter = activity.adapter;
                    DiffUtil.DiffResult handle = DiffUtil.calculateDiff(
                            new ItemDiffCallback(adapter.items, highlights, 1)
                    );
                    adapter.items.clear();
                    adapter.itemsCopy.clear();
                    adapter.items.addAll(highlights);
                    adapter.itemsCopy.addAll(highlights);
                    handle.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
                    activity.adapter.notifyDataSetChanged();
                } else {
                    if (activity.highlights != null) activity.highlights.clear();
                    activity.highlights = highlights;
                    activity.adapter = new ContentAdapter(activity, highlights, activity.contentLayout, 2);
                    activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    activity.recyclerView.setAdapter(activity.adapter);

                    FastScrollerBuilder divider = new FastScrollerBuilder(activity.recyclerView);
                    divider.useMd2Style();
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.divider);
                    Objects.requireNonNull(drawable);
                    divider.setTrackDrawable(drawable);
                    divider.build();

                    activity.adapter.notifyDataSetChanged();

                    if (!activity.dataChanged) activity.dataChanged = true;
                }

                // contentLayout is shown only when there are no highlights.
                if (activity.highlights.size() == 0) {
                    activity.contentLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.contentLayout.setVisibility(View.INVISIBLE);

                    // count_tracker starts at 1 when absent. Visits that find 1 or 2 store 2 or 3.
                    // A visit that finds 3 requests the interstitial, and this branch writes
                    // nothing, so the stored value stays 3.
                    activity.prefs = activity.getSharedPreferences("ShowInterstetialAdHighlights", Context.MODE_PRIVATE);
                    activity.countTracker = activity.prefs.getInt("count_tracker", 1);

                    // Every third visit loads an interstitial ad
                    if (activity.countTracker == 3) {
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        // InterstitialAdCallback receives the activity and 0; any handling after
                        // the load is left to it.
                        InterstitialAd.load(
                                activity,
                                "ca-app-pub-0000000000000000/0000000000",
                                requestBuilder.build(),
                                new InterstitialAdCallback(activity, 0)
                        );
                    } else {
                        SharedPreferences.Editor editor = activity.prefs.edit();
                        // The pre-increment updates the field and the stored value together, and
                        // apply writes the change asynchronously.
                        editor.putInt("count_tracker", ++activity.countTracker);
                        editor.apply();
                    }
                }

                return;
            }

            case 7: {
                List<NotesPojo> notes = (List<NotesPojo>) result;
                NotesList activity = (NotesList) this.target;

                // layoutReady makes the same first-build-or-diff choice. The notes adapter keeps
                // two lists, notes and filteredNotes, and both are replaced with the new data.
                if (activity.layoutReady) {
                    NotesAdapter notesAdapter = activity.notesAdapter;
                    DiffUtil.DiffResult handle = DiffUtil.calculateDiff(new ItemDiffCallback(notesAdapter.notes, notes, 3));
                    notesAdapter.notes.clear();
                    notesAdapter.filteredNotes.clear();
                    notesAdapter.notes.addAll(notes);
                    notesAdapter.filteredNotes.addAll(notes);
                    handle.dispatchUpdatesTo(new AdapterListUpdateCallback(notesAdapter));
                    activity.notesAdapter.notifyDataSetChanged();
                } else {
                    if (activity.notes != null) activity.notes.clear();
                    activity.notes = notes;
                    // Building the view on first delivery is left to setupRecycler, which runs
                    // after activity.notes has been set on the line above.
                    activity.setupRecycler();
                }

                // The empty view depends on activity.notes, which only the first delivery assigns.
                if (activity.notes.size() == 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyView.setVisibility(View.GONE);
                }

                return;
            }

            case 8: {
                List<String> data = (List<String>) result;
                ShortTopicalBible activity = (ShortTopicalBible) this.target;

                activity.progressBar.setVisibility(View.GONE);

                if (activity.topics != null) activity.topics.clear();
                activity.topics = data;

                // The topic strings replace the old list. ResultAdapter is given emptyMessageView
                // and 1.
                activity.topicsAdapter = new ResultAdapter(activity, activity.topics, activity.emptyMessageView, 1);
                activity.topicsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                activity.topicsRecyclerView.setAdapter(activity.topicsAdapter);

                FastScrollerBuilder divider = new FastScrollerBuilder(activity.topicsRecyclerView);
                divider.useMd2Style();
                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.divider);
                Objects.requireNonNull(drawable);
                divider.setTrackDrawable(drawable);
                divider.build();

                activity.topicsAdapter.notifyDataSetChanged();
                return;
            }

            case 9: {
                List<TopicEntry> entries = (List<TopicEntry>) result;
                TopicalBibleViewer activity = (TopicalBibleViewer) this.target;

                activity.progressBar.setVisibility(View.GONE);

                if (activity.verses != null) activity.verses.clear();
                // The entries include the null slots from loadTopicalVerses, so size() counts
                // them. A topic with even one reference gives [null, entry], and only a topic with
                // none skips building the adapter.
                activity.verses = entries;

                if (activity.verses.size() != 0) {
                    // TopicalAdapter also receives the activity's version and topic name,
                    // alongside the entries.
                    activity.versesAdapter = new TopicalAdapter(activity, activity.verses, activity.version, activity.topicName);
                    activity.versesRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    activity.versesRecyclerView.setAdapter(activity.versesAdapter);

                    FastScrollerBuilder divider = new FastScrollerBuilder(activity.versesRecyclerView);
                    divider.useMd2Style();
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.divider);
                    Objects.requireNonNull(drawable);
                    divider.setTrackDrawable(drawable);
                    divider.build();
                }

                return;
            }

            default: {
                List<HistoryItem> items = (List<HistoryItem>) result;
                VerseHistory activity = (VerseHistory) this.target;

                // loading is the first-delivery flag for history. While it is false, the adapter
                // is built and the flag is set to true; once it is true, new data is diffed into
                // the existing adapter.
                if (activity.loading) {
                    ContentAdapter adapter = activity.historyAdapter;
                    DiffUtil.DiffResult handle = DiffUtil.calculateDiff(new ItemDiffCallback(adapter.items, items, 2));
                    adapter.items.clear();
                    adapter.itemsCopy.clear();
                    adapter.items.addAll(items);
                    adapter.itemsCopy.addAll(items);
                    handle.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
                    activity.historyAdapter.notifyDataSetChanged();
                } else {
                    if (activity.entries != null) activity.entries.clear();
                    activity.entries = items;
                    activity.historyAdapter = new ContentAdapter(activity, items, activity.rootLayout, 3);
                    activity.historyList.setLayoutManager(new LinearLayoutManager(activity));
                    activity.historyList.setAdapter(activity.historyAdapter);

                    FastScrollerBuilder divider = new FastScrollerBuilder(activity.historyList);
                    divider.useMd2Style();
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.divider);
                    Objects.requireNonNull(drawable);
                    divider.setTrackDrawable(drawable);
                    divider.build();

                    activity.historyAdapter.notifyDataSetChanged();
                    if (!activity.loading) activity.loading = true;
                }

                // rootLayout is shown only for an empty history. Otherwise INVISIBLE hides it but
                // keeps its space in the layout.
                if (activity.entries.size() == 0) {
                    activity.rootLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.rootLayout.setVisibility(View.INVISIBLE);
                }

                return;
            }
        }
    }

    /**
     * Runs on the main thread before the background work. Only kinds 3, 4, 8 and 9 touch the host
     * here.
     */
    @Override
    public void onPreExecute() {
        Object target = this.target;
        switch (kind) {
            case 3: {
                int delay = BookViewer.DEFAULT_OFFSET;
                BookViewer activity = (BookViewer) target;
                // Shows the book name and chapter number, for example "John 3", before the verses
                // arrive. invalidate asks the view to redraw.
                String title = activity.bookName + " " + activity.chapterNumber;
                activity.rootView.setText(title);
                activity.rootView.invalidate();
                super.onPreExecute();
                return;
            }

            // These kinds, like any other value handled by the default branch, need nothing beyond
            // the base call.
            case 1: case 2: case 5: case 6: case 7: case 10: {
                super.onPreExecute();
                return;
            }

            case 4: {
                super.onPreExecute();
                DiscipleshipList activity = (DiscipleshipList) target;
                // The progress bars shown here for kinds 4, 8 and 9 are hidden again in the
                // matching onPostExecute branch.
                activity.progressBar.setVisibility(View.VISIBLE);
                return;
            }

            case 8: {
                super.onPreExecute();
                ShortTopicalBible activity = (ShortTopicalBible) target;
                activity.progressBar.setVisibility(View.VISIBLE);
                return;
            }

            case 9: {
                super.onPreExecute();
                TopicalBibleViewer activity = (TopicalBibleViewer) target;
                activity.progressBar.setVisibility(View.VISIBLE);
                return;
            }

            default: {
                super.onPreExecute();
                return;
            }
        }
    }
}
