package emoji;

import android.widget.TextView;

// Stand-in for emoji2's package-private EmojiTextViewHelper.HelperInternal19, built by the merged
// EmojiTextViewHelper constructor in app.callbacks.MultiTypeDelegate (kind 22); no job reaches that code.
public class EmojiTextViewHelperInternal19 {
    public EmojiTextViewHelperInternal19(TextView textView) {
    }
}
