/*
 * Shows one chapter of a Bible book in a RecyclerView, optionally beside a second parallel
 * version, and reads it aloud with text-to-speech. onCreate takes the book, chapter and version
 * from saved state or intent extras, looks up the chapter count in a raw JSON list and picks a
 * scroll position. It then starts BibleDataTask to load the chapter, writes a history row to
 * SQLite, builds two TextToSpeech engines and starts BookViewerInitRunnable on a new thread. Most
 * state sits in public fields that the listener classes built here read and change, such as
 * verses, resumeIndex, speechRate, voicePitch and the exit flags. The speech and highlight methods
 * read verses, which this class never assigns itself, and updateVersionLabel and
 * updateDayNightTitle rely on onCreateOptionsMenu having stored the action-bar label and the menu
 * first.
 */
package com.dalvitra.shonabible;

import bible.tasks.BibleDataTask;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType;

import listeners.TutorialCloseListener;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.ui.BookViewerInitRunnable;
import app.ui.ReviewFlowListener;
import app.ui.PlayerClickListener;
import app.ui.ClickHandler;
import app.ui.SpeedPitchAdjuster;
import app.ui.DialogDismissListener;
import app.ui.VersionFontOptionListener;
import app.ui.SpeechLogListener;
import app.ui.FontSizeSeekListener;
import app.ui.DialogDismissListener2;
import app.ui.SpeechCompletionListener;
import app.ui.BibleDatabase;
import app.ui.SearchQueryListener;
import app.ui.TtsInitListener;
import app.ui.NotesAdapter2;
import app.ui.Note;

import androidx.appcompat.app.ActionBar;

