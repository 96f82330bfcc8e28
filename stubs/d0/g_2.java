package d0;

import android.widget.TextView;

// Stand-in for emoji2's EmojiTextViewHelper internal helper, built by
// app.callbacks.MultiTypeDelegate kind 22; no job reaches that code.
public class g_2 {
    public g_2(TextView textView) {
    }
}
