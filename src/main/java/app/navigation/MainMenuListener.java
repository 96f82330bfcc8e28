/*
 * Handles navigation drawer events in one of two modes chosen by kind. In mode 0 the target is a
 * NavigationView, and opening or closing that exact view is passed to its back orchestrator. With
 * any other kind the target is MainActivity, and each open rebuilds the drawer header, quiz label,
 * day/night item and date icon from current sign-in state, preferences and the calendar. The
 * target is stored untyped and cast when an event arrives, so kind must match the target's class.
 * Slide and state-change events do nothing in either mode.
 */
package app.navigation;

import material.MaterialBackOrchestrator;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.MainMenuClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.firebase.auth.FirebaseAuth;
import com.dalvitra.shonabible.MainActivity;
import com.dalvitra.shonabible.R;

import runnables.PostedRunnable;

import callbacks.ViewCallback;

import androidx.drawerlayout.widget.DrawerLayout.DrawerListener;

import java.util.Calendar;

import com.google.firebase.auth.FirebaseUser;

/**
 * One class serves both roles; kind decides which event handling runs and how target is cast.
 */
public final class MainMenuListener implements DrawerListener {
    /**
     * 0 selects the NavigationView mode, and any other value selects the MainActivity mode.
     */
    public final int kind;
    /**
     * Typed only as KeyEvent.Callback, which both a view and an activity satisfy; each callback
     * recovers the real type by casting.
     */
    public final KeyEvent.Callback target;

    /**
     * Nothing ties kind to the target's type here, so a mismatch shows up only as a
     * ClassCastException when an event arrives.
     */
    public MainMenuListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void handleOffset(float slideOffset) {
    }

    private final void handleFraction(float slideOffset) {
    }