import app.bible.BibleRepository;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class BookViewer extends AppCompatActivity {

    public static final int DEFAULT_OFFSET = 0;
    public RecyclerView recyclerView;
    public BottomSheetDialog versionDialog, settingsDialog;
    public FrameLayout adContainer;
    /**
     * resumeIndex is an index into verses where resumeSpeaking starts queueing. 1000 marks
     * "nothing to resume", and stopSpeech always puts it back. With a chapter shorter than 1000
     * verses, the resume loop then queues no verse at all. scrollToVerse sets it to the verse
     * number minus one: verse "5" gives 4.
     */
    public int bookNumber, chapterCount, chapterNumber, resumeIndex = 1000, reviewCount;
    /**
     * Boxed Boolean, read from the "showParallel" preferences (default true) in onCreate.
     * loadChapter passes it to the task as the text "true" or "false".
     */
    public Boolean isParallel;
    /**
     * canExit and showReviewPrompt are set together by updateReviewCounter and read by
     * onBackPressed. While canExit is false, back presses go to the review flow instead of closing
     * the screen.
     */
    public boolean chapterLoaded = false, speechStarted = false, scrollPending = false, hasExplicitPosition = false, canExit = true, showReviewPrompt = false;
    public ConstraintLayout nextChapterButton, previousChapterButton, navBar, loadingRow, ttsRow, versionRow, fontRow, sizeRow, parallelRow;
    public TextView versionLabel, parallelVersionLabel, rootView, actionBarVersionLabel;
    public NotesAdapter2 contentAdapter;
    public TextToSpeech speechEngine, speechEngineAlt;
    public String parallelVersion, bookName, bookVersion;
    public float speechRate, voicePitch;
    public SharedPreferences lastPositionPrefs, reviewPrefs, parallelPrefs;
    public ProgressBar progressBar;
    public int lastPosition = 0;
    public BibleRepository resourceLoader;
    public Menu mMenu;
    public ImageView speakButton, menuIcon, speechIcon;
    public final boolean initialized = true;
    public com.google.android.gms.ads.AdView adView;
    public ReviewManager reviewManager;
    /**
     * Verse rows of the loaded chapter. The speech, scroll and recolor methods use the index into
     * this list, and each Note's verseNumber doubles as the TTS utterance id.
     */
    public List<Note> verses;
    public List pendingVerses;


    /**
     * Runs in a fixed order: it restores or reads the book identity, computes chapterCount, sets
     * lastPosition, binds views, starts the chapter load, logs history, prepares speech and
     * finally starts the background runnable. Views must be bound before loadChapter and the label
     * updates, because those touch versionLabel and parallelVersionLabel.
     */
    @Override

    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);


        setContentView(R.layout.bibleviewer);


        // The same "day_night" file and IS_NIGHT key are toggled in onOptionsItemSelected and read
        // by updateDayNightTitle.
        final SharedPreferences sharedPreferences = getSharedPreferences("day_night", MODE_PRIVATE);
        lastPositionPrefs = getSharedPreferences("lastPosition", MODE_PRIVATE);
        // Only its context is used in this class, to open the raw chapter_count resource below.
        resourceLoader = new BibleRepository(this, 1);
        final ConstraintLayout adcont = findViewById(R.id.adcont);
        boolean isNight = sharedPreferences.getBoolean("IS_NIGHT", false);


        // In night mode the status bar is painted with the night header color. Any failure here is
        // printed and the default bar is kept.
        if (isNight) {

            try {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.nightheader));
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        // Reading uses the "B"-suffixed keys that onSaveInstanceState writes. chapterCount is
        // restored from the bundle, so the JSON lookup in the else branch is skipped on
        // recreation.
        if (savedInstanceState != null) {
            try {

                bookName = savedInstanceState.getString("bookNameB");
                bookVersion = savedInstanceState.getString("bookVersionB");
                chapterNumber = savedInstanceState.getInt("chapterNumberB");
                chapterCount = savedInstanceState.getInt("chapterCountB");
                bookNumber = savedInstanceState.getInt("bookNumberB");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // The launching intent must carry these four extras, with chapterNumber and bookNumber
            // as decimal strings. Nothing here catches a missing extra or a bad number, so either
            // one ends onCreate with an exception.
            bookName = getIntent().getExtras().getString("bookName");
            bookVersion = getIntent().getExtras().getString("bookVersion");
            chapterNumber = Integer.parseInt(getIntent().getExtras().getString("chapterNumber"));
            bookNumber = Integer.parseInt(getIntent().getExtras().getString("bookNumber"));

            // Look up the chapter count of this book in the raw chapter list
            String bookNumberText = String.valueOf(bookNumber);
            // Copies the whole raw resource one byte at a time into memory, so that it can be
            // parsed as a single JSON text. A read error is printed, and whatever was copied so
            // far is still parsed.
            InputStream inputStream = resourceLoader.context.getResources().openRawResource(R.raw.chapter_count);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            try {
                int read;
                while ((read = inputStream.read()) != -1) {
                    outputStream.write(read);
                }
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The resource is a JSON array of objects. The entry whose "count" text equals the
            // book number supplies its "number" field as the chapter count. For bookNumber 43, the
            // entry with count "43" is used. With no match, or on a parse error, chapterCount ends
            // up 0.
            int count = 0;
            try {
                JSONArray chapterArray = new JSONArray(outputStream.toString());
                for (int i = 0; i < chapterArray.length(); i++) {
                    JSONObject chapterObject = new JSONObject(String.valueOf(chapterArray.getJSONObject(i)));
                    if (chapterObject.getString("count").equals(bookNumberText)) {
                        count = Integer.parseInt(chapterObject.getString("number"));
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                count = 0;
            }
            chapterCount = count;
        }


        // If the intent has no extras bundle at all, getExtras() returns null, the exception is
        // swallowed, and lastPosition stays 0 with hasExplicitPosition false.
        try {
            lastPosition = Integer.parseInt(String.valueOf(getIntent().getExtras().getInt("lastPosition")));
            if (!getIntent().hasExtra("lastPosition")) {
                // A missing "lastPosition" extra falls back to the stored position keyed
                // by book name plus chapter number, e.g. "John3". A given extra, even 0, wins and marks
                // the position as explicit.
                lastPosition = lastPositionPrefs.getInt(bookName + chapterNumber, 0);

            } else {
                lastPosition = getIntent().getExtras().getInt("lastPosition");
                hasExplicitPosition = true;
            }


        } catch (Exception e) {

        }


        progressBar = findViewById(R.id.progressBar);
        versionLabel = findViewById(R.id.versionLabel);
        parallelVersionLabel = findViewById(R.id.parallelVersionLabel);
        rootView = findViewById(R.id.book_viewer);
        recyclerView = findViewById(R.id.recyclerView);
        navBar = findViewById(R.id.toolbar);
        nextChapterButton = findViewById(R.id.nextChapterButton);
        previousChapterButton = findViewById(R.id.previousChapterButton);
        speakButton = findViewById(R.id.speakButton);
        speechIcon = findViewById(R.id.speechIcon);
        speechIcon.setColorFilter(ContextCompat.getColor(BookViewer.this, R.color.app_gold));
        ttsRow = findViewById(R.id.settingsRow);
        versionRow = findViewById(R.id.versionRow);
        fontRow = findViewById(R.id.fontRow);
        sizeRow = findViewById(R.id.sizeRow);
        parallelRow = findViewById(R.id.parallelRow);
        loadingRow = findViewById(R.id.loadingRow);
        ConstraintLayout bottomRow = findViewById(R.id.bottomRow);
        parallelPrefs = getSharedPreferences("showParallel", MODE_PRIVATE);
        // A parallel view is on by default. Its second version comes from the separate
        // "bookVersion2" file and falls back to "kjv".
        isParallel = parallelPrefs.getBoolean("isParallel", true);
        parallelVersion = getSharedPreferences("bookVersion2", MODE_PRIVATE).getString("version", "kjv");

        // Both version labels show only in parallel mode. INVISIBLE rather than GONE keeps their
        // layout space, so the rows do not shift when parallel mode is toggled.
        if (isParallel) {
            updateParallelVersionLabel();
            versionLabel.setVisibility(View.VISIBLE);
            parallelVersionLabel.setVisibility(View.VISIBLE);
        } else {
            versionLabel.setVisibility(View.INVISIBLE);
            parallelVersionLabel.setVisibility(View.INVISIBLE);
        }
        loadingRow.setVisibility(View.GONE);
        // isParallel, bookNumber, chapterNumber and bookVersion are all set by this point, and
        // loadChapter reads them.
        loadChapter();


        Context contextAppl = getApplicationContext();
        if (contextAppl == null) {
            contextAppl = this; // fallback to current activity context
        }

        // Now create the review manager
        reviewManager = ReviewManagerFactory.create(contextAppl);

        versionLabel.setOnClickListener(new PlayerClickListener(this, 4));
        parallelVersionLabel.setOnClickListener(new PlayerClickListener(this, 5));
        speakButton.setOnClickListener(new PlayerClickListener(this, 6));
        speechIcon.setOnClickListener(new PlayerClickListener(this, 7));
        previousChapterButton.setOnClickListener(new PlayerClickListener(this, 1));
        nextChapterButton.setOnClickListener(new PlayerClickListener(this, 0));


        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException if the activity theme provides no action bar, which ends
        // onCreate here.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        // Log the book selection to history
        String bookToLog = bookName;
        String chapterToLog = String.valueOf(chapterNumber);
        String versionToLog = bookVersion;
        String chapterCountToLog = String.valueOf(chapterCount);
        // The history row stores every value as text, plus a combined "book chapter" label and the
        // open time in milliseconds.
        SQLiteOpenHelper bibleDataHelper = new BibleDatabase(BookViewer.this, 1);
        long currentTimeStamp = System.currentTimeMillis();
        String bookNumToLog = String.valueOf(bookNumber);

        // Opened outside the try, so a failure to open the database escapes onCreate instead of
        // being swallowed like the insert errors below.
        SQLiteDatabase bibleDb = bibleDataHelper.getWritableDatabase();


        try {

            ContentValues bibleValues = new ContentValues();
            bibleValues.put("book", bookToLog);
            bibleValues.put("bookNumber", bookNumToLog);
            bibleValues.put("chapter", chapterToLog);
            bibleValues.put("chapter_count", chapterCountToLog);
            bibleValues.put("book_version", versionToLog);
            bibleValues.put("book_and_chapter", bookToLog + " " + chapterToLog);
            bibleValues.put("inserted_time", String.valueOf(currentTimeStamp));

            // With CONFLICT_REPLACE, a row that collides with an existing one on a unique or
            // primary key replaces it instead of failing. Re-opening such a chapter then refreshes
            // its inserted_time.
            bibleDb.insertWithOnConflict("history", null, bibleValues, SQLiteDatabase.CONFLICT_REPLACE);

            bibleDb.close();

        } catch (Exception bibleException) {
            // history logging is best effort
        } finally {
            // The database is already closed on the success path. isOpen() stops a second close,
            // and the check still closes it when the insert threw first.
            if (bibleDb != null && bibleDb.isOpen()) {
                bibleDb.close();

            }

        }

        // The same "AudioSettingsPrefs" file that showAudioSettings edits. Pitch defaults to 1.0
        // and rate to 0.7 until the user saves other values.
        final SharedPreferences settingsPrefs = getSharedPreferences("AudioSettingsPrefs", MODE_PRIVATE);

        voicePitch = settingsPrefs.getFloat("voicePitch", 1.0f);
        speechRate = settingsPrefs.getFloat("speechRate", 0.7f);


        try {
            // TextToSpeech binds to its engine asynchronously, so either engine can still be
            // initializing when the speak methods run. Any failure leaves the fields as they were,
            // possibly null, and every speech method checks for null.
            speechEngine = new TextToSpeech(BookViewer.this, new TtsInitListener(0));

            speechEngineAlt = new TextToSpeech(BookViewer.this, new TtsInitListener(1));

            // An engine keeps only one listener (the completion one is wrapped into a progress
            // listener), so the log listener goes on speechEngineAlt and completion on speechEngine.
            speechEngineAlt.setOnUtteranceProgressListener(new SpeechLogListener());


            speechEngine.setOnUtteranceCompletedListener(new SpeechCompletionListener(this));
        } catch (Exception e) {

        }
        try {
            // Keeps the display awake for as long as this window is visible, which lets reading
            // and listening continue without the screen timing out.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {

        }

        // Start background work on a separate thread
        new Thread(new BookViewerInitRunnable(this, 0)).start();


    }

    /**
     * Static, and works entirely through the viewer passed in. Every check mark starts hidden, and
     * only the row whose code equals bookVersion gets the gold text and check. A version outside
     * these six, such as "nlt", leaves every row unmarked. Each row gets its own
     * VersionFontOptionListener with codes 0 to 5 and the "bookVersion" preferences.
     */
    public static void showVersionPicker(BookViewer viewer, View view) {
        viewer.versionDialog = new BottomSheetDialog(viewer);
        LayoutInflater layoutInflate = LayoutInflater.from(viewer);
        // The parent is passed only so the inflated root gets layout params; attachToRoot is false
        // because the bottom sheet becomes the view's container.
        final View popUpView = layoutInflate.inflate(R.layout.version_menu, (ViewGroup) view.findViewById(R.id.popUp), false);

        final ImageView kjv_check = popUpView.findViewById(R.id.kjv_check);
        final ImageView niv_check = popUpView.findViewById(R.id.niv_check);
        final ImageView sho_check = popUpView.findViewById(R.id.sho_check);
        final ImageView rsv_check = popUpView.findViewById(R.id.rsv_check);
        final ImageView nkjv_check = popUpView.findViewById(R.id.nkjv_check);
        final ImageView amp_check = popUpView.findViewById(R.id.amp_check);
        final TextView TextViewsho = popUpView.findViewById(R.id.Shona);
        final TextView TextViewkjv = popUpView.findViewById(R.id.KJV);
        final TextView TextViewniv = popUpView.findViewById(R.id.NIV);
        final TextView TextViewrsv = popUpView.findViewById(R.id.RSV);
        final TextView TextViewnkjv = popUpView.findViewById(R.id.NKJV);
        final TextView TextViewamp = popUpView.findViewById(R.id.AMP);

        kjv_check.setVisibility(View.GONE);
        niv_check.setVisibility(View.GONE);
        sho_check.setVisibility(View.GONE);
        rsv_check.setVisibility(View.GONE);
        nkjv_check.setVisibility(View.GONE);
        amp_check.setVisibility(View.GONE);
        // This is the primary-version file, separate from "bookVersion2", which onCreate reads for
        // the parallel version.
        final SharedPreferences sharedPreferences = viewer.getSharedPreferences("bookVersion", MODE_PRIVATE);
        if (viewer.bookVersion.equals("kjv")) {
            TextViewkjv.setTextColor(viewer.getResources().getColor(R.color.app_gold));
            kjv_check.setVisibility(View.VISIBLE);
        }
        if (viewer.bookVersion.equals("rsv")) {
            TextViewrsv.setTextColor(viewer.getResources().getColor(R.color.app_gold));
            rsv_check.setVisibility(View.VISIBLE);
        }
        if (viewer.bookVersion.equals("niv")) {
            TextViewniv.setTextColor(viewer.getResources().getColor(R.color.app_gold));
            niv_check.setVisibility(View.VISIBLE);
        }

        if (viewer.bookVersion.equals("sho")) {
            TextViewsho.setTextColor(viewer.getResources().getColor(R.color.app_gold));
            sho_check.setVisibility(View.VISIBLE);
        }
        if (viewer.bookVersion.equals("nkjv")) {
            TextViewnkjv.setTextColor(viewer.getResources().getColor(R.color.app_gold));
            nkjv_check.setVisibility(View.VISIBLE);
        }
        if (viewer.bookVersion.equals("amp")) {
            TextViewamp.setTextColor(viewer.getResources().getColor(R.color.app_gold));
            amp_check.setVisibility(View.VISIBLE);
        }

        popUpView.findViewById(R.id.kjvLayout).setOnClickListener(new VersionFontOptionListener(viewer, sharedPreferences, 0));
        popUpView.findViewById(R.id.shoLayout).setOnClickListener(new VersionFontOptionListener(viewer, sharedPreferences, 1));
        popUpView.findViewById(R.id.nivLayout).setOnClickListener(new VersionFontOptionListener(viewer, sharedPreferences, 2));
        popUpView.findViewById(R.id.rsvLayout).setOnClickListener(new VersionFontOptionListener(viewer, sharedPreferences, 3));
        popUpView.findViewById(R.id.nkjvLayout).setOnClickListener(new VersionFontOptionListener(viewer, sharedPreferences, 4));
        popUpView.findViewById(R.id.ampLayout).setOnClickListener(new VersionFontOptionListener(viewer, sharedPreferences, 5));

        viewer.versionDialog.setDismissWithAnimation(true);
        viewer.versionDialog.setContentView(popUpView);
        viewer.versionDialog.show();
    }


    // Command to load Chapter
    public void loadChapter() {

        // Passes the current book number, chapter number, version code and parallel flag as four
        // strings, so these fields must already hold the wanted chapter when this is called.
        BibleDataTask bibleDataTask = new BibleDataTask(this, 3);
        bibleDataTask.execute(
                String.valueOf(bookNumber),
                String.valueOf(chapterNumber),
                bookVersion,
                String.valueOf(isParallel
                ));

    }

    /**
     * Each if is independent and none has an else, so a code matching none of them leaves both
     * labels showing their previous text. The main label knows eight codes and the action-bar
     * label six; "nlt" and "esv" change only the first. actionBarVersionLabel is set in
     * onCreateOptionsMenu, so a call before the menu exists fails after versionLabel has already
     * changed.
     */
    public void updateVersionLabel() {

        if (bookVersion.equals("kjv")) {
            versionLabel.setText("KJV▼  ");
        }
        if (bookVersion.equals("niv")) {
            versionLabel.setText("NIV▼  ");
        }
        if (bookVersion.equals("nlt")) {
            versionLabel.setText("NLT▼  ");
        }
        if (bookVersion.equals("esv")) {
            versionLabel.setText("ESV▼  ");
        }
        if (bookVersion.equals("sho")) {
            versionLabel.setText("SHO▼ ");
        }
        if (bookVersion.equals("nkjv")) {
            versionLabel.setText("NKJV▼  ");
        }
        if (bookVersion.equals("amp")) {
            versionLabel.setText("AMP▼  ");
        }
        if (bookVersion.equals("rsv")) {
            versionLabel.setText("RSV▼  ");
        }

        if (bookVersion.equals("kjv")) {
            actionBarVersionLabel.setText(" KJV▼  ");
        }
        if (bookVersion.equals("niv")) {
            actionBarVersionLabel.setText(" NIV▼  ");
        }
        if (bookVersion.equals("sho")) {
            actionBarVersionLabel.setText(" SHO▼  ");
        }
        if (bookVersion.equals("rsv")) {
            actionBarVersionLabel.setText(" RSV▼  ");
        }
        if (bookVersion.equals("nkjv")) {
            actionBarVersionLabel.setText(" NKJV▼  ");
        }
        if (bookVersion.equals("amp")) {
            actionBarVersionLabel.setText(" AMP▼  ");
        }

    }

    /**
     * The same mapping as the main label, applied to parallelVersion. An unknown code keeps the
     * label's previous text.
     */
    public void updateParallelVersionLabel() {


        if (parallelVersion.equals("kjv")) {
            parallelVersionLabel.setText("KJV▼ ");
        }
        if (parallelVersion.equals("niv")) {
            parallelVersionLabel.setText("NIV▼");
        }
        if (parallelVersion.equals("nlt")) {
            parallelVersionLabel.setText("NLT▼");
        }
        if (parallelVersion.equals("esv")) {
            parallelVersionLabel.setText("ESV▼");
        }
        if (parallelVersion.equals("sho")) {
            parallelVersionLabel.setText("SHO▼");
        }
        if (parallelVersion.equals("nkjv")) {
            parallelVersionLabel.setText("NKJV▼");
        }
        if (parallelVersion.equals("amp")) {
            parallelVersionLabel.setText("AMP▼");
        }
        if (parallelVersion.equals("rsv")) {
            parallelVersionLabel.setText("RSV▼");
        }

    }

    /**
     * Stops the main engine through stopSpeech, which also resets resumeIndex and the highlights,
     * then stops the second engine. It queues only verses.get(0) on speechEngineAlt, with that
     * verse's number as the utterance id. An empty verses list throws IndexOutOfBoundsException,
     * which the outer catch swallows, so nothing is spoken.
     */
    public static void speakFirstVerse(BookViewer viewer) {
        try {
            viewer.stopSpeech();
            // The first verse is read on the second engine
            try {
                if (viewer.speechEngineAlt != null) viewer.speechEngineAlt.stop();
            } catch (Exception e) {
            }

            if (viewer.speechEngineAlt != null) {
                // The language, rate, pitch and the utterance all go to speechEngineAlt.
                int result = viewer.speechEngineAlt.setLanguage(Locale.US);
                // The warning toast does not stop the method; rate, pitch and the utterance are
                // still applied whatever setLanguage returned.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Toast.makeText(viewer, "Language Not Supported", Toast.LENGTH_LONG).show();
                }
                viewer.speechEngineAlt.setSpeechRate(viewer.speechRate);
                viewer.speechEngineAlt.setPitch(viewer.voicePitch);

                Note bookmark = viewer.verses.get(0);
                viewer.speechEngineAlt.speak(bookmark.text + "\n\n\n", TextToSpeech.QUEUE_ADD, null, bookmark.verseNumber);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The title utterance uses QUEUE_FLUSH, which drops anything already queued on speechEngine.
     * Every verse is then appended with QUEUE_ADD in list order, using its verseNumber as the
     * utterance id that progress and completion callbacks receive. Rate and pitch are applied
     * before speaking, so changes saved in the audio sheet take effect on the next call.
     */
    public void speakChapter() {

        if (speechEngine != null) {

            int result = speechEngine.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(BookViewer.this, "Language Not Supported", Toast.LENGTH_LONG).show();
            }


            speechEngine.setSpeechRate(speechRate);
            speechEngine.setPitch(voicePitch);
            // Returns the list to the top so the first verse row is on screen while the title is
            // read.
            recyclerView.scrollToPosition(0);
            speechEngine.speak(bookName + " " + "chapter" + " " + chapterNumber + "\n\n\n\n", TextToSpeech.QUEUE_FLUSH, null, "verse start");

            for (int i = 0; i < verses.size(); i++) {
                String text = verses.get(i).text + "\n\n\n";
                speechEngine.speak(text, TextToSpeech.QUEUE_ADD, null, verses.get(i).verseNumber);
            }
            Log.e(" text ", speechEngine.getVoice().getName());
        }
    }

    /**
     * The blank first utterance uses QUEUE_FLUSH to clear what speechEngine still had queued.
     * Verses are then queued from resumeIndex onward. After scrollToVerse("5"), resumeIndex is 4
     * and speaking restarts at verses.get(4). While resumeIndex still holds 1000, only the blank
     * utterance plays.
     */
    public static void resumeSpeaking(BookViewer viewer) {

        if (viewer.speechEngine != null) {
            int result = viewer.speechEngine.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(viewer, "Language Not Supported", Toast.LENGTH_LONG).show();
            }
            viewer.speechEngine.setSpeechRate(viewer.speechRate);
            viewer.speechEngine.setPitch(viewer.voicePitch);

            // Start from the stopped position
            viewer.speechEngine.speak("\n\n\n\n", TextToSpeech.QUEUE_FLUSH, null, "verse resume");

            for (int i = viewer.resumeIndex; i < viewer.verses.size(); i++) {
                String text = viewer.verses.get(i).text + "\n\n\n";
                String id = viewer.verses.get(i).verseNumber;
                viewer.speechEngine.speak(text, TextToSpeech.QUEUE_ADD, null, id);
            }
        }
    }

    /**
     * Only speechEngine is stopped here; speakFirstVerse stops speechEngineAlt itself. Each step
     * has its own try, so a null engine or a missing view still lets the remaining steps run.
     * resumeIndex is back at 1000 on every path.
     */
    public void stopSpeech() {

        resumeIndex = 1000;
        try {
            if (speechEngine != null) {
                speechEngine.stop();
                resumeIndex = 1000;
            }
        } catch (Exception e) {

        }

        try {
            resetVerseColors();
            speakButton.setImageResource((R.drawable.baseline_play_arrow_24));
            speakButton.setColorFilter(ContextCompat.getColor(BookViewer.this, R.color.app_gold));
            resumeIndex = 1000;
        } catch (Exception e) {

        }
    }


    /**
     * Formats with "#.#", which keeps one decimal at most, then parses the text back to a double.
     * 0.7f widens to 0.699999988…, formats as "0.7" and returns 0.7. 1.04f gives "1" and so 1.0.
     * DecimalFormat follows the default locale, so where the decimal mark is a comma, "0,7" fails
     * to parse and the float comes back unrounded.
     */
    public static double roundToOneDecimal(float value) {

        DecimalFormat df = new DecimalFormat("#.#");
        String rounded = null;
        double dubvalue = 0.7;
        boolean hasError = false;

        try {
            rounded = df.format(value);

            dubvalue = Double.parseDouble(rounded);

        } catch (Exception numberWriniteFormatException) {
            hasError = true;

        }

        if (!hasError) {
            return dubvalue;
        } else {
            return value;
        }
    }


    /**
     * Uses mMenu, so it only works after onCreateOptionsMenu has stored the menu. The title names
     * the mode a tap would switch to: while IS_NIGHT is true it reads "Day Mode".
     */
    public void updateDayNightTitle() {
        MenuItem dayNightMenuItem = mMenu.findItem(R.id.action_day_night);
        SharedPreferences sharedPreferences =

                getSharedPreferences("day_night", MODE_PRIVATE);
        boolean isNight = sharedPreferences.getBoolean("IS_NIGHT", false);
        if (isNight) {
            dayNightMenuItem.setTitle("Day Mode");

        } else {
            dayNightMenuItem.setTitle("Night Mode");
        }
    }


    // Create Options Menu on Action Bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Stores the menu in mMenu before anything calls updateDayNightTitle or
        // updateVersionLabel, since both read menu state.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        mMenu = menu;

        MenuItem itemSearch = mMenu.findItem(R.id.action_search);
        // The search action view must be a SearchView and the settings one an ImageView; these
        // casts are outside the try and would end menu creation if the layout changed.
        SearchView searchView = (SearchView) itemSearch.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setQueryHint("Search verse");


        MenuItem itemSettings = mMenu.findItem(R.id.action_settings);
        menuIcon = (ImageView) itemSettings.getActionView();
        menuIcon.setImageDrawable(getResources().getDrawable(R.drawable.buildingmradius2));
        menuIcon.setColorFilter(ContextCompat.getColor(BookViewer.this, R.color.app_white));
        // Apply the search listener logic
        searchView.setOnQueryTextListener(new SearchQueryListener(this, 2));

        // Update the day/night menu title
        updateDayNightTitle();


        // One try covers the label, the tutorial and the settings click listener. An exception
        // early on leaves the later steps undone, for example menuIcon without its click listener.
        try {
            MenuItem menuItem = mMenu.findItem(R.id.action_version_selector);
            actionBarVersionLabel = (TextView) menuItem.getActionView();
            actionBarVersionLabel.setTextSize(20);
            actionBarVersionLabel.setTextColor(getResources().getColor(R.color.app_white));
            updateVersionLabel();
            actionBarVersionLabel.setTextSize(20);
            actionBarVersionLabel.setOnClickListener(new PlayerClickListener(this, 2));

            showVersionTutorial(actionBarVersionLabel);

            menuIcon.setOnClickListener(new PlayerClickListener(this, 3));
        } catch (Exception e) {

        }
        return true;
    }


    /**
     * Shows the guide once per install. The "isOpened" flag is written before the guide is built,
     * so even a failed or dismissed guide is never shown again. The title gets Typeface.SERIF
     * (contentFont) and the body Typeface.SANS_SERIF (titleFont). DismissType.targetView means the
     * guide closes when the label itself is tapped.
     */
    public void showVersionTutorial(final TextView actionBarVersionLabel) {


        final SharedPreferences sharedPreferences = getSharedPreferences("logBookViewerInitOpen", MODE_PRIVATE);
        boolean isOpened = sharedPreferences.getBoolean("isOpened", false);
        SharedPreferences.Editor editor = sharedPreferences.edit();


        if (!isOpened) {

            try {

                editor.putBoolean("isOpened", true);
                editor.apply();

                Typeface titleFont = Typeface.SANS_SERIF;
                Typeface contentFont = Typeface.SERIF;
                TutorialCloseListener focusListener = new TutorialCloseListener(this, 16);


                GuideView.Builder tapTargetView = new GuideView.Builder(this).setTargetView(actionBarVersionLabel);
                tapTargetView.setGravity(Gravity.center);
                tapTargetView.setDismissType(DismissType.targetView);
                tapTargetView.setPointerType(PointerType.none);


                float scale = getResources().getDisplayMetrics().density;
                tapTargetView.setTitle("Switching Bible Versions");
                tapTargetView.setContentText(("Click to change between Bible versions ....."));

                if (contentFont != null) {
                    tapTargetView.setTitleTypeFace(contentFont);
                }

                if (titleFont != null) {
                    tapTargetView.setContentTypeFace(titleFont);
                }

                tapTargetView.setGuideListener(focusListener);

                tapTargetView.build().show();

            } catch (Exception e) {

            }
        }


    }

    /**
     * speechEngine is stopped before shutdown so queued verses end with the screen.
     * speechEngineAlt is only shut down. Errors are swallowed so destruction always completes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (speechEngine != null) {
                speechEngine.stop();
                speechEngine.shutdown();
            }
            if (speechEngineAlt != null) speechEngineAlt.shutdown();
        } catch (Exception e) {
        }
    }

    /**
     * Brings the speak button in line with the engine when the screen returns: a stop icon while
     * speechEngine is still talking, otherwise play. A null engine throws, the exception is
     * printed and the icon is left unchanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (speechEngine.isSpeaking()) {
                speakButton.setImageResource(R.drawable.baseline_stop_24);
                speakButton.setColorFilter(ContextCompat.getColor(BookViewer.this, R.color.app_gold));
            } else {

                speakButton.setImageResource((R.drawable.baseline_play_arrow_24));
                speakButton.setColorFilter(ContextCompat.getColor(BookViewer.this, R.color.app_gold));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * verse must be a decimal string; the parse on the next line is not guarded. The row at
     * adapter position verse turns gold and the row before it goes back to gray, while resumeIndex
     * becomes verse minus one. For "3": resumeIndex 2, scroll to position 3, position 2 gray,
     * position 3 gold. "0" leaves resumeIndex and the previous row alone.
     */
    public void scrollToVerse(String verse) {


        if (!verse.equals("0")) {
            resumeIndex = Integer.parseInt(verse) - 1;

        }

        try {

            recyclerView.smoothScrollToPosition(Integer.parseInt(verse));


        } catch (Exception e) {
            e.printStackTrace();
        }

        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
        // recoloring can fail while the smooth scroll is still moving; each recolor step therefore
        // has its own try.
        try {
            if (!verse.equals("0")) {
                TextView textView = recyclerView.findViewHolderForAdapterPosition(Integer.parseInt(verse) - 1).itemView.findViewById(R.id.verseholder);
                textView.setTextColor(getResources().getColor(R.color.app_charcoalgray));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TextView textView = recyclerView.findViewHolderForAdapterPosition(Integer.parseInt(verse)).itemView.findViewById(R.id.verseholder);
            textView.setTextColor(getResources().getColor(R.color.app_gold));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // When verse equals the number of verses, e.g. "25" in a 25-verse chapter, the gold
            // just applied to position 25 is turned back to gray.
            if (Integer.parseInt(verse) == verses.size() && !verse.equals("0")) {
                TextView textView = recyclerView.findViewHolderForAdapterPosition(Integer.parseInt(verse)).itemView.findViewById(R.id.verseholder);
                textView.setTextColor(getResources().getColor(R.color.app_charcoalgray));

            }
        } catch (Exception e) {

        }

    }

    /**
     * Paints every verse row, positions 0 to verses.size() minus one, charcoal gray. stopSpeech
     * calls it to clear the gold highlight that scrollToVerse applies.
     */
    public void resetVerseColors() {


        try {

            for (int i = 0; i < verses.size(); i++) {
                TextView textView = recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.verseholder);
                textView.setTextColor(getResources().getColor(R.color.app_charcoalgray));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ifs are independent and all fall through to the superclass call, so each handled item
     * still reaches the default handling as well.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem sitem) {


        // Handle item selection
        int id = sitem.getItemId();


        if (android.R.id.home == id) {

            finish();
        }


        // Modes 1 and 2 are AppCompatDelegate.MODE_NIGHT_NO and MODE_NIGHT_YES, so the stored flag
        // and the applied mode are always flipped together. apply() updates the in-memory
        // preferences at once, so a recreated activity reads the new IS_NIGHT in onCreate.
        if (R.id.action_day_night == id) {

            final SharedPreferences sharedPreferences = getSharedPreferences("day_night", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            boolean isNight = sharedPreferences.getBoolean("IS_NIGHT", false);
            if (isNight) {
                AppCompatDelegate.setDefaultNightMode(1);
                editor.putBoolean("IS_NIGHT", false);
            } else {
                AppCompatDelegate.setDefaultNightMode(2);
                editor.putBoolean("IS_NIGHT", true);
            }
            editor.apply();

            updateDayNightTitle();

        }


        if (R.id.action_font_style == id) {

            // Font style menu
            final View onView = rootView;

            // The font sheet reuses the versionDialog field, so it replaces any version sheet
            // reference held there.
            versionDialog = new BottomSheetDialog(BookViewer.this);
            LayoutInflater layoutInflate = LayoutInflater.from(BookViewer.this);
            final View popUpView = layoutInflate.inflate(R.layout.font_menu_layout, (ViewGroup) onView.findViewById(R.id.fontSettingsLayout), false);

            ScrollView scrollFont = popUpView.findViewById(R.id.scrollFont);
            scrollFont.setNestedScrollingEnabled(false);

            final SharedPreferences sharedPreferences = getSharedPreferences("fontStylePrefs", MODE_PRIVATE);
            String fontPref = sharedPreferences.getString("fontStyle", "default");

            ImageView defaultcheck = popUpView.findViewById(R.id.default_check);
            ImageView arielcheck = popUpView.findViewById(R.id.ariel_check);
            ImageView couriercheck = popUpView.findViewById(R.id.courier_check);
            ImageView gfzemencheck = popUpView.findViewById(R.id.gfzemen_check);
            ImageView helveticacheck = popUpView.findViewById(R.id.helvetica_check);
            ImageView timesNewRomancheck = popUpView.findViewById(R.id.timesNewRoman_check);
            ImageView verdanacheck = popUpView.findViewById(R.id.verdana_check);
            ImageView serifcheck = popUpView.findViewById(R.id.serifcheck);
            ImageView sanscheck = popUpView.findViewById(R.id.sanscheck);
            ImageView monospacecheck = popUpView.findViewById(R.id.monospace_check);

            // All checks start hidden. Each stored fontStyle value matches one branch that shows
            // one check, so at most one check is visible, and an unknown value shows none.
            verdanacheck.setVisibility(View.GONE);
            timesNewRomancheck.setVisibility(View.GONE);
            helveticacheck.setVisibility(View.GONE);
            gfzemencheck.setVisibility(View.GONE);
            couriercheck.setVisibility(View.GONE);
            arielcheck.setVisibility(View.GONE);
            defaultcheck.setVisibility(View.GONE);
            serifcheck.setVisibility(View.GONE);
            sanscheck.setVisibility(View.GONE);
            monospacecheck.setVisibility(View.GONE);

            if (fontPref.equals("monospace")) {

                monospacecheck.setVisibility(View.VISIBLE);
            }
            if (fontPref.equals("sans_serif")) {

                defaultcheck.setVisibility(View.VISIBLE);
            }
            if (fontPref.equals("serif")) {

                defaultcheck.setVisibility(View.VISIBLE);
            }
            if (fontPref.equals("default")) {

                defaultcheck.setVisibility(View.VISIBLE);
            }
            if (fontPref.equals("ariel")) {

                arielcheck.setVisibility(View.VISIBLE);
            }

            if (fontPref.equals("courier")) {

                couriercheck.setVisibility(View.VISIBLE);
            }
            if (fontPref.equals("gfzemen")) {

                gfzemencheck.setVisibility(View.VISIBLE);
            }
            if (fontPref.equals("helvetica")) {

                helveticacheck.setVisibility(View.VISIBLE);
            }
            if (fontPref.equals("timesNewRoman")) {

                timesNewRomancheck.setVisibility(View.VISIBLE);
            }
            if (fontPref.equals("verdana")) {

                verdanacheck.setVisibility(View.VISIBLE);
            }

            TextView arialtext = popUpView.findViewById(R.id.arial);
            TextView couriertext = popUpView.findViewById(R.id.courier);
            TextView gfzementext = popUpView.findViewById(R.id.gfzemen);
            TextView helvetictext = popUpView.findViewById(R.id.helvetica);
            TextView timesNewRomantext = popUpView.findViewById(R.id.timesNewRoman);
            TextView verdanatext = popUpView.findViewById(R.id.verdana);
            TextView sans_serifText = popUpView.findViewById(R.id.sans_serif);
            TextView serifText = popUpView.findViewById(R.id.serif);
            TextView monospaceText = popUpView.findViewById(R.id.monospace);

            // Each row previews its own face. The six named files are loaded from assets each time
            // the sheet opens; createFromAsset throws if a file is missing, and nothing here
            // catches it.
            arialtext.setTypeface(Typeface.createFromAsset(getAssets(), "ArialMT.ttf"));
            couriertext.setTypeface(Typeface.createFromAsset(getAssets(), "courier.ttf"));
            gfzementext.setTypeface(Typeface.createFromAsset(getAssets(), "gfzemen.ttf"));
            helvetictext.setTypeface(Typeface.createFromAsset(getAssets(), "helvetica.ttf"));
            timesNewRomantext.setTypeface(Typeface.createFromAsset(getAssets(), "TimesNewRomanPSMT.ttf"));
            verdanatext.setTypeface(Typeface.createFromAsset(getAssets(), "verdana.ttf"));
            sans_serifText.setTypeface(Typeface.SANS_SERIF);
            serifText.setTypeface(Typeface.SERIF);
            monospaceText.setTypeface(Typeface.MONOSPACE);


            // Ten rows get VersionFontOptionListener codes 6 to 15, following the version picker's
            // 0 to 5, and all share the "fontStylePrefs" file.
            popUpView.findViewById(R.id.default1).setOnClickListener(new VersionFontOptionListener(BookViewer.this, sharedPreferences, 6));
            popUpView.findViewById(R.id.serifL).setOnClickListener(new VersionFontOptionListener(BookViewer.this, sharedPreferences, 7));
            popUpView.findViewById(R.id.sans_serifL).setOnClickListener(new VersionFontOptionListener(BookViewer.this, sharedPreferences, 8));

            popUpView.findViewById(R.id.arielL).setOnClickListener(new VersionFontOptionListener(BookViewer.this, sharedPreferences, 9));
            popUpView.findViewById(R.id.monospaceL).setOnClickListener(new VersionFontOptionListener(BookViewer.this, sharedPreferences, 10));
            popUpView.findViewById(R.id.courierL).setOnClickListener(new VersionFontOptionListener(BookViewer.this, sharedPreferences, 11));
            popUpView.findViewById(R.id.gfzemenL).setOnClickListener(new VersionFontOptionListener(BookViewer.this, sharedPreferences, 12));
            popUpView.findViewById(R.id.helveticaL).setOnClickListener(new VersionFontOptionListener(BookViewer.this, sharedPreferences, 13));
            popUpView.findViewById(R.id.times).setOnClickListener(new VersionFontOptionListener(BookViewer.this, sharedPreferences, 14));
            popUpView.findViewById(R.id.verdanaL).setOnClickListener(new VersionFontOptionListener(BookViewer.this, sharedPreferences, 15));


            versionDialog.setDismissWithAnimation(true);
            versionDialog.setContentView(popUpView);

            versionDialog.show();

        }

        if (R.id.action_font_size == id) {
            settingsDialog = new BottomSheetDialog(BookViewer.this);
            LayoutInflater layoutInflate = LayoutInflater.from(BookViewer.this);
            final View popUpView = layoutInflate.inflate(R.layout.font_size_menu_layout, (ViewGroup) rootView.findViewById(R.id.fontSizeSettingsLayout), false);
            final SharedPreferences sharedPreferences = getSharedPreferences("fontSizePrefs", MODE_PRIVATE);


            // Font size defaults to 22 sp. The bar runs from 0 to 30, and SeekBar clamps a stored
            // value above 30 to the end of the bar while the sample text still uses the stored
            // size.
            int fontSize = sharedPreferences.getInt("fontSize", 22);

            TextView textView = popUpView.findViewById(R.id.sampleText);
            TextView textView1 = popUpView.findViewById(R.id.sampleTextSize);
            SeekBar seekBar = popUpView.findViewById(R.id.SeekBar);
            seekBar.setMax(30);
            seekBar.setProgress(fontSize);
            textView.setTextSize(fontSize);

            textView1.setText(fontSize + " sp");

            seekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(BookViewer.this, textView1, sharedPreferences));



            settingsDialog.setCanceledOnTouchOutside(true);
            // DialogDismissListener2 runs whenever the sheet closes, including a tap outside it,
            // which setCanceledOnTouchOutside allows.
            settingsDialog.setOnDismissListener(new DialogDismissListener2(BookViewer.this, 0));

            settingsDialog.setContentView(popUpView);

            settingsDialog.show();
        }

        if (R.id.action_audio_settings == id) {

            showAudioSettings(rootView);
        }


        return super.onOptionsItemSelected(sitem);
    }

    /**
     * Builds the audio bottom sheet. The pitch and rate labels show the current fields rounded to
     * one decimal with an "f" suffix, so a rate of 0.7f reads "0.7f". The minus and plus buttons
     * use SpeedPitchAdjuster codes 0 to 3, the done button uses ClickHandler, and
     * DialogDismissListener runs on close. All of them share the "AudioSettingsPrefs" file that
     * onCreate reads.
     */
    public void showAudioSettings(final View popUpView1) {

        settingsDialog = new BottomSheetDialog(BookViewer.this);
        LayoutInflater layoutInflate = LayoutInflater.from(BookViewer.this);
        final View popUpView = layoutInflate.inflate(R.layout.audio_settings_menu_layout, (ViewGroup) popUpView1.findViewById(R.id.screen_audio_settings), false);


        TextView pitchMins, pitchPlus, updatePitch, ratePlus, ratesMins, updaterate;

        pitchMins = popUpView.findViewById(R.id.pitchMins);
        updatePitch = popUpView.findViewById(R.id.updatePitch);
        pitchPlus = popUpView.findViewById(R.id.pitchPlus);
        ratesMins = popUpView.findViewById(R.id.rateMins);
        ratePlus = popUpView.findViewById(R.id.ratePlus);
        updaterate = popUpView.findViewById(R.id.updateRate);

        Button button = popUpView.findViewById(R.id.audioSettingsDone);

        final SharedPreferences sharedPreferences = getSharedPreferences("AudioSettingsPrefs", MODE_PRIVATE);


        updatePitch.setText(String.valueOf(roundToOneDecimal(voicePitch)) + "f");
        updaterate.setText(String.valueOf(roundToOneDecimal(speechRate)) + "f");


        button.setOnClickListener(new ClickHandler(BookViewer.this, updatePitch, updaterate, sharedPreferences, 0));

        pitchMins.setOnClickListener(new SpeedPitchAdjuster(BookViewer.this, updatePitch, sharedPreferences, 0));
        pitchPlus.setOnClickListener(new SpeedPitchAdjuster(BookViewer.this, updatePitch, sharedPreferences, 1));
        ratesMins.setOnClickListener(new SpeedPitchAdjuster(BookViewer.this, updaterate, sharedPreferences, 2));
        ratePlus.setOnClickListener(new SpeedPitchAdjuster(BookViewer.this, updaterate, sharedPreferences, 3));


        settingsDialog.setCanceledOnTouchOutside(true);
        settingsDialog.setOnDismissListener(new DialogDismissListener(BookViewer.this, sharedPreferences));

        settingsDialog.setContentView(popUpView);

        settingsDialog.show();
    }


    /**
     * Saves only the five values that onCreate restores under the same "B" keys. Parallel mode and
     * lastPosition are not saved, because onCreate reads them again from preferences and the
     * intent.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            outState.putString("bookNameB", bookName);
            outState.putString("bookVersionB", bookVersion);
            outState.putInt("chapterNumberB", chapterNumber);
            outState.putInt("chapterCountB", chapterCount);
            outState.putInt("bookNumberB", bookNumber);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads a banner unless every version on screen is "sho": both must be "sho" in parallel mode,
     * or the single version otherwise. The non-short-circuit & evaluates both equals calls, which
     * gives the same result here. Ad errors are swallowed so the counter below still updates.
     */
    public void updateReviewCounter() {

        try {
            if (isParallel) {
                if (!(bookVersion.equals("sho") & parallelVersion.equals("sho"))) {
                    loadBannerAd();
                }
            } else {
                if (!bookVersion.equals("sho")) {
                    loadBannerAd();
                }
            }


        } catch (Exception e) {

        }

        reviewPrefs = getSharedPreferences("ReviewSharedPref", MODE_PRIVATE);
        // read the stored counter, starting at 1
        reviewCount = reviewPrefs.getInt("count_tracker", 1);


        SharedPreferences.Editor editor = reviewPrefs.edit();

        if (reviewCount == 30) {
            showReviewPrompt = true;
            canExit = false;
            editor.putInt("count_tracker", 0);

        } else {
            // increment the counter
            editor.putInt("count_tracker", ++reviewCount);
            showReviewPrompt = false;
            canExit = true;
        }


        editor.apply();
    }

    /**
     * When canExit is false, the review flow is requested first and the listeners take over from
     * there. updateReviewCounter always sets the two flags opposite each other, so in that state
     * showReviewPrompt is true.
     */
    @Override
    public void onBackPressed() {

        if (canExit) {

            super.onBackPressed();
            finish();

        } else {
            if (showReviewPrompt) {

                try {
                    reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(BookViewer.this, 0)).addOnFailureListener(new ReviewFlowListener(BookViewer.this, 1));

                } catch (Exception e) {

                    // A synchronous failure to start the review flow still lets the user leave,
                    // through finishWithoutReview.
                    Log.i("inAppReview", "requestReviewFlow Exception: " + e);
                    finishWithoutReview();

                }
            }
        }

    }

    /**
     * Sets canExit before calling onBackPressed again, so the second pass takes the exit branch
     * instead of looping back into the review flow.
     */
    public void finishWithoutReview() {

        BookViewer.this.canExit = true;
        onBackPressed();
    }

    /**
     * Each call creates a new AdView and adds it to the adCont container. The ad width is the
     * screen width in dp, pixels divided by density: 1080 px at density 2.625 gives 411 after
     * truncation. The size is set before loadAd, because AdView needs its size before loading, and
     * any error leaves the empty view in place.
     */
    public void loadBannerAd() {

        adContainer = findViewById(R.id.adCont);
        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainer.addView(adView);
        try {
            AdRequest.Builder adCounter = new AdRequest.Builder();
            AdRequest adListener = adCounter.build();

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);

            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adListener);

        } catch (Exception e) {

        }
    }

}
