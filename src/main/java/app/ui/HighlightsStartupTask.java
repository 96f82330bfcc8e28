/*
 * Runs the Highlights screen's startup in two steps. Mode 0 initializes the Mobile Ads SDK and
 * then posts a mode 1 task to the UI thread. Any other mode starts a BibleDataTask with mode 6 and
 * a one-element string array.
 */
package app.ui;

import bible.tasks.BibleDataTask;

import com.google.android.gms.ads.MobileAds;
import com.dalvitra.shonabible.Highlights;

public final class HighlightsStartupTask implements Runnable {
    public final int mode;
    public final Highlights activity;

    public HighlightsStartupTask(Highlights activity,int mode) {
        this.mode = mode;
        this.activity=activity;
    }

    @Override
    public final void run() {
switch (mode)
{
    case 0:
        int appVersion = Highlights.defaultFlag;
        MobileAds.initialize(activity, new StaticFieldAccessor(1));
        activity.runOnUiThread(new HighlightsStartupTask(activity,1));
        break;
    default:
        int appVersion2=Highlights.defaultFlag;
        String[] chapter = { "" };
        new BibleDataTask(activity,6).execute(chapter);
}

    }
}
