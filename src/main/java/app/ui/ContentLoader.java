/*
 * Runs one of two background jobs for the main screen, chosen by mode: mode 0 builds the book list
 * for a testament and hands it to a new ChapterAdapter on the activity's RecyclerView, while any
 * other mode decides whether today gets a verse-of-the-day dialog. doInBackground only reads and
 * parses, off the UI thread, and returns a list; onPostExecute, on the UI thread, does all view
 * work from that list. In mode 0 onPreExecute shows the activity's progress bar and onPostExecute
 * hides it. After the verse step, unless a verse dialog was attempted, either a quiz prompt or the
 * activity's rating flow follows.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvitra.shonabible.MainActivity;
import com.dalvitra.shonabible.R;
import app.bible.BibleRepository;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;

public final class ContentLoader extends AsyncTask {
    /**
     * 0 selects the book-list job; every other value selects the verse-of-the-day job, in all
     * three callbacks.
     */
    public final int mode;
    /**
     * Supplies context, resources and preferences, and receives the results: its item list,
     * adapter and RecyclerView setup are replaced in onPostExecute.
     */
    public final MainActivity activity;

    public ContentLoader(MainActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0: {
                // Mode 0 expects the execute arguments as a String array holding the testament and
                // then the language code.
                String[] params = (String[]) objArr;
                int position = 0;
                String testament = params[0];
                String language = params[1];
                ArrayList books = new ArrayList();
                BibleRepository bibleRepository = new BibleRepository(this.activity.getApplicationContext(), 1);
                try {
                    // Each element needs number, count, shonaBook and englishBook strings; a
                    // missing key throws JSONException, which stops parsing and returns the books
                    // read so far without any placeholders.
                    JSONArray booksJson = new JSONArray(bibleRepository.readTestamentJson(testament));
                    for (int index = 0; index < booksJson.length(); index++) {
                        JSONObject bookJson = new JSONObject(String.valueOf(booksJson.getJSONObject(index)));
                        // Only the exact code sho picks the Shona name; any other language value
                        // falls back to the English name.
                        BookEntry bookEntry = language.equals("sho") ? new BookEntry(bookJson.getString("shonaBook"), bookJson.getString("number"), bookJson.getString("count")) : new BookEntry(bookJson.getString("englishBook"), bookJson.getString("number"), bookJson.getString("count"));
                        books.add(bookEntry);
                    }
                    // a null placeholder at every tenth position
                    for (; position < books.size(); position++) {
                        // The loop bound is re-read after each insert, so inserts push later books
                        // along: with 25 books, nulls go in at 0, 10 and 20, giving 28 items with
                        // nine books between placeholders; an empty list gets none.
                        if (position % 10 == 0) {
                            books.add(position, null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Returned even after a parsing failure, so it may be empty or partial.
                return books;
            }
            default: {
                String[] args = (String[]) objArr;
                MainActivity activity = this.activity;
                Context applicationContext = activity.getApplicationContext();
                BibleRepository repository = new BibleRepository(applicationContext, 1);
                // [0] is the day and [1] the month of Easter
                int[] easterDate = BibleRepository.easterDate();
                int easterMonth = easterDate[1];
                ArrayList verseItems = new ArrayList();
                // Keys in vodDays are day-of-year numbers, stored as strings once a verse dialog
                // is shown.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("vodDays", Context.MODE_PRIVATE);
                Calendar today = Calendar.getInstance();
                // Calendar field 6 is DAY_OF_YEAR (1 to 366), field 2 the zero-based MONTH, hence
                // the +1, and field 5, used below, is DAY_OF_MONTH.
                int savedValue = sharedPreferences.getInt(String.valueOf(today.get(6)), 444);
                int month = today.get(2) + 1;
                // 444 is the default when nothing is stored for today's day of the year
                if (savedValue == 444) {
                    // All of December counts as Christmas for the icons; the greeting text is
                    // narrowed to the 25th in onPostExecute.
                    boolean isChristmas = month == 12;
                    boolean isNewYear;
                    if (month == 1) {
                        int dayOfMonth = today.get(5);
                        // Only the 1st, 2nd and 3rd of January count as New Year.
                        isNewYear = dayOfMonth == 1 || dayOfMonth == 2 || dayOfMonth == 3;
                    } else {
                        isNewYear = false;
                    }
                    boolean isEaster;
                    if (month == easterMonth) {
                        int easterDay = easterDate[0];
                        int dayOfMonth = today.get(5);
                        // Six days match: Easter Sunday minus 7, 3, 2 and 1, the day itself and
                        // plus 1; with Easter on day 20 of its month that is days 13 and 17 to 21.
                        // Days are compared inside Easter's month only, so a window day in the
                        // previous month never matches.
                        isEaster = dayOfMonth == easterDay + 1 || dayOfMonth == easterDay - 7 || dayOfMonth == easterDay - 3 || dayOfMonth == easterDay - 2 || dayOfMonth == easterDay || dayOfMonth == easterDay - 1;
                    } else {
                        isEaster = false;
                    }
                    // The day of the year indexes the verses, so day 1 reads index 0 and the array
                    // needs an entry per day up to 366; an index past its end makes getJSONObject
                    // throw JSONException, leaving the verse empty.
                    int dayOfYearNumber = Calendar.getInstance().get(6);
                    String verse;
                    try {
                        // The raw resource is copied byte by byte into memory and decoded with the
                        // platform default charset; on IOException whatever was read so far is
                        // still parsed.
                        InputStream stream = repository.context.getResources().openRawResource(R.raw.verses);
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        try {
                            while (true) {
                                int read = stream.read();
                                if (read == -1) {
                                    break;
                                }
                                output.write(read);
                            }
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        JSONArray versesJson = new JSONArray(output.toString());
                        verse = new JSONObject(String.valueOf(versesJson.getJSONObject(dayOfYearNumber - 1))).getString("verse");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        verse = "";
                    }
                    // The pattern gives the short weekday, a space and comma, the short month name
                    // and the day of the month, in the default locale.
                    String date = new SimpleDateFormat("E , MMM d").format(Long.valueOf(Calendar.getInstance().getTimeInMillis()));
                    Calendar now = Calendar.getInstance();
                    int[] currentEasterDate = BibleRepository.easterDate();
                    Drawable drawable;
                    // The background follows the same window as isEaster: its own drawable for
                    // minus 7, 3, 2 and 1, one shared drawable for Easter Sunday and Monday, and a
                    // random icon from the repository on any other day.
                    if (now.get(2) + 1 == currentEasterDate[1]) {
                        int easterDay = currentEasterDate[0];
                        int dayOfMonth = now.get(5);
                        Context context = repository.context;
                        if (dayOfMonth == easterDay - 7) {
                            drawable = context.getResources().getDrawable(R.drawable.easterp);
                        } else if (dayOfMonth == easterDay - 3) {
                            drawable = context.getResources().getDrawable(R.drawable.easterdp);
                        } else if (dayOfMonth == easterDay - 2) {
                            drawable = context.getResources().getDrawable(R.drawable.easterrtp);
                        } else if (dayOfMonth == easterDay - 1) {
                            drawable = context.getResources().getDrawable(R.drawable.easterrt);
                        } else if (dayOfMonth == easterDay || dayOfMonth == easterDay + 1) {
                            drawable = context.getResources().getDrawable(R.drawable.easter);
                        } else {
                            drawable = repository.getRandomIconDrawable();
                        }
                    } else {
                        drawable = repository.getRandomIconDrawable();
                    }
                    // This single item carries showVerse TRUE plus the holiday flags;
                    // onPostExecute reads only the first element.
                    verseItems.add(new VerseItem(verse, date, drawable, Boolean.TRUE, Boolean.valueOf(isNewYear), Boolean.valueOf(isEaster), Boolean.valueOf(isChristmas), easterDate));
                } else {
                    // Already marked for today: showVerse FALSE makes onPostExecute skip the verse
                    // dialog and go straight to the prompt or rating step.
                    verseItems.add(new VerseItem("", "", null, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, easterDate));
                }
                return verseItems;
            }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0: {
                List items = (List) obj;
                MainActivity activity = this.activity;
                // Hides the bar shown in onPreExecute.
                activity.progressBar.setVisibility(View.GONE);
                // The previous list object is emptied before the field is replaced, so anything
                // still holding it sees no items.
                if (activity.itemList != null) {
                    activity.itemList.clear();
                }
                activity.itemList = items;
                // The new adapter wraps the returned list, null placeholders included, with the
                // activity's current header, testament and version.
                activity.verseStore = new ChapterAdapter(activity, items, activity.headerText, activity.testament, activity.bookVersion);
                activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                // The layout animation is scheduled before setAdapter so the first layout of the
                // new rows plays it.
                LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation);
                activity.recyclerView.setLayoutAnimation(animation);
                activity.recyclerView.scheduleLayoutAnimation();
                activity.recyclerView.setAdapter(activity.verseStore);
                FastScrollerBuilder dividerDecorator = new FastScrollerBuilder(activity.recyclerView);
                dividerDecorator.useMd2Style();
                Drawable divider = ContextCompat.getDrawable(activity, R.drawable.recycler_view_divider_light);
                // Throws NullPointerException if the track drawable cannot be loaded, before the
                // fast scroller is built.
                Objects.requireNonNull(divider);
                dividerDecorator.setTrackDrawable(divider);
                dividerDecorator.build();
                activity.verseStore.refresh();
                return;
            }
            default: {
                List results = (List) obj;
                // Only the first element is read; the verse job returns exactly one item in either
                // branch.
                boolean showVerse = ((VerseItem) results.get(0)).showVerse;
                MainActivity activity = this.activity;
                if (showVerse) {
                    String verse = ((VerseItem) results.get(0)).verse;
                    String date = ((VerseItem) results.get(0)).date;
                    Drawable background = ((VerseItem) results.get(0)).background;
                    Boolean isNewYear = ((VerseItem) results.get(0)).isNewYear;
                    Boolean isEaster = ((VerseItem) results.get(0)).isEaster;
                    Boolean isChristmas = ((VerseItem) results.get(0)).isChristmas;
                    int[] easterDate = ((VerseItem) results.get(0)).easterDate;
                    int tab = MainActivity.DEFAULT_TAB;
                    activity.getClass();
                    try {
                        // Set before any view work, so even if building the dialog throws, the
                        // check after this block still skips the second prompt.
                        activity.isSearching = true;
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.chapterOptions);
                        Calendar today = Calendar.getInstance();
                        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.vod_idub_data, content, false);
                        Button cancelButton = (Button) dialogView.findViewById(R.id.appDialogCancel);
                        Button contextButton = (Button) dialogView.findViewById(R.id.appDialogContext);
                        TextView titleView = (TextView) dialogView.findViewById(R.id.mainTitle);
                        TextView dateView = (TextView) dialogView.findViewById(R.id.verseDate);
                        TextView headingView = (TextView) dialogView.findViewById(R.id.verseHeading);
                        ConstraintLayout verseLayout = (ConstraintLayout) dialogView.findViewById(R.id.idVOD);
                        ImageView leftIcon = (ImageView) dialogView.findViewById(R.id.shanduIconLeft);
                        ImageView rightIcon = (ImageView) dialogView.findViewById(R.id.shanduIconRight);
                        titleView.setText(verse);
                        dateView.setText(date);
                        verseLayout.setBackground(background);
                        // Each call loads the font asset again; a missing asset throws, the catch
                        // below logs it and no dialog is shown.
                        dateView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "TimesNewRomanPSMT.ttf"));
                        headingView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "TimesNewRomanPSMT.ttf"));
                        titleView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "TimesNewRomanPSMT.ttf"));
                        titleView.setLineSpacing(0.0f, 1.2f);
                        // The three holiday blocks run in order and each sets both icons, so a
                        // later matching flag overrides the icons and heading of an earlier one.
                        if (isNewYear.booleanValue()) {
                            leftIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.happynewyearhorn));
                            rightIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.happynewyearhorn));
                            leftIcon.setVisibility(View.VISIBLE);
                            rightIcon.setVisibility(View.VISIBLE);
                            int dayOfMonth = today.get(5);
                            if (dayOfMonth == 1 || dayOfMonth == 2 || dayOfMonth == 3) {
                                headingView.setText("Happy New Year");
                            }
                        }
                        if (isEaster.booleanValue()) {
                            int easterDay = easterDate[0];
                            leftIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.easterrip));
                            rightIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.easterrip));
                            leftIcon.setVisibility(View.VISIBLE);
                            rightIcon.setVisibility(View.VISIBLE);
                            int dayOfMonth = today.get(5);
                            if (dayOfMonth == easterDay - 7) {
                                headingView.setText("Palm Sunday");
                            } else if (dayOfMonth == easterDay - 3) {
                                headingView.setText("Last Supper");
                            } else if (dayOfMonth == easterDay - 2) {
                                headingView.setText("Good Friday");
                            } else if (dayOfMonth == easterDay - 1) {
                                headingView.setText("Easter Saturday");
                            } else if (dayOfMonth == easterDay) {
                                headingView.setText("He is Risen");
                            } else if (dayOfMonth == easterDay + 1) {
                                headingView.setText("Easter Monday");
                            }
                        }
                        if (isChristmas.booleanValue()) {
                            leftIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.christmas));
                            rightIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.christmas));
                            leftIcon.setVisibility(View.VISIBLE);
                            rightIcon.setVisibility(View.VISIBLE);
                            if (today.get(5) == 25) {
                                headingView.setText("Merry Christmas");
                            }
                        }
                        dialogBuilder.setView(dialogView);
                        // Action 1 makes the context button open the VerseOfTheDay screen and then
                        // dismiss; both buttons act on the one dialog created here.
                        DialogButtonListener dialogButtonListener = new DialogButtonListener(activity, dialogBuilder.create(), 1);
                        contextButton.setOnClickListener(dialogButtonListener);
                        cancelButton.setOnClickListener(new DismissClickListener(dialogButtonListener.dialog, 2));
                        dialogButtonListener.dialog.show();
                        // Storing today's key keeps the verse from being shown again today.
                        activity.getSharedPreferences("vodDays", Context.MODE_PRIVATE).edit().putInt(String.valueOf(today.get(6)), today.get(6)).apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // isSearching is true after any verse attempt, or if the activity had already set
                // it, and then neither the quiz prompt nor the rating flow runs.
                if (activity.isSearching) {
                    return;
                }
                activity.getSharedPreferences("openYoutubePage", Context.MODE_PRIVATE).getBoolean("isOpened", false);
                // nextInt(3) returns 0, 1 or 2 with equal chance and only 0 shows the quiz prompt,
                // so it appears one time in three; otherwise the activity's rating logic runs.
                if (new Random().nextInt(3) == 0) {
                    try {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.chapterOptions);
                        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.idub_data, content, false);
                        Button cancelButton = (Button) dialogView.findViewById(R.id.appDialogCancel);
                        Button contextButton = (Button) dialogView.findViewById(R.id.appDialogContext);
                        TextView titleView = (TextView) dialogView.findViewById(R.id.mainTitle);
                        TextView dateView = (TextView) dialogView.findViewById(R.id.verseDate);
                        TextView headingView = (TextView) dialogView.findViewById(R.id.verseHeading);
                        dateView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "TimesNewRomanPSMT.ttf"));
                        headingView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "TimesNewRomanPSMT.ttf"));
                        titleView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "TimesNewRomanPSMT.ttf"));
                        titleView.setLineSpacing(0.0f, 1.2f);
                        dialogBuilder.setView(dialogView);
                        // Action 0 sends the context button to the quiz screen.
                        DialogButtonListener dialogButtonListener = new DialogButtonListener(activity, dialogBuilder.create(), 0);
                        contextButton.setOnClickListener(dialogButtonListener);
                        cancelButton.setOnClickListener(new DismissClickListener(dialogButtonListener.dialog, 1));
                        // Not cancelable, so back or an outside tap cannot close it; only its two
                        // buttons can.
                        dialogButtonListener.dialog.setCancelable(false);
                        dialogButtonListener.dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    MainActivity.maybeShowRatingDialog(activity);
                }
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                // Shown on the UI thread before the book list is parsed; onPostExecute in mode 0
                // hides it again.
                this.activity.progressBar.setVisibility(View.VISIBLE);
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }
}
