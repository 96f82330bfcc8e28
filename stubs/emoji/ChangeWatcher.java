package emoji;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

// Stand-in for emoji2's EmojiTextWatcher (package-private), built by the merged
// EmojiEditTextHelper.HelperInternal19 constructor in app.core.DispatchHolder (kind 18); no job
// reaches that code.
public class ChangeWatcher implements TextWatcher {
    public ChangeWatcher(EditText editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Does nothing here, while emoji2's watcher runs emoji processing on the changed text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
