/*
 * Reacts to the three full-screen stages of an interstitial ad (shown, dismissed, failed to show)
 * on behalf of the screen that loaded it, picking that screen by the mode number given at
 * construction. The owner is the load callback that created this object, and its activity or
 * target field leads back to the screen whose fields are changed. On showing, most screens get a
 * count_tracker preference set to 1 and lose their ad reference. On dismissal the screen is sent
 * back, or the highlights screen may launch a share intent instead.
 */
package app.ui;

import com.dalvitra.shonabible.BibleNames;
import com.dalvitra.shonabible.DiscipleshipViewer;
import com.dalvitra.shonabible.Highlights;
import com.dalvitra.shonabible.SelectChapter;
import com.dalvitra.shonabible.TopicalBibleViewer;
import com.dalvitra.shonabible.VerseOfTheDay;
import com.dalvitra.shonabible.myquiz.QuizActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Modes map to screens as 0 BibleNames, 1 DiscipleshipViewer, 2 Highlights, 3 SelectChapter, 4
 * TopicalBibleViewer, 5 VerseOfTheDay, and any other value QuizActivity. All three callbacks use
 * this same mapping.
 */
public final class AdCallback extends FullScreenContentCallback {
    /**
     * Must be an InterstitialLoadListener for modes 0, 1 and 4 and an InterstitialAdCallback for
     * every other mode. Each branch casts it that way, so a mismatch throws ClassCastException
     * when the ad event arrives.
     */
    public final AdLoadCallback owner;
    public final int mode;

