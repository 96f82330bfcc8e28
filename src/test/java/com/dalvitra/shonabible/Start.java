/*
 * Launches Splash the way the launcher does, waits for its timed hand-off, then builds whichever
 * screen Splash started and reports it. `open` does this for one run, and `show` prints the
 * screen's visible text and any dialog over it. `show` also draws the screen and its dialogs frame
 * by frame into a bitmap and saves that as a PNG. `print` walks the view tree for the text. Both
 * runs happen in one test, so the later run sees whatever the first run left behind.
 */
package com.dalvitra.shonabible;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start in its host: `mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false`.
 * Robolectric opens Splash as the launcher does, runs its timed hand-off, then prints the screen that opened
 * and what it shows, for a first run and for a later run, and saves a picture of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Start {

    @Test
    public void start() throws Exception {
        open("first-run");
        // Runs in the same test as the first call, so the second launch finds the state the first
        // one created.
        open("later-run");
    }

    private void open(String run) throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes Splash through create, start and resume, so it has a window to print and
        // draw before any delayed work runs.
        Splash splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
        show(run + "-splash", splash);
        // The main looper is paused, so Splash's delayed hand-off runs only when the clock is
        // advanced past it here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // If Splash started nothing, next is null and the following line throws, failing the test.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is resolved from the intent's component by name, so whichever screen Splash
        // chose can be built without naming it here.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, next).setup().get();
        // Gives the opened screen three seconds of looper time for its own delayed or posted work
        // before it is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        show(run, activity);
    }

    private void show(String name, Activity activity) throws Exception {
        // The decor view is the window's root; its measured size sets the bitmap size that every
        // layer is drawn into.
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        print(root);
        List<Window> windows = new ArrayList<>();
        windows.add(activity.getWindow());
        // The list can still hold dialogs that were shown and later dismissed, so only those still
        // showing are printed and drawn.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("   -- dialog over it:");
                print(dialog.getWindow().getDecorView());
                windows.add(dialog.getWindow());
            }
        }
        // Robolectric's windows have no surface, so they never draw a frame: draw a second of frames
        // here as the screen would (stamping each frame's time, which animations read, as a window
        // does), so that what a screen animates in, such as the book list's rows, is shown. A dialog
        // is drawn centred over its screen, dimming it if it asks to.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // 60 frames with 16 ms of looper time after each add up to 960 ms of animation.
        for (int frame = 0; frame < 60; frame++) {
            // Clearing to transparent each frame means the saved picture holds only the last
            // frame, not a smear of all of them.
            bitmap.eraseColor(0);
            Canvas canvas = new Canvas(bitmap);
            // Windows are drawn in list order: the screen first, then each dialog over it.
            for (Window window : windows) {
                View view = window.getDecorView();
                ReflectionHelpers.setField(ReflectionHelpers.getField(view, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                canvas.save();
                if (view != root) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    if ((attributes.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                        // A dimAmount of 0.6, for example, gives alpha (int)(255 × 0.6) = 153
                        // black laid over everything drawn so far.
                        canvas.drawColor(Color.argb((int) (255 * attributes.dimAmount), 0, 0, 0));
                    }
                    // Centres the dialog: a 300 px wide dialog over a 480 px root is shifted (480
                    // − 300) / 2 = 90 px right.
                    canvas.translate((root.getWidth() - view.getWidth()) / 2f, (root.getHeight() - view.getHeight()) / 2f);
                }
                view.draw(canvas);
                // Restoring drops the translation so the next window starts from the canvas origin
                // again.
                canvas.restore();
            }
            // Advancing the clock between frames lets animations and posted callbacks move on
            // before the next draw.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // A name such as "first-run-splash" becomes target/screens/first-run-splash.png, relative
        // to the working directory.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }

    private void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are left out so the printout lists only text actually on screen.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
