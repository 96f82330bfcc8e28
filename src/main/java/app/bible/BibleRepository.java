/*
 * Serves the Bible reader's data. It reads verses from per-version SQLite databases through
 * BibleDatabase, and book names and counts from bundled JSON raw resources; it also supplies quiz
 * questions, icons and date labels. getInstance builds one shared repository under a class lock,
 * after CertificateRegistry.init, and that repository keeps the application context its instance
 * methods read from. Bookmark and highlight updates fan out to six version databases, so a verse
 * carries its mark in each of them. Static helpers compute the current year's Easter date, format
 * millisecond timestamps as Today or Yesterday labels, and match a package's signing certificate
 * against TrustedCertificates. The class also hands Glide a ConnectivityManager and builds
 * DirectResourceLoader model loaders chosen by variant.
 */
package app.bible;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.text.Html;
import android.util.Log;

import app.quiz.QuizEntry;
import app.ui.BibleDatabase;
import app.ui.Note;

import com.google.android.gms.common.internal.Preconditions;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.util.GlideSuppliers;

import glide.DirectResourceLoader;
import glide.ModelLoaderFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BibleRepository implements GlideSuppliers.GlideSupplier, ModelLoaderFactory{

    /**
     * Read by every instance method. getInstance and the one-argument constructor store the
     * application context; the two-argument constructor stores whatever it is given.
     */
    public final     Context context;
    /**
     * Picks the loader that build returns: 3 gives DirectResourceLoader(context, 0), and every
     * other value, including the 0 set by the one-argument constructor, gives
     * DirectResourceLoader(context, 2).
     */
    public final int variant;

    public static boolean showFooter;
    /**
     * keepScreenOn and showShona are volatile, so a write on one thread is seen by readers on
     * other threads without locking.
     */
    public static volatile boolean keepScreenOn;

    public static volatile boolean showShona;

    public static boolean useNewTestament;
    public static boolean useOldTestament;

    /**
     * Set once by getInstance under the class lock and returned to every later caller.
     */
    public static BibleRepository instance;

    /**
     * Returns {day, month, year} of Easter Sunday for the current year in the default time zone,
     * with months as 3 or 4 rather than zero-based Calendar months. Worked for 2024: a 10, b 0, c
     * 1, k 20, p 6, q 5, M 24, N 5, d 4, e 5, so day is 31 and the result is {31, 3, 2024}.
     */
    public static int[] easterDate() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        int year = calendar.get(Calendar.YEAR);

        //code to calculate Easter
        float a = year % 19;
        float b = year % 4;
        float c = year % 7;
        // year / 100 is already integer division, so the floor leaves the value unchanged; k is 20
        // for 2024.
        float k = (float) Math.floor(year / 100);
        float p = (float) Math.floor((13 + 8 * k) / 25);
        float q = (float) Math.floor(k / 4);
        // The cast applies to the sum before %, so M and N are integer remainders stored back as
        // floats.
        float M = (int) (15 + k - p - q) % 30;
        float N = (int) (4 + k - q) % 7;
        float d = (19 * a + M) % 30;
        float e = (2 * b + 4 * c + 6 * d + N) %  7;

        // day counts on from 22 March. Values up to 31 stay in March and larger ones roll into
        // April, so 35 becomes 4 April.
        int day = (int) (22 + d + e);

        int[] value = new int[3];

        // These two cases pin the date before the general roll-over; with d 29 and e 6 the general
        // rule would give 57 − 31 = 26 April.
        if (d == 29 && e == 6) {
            value[0] = 19;
            value[1] = 4;
            value[2] = year;
            return value;
        } else if (d == 28 && e == 6) {
            value[0] = 18;
            value[1] = 4;
            value[2] = year;
            return value;
        } else if (day > 31) {
            value[0] = day - 31;
            value[1] = 4;
            value[2] = year;
            return value;
        } else {
            value[0] = day;
            value[1] = 3;
            value[2] = year;
        }

        return value;
    }

    /**
     * Turns an epoch-millisecond string into Today, Yesterday or a full date such as "Mon , Mar 4
     * 2024" in the default locale. Days are compared as yyyy-MM-dd strings in the default time
     * zone, and a non-numeric argument throws NumberFormatException from Long.parseLong.
     */
    public static String formatDayLabel(String dateInLong) {

        String date = "yyyy-MM-dd";
        String dateFormatted = "E , MMM d yyyy";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(date);
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        //means today and now
        long todayLong = calendar.getTimeInMillis();

        long selectedDay = Long.parseLong(dateInLong);

        String todayString = simpleDateFormat.format(todayLong);
        String selectedDayString = simpleDateFormat.format(selectedDay);

        if (todayString.equals(selectedDayString)) {
            return "Today";
        } else {
            calendar.setTimeInMillis(todayLong);
            // Lowering DAY_OF_YEAR by one gives yesterday; the lenient default Calendar turns day
            // 0 on 1 January into 31 December of the previous year.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 1);
            todayLong = calendar.getTimeInMillis();
            String yesterdayString = simpleDateFormat.format(todayLong);
            if (yesterdayString.equals(selectedDayString)) {
                return "Yesterday";
            } else {
                // Dates after today also land here, because only today and yesterday get labels.
                return new SimpleDateFormat(dateFormatted).format(Long.parseLong(dateInLong));
            }
        }

    }

    /**
     * Works like formatDayLabel but appends the 24-hour time from formatTime to Today and
     * Yesterday; older dates get the date alone.
     */
    public static String formatDayLabelWithTime(String dateInLong) {

        String date = "yyyy-MM-dd";
        String dateFormatted = "E , MMM d yyyy";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(date);
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        //means today and now
        long todayLong = calendar.getTimeInMillis();

        long selectedDay = Long.parseLong(dateInLong);

        String todayString = simpleDateFormat.format(todayLong);
        String selectedDayString = simpleDateFormat.format(selectedDay);

        if (todayString.equals(selectedDayString)) {
            return "Today " + formatTime(String.valueOf(selectedDay));
        } else {
            calendar.setTimeInMillis(todayLong);
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 1);
            todayLong = calendar.getTimeInMillis();
            String yesterdayString = simpleDateFormat.format(todayLong);
            if (yesterdayString.equals(selectedDayString)) {
                return "Yesterday " + formatTime(String.valueOf(selectedDay));
            } else {
                return new SimpleDateFormat(dateFormatted).format(Long.parseLong(dateInLong));
            }
        }
    }

    /**
     * get instance
     *
     * @return instance
     */
    public static BibleRepository getInstance(Context context) {


        // A null context throws here, before the lock is taken or the registry is touched.
        Preconditions.checkNotNull(context);
        // The class lock makes CertificateRegistry.init and construction run once. Later calls
        // still pass their context to checkNotNull but otherwise ignore it.
        synchronized (BibleRepository.class) {
            if (instance == null) {
                CertificateRegistry.init(context);
                instance = new BibleRepository(context);
            }
        }

        return instance;
    }

    /**
     * Used by getInstance: keeps the application context and variant 0, so build takes its default
     * branch.
     */
    public BibleRepository(Context context) {
        this.variant = 0;
        this.context = context.getApplicationContext();
    }

    /**
     * Stores the context as given, and the caller chooses the variant that build switches
     * on.
     */
    public BibleRepository(Context context, int whatRepository) {
        this.variant = whatRepository;
        this.context = context;
    }

    /**
     * Formats an epoch-millisecond string as kk:mm in the default time zone. k counts hours 1 to
     * 24, so five past midnight prints as 24:05 rather than 00:05.
     */
    public static String formatTime(String utc) {

        String time_format = "kk:mm";
        SimpleDateFormat dateFormatter = new SimpleDateFormat(time_format);

        return dateFormatter.format(Long.valueOf(utc));
    }

    /**
     * Returns the first given entry equal to the CertificateData built from the package's only
     * signature. It returns null when signatures is null, when there is more than one signature,
     * or when nothing matches, and an empty entry list always gives null.
     */
    public static final CertificateEntry findCertificate(PackageInfo info, CertificateEntry... certificates) {
        Signature[] signatures = info.signatures;
        if (signatures != null) {
            if (signatures.length != 1) {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
                return null;
            }
            CertificateData data = new CertificateData(info.signatures[0].toByteArray());
            for (int i = 0; i < certificates.length; i++) {
                if (certificates[i].equals(data)) {
                    return certificates[i];
                }
            }
        }
        return null;
    }

    /**
     * Returns true when info's single signature matches an entry of TrustedCertificates.all. It
     * checks every entry while checkAll stays true and only the first entry otherwise; a null info
     * or null signatures gives false.
     */
    public static final boolean isTrustedPackage(PackageInfo info, boolean checkAll) {
        // For the two listed package names the caller's checkAll is replaced by the flag test
        // below; any other package keeps the value passed in.
        if (checkAll && info != null
                && ("com.android.vending".equals(info.packageName) || "com.google.android.gms".equals(info.packageName))) {
            ApplicationInfo applicationInfo = info.applicationInfo;
            // only a system or updated system app is checked against every known certificate
            checkAll = applicationInfo != null && (applicationInfo.flags & 0x81) != 0;
        }
        if (info != null && info.signatures != null) {
            CertificateEntry[] all = TrustedCertificates.all;
            if ((checkAll ? findCertificate(info, all) : findCertificate(info, all[0])) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the chapter's verses as app.ui.Note items in cursor order, leaving out verse 0. Any
     * version not listed, such as "net", reads bible_net. A failure inside the try is printed, and
     * whatever was collected so far is returned, possibly an empty list.
     */
    public ArrayList getVerses( String book, String chapter, String version) {

        ArrayList arrayList = new ArrayList();
        BibleDatabase bibleDatabase = null;
        switch (version) {
            case "kjv":
                bibleDatabase = new BibleDatabase(context, "bible_kjv");
                break;
            case "sho":
                bibleDatabase = new BibleDatabase(context, "bible_sho");
                break;
            case "rsv":
                bibleDatabase = new BibleDatabase(context, "bible_rsv");
                break;
            case "bbe":
                bibleDatabase = new BibleDatabase(context, "bible_bbe");
                break;
            case "amp":
                bibleDatabase = new BibleDatabase(context, "bible_amp");
                break;
            case "niv":
                bibleDatabase = new BibleDatabase(context, "bible_niv");
                break;
            case "nkjv":
                bibleDatabase = new BibleDatabase(context, "bible_nkjv");
                break;
            default:
                bibleDatabase = new BibleDatabase(context, "bible_net");
                break;
        }

        try{
            // A chapter such as "3a" throws NumberFormatException here, and it is caught below
            // before the database is opened for reading.
            int thisChapter = Integer.parseInt(chapter);

            String query = "SELECT content,verse,colorcode,notes,isBookMarked FROM bible where book = ? and chapter = ?";
            SQLiteDatabase db = bibleDatabase.getReadableDatabase();
            // Both values are bound as strings, and the parsed chapter is turned back into text,
            // so "03" is queried as "3".
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(book), String.valueOf(thisChapter)});

            if (cursor.moveToFirst()) {

                do {
                    String verse = cursor.getString(cursor.getColumnIndexOrThrow( "verse"));

                    // Rows whose verse is the text "0" never reach the result.
                    if (!verse.equals("0")) {
                        String content = cursor.getString(cursor.getColumnIndexOrThrow( "content"));
                        String colorCode = cursor.getString(cursor.getColumnIndexOrThrow( "colorcode"));
                        String aNote = cursor.getString(cursor.getColumnIndexOrThrow( "notes"));
                        // Any non-zero integer in isBookMarked counts as bookmarked.
                        Boolean isBookMarked = cursor.getInt(cursor.getColumnIndexOrThrow( "isBookMarked")) != 0;

                        // replaceFirst matches at index 0, so only up to two leading digits go:
                        // "12In the…" becomes "In the…" and "123…" becomes "3…". Shona text gets
                        // one &#160 prefix, other versions two.
                        if (version.equals("sho")) {

                            // drop the leading verse number of the Shona text
                            arrayList.add(new app.ui.Note(Html.fromHtml("&#160" + Html.fromHtml(content).toString().replaceFirst("[0-9]?[0-9]?","")).toString(), String.valueOf(verse), colorCode, aNote, isBookMarked));

                        }else {
                            // Non-Shona content is parsed as HTML once, together with its prefix,
                            // and any leading digits are kept.
                            arrayList.add(new app.ui.Note(Html.fromHtml("&#160&#160" + content).toString(), String.valueOf(verse), colorCode, aNote,isBookMarked));
                        }

                    }

                }while (cursor.moveToNext());

            }

            // Each call opens its own BibleDatabase, and closing the cursor and then the helper
            // releases it before returning.
            cursor.close();
            bibleDatabase.close();

        }catch (Exception e) {
            e.printStackTrace();
        }



        return arrayList;
    }


    /**
     * Returns a whole asset file decoded with the platform default charset. If the asset cannot be
     * opened, is stays null, is.read throws inside the second try, and the method returns an empty
     * string.
     */
    public String readAsset(String filename) {
        Resources resources = context.getResources();

        AssetManager am = resources.getAssets();
        InputStream is = null;
        try {
            is = am.open(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream result = new ByteArrayOutputStream();
        // read the whole stream
        try {
            int c;
            // Copies one byte at a time until read returns -1 at end of stream.
            while ((c = is.read()) != -1) {
                result.write(c);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    /**
     * Searches the raw JSON book list for the first object whose count equals bookNum as text and
     * returns its englishBook. It returns an empty string when nothing matches or the JSON fails
     * to parse.
     */
    public String getEnglishBookByCount(String bookNum) {

        String output = "";

        InputStream is = context.getResources().openRawResource(2131820544);
        ByteArrayOutputStream result = new ByteArrayOutputStream();

        // read the whole stream
        try {
            int c;
            while ((c = is.read()) != -1) {
                result.write(c);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {

            JSONArray janArray = new JSONArray(result.toString());

            for (int x = 0; x < janArray.length() ; x++) {

                JSONObject object = new JSONObject(String.valueOf(janArray.getJSONObject(x)));

                if (object.getString("count").equals(bookNum)){
                    return object.getString("englishBook");
                }

            }


        }catch (JSONException e) {
            e.printStackTrace();
        }

        return output;
    }

    /**
     * Returns the count of the first book whose lowercased englishBook starts with bookEnglish.
     * The argument itself is not lowercased, so "Gen" never matches while "gen" does, and an empty
     * argument matches the first entry.
     */
    public String getBookCountByName(String bookEnglish) {

        String output = "";

        InputStream is = context.getResources().openRawResource(2131820544);
        ByteArrayOutputStream result = new ByteArrayOutputStream();

        // read the whole stream
        try {
            int c;
            while ((c = is.read()) != -1) {
                result.write(c);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {

            JSONArray jsonArray = new JSONArray(result.toString());

            for (int x = 0; x < jsonArray.length() ; x++) {

                JSONObject object = new JSONObject(String.valueOf(jsonArray.getJSONObject(x)));

                if (object.getString("englishBook").toLowerCase().startsWith(bookEnglish)){
                    return object.getString("count");
                }

            }


        }catch (JSONException e) {
            e.printStackTrace();
        }

        return output;
    }

    /**
     * Returns shonaBook for the given count. The loop does not stop at a match, so with repeated
     * counts the last one wins, and no match gives an empty string.
     */
    public String getShonaBookByCount(String bookNum) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("testament",Context.MODE_PRIVATE);
        String testament = sharedPreferences.getString("oldOrNew","old");

        String output = "";

        InputStream is = context.getResources().openRawResource(2131820544);
        ByteArrayOutputStream result = new ByteArrayOutputStream();

        // read the whole stream
        try {
            int c;
            while ((c = is.read()) != -1) {
                result.write(c);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {

            JSONArray jsonArray = new JSONArray(result.toString());

            for (int x = 0; x < jsonArray.length() ; x++) {

                JSONObject object = new JSONObject(String.valueOf(jsonArray.getJSONObject(x)));

                if (object.getString("count").equals(bookNum)){
                    output = object.getString("shonaBook");
                }

            }


        }catch (JSONException e) {
            e.printStackTrace();
        }

        return output;
    }

    /**
     * Does the same lookup as getEnglishBookByCount but through readBibleJson, and it scans the
     * whole array, so the last matching count wins.
     */
    public String getEnglishBookFromJson(String bookNum) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("testament",Context.MODE_PRIVATE);
        String testament = sharedPreferences.getString("oldOrNew","old");

        String output = "";

        Integer i = 0;

        try {
            JSONArray jsonArray = new JSONArray(readBibleJson());
            while (i < jsonArray.length()) {

                JSONObject object = new JSONObject(String.valueOf(jsonArray.getJSONObject(i)));

                if (object.getString("count").equals(bookNum)) {

                    output = object.getString("englishBook");

                }

                ++i;
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

        return output;
    }
    /**
     * Reads the same raw resource the book lookups parse and returns it as one string; an
     * IOException midway is printed and the bytes read so far are returned.
     */
    public String readBibleJson() {

        InputStream is = context.getResources().openRawResource(2131820544);
        ByteArrayOutputStream result = new ByteArrayOutputStream();

        // read the whole stream
        try {
            int c;
            while ((c = is.read()) != -1) {
                result.write(c);
            }

            is.close();

        }catch (IOException e) {
            e.printStackTrace();
        }



        return result.toString();

    }

    /**
     * Gives Glide the ConnectivityManager system service from the stored context, typed as Object.
     */
    @Override
    public Object get() {

        Context mContext = context;

        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm;

    }


    /**
     * Chooses the raw JSON by name: "all" reads the same resource as readBibleJson, "old" reads a
     * second one, and any other value reads a third. A null name throws before anything is read.
     */
    public String readTestamentJson(String bible) {

        InputStream is ;

        if (bible.equals("all")) {
            is = context.getResources().openRawResource(2131820544);
        }else if (bible.equals("old")) {
            is = context.getResources().openRawResource(2131820547);
        }else {
            is = context.getResources().openRawResource(2131820548);
        }

        ByteArrayOutputStream result = new ByteArrayOutputStream();

        // read the whole stream
        try {
            int c;
            while ((c = is.read()) != -1) {
                result.write(c);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    /**
     * Maps icon numbers 1 to 18 to drawables. 12 has no branch, so it and every number outside 1
     * to 18 get the same drawable as 1.
     */
    public Drawable getIconDrawable(int getIconNumber) {

        Drawable drawable;

        if (getIconNumber == 1) {
            drawable = context.getResources().getDrawable(2131231133);
        }else if (getIconNumber == 2) {
            drawable = context.getResources().getDrawable(2131231143);
        }else if (getIconNumber == 3) {
            drawable = context.getResources().getDrawable(2131231144);
        }else if (getIconNumber == 4) {
            drawable = context.getResources().getDrawable(2131231145);
        }else if (getIconNumber == 5) {
            drawable = context.getResources().getDrawable(2131231146);
        }else if (getIconNumber == 6) {
            drawable = context.getResources().getDrawable(2131231147);
        }else if (getIconNumber == 7) {
            drawable = context.getResources().getDrawable(2131231148);
        }else if (getIconNumber == 8) {
            drawable = context.getResources().getDrawable(2131231149);
        }else if (getIconNumber == 9) {
            drawable = context.getResources().getDrawable(2131231150);
        }else if (getIconNumber == 10) {
            drawable = context.getResources().getDrawable(2131231134);
        }else if (getIconNumber == 11) {
            drawable = context.getResources().getDrawable(2131231135);
        }else if (getIconNumber == 13) {
            drawable = context.getResources().getDrawable(2131231137);
        }else if (getIconNumber == 14) {
            drawable = context.getResources().getDrawable(2131231138);
        }else if (getIconNumber == 15) {
            drawable = context.getResources().getDrawable(2131231139);
        }else if (getIconNumber == 16) {
            drawable = context.getResources().getDrawable(2131231140);
        }else if (getIconNumber == 17) {
            drawable = context.getResources().getDrawable(2131231141);
        }else if (getIconNumber == 18) {
            drawable = context.getResources().getDrawable(2131231142);
        }else {
            drawable = context.getResources().getDrawable(2131231133);
        }

        return drawable;
    }


    /**
     * Picks an icon at random, saves its number under iconNumber in vodDrawablePosition and
     * returns the drawable. The branches match getIconDrawable's, so the saved number shows the
     * same image later.
     */
    public Drawable getRandomIconDrawable() {

        Calendar calendar = Calendar.getInstance();

        Random random = new Random();
        // nextInt(19) gives 0 to 18 inclusive.
        int rand = random.nextInt(19);

        // 0, 11 and 12 show the fallback drawable of 16, so 16 is saved for them and
        // getIconDrawable shows the same icon again. apply() writes asynchronously.
        SharedPreferences.Editor editor = context.getSharedPreferences("vodDrawablePosition",Context.MODE_PRIVATE).edit();
        editor.putInt("iconNumber", rand == 0 || rand == 11 || rand == 12 ? 16 : rand);
        editor.apply();


        Drawable drawable;

        if (rand == 1) {
            drawable = context.getResources().getDrawable(2131231133);
        }else if (rand == 2) {
            drawable = context.getResources().getDrawable(2131231143);
        }else if (rand == 3) {
            drawable = context.getResources().getDrawable(2131231144);
        }else if (rand == 4) {
            drawable = context.getResources().getDrawable(2131231145);
        }else if (rand == 5) {
            drawable = context.getResources().getDrawable(2131231146);
        }else if (rand == 6) {
            drawable = context.getResources().getDrawable(2131231147);
        }else if (rand == 7) {
            drawable = context.getResources().getDrawable(2131231148);
        }else if (rand == 8) {
            drawable = context.getResources().getDrawable(2131231149);
        }else if (rand == 9) {
            drawable = context.getResources().getDrawable(2131231150);
        }else if (rand == 10) {
            drawable = context.getResources().getDrawable(2131231134);
        }else if (rand == 13) {
            drawable = context.getResources().getDrawable(2131231137);
        }else if (rand == 14) {
            drawable = context.getResources().getDrawable(2131231138);
        }else if (rand == 15) {
            drawable = context.getResources().getDrawable(2131231139);
        }else if (rand == 16) {
            drawable = context.getResources().getDrawable(2131231140);
        }else if (rand == 17) {
            drawable = context.getResources().getDrawable(2131231141);
        }else if (rand == 18) {
            drawable = context.getResources().getDrawable(2131231142);
        }else {
            drawable = context.getResources().getDrawable(2131231140);
        }

        return drawable;
    }

    /**
     * Builds up to ten quiz entries drawn at random from the questions whose trimmed difficulty
     * equals the saved quiz_level, which defaults to "1". If no question matches, nextInt(0)
     * throws on the first pick, the loop breaks and an empty list is returned.
     */
    public ArrayList loadQuizQuestions() {

        ArrayList<QuizEntry> quizEntries = new ArrayList<>();
        ArrayList<String> difficulties = new ArrayList<>();

        SharedPreferences levelSharedPreferences = context.getSharedPreferences("quizLevelSharePrefs",Context.MODE_PRIVATE);
        String level = levelSharedPreferences.getString("quiz_level","1");


        JSONArray restrictedArray = null;

        try {

            // Starting from an empty array keeps restrictedArray non-null even if reading or
            // parsing the resource fails; the first draw then throws and is caught.
            restrictedArray = new JSONArray("[]");

            InputStream is = context.getResources().openRawResource(2131820557);
            ByteArrayOutputStream result = new ByteArrayOutputStream();

            // read the whole stream
            try {
                int c;
                while ((c = is.read()) != -1) {
                    result.write(c);
                }
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String arrayString = result.toString();

            JSONArray jsonArray = new JSONArray(arrayString);

            for (int i = 0;i < jsonArray.length(); i++) {
                String questionText = jsonArray.getJSONObject(i).getString("difficulty").trim();
                if (!difficulties.contains(questionText)) {
                    difficulties.add(questionText);
                }
                // Both sides are strings: level "2" selects only entries whose trimmed difficulty
                // reads exactly "2".
                if (questionText.equals(level)) {
                    restrictedArray.put(jsonArray.getJSONObject(i));
                }
            }



        }catch (Exception e) {
            e.printStackTrace();
        }


        for (int i = 0; i < 10; i++) {
            try {
                Random random = new Random();
                // Each pick is independent, so the same question can appear more than once among
                // the ten.
                int rand = random.nextInt(restrictedArray.length());

                String question = restrictedArray.getJSONObject(rand).getString("question");
                String correct = restrictedArray.getJSONObject(rand).getString("correctAnswer");
                String difficulty = restrictedArray.getJSONObject(rand).getString("difficulty");
                JSONArray optionsArray = restrictedArray.getJSONObject(rand).getJSONArray("optionsArray");

                ArrayList<String> options = new ArrayList<>();

                for (int k = 0; k < optionsArray.length(); k++) {
                    options.add(optionsArray.getString(k));
                }

                QuizEntry qEntry = new QuizEntry();
                qEntry.text = question;
                qEntry.options = options;
                qEntry.answer = correct;
                quizEntries.add(qEntry);

            }catch (Exception e) {
                // A missing field or a bad entry ends the draw, so fewer than ten entries may come
                // back.
                e.printStackTrace();
                break;
            }

        }

        return quizEntries;
    }

    /**
     * Writes the bookmark flag for one verse into six version databases in turn (amp, kjv, niv,
     * sho, rsv, nkjv), each through its own BibleDatabase. If one call throws, the databases after
     * it are not updated.
     */
    public void updateBookmarks(Boolean isBookMarked, String book, String chapter, String verse) {
        BibleDatabase db_kjv = new BibleDatabase(context, "bible_kjv");
        BibleDatabase db_niv = new BibleDatabase(context, "bible_niv");
        BibleDatabase db_sho = new BibleDatabase(context, "bible_sho");
        BibleDatabase db_rsv = new BibleDatabase(context, "bible_rsv");
        BibleDatabase db_nkjv = new BibleDatabase(context, "bible_nkjv");
        BibleDatabase db_amp = new BibleDatabase(context, "bible_amp");

        db_amp.setBookmarked(book,chapter,verse,isBookMarked);

        db_kjv.setBookmarked(book,chapter,verse,isBookMarked);

        db_niv.setBookmarked(book,chapter,verse,isBookMarked);

        db_sho.setBookmarked(book,chapter,verse,isBookMarked);

        db_rsv.setBookmarked(book,chapter,verse,isBookMarked);

        db_nkjv.setBookmarked(book,chapter,verse,isBookMarked);
    }

    /**
     * Fans out the highlight colour the same way as updateBookmarks, in the order amp, kjv, nkjv,
     * rsv, niv, sho.
     */
    public void updateColorCode( String book, String chapter, String verse, String colorCode) {
        BibleDatabase db_kjv = new BibleDatabase(context, "bible_kjv");
        BibleDatabase db_nkjv = new BibleDatabase(context, "bible_nkjv");
        BibleDatabase db_niv = new BibleDatabase(context, "bible_niv");
        BibleDatabase db_sho = new BibleDatabase(context, "bible_sho");
        BibleDatabase db_rsv = new BibleDatabase(context, "bible_rsv");
        BibleDatabase db_amp = new BibleDatabase(context, "bible_amp");

        db_amp.setHighlightColor(book,chapter,verse,colorCode);

        db_kjv.setHighlightColor(book,chapter,verse,colorCode);

        db_nkjv.setHighlightColor(book,chapter,verse,colorCode);

        db_rsv.setHighlightColor(book,chapter,verse,colorCode);

        db_niv.setHighlightColor(book,chapter,verse,colorCode);

        db_sho.setHighlightColor(book,chapter,verse,colorCode);
    }

    /**
     * Ignores the factory; the loader depends only on variant and the stored context.
     */
    @Override
    public ModelLoader build(MultiModelLoaderFactory factory) {

        ModelLoader loader = null;

        switch (variant) {
            case 3:{
                loader = new DirectResourceLoader(context, 0);
                break;
            }
            default:
                loader = new DirectResourceLoader(context, 2);
        }

        return loader;
    }

}