    public AdCallback(AdLoadCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private void clearAdCache() {
    }

    private void clearAdRefs() {
    }

    private void resetAdState() {
    }

    // Ad was dismissed
    @Override
    public void onAdDismissedFullScreenContent() {
        AdLoadCallback owner = this.owner;
        // Dismissal returns the user from the screen that showed the ad by calling its
        // onBackPressed.
        switch (mode) {
            case 0:
                InterstitialLoadListener listener = (InterstitialLoadListener) owner;
                BibleNames activity = (BibleNames) listener.activity;
                activity.onBackPressed();
                break;
            case 1:
                InterstitialLoadListener listener2 = (InterstitialLoadListener) owner;
                DiscipleshipViewer activity2 = (DiscipleshipViewer) listener2.activity;
                activity2.onBackPressed();
                break;
            case 2:
                InterstitialAdCallback callback = (InterstitialAdCallback) owner;
                Highlights highlights = (Highlights) callback.target;
                highlights.exitDialog = null;
                // When exitDialogShown is true the screen is left through onBackPressed; when
                // false, the activity's stored shareIntent is started after the ad closes.
                if (highlights.exitDialogShown) {
                    highlights.onBackPressed();
                } else {
                    highlights.startActivity(highlights.shareIntent);
                }
                break;
            case 3:
                InterstitialAdCallback callback2 = (InterstitialAdCallback) owner;
                SelectChapter chapter = (SelectChapter) callback2.target;
                chapter.interstitialAd = null;
                chapter.onBackPressed();
                break;
            case 4:
                InterstitialLoadListener listener3 = (InterstitialLoadListener) owner;
                TopicalBibleViewer activity3 = (TopicalBibleViewer) listener3.activity;
                activity3.onBackPressed();
                break;
            case 5:
                InterstitialAdCallback callback3 = (InterstitialAdCallback) owner;
                VerseOfTheDay day = (VerseOfTheDay) callback3.target;
                // VerseOfTheDay goes back and is then also finished, so the activity ends whatever
                // its onBackPressed does.
                day.interstitialAd = null;
                day.onBackPressed();
                InterstitialAdCallback callback4 = (InterstitialAdCallback) owner;
                VerseOfTheDay day2 = (VerseOfTheDay) callback4.target;
                day2.finish();
                break;
            default:
                // Every mode above 5 or below 0 lands here and is treated as QuizActivity.
                InterstitialAdCallback callback5 = (InterstitialAdCallback) owner;
                QuizActivity quiz = (QuizActivity) callback5.target;
                quiz.interstitialAd = null;
                quiz.onBackPressed();
                break;
        }
    }

    // Ad was shown
    @Override
    public void onAdShowedFullScreenContent() {
        AdLoadCallback owner = this.owner;
        // Once the ad is on screen, the screen's own preferences get count_tracker set to 1, and
        // the screen's reference to the shown ad is set to null.
        switch (mode) {
            case 0:
                InterstitialLoadListener listener = (InterstitialLoadListener) owner;
                BibleNames activity = (BibleNames) listener.activity;
                android.content.SharedPreferences prefs = activity.preferences;
                android.content.SharedPreferences.Editor editor = prefs.edit();
                // apply() updates the in-memory value at once and writes to disk asynchronously.
                editor.putInt("count_tracker", 1);
                editor.apply();
                BibleNames activity2 = (BibleNames) listener.activity;
                activity2.interstitialAd = null;
                break;
            case 1:
                InterstitialLoadListener listener2 = (InterstitialLoadListener) owner;
                DiscipleshipViewer activity3 = (DiscipleshipViewer) listener2.activity;
                android.content.SharedPreferences prefs2 = activity3.preferences;
                android.content.SharedPreferences.Editor editor2 = prefs2.edit();
                editor2.putInt("count_tracker", 1);
                editor2.apply();
                DiscipleshipViewer activity4 = (DiscipleshipViewer) listener2.activity;
                activity4.interstitialAd = null;
                break;
            case 2:
                InterstitialAdCallback callback = (InterstitialAdCallback) owner;
                Highlights highlights = (Highlights) callback.target;
                android.content.SharedPreferences prefs3 = highlights.prefs;
                android.content.SharedPreferences.Editor editor3 = prefs3.edit();
                editor3.putInt("count_tracker", 1);
                editor3.apply();
                InterstitialAdCallback callback2 = (InterstitialAdCallback) owner;
                Highlights highlights2 = (Highlights) callback2.target;
                // For Highlights the field cleared is exitDialog, in all three callbacks.
                highlights2.exitDialog = null;
                break;
            case 3:
                InterstitialAdCallback callback3 = (InterstitialAdCallback) owner;
                SelectChapter chapter = (SelectChapter) callback3.target;
                // For SelectChapter the preferences object is held in the field selectedChapter.
                android.content.SharedPreferences prefs4 = chapter.selectedChapter;
                android.content.SharedPreferences.Editor editor4 = prefs4.edit();
                editor4.putInt("count_tracker", 1);
                editor4.apply();
                InterstitialAdCallback callback4 = (InterstitialAdCallback) owner;
                SelectChapter chapter2 = (SelectChapter) callback4.target;
                chapter2.interstitialAd = null;
                break;
            case 4:
                InterstitialLoadListener listener3 = (InterstitialLoadListener) owner;
                TopicalBibleViewer activity5 = (TopicalBibleViewer) listener3.activity;
                android.content.SharedPreferences prefs5 = activity5.adPrefs;
                android.content.SharedPreferences.Editor editor5 = prefs5.edit();
                editor5.putInt("count_tracker", 1);
                editor5.apply();
                TopicalBibleViewer activity6 = (TopicalBibleViewer) listener3.activity;
                activity6.interstitialAd = null;
                break;
            case 5:
                InterstitialAdCallback callback5 = (InterstitialAdCallback) owner;
                VerseOfTheDay day = (VerseOfTheDay) callback5.target;
                // VerseOfTheDay only clears its ad reference; no count_tracker is written for it.
                day.interstitialAd = null;
                break;
            default:
                InterstitialAdCallback callback6 = (InterstitialAdCallback) owner;
                QuizActivity quiz = (QuizActivity) callback6.target;
                android.content.SharedPreferences prefs6 = quiz.prefs;
                android.content.SharedPreferences.Editor editor6 = prefs6.edit();
                editor6.putInt("count_tracker", 1);
                editor6.apply();
                InterstitialAdCallback callback7 = (InterstitialAdCallback) owner;
                QuizActivity quiz2 = (QuizActivity) callback7.target;
                quiz2.interstitialAd = null;
                break;
        }
    }

    // Ad failed to show
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLoadCallback owner = this.owner;
        switch (mode) {
            // For the screens loaded through InterstitialLoadListener, a failure to show changes
            // nothing, so their interstitialAd reference stays as it was.
            case 0:
            case 1:
            case 4:
                break;
            case 2:
                InterstitialAdCallback callback = (InterstitialAdCallback) owner;
                Highlights highlights = (Highlights) callback.target;
                highlights.exitDialog = null;
                break;
            case 3:
                InterstitialAdCallback callback2 = (InterstitialAdCallback) owner;
                SelectChapter chapter = (SelectChapter) callback2.target;
                chapter.interstitialAd = null;
                break;
            case 5:
                InterstitialAdCallback callback3 = (InterstitialAdCallback) owner;
                VerseOfTheDay day = (VerseOfTheDay) callback3.target;
                day.interstitialAd = null;
                break;
            // The other screens drop their ad reference on failure, as they do after a successful
            // show.
            default:
                InterstitialAdCallback callback4 = (InterstitialAdCallback) owner;
                QuizActivity quiz = (QuizActivity) callback4.target;
                quiz.interstitialAd = null;
        }
    }
}
