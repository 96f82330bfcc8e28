/*
 * One listener serves every utterance the reader speaks. It holds only the viewer and keeps no
 * state between callbacks.
 */
package app.ui;

import android.speech.tts.TextToSpeech;

import com.dalvitra.shonabible.BookViewer;

/**
 * Moves the reading highlight as speech goes on. Utterance ids are verse numbers, so when verse
 * "5" is done scrollToVerse("5") marks the next row. The chapter heading ("verse start") marks the
 * first row, as "0". The blank lead-in of a resume ("verse resume") moves nothing. The engine
 * calls back off the UI thread, so the work is posted to it.
 */
public final class SpeechCompletionListener implements TextToSpeech.OnUtteranceCompletedListener {
    public final BookViewer viewer;

    public SpeechCompletionListener(BookViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onUtteranceCompleted(final String utteranceId) {
        if (utteranceId.equals("verse resume")) {
            return;
        }
        // For example, "verse start" becomes "0", and any other id passes through, so "12" scrolls
        // with "12".
        final String verse = utteranceId.equals("verse start") ? "0" : utteranceId;
        // verse is final so the posted Runnable can capture it. scrollToVerse touches views, which
        // only the UI thread may do.
        this.viewer.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewer.scrollToVerse(verse);
            }
        });
    }
}