    private final void handleView(View view) {
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        // In the activity mode, a close does nothing.
        switch (kind) {
            case 0:
                NavigationView navigationView = (NavigationView) target;
                // Only a close of this exact view is handled; closes of any other drawer view are
                // ignored.
                if (drawerView == navigationView) {
                    MaterialBackOrchestrator navigationDrawer = navigationView.backOrchestrator;
                    // The orchestrator's callback is optional; when it is null the notification is
                    // skipped, but the D and C check below still runs.
                    ViewCallback viewCallback = (ViewCallback) navigationDrawer.callback;
                    if (viewCallback != null) {
                        viewCallback.onViewChanged((View) navigationDrawer.view);
                    }
                    // Only when D is set and C is nonzero is C cleared and g called with the
                    // view's current width and height; if C is already 0, the call is skipped.
                    if (navigationView.D) {
                        if (navigationView.C != 0) {
                            navigationView.C = 0;
                            navigationView.g(navigationView.getWidth(), navigationView.getHeight());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        // Nothing to do while the drawer slides
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        switch (kind) {
            case 0:
                NavigationView navigationView = (NavigationView) target;
                // Same identity check as on close, so opens of other drawer views are ignored.
                if (drawerView == navigationView) {
                    MaterialBackOrchestrator navigationDrawer = navigationView.backOrchestrator;
                    // Posting puts the orchestrator work on the view's message queue, so it runs
                    // after this open callback returns, not inside it.
                    drawerView.post(new PostedRunnable(navigationDrawer, 3));
                }
                break;
            default:
                // Throws ClassCastException if this instance was built with a nonzero kind and a
                // target that is not MainActivity.
                MainActivity activity = (MainActivity) this.target;
                // Any exception in the header block, such as a missing view giving null, is
                // swallowed so the menu updates below still run.
                try {
                    // Navigation header: container, avatar and name
                    LinearLayout navHeaderMain = activity.findViewById(2131296851);
                    ImageView imageView = activity.findViewById(2131296852);
                    TextView nameView = activity.findViewById(2131296853);

                    // A new click listener is attached on every open, replacing the previous one.
                    navHeaderMain.setOnClickListener(new MainMenuClickListener(activity, 1));

                    // Null when no one is signed in with Firebase.
                    FirebaseUser authUser = FirebaseAuth.getInstance().getCurrentUser();

                    // Header name: signed out gives Login; signed in with the Google flag set
                    // gives the account's display name and photo; signed in without the flag keeps
                    // Bible.
                    CharSequence redefinedLoginName = "Bible";
                    if (authUser != null) {
                        SharedPreferences loggedInWithGoogle = activity.getSharedPreferences("loggedInWithGoogle",
                                Context.MODE_PRIVATE);
                        // The flag is read from the default key of the loggedInWithGoogle
                        // preferences file and is false when absent.
                        if (loggedInWithGoogle.getBoolean("default", false)) {
                            RequestManager requestManager = Glide.with(activity);
                            // Glide starts the photo load here and fills the avatar view later,
                            // after this method has returned.
                            requestManager.load(authUser.getPhotoUrl()).into(imageView);
                            redefinedLoginName = authUser.getDisplayName();
                        }
                    } else {
                        redefinedLoginName = "Login";
                    }

                    // Runs whether or not the photo branch was taken, so each pass that reaches it
                    // writes one of the three names.
                    nameView.setText(redefinedLoginName);
                } catch (Exception ignored) {
                }

                // The quiz key defaults to false, so the New badge is shown until true is stored
                // under that key.
                if (!activity.featurePrefs.getBoolean("quiz", false)) {
                    try {
                        // If the quiz item is missing, setTitle throws; the catch stops that from
                        // blocking the day/night and date updates.
                        MenuItem quiz = activity.navigationView.getMenu().findItem(2131296845);
                        // The title is reset on each open, so the span below goes onto a fresh
                        // plain string and is not stacked on an old one.
                        quiz.setTitle("Bible Quiz [New]");
                        // Reading the title back as a String gives the plain text to search for
                        // the badge.
                        String title = String.valueOf(quiz.getTitle());
                        if (title.contains("[New]")) {
                            // For "Bible Quiz [New]", idx is 11 and len is 16, so the span covers
                            // exactly the five characters of [New] at the end.
                            int idx = title.indexOf("[New]");
                            int len = idx + 5;
                            // Guards against indexOf returning -1; since contains already matched,
                            // this check passes here.
                            if (idx != -1) {
                                SpannableString string = new SpannableString(title);
                                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at
                                // either edge of the span does not take the color.
                                string.setSpan(new ForegroundColorSpan(activity.getResources().getColor(2131100478)),
                                        idx, len, 33);
                                quiz.setTitle(string);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                // Unlike the two blocks above, this part has no try, so an exception here
                // propagates out of onDrawerOpened.
                MenuItem dayNightModeItem = activity.navigationView.getMenu().findItem(2131296847);
                MenuItem dateDrawer = activity.navigationView.getMenu().findItem(2131296867);
                // IS_NIGHT in the day_night preferences defaults to false, so with no stored
                // choice the item reads Night mode.
                boolean isNightEnabled = activity.getSharedPreferences("day_night", Context.MODE_PRIVATE)
                        .getBoolean("IS_NIGHT", false);
                // The item names the mode the user can switch to: with night on it shows Day mode,
                // and with night off it shows Night mode, each with its own icon.
                if (isNightEnabled) {
                    dayNightModeItem.setTitle("Day mode");
                    Resources resources = activity.getResources();
                    Drawable daySetBackgroundResource = resources.getDrawable(2131230991);
                    dayNightModeItem.setIcon(daySetBackgroundResource);
                } else {
                    dayNightModeItem.setTitle("Night mode");
                    Resources resources = activity.getResources();
                    Drawable daySetBackgroundResource = resources.getDrawable(2131230976);
                    dayNightModeItem.setIcon(daySetBackgroundResource);
                }

                // Calendar icon showing today's day of the month (field 5 = DAY_OF_MONTH)
                Calendar first = Calendar.getInstance();
                // The day comes from the default time zone and locale at the moment the drawer
                // opens, so the icon follows the date at each open.
                int dayOfMonth = first.get(5);
                // Each day from 1 to 30 maps to its own icon; on the 14th, for example, ic_d14 is
                // set.
                if (dayOfMonth == 1) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d1);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 2) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d2);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 3) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d3);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 4) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d4);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 5) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d5);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 6) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d6);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 7) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d7);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 8) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d8);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 9) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d9);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 10) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d10);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 11) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d11);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 12) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d12);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 13) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d13);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 14) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d14);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 15) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d15);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 16) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d16);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 17) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d17);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 18) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d18);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 19) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d19);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 20) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d20);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 21) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d21);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 22) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d22);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 23) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d23);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 24) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d24);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 25) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d25);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 26) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d26);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 27) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d27);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 28) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d28);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 29) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d29);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else if (dayOfMonth == 30) {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d30);
                    dateDrawer.setIcon(daySetBackgroundResource);
                } else {
                    Resources dayResources = activity.getResources();
                    Drawable daySetBackgroundResource = dayResources.getDrawable(R.drawable.ic_d31);
                    dateDrawer.setIcon(daySetBackgroundResource);
                }
                break;
        }
    }
}
