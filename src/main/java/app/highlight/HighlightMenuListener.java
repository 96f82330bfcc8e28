/*
 * Handles the three items of a highlight's popup menu, building the reference and share text up
 * front from the highlight and then copying, sharing or asking before removal.
 */
package app.highlight;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.data.HighLightsPojo;

import app.listener.NegativeButtonListener;
import app.ui.ContentAdapter;
import app.ui.DeleteConfirmListener;

/**
 * Items of the highlight row's popup (R.menu.popupmenu, OptionsClickListener action 1): copy and
 * share the verse like the bookmark row does, or remove the highlight after a confirmation, which
 * goes to DeleteConfirmListener mode 0.
 */
public final class HighlightMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Public and not final: nothing in this class sets adapter, highlight or position, so all
     * three must be assigned before a menu click.
     */
    public ContentAdapter adapter;
    public HighLightsPojo highlight;
    public int position;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Context context = adapter.context;
        // Example: book name John, chapter 3, verse 16 gives John 3:16, used in the share text,
        // the chooser title and the dialog title.
        String reference = highlight.getBookName() + " " + highlight.getChapter() + ":" + highlight.getVerseNumber();
        String content = ContentAdapter.buildShareText(adapter, reference, highlight.getText(), highlight.getBook_version());
        int id = item.getItemId();
        if (id == R.id.highlight_copy) {
            // The toast shows before the copy and any clipboard exception is swallowed, so the
            // toast appears even when nothing was copied.
            Toast.makeText(context, "Copied to Clipboard", Toast.LENGTH_LONG).show();
            try {
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("WordKeeper", content));
            } catch (Exception e) {
            }
            // Returning true marks the item as handled; an unknown id falls through to false.
            return true;
        }
        if (id == R.id.highlight_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, content);
            sendIntent.setType("text/plain");
            // The chooser lets the user pick the target for the plain-text verse.
            context.startActivity(Intent.createChooser(sendIntent, "Share " + reference));
            return true;
        }
        if (id == R.id.highlight_remove) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setIcon(R.drawable.ic_action_info_outline);
            builder.setTitle(reference);
            builder.setMessage("Remove this highlight?");
            // The confirm listener gets the adapter, highlight and row position with mode 0; the
            // cancel listener's handler is empty, so cancelling only closes the dialog.
            builder.setPositiveButton("Ok", new DeleteConfirmListener(adapter, highlight, position, 0));
            builder.setNegativeButton("Cancel", new NegativeButtonListener(1));
            builder.show();
            return true;
        }
        return false;
    }
}
