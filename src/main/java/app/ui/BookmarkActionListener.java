/*
 * Handles taps on a saved bookmark row, choosing a behaviour from the action code fixed at
 * construction: 0 opens the bookmarked chapter in BookViewer, 1 shares the verse through the
 * system chooser, and any other value copies it to the clipboard. The share and copy paths build
 * the same text with ContentAdapter.buildShareText from the bookmark's getVerse_numbers, getVerse
 * and getBook_version values. All three paths go through the owning adapter's context.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalvitra.shonabible.BookViewer;
import com.dalvitra.shonabible.data.BookMarksPojo;

public final class BookmarkActionListener implements View.OnClickListener {
    public final int action;
    public final ContentAdapter owner;
    public final BookMarksPojo bookmark;

    /**
     * This three-argument form always makes an open-bookmark listener with action 0, and the index
     * argument is not stored.
     */
    public BookmarkActionListener(ContentAdapter owner, BookMarksPojo bookmark, int index) {
        this.action = 0;
        this.owner = owner;
        this.bookmark = bookmark;
    }

    /**
     * The trailing byte only tells this overload apart from the three-argument one. The action is
     * kept as given, so 1 shares and any value other than 0 or 1 copies.
     */
    public BookmarkActionListener(ContentAdapter owner, BookMarksPojo bookmark, int action, byte b) {
        this.action = action;
        this.owner = owner;
        this.bookmark = bookmark;
    }

    public void onClick(View v) {
        String verseNumber;
        switch(this.action){
            case 0:
            final ContentAdapter bookmarkAdapter = this.owner;
            Intent intent = new Intent(bookmarkAdapter.context, BookViewer.class);

            final BookMarksPojo pojo = this.bookmark;

            intent.putExtra("bookName",  pojo.getBookName());
            intent.putExtra("bookNumber",  pojo.getBook());
            intent.putExtra("chapterNumber",  pojo.getChapter());
            intent.putExtra("bookVersion",  pojo.getBook_version());
            // Turns the 1-based verse number into a 0-based position by subtracting one, so verse
            // 5 is sent as 4. parseInt throws NumberFormatException if the stored verse number is
            // not numeric.
            int position = Integer.parseInt( pojo.getVerseNumber()) - 1;

            intent.putExtra("lastPosition", position);
            // NEW_TASK lets a non-Activity context start the viewer. CLEAR_TOP brings an existing
            // BookViewer in the task forward, finishing the activities above it, instead of
            // stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            bookmarkAdapter.context.startActivity(intent);
                break;
            case 1:
                Intent sendIntent = new Intent();

                sendIntent.setAction(Intent.ACTION_SEND);
                verseNumber =  this.bookmark.getVerse_numbers();
                String heading =  this.bookmark.getVerse();
                String version =  this.bookmark.getBook_version();
                String content = ContentAdapter.buildShareText(this.owner, verseNumber, heading, version);
                sendIntent.putExtra(Intent.EXTRA_TEXT, content);
                sendIntent.setType("text/plain");
                 // The chooser title repeats the verse reference, so the user sees which verse is
                 // being shared.
                 this.owner.context.startActivity(Intent.createChooser(sendIntent, "Share " + this.bookmark.getVerse_numbers()));
                break;
             default:
                final ContentAdapter copyAdapter = this.owner;
                verseNumber =  this.bookmark.getVerse_numbers();
                String verse =  this.bookmark.getVerse();
                version =  this.bookmark.getBook_version();
                 content = ContentAdapter.buildShareText(copyAdapter, verseNumber, verse, version);
                final CharSequence  text = (CharSequence) content;
                Toast.makeText( copyAdapter.context, "Copied to Clipboard", Toast.LENGTH_LONG).show();
                try {
                    // The clip is labelled WordKeeper and holds the same text the share path
                    // sends.
                    Object systemService = copyAdapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
                    //noinspection ConstantConditions
                    ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("WordKeeper", text));
                } catch (Exception e) {

                }
        }
    }

}
