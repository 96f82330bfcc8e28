package emoji;

import android.text.Editable;

// Stand-in for emoji2's EmojiEditableFactory (package-private sInstance, INSTANCE_LOCK and
// sWatcherClass), used by the merged EmojiEditTextHelper code in app.core.DispatchHolder (kind 18);
// no job reaches that code.
public class EditableFactory extends Editable.Factory {
    public static volatile EditableFactory instance;
    public static final Object lock = new Object();
    public static Class watcherClass;
}
