/*
 * A text-to-speech init listener that stores a mode code at construction. Its onInit callback
 * receives the engine status and reads the code without acting on either.
 */
package app.ui;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final int status;

    public TtsInitListener(int status) {
        this.status = status;
    }

    private void handleStatus(int i) {
    }

    private void handleError(int i) {
    }

    @Override
    public final void onInit(int i) {
        int mode = this.status;
    }
}
