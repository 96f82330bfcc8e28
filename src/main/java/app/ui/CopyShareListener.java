/*
 * Handles a tap on a copy or share control for one selected item: action 0 puts the item's text on
 * the clipboard, and any other action sends it through the system share chooser. Both paths trim
 * the item's text, pass it with the label to the adapter's buildShareText, and use the adapter's
 * context.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public final class CopyShareListener implements View.OnClickListener {
    /**
     * 0 selects copy; every other value selects share.
     */
    public final int action;
    public final SearchResultAdapter exporter;
    public final String label;
    public final BookItem selection;

    public CopyShareListener(SearchResultAdapter adapter, String title, BookItem item, int kind) {
        this.action = kind;
        this.exporter = adapter;
        this.label = title;
        this.selection = item;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0 -> {
                String noteData = this.selection.text.trim();
                String result = this.exporter.buildShareText(this.label, noteData);
                Context noteDataCopy = this.exporter.context;
                // The toast is shown before the clipboard write, and a failure in that write is
                // swallowed, so the toast appears even when nothing was copied.
                Toast.makeText(noteDataCopy, "Copied to Clipboard", Toast.LENGTH_LONG).show();
                try {
                    ClipboardManager clipboard = (ClipboardManager) noteDataCopy.getSystemService("clipboard");
                    clipboard.setPrimaryClip(ClipData.newPlainText("WordKeeper", result));
                } catch (Exception ignored) {
                }
            }
            default -> {
                String noteData = this.selection.text.trim();
                SearchResultAdapter adapter = this.exporter;
                Intent sharingIntent = new Intent();
                sharingIntent.setAction("android.intent.action.SEND");
                sharingIntent.putExtra("android.intent.extra.TEXT", adapter.buildShareText(this.label, noteData));
                sharingIntent.setType("text/plain");
                // The chooser title is "Share " plus the label, so the label "Psalm 23" gives
                // "Share Psalm 23".
                adapter.context.startActivity(Intent.createChooser(sharingIntent, "Share " + this.label));
            }
        }
    }

}
