/*
 * Shows one discipleship teaching. onCreate takes the name, index and list index from saved state
 * when the screen is recreated, and otherwise from the launching intent's extras. It then styles
 * the title and body and calls loadContent, which starts a BibleDataTask with code 5. The up and
 * down layouts get ChapterNavListener instances, a banner ad is loaded, and a visit counter in its
 * own preferences file decides when an interstitial is requested. Back and Up show interstitialAd
 * when it is set, and the share item sends the name, shareLink and a store link.
 */
package com.dalvitra.shonabible;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import com.google.android.gms.ads.MobileAds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;

import androidx.appcompat.app.ActionBar;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import bible.tasks.BibleDataTask;

import app.ui.ChapterNavListener;
import app.ui.InterstitialLoadListener;

public class DiscipleshipViewer extends AppCompatActivity {

    /**
     * Used as the screen title, the title text, the first task argument and the head of the shared
     * text.
     */
    public String discipleshipName;

    public TextView titleText;
    public TextView contentText;
    public String shareLink;
    public ConstraintLayout upLayout;
    public ConstraintLayout downLayout;
    /**
     * Sent to the task as a decimal string, while discipleshipListIndex is only carried through
     * saved state here.
     */
    public int discipleshipIndex;
    public int discipleshipListIndex;

    public SharedPreferences preferences;

    public int countTracker;

    public AdManagerInterstitialAd interstitialAd;

    /**
     * Both values go as strings; for example, name "Faith" with index 3 becomes {"Faith", "3"}.
     */
    public final void loadContent() {
        String[] strArr = {this.discipleshipName, String.valueOf(this.discipleshipIndex)};
        new BibleDataTask(this, 5).execute(strArr);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_discipleship_viewer);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Saved-state keys end in "B" while intent keys do not; a failed restore is logged and
        // leaves the fields at null and 0.
        if (bundle != null) {
            try {
                this.discipleshipName = bundle.getString("discipleshipNameB");
                this.discipleshipIndex = bundle.getInt("discipleshipIndexB");
                this.discipleshipListIndex = bundle.getInt("discipleshipListIndexB");
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        } else {
            this.discipleshipName = getIntent().getExtras().getString("discipleshipName");
            this.discipleshipIndex = getIntent().getExtras().getInt("discipleshipIndex");
            this.discipleshipListIndex = getIntent().getExtras().getInt("discipleshipListIndex");
        }
        setTitle(this.discipleshipName);
        this.titleText = findViewById(R.id.teaching_title);
        this.downLayout = findViewById(R.id.teaching_down);
        this.upLayout = findViewById(R.id.teaching_up);
        this.contentText = findViewById(R.id.teaching_body);
        this.contentText.setTypeface(Typeface.createFromAsset(getAssets(), "TimesNewRomanPSMT.ttf"));
        this.titleText.setTypeface(Typeface.createFromAsset(getAssets(), "TimesNewRomanPSMT.ttf"));
        // Keeps the extra spacing at 0 and multiplies the line height by 1.2.
        this.contentText.setLineSpacing(0.0f, 1.2f);
        this.titleText.setText(this.discipleshipName);
        loadContent();

        this.upLayout.setOnClickListener(new ChapterNavListener(this, 0));
        this.downLayout.setOnClickListener(new ChapterNavListener(this, 1));

        MobileAds.initialize(this);
        // The layout element must be an AdView.
        AdView bannerAd = findViewById(R.id.teaching_banner);
        AdRequest.Builder bannerRequestBuilder = new AdRequest.Builder();
        bannerAd.loadAd(bannerRequestBuilder.build());

        this.preferences = getSharedPreferences("ShowInterstetialAdDiscipleshipViewer", Context.MODE_PRIVATE);
        // This preferences file is separate from the other screens', so the count is independent.
        // Reaching 3 loads the ad and returns before incrementing, so the count stays at 3.
        this.countTracker = this.preferences.getInt("count_tracker", 1);
        // Load an interstitial once the visit counter reaches 3, otherwise count this visit
        if (this.countTracker == 3) {
            AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder();
            AdManagerInterstitialAd.load(this, "YOUR_DISCIPLESHIP_INTERSTITIAL_AD_UNIT_ID", requestBuilder.build(), new InterstitialLoadListener(this, 1));
            return;
        }
        SharedPreferences.Editor edit = this.preferences.edit();
        this.countTracker = this.countTracker + 1;
        edit.putInt("count_tracker", this.countTracker);
        edit.apply();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            if (this.interstitialAd != null) {
                this.interstitialAd.show(this);
            } else {
                finish();
            }
        }
        if (menuItem.getItemId() == R.id.teaching_share) {
            try {
                // The shared text reads: name, blank line, shareLink, blank line, then this
                // promotion ending in the store URL with the app's package name appended.
                String str = " Get the latest Daily Shona Bible designed for easy Bible reading and Bible studies. \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", this.discipleshipName + "\n\n" + this.shareLink + "\n\n" + str);
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "Share "));
            } catch (Exception e5) {
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onBackPressed() {
        if (this.interstitialAd != null) {
            this.interstitialAd.show(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.discipleship_viewer_menu, menu);
        return true;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        try {
            bundle.putString("discipleshipNameB", this.discipleshipName);
            bundle.putInt("discipleshipIndexB", this.discipleshipIndex);
            // These keys match the ones read in onCreate, so a recreated screen reopens the same
            // teaching.
            bundle.putInt("discipleshipListIndexB", this.discipleshipListIndex);
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }
}
