/*
 * A click listener whose behavior is chosen by an action code. Action 0 resets a BookViewer's
 * voice pitch and speech rate, shows and saves the new values, and replays the first verse. Action
 * 1 starts a SearchTask with the typed query and dismisses the dialog. Action 2 resolves an
 * android:onClick handler by name: it walks from the view's context through each base context,
 * caches the Method and its owner in target and host, and invokes it on that and every later
 * click.
 */
package app.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.dalvitra.shonabible.BookViewer;
import com.dalvitra.shonabible.MainActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ClickHandler implements View.OnClickListener {

    /**
     * 0 resets audio settings, 1 runs a search, and any other value does the reflective onClick
     * dispatch. The two-argument constructor always uses 2.
     */
    public final int action;
    /**
     * Its meaning depends on action: the speech-rate TextView for 0, a String array whose first
     * element is a search argument for 1, and the handler method name for 2.
     */
    public final Object payload;
    /**
     * Holds SharedPreferences for action 0 and an AlertDialog for action 1. For action 2 it holds
     * the resolved Method, and it is null until the first click resolves it.
     */
    public Object target;
    public final View view;
    /**
     * The activity for actions 0 and 1; for action 2, the context found to own the handler method.
     */
    public Context host;

    public ClickHandler(View view, String methodName) {
        this.action = 2;
        this.view = view;
        this.payload = methodName;
    }

    public ClickHandler(AppCompatActivity host, TextView textView, Object payload, Object target, int action) {
        this.action = action;
        this.host = host;
        this.view = textView;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Empty text, used both as the value an empty search input is compared with and as the id
        // suffix when the view has no id.
        String obj = "";
        final View view2 = this.view;
        final Object obj2 = this.payload;
        int i2 = this.action;
        switch (i2) {
            case 0: {
                // Resets pitch and speech rate to their defaults
                BookViewer bookViewer = (BookViewer) this.host;
                bookViewer.speechRate = 0.7f;
                bookViewer.voicePitch = 1.0f;
                TextView textView = (TextView) view2;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(BookViewer.roundToOneDecimal(bookViewer.voicePitch));
                // A value of 1.0 is therefore shown as "1.0f".
                stringBuilder.append("f");
                textView.setText(stringBuilder.toString());
                textView = (TextView) obj2;
                stringBuilder = new StringBuilder();
                stringBuilder.append(BookViewer.roundToOneDecimal(bookViewer.speechRate));
                stringBuilder.append("f");
                textView.setText(stringBuilder.toString());
                SharedPreferences.Editor edit = ((SharedPreferences) this.target).edit();
                // Both values are stored rounded, under the same keys that SpeedPitchAdjuster
                // writes.
                edit.putFloat("voicePitch", (float) BookViewer.roundToOneDecimal(bookViewer.voicePitch));
                edit.putFloat("speechRate", (float) BookViewer.roundToOneDecimal(bookViewer.speechRate));
                edit.apply();
                BookViewer.speakFirstVerse(bookViewer);
                return;
            }
            case 1: {
                String string = ((TextInputEditText) view2).getText().toString();
                // Only a completely empty input is rejected; input made only of spaces still
                // starts a search.
                if (string.equals(obj)) {
                    Toast.makeText((MainActivity) this.host, "Search input is empty", Toast.LENGTH_SHORT).show();
                    return;
                }
                MainActivity mainActivity = (MainActivity) this.host;
                // The task receives the query, the current book version and the first payload
                // element, in that order.
                new SearchTask(mainActivity, string).execute(new String[]{string, mainActivity.bookVersion, ((String[]) obj2)[0]});
                Toast.makeText(mainActivity, "Searching....", Toast.LENGTH_SHORT).show();
                ((AlertDialog) this.target).dismiss();
                return;
            }
            default:
                // Finds the android:onClick method on the view's context or its base contexts
                if (this.target == null) {
                    Context b = view2.getContext();
                    while (true) {
                        String methodName = (String) obj2;
                        // The chain of contexts is exhausted. The error names the method, the view
                        // class and, when the view has an id, its resource entry name.
                        if (b == null) {
                            int id = view2.getId();
                            String idText = id != -1
                                    ? " with id '" + view2.getContext().getResources().getResourceEntryName(id) + "'" : obj;
                            throw new IllegalStateException(new StringBuilder("Could not find method ").append(
                                    methodName).append(
                                    "(View) in a parent or ancestor Context for android:onClick attribute defined on view ")
                                    .append(view2.getClass()).append(idText).toString());
                        }
                        try {
                            // Restricted contexts are skipped without looking up a method on them.
                            if (!b.isRestricted()) {
                                // getMethod finds only public methods, inherited ones included,
                                // whose single parameter is exactly View; otherwise it throws, and
                                // the walk continues.
                                Method method = b.getClass().getMethod(methodName, View.class);
                                if (method != null) {
                                    this.target = method;
                                    this.host = b;
                                    break;
                                }
                            }
                        } catch (NoSuchMethodException e) {
                        }
                        // A wrapper is unwrapped to its base context. Any other context ends the
                        // walk by setting null, which throws on the next pass.
                        if (b instanceof ContextWrapper) {
                            b = ((ContextWrapper) b).getBaseContext();
                            continue;
                        }
                        b = null;
                    }
                }
                try {
                    ((Method) this.target).invoke(this.host, view);
                    return;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e);
                }
        }
    }
}
