/*
 * Listens for Mobile Ads initialization to complete. It then reads one static field, chosen by the
 * index fixed at construction: indexes 0 to 5 map to BookViewer, Highlights, MainActivity,
 * SelectChapter, UserProfile and VerseOfTheDay, and any other index maps to QuizActivity's
 * question list. The initialization status passed in is not consulted.
 */
package app.ui;

import com.dalvitra.shonabible.BookViewer;
import com.dalvitra.shonabible.Highlights;
import com.dalvitra.shonabible.MainActivity;
import com.dalvitra.shonabible.SelectChapter;
import com.dalvitra.shonabible.UserProfile;
import com.dalvitra.shonabible.VerseOfTheDay;
import com.dalvitra.shonabible.myquiz.QuizActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.List;

public final class StaticFieldAccessor implements OnInitializationCompleteListener {
    public final int index;

    public StaticFieldAccessor(int index) {
        this.index = index;
    }

    // Reads a static field of the screen chosen by index.
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (this.index) {
            case 0 -> {
                int DEFAULT_OFFSET = BookViewer.DEFAULT_OFFSET;
            }
            case 1 -> {
                int defaultFlag = Highlights.defaultFlag;
            }
            case 2 -> {
                int DEFAULT_TAB = MainActivity.DEFAULT_TAB;
            }
            case 3 -> {
                String bookName = SelectChapter.bookName;
            }
            case 4 -> {
                int NO_FLAGS = UserProfile.NO_FLAGS;
            }
            case 5 -> {
                int NO_FLAGS = VerseOfTheDay.NO_FLAGS;
            }
            // Negative indexes and any index above 5 all land here.
            default -> {
                List questions = QuizActivity.questions;
            }
        }

    }
}
