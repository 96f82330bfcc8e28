/*
 * Runs the home screen. onCreate reads the saved testament ("all", "old" or "new") and version
 * code from SharedPreferences, wires the toolbar, drawer and testament tabs, then starts
 * StartupRunnable on a new thread and a ContentLoader. The testament and bookVersion fields are
 * the state that loadVerses hands to ContentLoader, so the drawer's old/new items and onResume set
 * the field first and reload after. The options menu titles itself with the stored version and
 * opens a bottom sheet of versions. Drawer items open other screens, toggle night mode or open the
 * search dialog. Static helpers return to the main panel and count calls toward a rating prompt.
 */
package com.dalvitra.shonabible;

import app.dialog.BookSearchController;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.navigation.MainMenuListener;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.DelayedTask;
import app.ui.ActionClickListener;
import app.ui.ChapterAdapter;
import app.ui.ClickHandler;
import app.ui.ContentLoader;
import app.ui.DialogButtonListener;
import app.ui.DismissClickListener;
import app.ui.MainMenuClickListener;
import app.ui.ArraySelectionListener;
import app.ui.StartupRunnable;
import app.ui.TestamentSwitchListener;
import app.ui.VersionChoiceListener;
import app.util.ActivitySetup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.auth.FirebaseAuth;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.android.material.tabs.TabLayout.Tab;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    // ------inits -------------
    public static final int DEFAULT_TAB;
    
    static {
        DEFAULT_TAB = 0;
    }
    
    public final int[] themeAttrs = {R.attr.styleTab, R.attr.styleMenu, R.attr.styleLoading, R.attr.stylecollapsingToolbar};
    /**
     * Holds "all", "old" or "new"; any other value selects no tab and sets no title.
     */
    public String testament;
    /**
     * Mirrors the "version" key of the "bookVersion" preferences, such as "sho" or "kjv"; onResume
     * compares the two to detect a change.
     */
    public String bookVersion;
    public boolean isSearching = false;
    public TabLayout tabLayout;
    public LinearLayout resultsLayout;
    public LinearLayout mainLayout;
    public Toolbar toolbar;
    public ChapterAdapter verseStore;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView headerText;
    public Menu optionsMenu;
    /**
     * Time in milliseconds of the last back press on the main panel. It starts at 0, so the first
     * press only shows the exit hint.
     */
    public long lastBackPressTime;
    /**
     * Starts true and is set false only by selectTestamentTab, just before it selects a tab.
     */
    public boolean firstLoad = true;

    public SharedPreferences testamentPrefs;
    public SharedPreferences bookVersionPrefs;
    public SharedPreferences featurePrefs;
    public int selectedTab = 0;

    // search
    public ViewGroup rootView;
    public View contentView;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog activeDialog;
    /**
     * Emptied when the search results panel is left through back or a drawer item.
     */
    public List searchResults;
    public List itemList;
    public Button firstButton;
    public Button secondButton;
    public Button thirdButton;
    public Button fourthButton;
    public TextView titleLabel;
    public TextView subtitleLabel;
    public TextView noteLabel;
    public TextView infoLabel;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;

    
    // ------------- overrides ----------

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);


        ActivitySetup.apply(this);
        // readers settings
        testamentPrefs = getSharedPreferences("testament", MODE_PRIVATE);
         // Falls back to "all" when nothing is saved, which selects tab 0 below.
         testament = testamentPrefs.getString("oldOrNewMain","all");

        // book version settings saved
        bookVersionPrefs = getSharedPreferences("bookVersion", MODE_PRIVATE);
        featurePrefs = getSharedPreferences("newFeaturesMain", MODE_PRIVATE);
        // Falls back to "sho" when no version is saved. Every read of this key in the activity
        // uses the same fallback, so the field and onResume's check agree on a fresh install.
        bookVersion = bookVersionPrefs.getString("version", "sho");

        toolbar = findViewById(R.id.toolbar);
        // Needs toolbar assigned on the line above, since setTitleForTestament calls
        // toolbar.setTitle.
        setTitleForTestament(testament);

        // install the toolbar as the support action bar
        Toolbar supportToolbar = toolbar;
        setSupportActionBar(supportToolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle featuresMenuToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle as a drawer listener makes the toolbar indicator follow drawer
        // slides; syncState then matches it to the drawer's current open or closed state.
        drawerLayout.addDrawerListener(featuresMenuToggle);

        // sync the ActionBarDrawerToggle indicator with the drawer state
        featuresMenuToggle.syncState();

        {
            navigationView = findViewById(R.id.features_menu);
            // The activity handles drawer item selection itself through onNavigationItemSelected.
            navigationView.setNavigationItemSelectedListener(this);
        }
        itemList = new ArrayList();

        resultsLayout = findViewById(R.id.main_results);
        mainLayout = findViewById(R.id.main);

        tabLayout = findViewById(R.id.home_tabs);
        // select last selected tab OR default tab if no shared preferences

        if (testament.equals("all")) {
            // Same mapping as selectTestamentTab: "all" is tab 0, "old" tab 1, "new" tab 2.
            // requireNonNull throws if the layout has fewer tabs than the index asks for.
            Tab tab3 = tabLayout.getTabAt(0);
            Objects.requireNonNull(tab3).select();
        }
        if (testament.equals("old")) {
            Tab tab3 = tabLayout.getTabAt(1);
            Objects.requireNonNull(tab3).select();
        }
        if (testament.equals("new")) {
            Tab tab3 = tabLayout.getTabAt(2);
            Objects.requireNonNull(tab3).select();
        }
        searchResults = new ArrayList();



        // register the tab listener once
        TestamentSwitchListener tabListener = new TestamentSwitchListener(this);
        // Added after the saved tab is restored above, so that first selection never reaches
        // TestamentSwitchListener. Later selections, including those made by selectTestamentTab,
        // do reach it.
        tabLayout.addOnTabSelectedListener(tabListener);

        toolbar.setOnClickListener(new MainMenuClickListener(this, 0));
        drawerLayout.addDrawerListener(new MainMenuListener(this, 1));
        progressBar = findViewById(R.id.loading);
        recyclerView = findViewById(R.id.recycler);
        headerText = findViewById(R.id.header_text);

        // StartupRunnable runs off the main thread alongside the ContentLoader started next;
        // nothing here makes one wait for the other.
        Thread startupThread = new Thread(new StartupRunnable(this, 0));
        startupThread.start();

        (new ContentLoader(this, 1)).execute(new String[]{""});
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the version menu
        getMenuInflater().inflate(R.menu.version_menu, menu);
        // Kept so updateVersionMenuTitle can find the version item later. That method dereferences
        // optionsMenu, so it must not run before this callback.
        optionsMenu = menu;
        MenuItem searchMenuItem = menu.findItem(R.id.m_search);
        // The cast expects the search item's action view to be an ImageView and throws if the menu
        // layout gives it another type.
        ImageView searchIcon = (ImageView) searchMenuItem.getActionView();
        searchIcon.setImageResource(android.R.drawable.ic_menu_search);
        // Set click listener for the custom ImageView
        searchIcon.setOnClickListener(new MainMenuClickListener(this, 4));
        // Sets the version item's title from the stored preference; for example, "sho" gives "
        // SHO▼ ".
        updateVersionMenuTitle();

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

            // The sheet is rebuilt on every tap, so its check mark follows whatever version is
            // stored at that moment.
            if (item.getItemId() == R.id.m_versions) {
                BottomSheetDialog menuDialog = new BottomSheetDialog(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View contentView = inflater.inflate(R.layout.menu_standard_bibles, (ViewGroup) recyclerView.findViewById(R.id.popup_alart), false);

                SharedPreferences bookVersionPrefs = getSharedPreferences("bookVersion",
                        Context.MODE_PRIVATE);
                // Reads the saved version again here, with "sho" as the fallback, and overwrites
                // the field.
                bookVersion = bookVersionPrefs.getString("version", "sho");
                ImageView kjvCheck = contentView.findViewById(R.id.kjv_check);
                ImageView nivCheck = contentView.findViewById(R.id.niv_check);
                ImageView shoCheck = contentView.findViewById(R.id.sho_check);
                ImageView rsvCheck = contentView.findViewById(R.id.rsv_check);
                ImageView nkjvCheck = contentView.findViewById(R.id.nkjv_check);
                ImageView ampCheck = contentView.findViewById(R.id.amp_check);
                TextView shoButton = contentView.findViewById(R.id.sho_btn);
                TextView kjvButton = contentView.findViewById(R.id.kjv_btn);
                TextView nivButton = contentView.findViewById(R.id.niv_btn);
                TextView rsvButton = contentView.findViewById(R.id.rsv_btn);
                TextView nrsvButton = contentView.findViewById(R.id.nrsv_btn);
                TextView amplifiedButton = contentView.findViewById(R.id.amplified_btn);
                // All six marks are hidden first and at most one is then shown. An unrecognised
                // code leaves every row unmarked and uncoloured.
                kjvCheck.setVisibility(View.GONE);
                nivCheck.setVisibility(View.GONE);
                shoCheck.setVisibility(View.GONE);
                rsvCheck.setVisibility(View.GONE);
                nkjvCheck.setVisibility(View.GONE);
                ampCheck.setVisibility(View.GONE);
                if (bookVersion.equals("kjv")) {
                    kjvButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    kjvCheck.setVisibility(View.VISIBLE);
                }
                if (bookVersion.equals("rsv")) {
                    rsvButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    rsvCheck.setVisibility(View.VISIBLE);
                }
                if (bookVersion.equals("niv")) {
                    nivButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    nivCheck.setVisibility(View.VISIBLE);
                }
                if (bookVersion.equals("sho")) {
                    shoButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    shoCheck.setVisibility(View.VISIBLE);
                }
                if (bookVersion.equals("nkjv")) {
                    // The "nkjv" code colours the row whose id is nrsv_btn, matching the index 4
                    // listener attached to nrsv_layout below.
                    nrsvButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    nkjvCheck.setVisibility(View.VISIBLE);
                }
                if (bookVersion.equals("amp")) {
                    amplifiedButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    ampCheck.setVisibility(View.VISIBLE);
                }
                // Each row passes VersionChoiceListener's index for its version: 0 kjv, 1 rsv,
                // 2 sho, 3 niv, 4 nkjv (the nrsv row), 5 amp.
                contentView.findViewById(R.id.amp_layout).setOnClickListener(new VersionChoiceListener(this, bookVersionPrefs, menuDialog, 5));
                contentView.findViewById(R.id.sho_layout).setOnClickListener(new VersionChoiceListener(this, bookVersionPrefs, menuDialog, 2));
                contentView.findViewById(R.id.niv_layout).setOnClickListener(new VersionChoiceListener(this, bookVersionPrefs, menuDialog, 3));
                contentView.findViewById(R.id.rsv_layout).setOnClickListener(new VersionChoiceListener(this, bookVersionPrefs, menuDialog, 1));
                contentView.findViewById(R.id.nrsv_layout).setOnClickListener(new VersionChoiceListener(this, bookVersionPrefs, menuDialog, 4));
                contentView.findViewById(R.id.kjv_layout).setOnClickListener(new VersionChoiceListener(this, bookVersionPrefs, menuDialog, 0));
                menuDialog.setDismissWithAnimation(true);
                menuDialog.setContentView(contentView);
                menuDialog.show();
            }

            // Reached for every item, the versions item included, so the superclass also sees each
            // selection.
            return super.onOptionsItemSelected(item);

    }

    @Override
    public final void onResume() {
        super.onResume();
        final Handler handler = new Handler();
        // Each resume posts DelayedTask with mode 25 to the main thread 2000 ms later. Nothing
        // removes earlier posts, so repeated resumes queue separate runs.
        handler.postDelayed(new DelayedTask(this, 25), 2000);

        SharedPreferences bookVersionPrefs = getSharedPreferences("bookVersion",
                Context.MODE_PRIVATE);
        String newVersion = bookVersionPrefs.getString("version", "sho");

        // Only a change triggers work. If the field is "sho" and the store now holds "kjv", the
        // field becomes "kjv", verses reload with it and the menu title follows. On the resume
        // right after onCreate both values match, so updateVersionMenuTitle is not reached before
        // the menu exists.
        if (!newVersion .equals(bookVersion)) {
            bookVersion = newVersion;
            {

                loadVerses();
                updateVersionMenuTitle();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // While search results are showing, back only returns to the main panel and leaves the
        // exit timer untouched.
        if (resultsLayout.getVisibility() == View.VISIBLE) {
            try {
                mainLayout.setVisibility(View.VISIBLE);
                resultsLayout.setVisibility(View.GONE);
                searchResults.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Exit needs two presses within 2000 ms. A press at 10000 ms stores 10000, and a
            // second press at 11500 ms passes the check because 12000 > 11500, so the activity
            // finishes. A second press at 12500 ms fails the check and shows the hint again.
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                super.onBackPressed();
                finish();
            } else {
                Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
            }
            // Updated after both branches, so each press outside the window opens a new 2000 ms
            // window.
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    /**
     * Drawer item selection. Returns true for any id, so the selection is always consumed.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity mainActivity = this;
      // The editor is created for every item, but only the old and new branches write to it.
      SharedPreferences.Editor editor = mainActivity.testamentPrefs.edit();
      try {
        // Every drawer choice first leaves the search results panel, whatever item was picked.
        mainActivity.mainLayout.setVisibility(View.VISIBLE);
        mainActivity.resultsLayout.setVisibility(View.GONE);
        mainActivity.searchResults.clear();
      } catch (Exception e) {
        e.printStackTrace();
      }

      int itemId = menuItem.getItemId();
      // This id toggles day and night mode. The stored "IS_NIGHT" flag picks the opposite mode (1
      // is MODE_NIGHT_NO, 2 is MODE_NIGHT_YES), and the flag is flipped to match.
      if (itemId == R.id.nav_help) {
        SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("day_night", Context.MODE_PRIVATE);
        SharedPreferences.Editor nightEditor = sharedPreferences.edit();
        if (sharedPreferences.getBoolean("IS_NIGHT", false)) {
          AppCompatDelegate.setDefaultNightMode(1);
          nightEditor.putBoolean("IS_NIGHT", false);
        } else {
          AppCompatDelegate.setDefaultNightMode(2);
          nightEditor.putBoolean("IS_NIGHT", true);
        }
        nightEditor.apply();
      } else if (itemId == R.id.nav_shortread) {
        Intent intent = new Intent(mainActivity.getApplicationContext(), ShortTopicalBible.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(intent);
      } else if (itemId == R.id.nav_distract) {
        Intent intent = new Intent(mainActivity.getApplicationContext(), DiscipleshipList.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(intent);
      } else if (itemId == R.id.nav_old) {
        // The testament field must hold the new value before selectTestamentTab and loadVerses
        // run, because both read it. The preference write keeps the choice for the next onCreate.
        mainActivity.setTitleForTestament("old");
        editor.putString("oldOrNewMain", "old");
        editor.apply();
        mainActivity.testament = "old";
        mainActivity.selectTestamentTab();
        mainActivity.loadVerses();
        Toast.makeText(mainActivity, "Old Testament", Toast.LENGTH_SHORT).show();
      } else if (itemId == R.id.nav_new) {
        mainActivity.setTitleForTestament("new");
        editor.putString("oldOrNewMain", "new");
        editor.apply();
        mainActivity.testament = "new";
        mainActivity.selectTestamentTab();
        mainActivity.loadVerses();
        Toast.makeText(mainActivity, "New Testament", Toast.LENGTH_SHORT).show();
      } else if (itemId == R.id.nav_about) {
        Intent intent = new Intent(mainActivity.getApplicationContext(), About.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(intent);
      } else if (itemId == R.id.nav_share) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", " Get the latest Daily Shona Bible designed for easy Bible reading and Bible studies.  \n\nhttps://play.google.com/store/apps/details?id=" + mainActivity.getPackageName());
        intent.setType("text/plain");
        mainActivity.startActivity(Intent.createChooser(intent, "Share Daily Shona Bible"));
      } else if (itemId == R.id.nav_highlights) {
        Intent intent = new Intent(mainActivity.getApplicationContext(), Highlights.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(intent);
      } else if (itemId == R.id.nav_bookmarks) {
        Intent intent = new Intent(mainActivity.getApplicationContext(), BookMarkList.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(intent);
      } else if (itemId == R.id.nav_biblenames) {
        Intent intent = new Intent(mainActivity.getApplicationContext(), BibleNames.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(intent);
      } else if (itemId == R.id.nav_history) {
        Intent intent = new Intent(mainActivity.getApplicationContext(), VerseHistory.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(intent);
      } else if (itemId == R.id.nav_quiz) {
        Intent intent = new Intent(mainActivity.getApplicationContext(), com.dalvitra.shonabible.myquiz.MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(intent);
        // The "quiz" flag in featurePrefs is set once the quiz has been opened from this item.
        SharedPreferences.Editor quizEditor = mainActivity.featurePrefs.edit();
        quizEditor.putBoolean("quiz", true);
        quizEditor.apply();
      } else if (itemId == R.id.nav_favverse) {
        Intent intent = new Intent(mainActivity.getApplicationContext(), VerseOfTheDay.class);
        // Passes false here, while NotificationService passes true for the same extra.
        intent.putExtra("randomise", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(intent);
      } else if (itemId == R.id.nav_user) {
        // A null current user means nobody is signed in, which opens login instead of the profile.
        Intent intent = FirebaseAuth.getInstance().getCurrentUser() == null ? new Intent(mainActivity, LoginActivity.class) : new Intent(mainActivity, UserProfile.class);
        mainActivity.startActivity(intent);
      } else if (itemId == R.id.nav_notes) {
        Intent intent = new Intent(mainActivity.getApplicationContext(), NotesList.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(intent);
      } else if (itemId == R.id.nav_rate) {
        mainActivity.openRatingPage();
      } else if (itemId == R.id.nav_privacy) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://www.freeprivacypolicy.com/live/00000000-0000-0000-0000-000000000000"));
        mainActivity.startActivity(intent);
      } else if (itemId == R.id.nav_settings) {
        Intent intent = new Intent(mainActivity.getApplicationContext(), Settings.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivity.startActivity(intent);
      } else if (itemId == R.id.nav_search) {
        mainActivity.showSearchDialog();
      } else if (itemId == R.id.nav_facebook) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://www.facebook.com/profile.php?id=00000000000000"));
        mainActivity.startActivity(intent);
      }
      // Runs after every branch, including those that start another activity.
      mainActivity.drawerLayout.closeDrawers();
      return true;
    }

    // ----------- utility methods ---------------

    public final void loadVerses() {
        (new ContentLoader(this, 0)).execute(new String[]{testament, bookVersion});
    }

    /**
     * Tries the store app's market: link first. When no activity can handle it, startActivity
     * throws ActivityNotFoundException and the web page opens instead. Both paths set
     * "isAppRated", which stops maybeShowRatingDialog from counting or prompting again.
     */
    public final void openRatingPage() {
        final String packageName = this.getPackageName();
        SharedPreferences preferences = this.getSharedPreferences("rated", Context.MODE_PRIVATE);
        try {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
            SharedPreferences.Editor info = preferences.edit();
            info.putBoolean("isAppRated", true);
            info.apply();
        } catch (ActivityNotFoundException e) {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            SharedPreferences.Editor info = preferences.edit();
            info.putBoolean("isAppRated", true);
            info.apply();
        }
    }

    /**
     * Change Activity Title
     */
    public final void setTitleForTestament(String testament){
        // Any value other than the three known codes leaves the toolbar title as it was.
        if (testament.equals("all")) {
            toolbar.setTitle("All");
        }
        if (testament.equals("old")) {
            toolbar.setTitle("Old Testament");
        }
        if (testament.equals("new")) {
            toolbar.setTitle("New Testament");
        }
    }

    /**
     * Builds a fresh non-cancelable search popup on each call. rootView, contentView and itemList
     * here are locals, separate from the activity fields of the same names. Any exception while
     * building it is printed, and no dialog appears.
     */
    public final void showSearchDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_AlertDialog);
            ViewGroup rootView = findViewById(android.R.id.content);

            LayoutInflater inflater = LayoutInflater.from(this);

            // Inflate the custom layout
            View contentView = inflater.inflate(R.layout.search_popup, rootView, false);
            //search
            TextInputEditText searchBar = contentView.findViewById(R.id.search_bar);
            ImageView imageView = contentView.findViewById(R.id.closeBtnSearch);
            TextView prefix = contentView.findViewById(R.id.prefix);
            Spinner spinner = contentView.findViewById(R.id.spinner);
            TextView enter = contentView.findViewById(R.id.enter_btn);
            TextView cancel = contentView.findViewById(R.id.cancel_btn);
            RecyclerView recyclerView = contentView.findViewById(R.id.popup_recycler);
            ConstraintLayout search = contentView.findViewById(R.id.search_layout);

            // Custom items for the Spinner
            String[] items = new String[]{"All", "Old", "New"};
            // holds the scope picked in the spinner
            String[] selectedScope = new String[1];
            ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, items);

            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // Apply the adapter to the spinner
            spinner.setAdapter(adapter);
            // selectedScope is a one-element array, so ArraySelectionListener can write the picked
            // scope into it and ClickHandler, given the same array, can read it when enter is
            // tapped.
            spinner.setOnItemSelectedListener(new ArraySelectionListener(selectedScope, items));

            // Shows the current version code in capitals; for example, "sho" shows as "SHO".
            prefix.setText(bookVersion.toUpperCase());

            // Set the content view and dialog parameters
            builder.setCancelable(false);
            // A new list for each dialog, handed to ActionClickListener together with the popup's
            // own recycler.
            ArrayList itemList = new ArrayList();

            builder.setView(contentView);

            AlertDialog dialog = builder.create();


            // Set click listeners

            enter.setOnClickListener(new ClickHandler(this, searchBar, selectedScope, dialog, 1));
            // With setCancelable(false), neither back nor a tap outside closes the dialog, so
            // closing depends on the listeners attached here.
            cancel.setOnClickListener(new DismissClickListener(dialog, 0));
            imageView.setOnClickListener(new ActionClickListener(this, recyclerView, itemList, searchBar));
            search.setOnClickListener(new BookSearchController(recyclerView, 6));


            // Set the dialog to be non-cancelable
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears firstLoad before selecting, so TestamentSwitchListener, already registered in
     * onCreate, sees false when the selection reaches it.
     */
    public final void selectTestamentTab() {
        firstLoad = false;
        if (testament.equals("all")) {
            Tab tab3 = tabLayout.getTabAt(0);
            Objects.requireNonNull(tab3).select();
        }
        if (testament.equals("old")) {
            Tab tab3 = tabLayout.getTabAt(1);
            Objects.requireNonNull(tab3).select();
        }
        if (testament.equals("new")) {
            Tab tab3 = tabLayout.getTabAt(2);
            Objects.requireNonNull(tab3).select();
        }
    }
    /**
     * Reads the preference again instead of the field, so the title follows the stored value even
     * when bookVersion is stale. It needs optionsMenu from onCreateOptionsMenu and leaves the
     * title unchanged for an unknown code.
     */
    public final void updateVersionMenuTitle() {
        SharedPreferences bookVersionPrefs = getSharedPreferences("bookVersion",
                MODE_PRIVATE);
        String bookVersion = bookVersionPrefs.getString("version", "sho");
        MenuItem versionItem = optionsMenu.findItem(R.id.m_versions);
        if (bookVersion.equals("kjv")) {
            versionItem.setTitle(" KJV▼ ");
        }
        if (bookVersion.equals("niv")) {
            versionItem.setTitle(" NIV▼ ");
        }
        if (bookVersion.equals("sho")) {
            versionItem.setTitle(" SHO▼ ");
        }
        if (bookVersion.equals("rsv")) {
            versionItem.setTitle(" RSV▼ ");
        }
        if (bookVersion.equals("nkjv")) {
            versionItem.setTitle(" NKJV▼ ");
        }
        if (bookVersion.equals("amp")) {
            versionItem.setTitle(" AMP▼ ");
        }
    }


    // static methods
    public static void showMainPanel(MainActivity mainActivity) {
        // Static so that code holding the activity can switch back from search results. This path
        // sets searchResults to null rather than clearing it, and any exception is printed.
        try {
            mainActivity.mainLayout.setVisibility(View.VISIBLE);
            mainActivity.resultsLayout.setVisibility(View.GONE);
            mainActivity.searchResults = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing once "isAppRated" is set. Otherwise "count_tracker" goes 0, 1, … up to 5 on
     * successive calls, and the call that finds 5 resets it to 0 and shows the share popup, so the
     * prompt comes on every sixth call. Errors while building the popup are ignored, and the reset
     * is still applied.
     */
    public static void maybeShowRatingDialog(MainActivity context) {
        SharedPreferences infoPreferences = context.getSharedPreferences("rated",
                MODE_PRIVATE);
        boolean isAppRated = infoPreferences.getBoolean("isAppRated", false);
        if (!isAppRated) {
            SharedPreferences alartPreferences = context.getSharedPreferences("shareApp",
                    MODE_PRIVATE);
            int count = alartPreferences.getInt("count_tracker", 0);
            SharedPreferences.Editor editor = alartPreferences.edit();
            if (count >= 5) {
                editor.putInt("count_tracker", 0);
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_AlertDialog);
                    ViewGroup viewGroup = context.findViewById(android.R.id.content);
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.popup_share, viewGroup, false);
                    Button cancel = dialogView.findViewById(R.id.button_cancel);
                    Button submit = dialogView.findViewById(R.id.button_submit);
                    TextView shareMsg = dialogView.findViewById(R.id.share_msg);
                    shareMsg.setLineSpacing(0, 1.2f);
                    builder.setView(dialogView);
                    AlertDialog alert = builder.create();
                    submit.setOnClickListener(new DialogButtonListener(context, alert, 2));
                    cancel.setOnClickListener(new DismissClickListener(alert, 3));
                    alert.show();
                } catch (Exception e) {
                }
            } else {
                count = count + 1;
                editor.putInt("count_tracker", count);
            }
            editor.apply();
        }
    }
}
