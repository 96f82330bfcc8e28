/*
 * All three callbacks write under the "TextToSpeech" tag with the utterance id. Errors are logged
 * at error level and the rest at info level, so a spoken chapter can be followed in logcat.
 */
package app.ui;

import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

/**
 * Logs the reader's speech progress. It gets no viewer, so it only logs.
 */
public final class SpeechLogListener extends UtteranceProgressListener {

    @Override
    public void onStart(String utteranceId) {
        Log.i("TextToSpeech", "onStart: " + utteranceId);
    }

    @Override
    public void onDone(String utteranceId) {
        Log.i("TextToSpeech", "onDone: " + utteranceId);
    }

    @Override
    public void onError(String utteranceId) {
        Log.e("TextToSpeech", "onError: " + utteranceId);
    }
}
