/*
 * Robolectric tests that reach each screen the way a user would. Splash opens Login, clicks launch
 * the next screens, and start() builds whatever activity the previous screen launched. The main
 * looper's clock is advanced by hand through idle. Work on other threads is awaited with waitFor,
 * and the queue services are run directly in runQueues. Results are checked through toasts, view
 * text, FirebaseDatabase.peek paths and row counts in the local tables.
 */
package com.dalvitra.shonabible;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.bible.BibleRepository;
import app.ui.BibleDatabase;
import app.ui.Note;
import session.SessionState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, account creation, Google sign-in and the profile's cloud sync, against the Firebase stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * PW has seven characters, so it passes the create-account rule that "short", with five,
     * fails.
     */
    private static final String EMAIL = "ruth@example.com", PW = "secret1";
    /**
     * Must match the login screen's status text exactly, since tests compare with assertEquals.
     */
    private static final String NOTICE = "Verification email has been sent check your email inbox";
    /**
     * The three cloud roots whose per-user branches the profile tests check.
     */
    private static final String[] ROOTS = {"Highlights", "Notes", "BookMarks"};
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<LoginActivity> loginController;
    /**
     * Kept by start() whenever it builds MainActivity, so runQueues can pause and resume the home
     * screen.
     */
    private ActivityController<? extends Activity> mainController;

    @Before
    public void reset() {
        // Auth, database and session flags are static and outlive a single test, so each test
        // starts from a clean state.
        FirebaseAuth.reset();
        FirebaseDatabase.reset();
        SessionState.verificationEmailSent = false;
        SessionState.loginCompleted = false;
    }

    @Test
    public void verifiedUserSignsInToHome() throws Exception {
        LoginActivity login = signIn(true);
        assertEquals(MainActivity.class, start(login).getClass());
        assertTrue(login.isFinishing());
        assertEquals(EMAIL, FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void wrongPasswordOrUnverifiedEmailStaysOnLogin() {
        // The account is unverified. The first attempt fails on the password; the retry with the
        // right password fails on verification.
        account(false);
        LoginActivity login = type(login(), "wrong12");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The password is invalid"));
        assertEquals(View.VISIBLE, login.loginButton.getVisibility());
        type(login, PW);
        assertEquals("Email not verified, Please verify your email.", ShadowToast.getTextOfLatestToast());
        assertEquals(NOTICE, login.statusText.getText().toString());
        // Neither failure may open another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void createdAccountGetsVerificationMailAndLoginShowsNotice() throws Exception {
        LoginActivity login = login();
        CreateAccountActivity create = fill(createAccount(login), EMAIL, PW, PW);
        // Creating the account sends exactly one verification mail and leaves no user signed in.
        assertEquals(1, FirebaseAuth.verificationEmailsSent(EMAIL));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(create.isFinishing());
        // A pause and resume is what makes the login screen pick up the flag that account creation
        // left behind.
        loginController.pause().resume();
        assertEquals(NOTICE, login.statusText.getText().toString());
    }

    @Test
    public void accountFormRejectsBadEmailShortOrUnmatchedPasswords() throws Exception {
        // An address with nothing after the at sign is reported as an error on the field; the two
        // later cases are reported by toast.
        CreateAccountActivity create = fill(createAccount(login()), "ruth@", PW, PW);
        assertEquals("Email is invalid", create.emailInput.getError().toString());
        fill(create, EMAIL, "short", "short");
        assertEquals("Password length must be more than 6 characters", ShadowToast.getTextOfLatestToast());
        fill(create, EMAIL, PW, "secret2");
        assertEquals("Passwords not matching", ShadowToast.getTextOfLatestToast());
        // All three forms were rejected, so no account exists and signing in with these details
        // fails.
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword(EMAIL, PW).isSuccessful());
    }

    @Test
    public void googleResultSignsInFromLoginAndFromCreateAccount() throws Exception {
        LoginActivity login = login();
        login.googleSignInButton.performClick();
        googleResult(login, "naomi@example.com");
        assertTrue(login.isFinishing());
        // This is the flag that BookSyncManager reads to allow syncing without email verification.
        assertTrue(app.getSharedPreferences("loggedInWithGoogle", 0).getBoolean("default", false));

        // After signing out, the drawer's account item leads to Login. The create-account screen's
        // own Google button must then reach home just as the login button did.
        FirebaseAuth.getInstance().signOut();
        MainActivity main = (MainActivity) start(login);
        assertTrue(main.navigationView.getMenu().performIdentifierAction(R.id.nav_user, 0));
        CreateAccountActivity create = createAccount((LoginActivity) start(main));
        create.googleSignInButton.performClick();
        googleResult(create, "boaz@example.com");
        assertTrue(create.isFinishing());
    }

    @Test
    public void syncUploadsLocalItemsAndRestoresThemMarkedIntoEmptyInstall() throws Exception {
        // Three items are saved for Genesis 1, verses 1 to 3: a highlight, a note, and a bookmark
        // written straight into its table, which bypasses any sync done when items are added.
        BibleDatabase info = new BibleDatabase(app, 1);
        info.insertHighlight("1", "1", "1", "Genesis", "kjv", "3", "In the beginning", "50");
        // Keeps the three inserted_time values distinct.
        nextMillis();
        info.insertNote("Genesis 1:2", "Spirit over the waters", "1", "1", "2", "Genesis", "kjv", false);
        nextMillis();
        // Keys sit at even indexes and their values at the odd index after them, which is why the
        // loop below steps by two.
        String[] kv = {"verse_numbers", "Genesis 1:3", "verse", "And God said", "book", "1", "chapter", "1", "verseNumber", "3",
                "bookName", "Genesis", "book_version", "kjv", "inserted_time", "" + System.currentTimeMillis()};
        ContentValues bookmark = new ContentValues();
        for (int i = 0; i < kv.length; i += 2) bookmark.put(kv[i], kv[i + 1]);
        info.getWritableDatabase().insert("bookmark", null, bookmark);
        UserProfile profile = profile();
        sync(profile);
        // Lets the home screen's queue services run before the cloud is read.
        runQueues();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Each user branch holds one record here, so first() returns that record.
        assertEquals("3", first("Highlights/" + uid).get("color"));
        assertEquals("Spirit over the waters", first("Notes/" + uid).get("note"));
        assertEquals("Genesis 1:3", first("BookMarks/" + uid).get("verse_numbers"));

        // Deleting every app database leaves an empty install; the profile sync must then rebuild
        // the tables from the cloud.
        for (String name : app.databaseList()) app.deleteDatabase(name);
        new BibleDatabase(app, 0);
        sync(profile);
        // Exactly one row per table shows that the restore added each item once.
        for (String table : new String[]{"highlights", "notes", "bookmark"}) {
            assertEquals(1, DatabaseUtils.queryNumEntries(new BibleDatabase(app, 1).getReadableDatabase(), table));
        }
        // Index 0 is verse 1, which carries highlight colour "3"; index 1 is verse 2, which
        // carries the note text; index 2 is verse 3, which has only the bookmark and reports
        // hasNote.
        List<Note> verses = new BibleRepository(app, 1).getVerses("1", "1", "kjv");
        assertEquals("3", verses.get(0).colorCode);
        assertEquals("Spirit over the waters", verses.get(1).noteText);
        assertTrue(verses.get(2).hasNote);
        // A new profile instance built from the same intent shows the same last-sync text, so that
        // text is stored outside the view.
        UserProfile reopened = Robolectric.buildActivity(UserProfile.class, profile.getIntent()).setup().get();
        assertEquals(profile.lastSyncView.getText().toString(), reopened.lastSyncView.getText().toString());
    }

    @Test
    public void deleteAndSignOutClearsOnlyTheUsersCloudData() throws Exception {
        UserProfile profile = profileWithCloudData();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Each root had a record under this user and one under "other". Only this user's record
        // may disappear.
        profile.findViewById(R.id.profile_delete_button).performClick();
        confirm();
        for (String root : ROOTS) {
            assertNull(FirebaseDatabase.peek(root + "/" + uid));
            assertNotNull(FirebaseDatabase.peek(root + "/other"));
        }
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void signOutKeepsCloudData() throws Exception {
        UserProfile profile = profileWithCloudData();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        profile.findViewById(R.id.profile_sign_out_button).performClick();
        confirm();
        assertEquals("Signed out successfully", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNotNull(FirebaseDatabase.peek("Notes/" + uid));
    }

    @Test
    public void pendingAddAndDeleteEmptyTheirQueuesIntoServer() throws Exception {
        // Cutting the network makes the highlight save go to the offline queue, which the null
        // cloud path checked below confirms.
        start(signIn(true));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        BibleDatabase info = new BibleDatabase(app, 1);
        info.insertHighlight("43", "3", "16", "John", "kjv", "1", "For God so loved", "21");
        // A cloud note under key "42" and a queued delete for it, so the delete queue has real
        // work once the network returns.
        FirebaseDatabase.getInstance().getReference("Notes").child(uid).child("42").setValue("old");
        info.insertPendingDelete("42", "note");
        assertNull(FirebaseDatabase.peek("Highlights/" + uid));
        shadowOf(cm).setActiveNetworkInfo(online);
        runQueues();
        assertEquals("For God so loved", first("Highlights/" + uid).get("text"));
        assertNull(FirebaseDatabase.peek("Notes/" + uid));
        // Both queue tables are empty after the services ran.
        assertEquals(0, DatabaseUtils.queryNumEntries(info.getReadableDatabase(), "pendingadd"));
        assertEquals(0, DatabaseUtils.queryNumEntries(info.getReadableDatabase(), "pendingdelete"));

        // removing a bookmark that is no longer stored leaves the user's cloud bookmarks alone
        FirebaseDatabase.getInstance().getReference("BookMarks").child(uid).child("7").setValue("kept");
        info.removeBookmark("Genesis 9:9");
        assertNotNull(FirebaseDatabase.peek("BookMarks/" + uid));
    }

    // ---- helpers ----

    private static void account(boolean verified) {
        // Leaves the account existing but signed out, so each test signs in through the UI.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(EMAIL, PW);
        if (verified) FirebaseAuth.markEmailVerified(EMAIL);
        FirebaseAuth.getInstance().signOut();
    }

    /** First run: Splash seeds the prefs, copies the Bibles and opens Login. */
    private LoginActivity login() {
        Splash splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // Advances the main looper by 2 s so Splash's posted work runs before its started intent
        // is read.
        idle(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        loginController = Robolectric.buildActivity(LoginActivity.class, next).setup();
        return loginController.get();
    }

    private LoginActivity signIn(boolean verified) {
        account(verified);
        return type(login(), PW);
    }

    private static LoginActivity type(LoginActivity login, String password) {
        login.emailInput.setText(EMAIL);
        login.passwordInput.setText(password);
        login.loginButton.performClick();
        // Runs callbacks posted to the main looper during the next 100 ms.
        idle(100);
        return login;
    }

    private CreateAccountActivity createAccount(LoginActivity login) throws Exception {
        login.createAccountLink.performClick();
        return (CreateAccountActivity) start(login);
    }

    private static CreateAccountActivity fill(CreateAccountActivity create, String email, String password, String confirm) {
        create.emailInput.setText(email);
        create.passwordInput.setText(password);
        create.confirmPasswordInput.setText(confirm);
        create.createAccountButton.performClick();
        idle(100);
        return create;
    }

    /** Answers the launched Google sign-in intent with an account whose id token names the email. */
    private static void googleResult(Activity activity, String email) {
        // Reads the intent the activity launched for a result, so receiveResult below can answer
        // that exact request.
        Intent launched = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Example: for "a@b" the JSON is {"email":"a@b"}, which is URL-safe Base64 encoded without
        // line breaks and placed as the middle part of a three-part dot-separated token.
        String claims = Base64.encodeToString(("{\"email\":\"" + email + "\"}").getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        GoogleSignInAccount account = GoogleSignInAccount.zaa(null, "h." + claims + ".s", email, null, null, null, null,
                4102444800L, "obfuscated", new HashSet<>());
        // Delivers RESULT_OK with the account under the "googleSignInAccount" extra.
        shadowOf(activity).receiveResult(launched, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        idle(100);
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // peekNextStartedActivity leaves the intent queued, so a later start() can still take it
        // and build MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
    }

    /** From the signed-in home screen, the drawer's account item opens the profile. */
    private UserProfile profile() throws Exception {
        MainActivity main = (MainActivity) start(signIn(true));
        assertTrue(main.navigationView.getMenu().performIdentifierAction(R.id.nav_user, 0));
        return (UserProfile) start(main);
    }

    /**
     * Writes record "1" under this user's uid and under "other" in every root, so a test can tell
     * the user's data apart from someone else's.
     */
    private UserProfile profileWithCloudData() throws Exception {
        UserProfile profile = profile();
        for (String root : ROOTS) {
            for (String uid : new String[]{FirebaseAuth.getInstance().getCurrentUser().getUid(), "other"}) {
                FirebaseDatabase.getInstance().getReference(root).child(uid).child("1").setValue("x");
            }
        }
        return profile;
    }

    private static void sync(UserProfile profile) throws Exception {
        // Clearing the text first makes waitFor wait for this sync's result rather than a previous
        // one.
        profile.lastSyncView.setText("");
        profile.actionButton.performClick();
        confirm();
        waitFor(() -> profile.lastSyncView.getText().toString().startsWith("Last Sync : "));
    }

    /** Back on the home screen its resume posts DelayedTask: it starts PendingAdd, which starts PendingDelete. */
    private void runQueues() {
        // The first idle lets pending delayed work run; the empty loop then throws away every
        // service started so far, so the checks below see only those started by the next resume.
        idle(2100);
        while (shadowOf(app).getNextStartedService() != null) ;
        // Resuming the home screen schedules the queue work, and 2.1 s of looper time lets it
        // start the services.
        mainController.pause().resume();
        idle(2100);
        // The services must have been started in this order. Each one's onHandleIntent is called
        // directly on the test thread.
        for (Class<? extends android.app.IntentService> service : List.of(PendingAdd.class, PendingDelete.class)) {
            Intent intent = shadowOf(app).getNextStartedService();
            assertEquals(service.getName(), intent.getComponent().getClassName());
            if (service == PendingAdd.class) Robolectric.buildService(PendingAdd.class, intent).create().get().onHandleIntent(intent);
            else Robolectric.buildService(PendingDelete.class, intent).create().get().onHandleIntent(intent);
            idle(100);
        }
    }

    /**
     * Fails with the path as the message when nothing is stored there. Otherwise it returns the
     * first child record as a Map.
     */
    private static Map first(String path) {
        Object value = FirebaseDatabase.peek(path);
        assertNotNull(path, value);
        return (Map) ((Map) value).values().iterator().next();
    }

    /**
     * Presses the positive button of the most recently shown dialog, then runs 100 ms of looper
     * work.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    /**
     * Takes the activity the previous screen started and runs it through the full setup lifecycle
     * with that same intent.
     */
    private Activity start(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup();
        if (controller.get() instanceof MainActivity) mainController = controller;
        idle(100);
        return controller.get();
    }

    /** Each saved item is keyed by its time in ms: let both the looper's clock and the real one move on. */
    private static void nextMillis() throws InterruptedException {
        idle(5);
        Thread.sleep(5);
    }

    /**
     * Moves the main looper's clock forward and runs every task that becomes due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the app's AsyncTasks finish on their threads while the main looper runs. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 50 ms looper time plus 50 ms of real sleep, which gives about 20 s
        // of real waiting before the "timed out" assertion fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
