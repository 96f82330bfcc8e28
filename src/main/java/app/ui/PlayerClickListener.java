/*
 * Dispatches taps on the book viewer's reading and audio controls, choosing the branch by the
 * action given at construction and working through the viewer's public fields and methods. Actions
 * 0 and 1 stop speech and step the chapter forward or back, stopping at chapterCount and at 1.
 * Actions 2 and 4 open the version picker once the viewer is initialized, 3 toggles parallel mode
 * and saves it, 5 builds the parallel-version sheet, 6 plays, pauses or resumes text-to-speech,
 * and every other action stops speech. Speech progress is shared through the viewer's resumeIndex,
 * where 1000 means playback starts afresh.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.dalvitra.shonabible.R;
import com.dalvitra.shonabible.BookViewer;

public final class PlayerClickListener implements View.OnClickListener {
    public final int action;
    public final BookViewer viewer;

    public PlayerClickListener(BookViewer viewer, int kind) {
        this.action = kind;
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0 -> {
                BookViewer bookViewer = this.viewer;
                int DEFAULT_OFFSET = BookViewer.DEFAULT_OFFSET;
                // Speech is stopped and speechStarted is set even at the last chapter, where
                // nothing new loads.
                bookViewer.stopSpeech();
              this.viewer.speechStarted = true;
                // Moving forward stops at chapterCount with a toast. The loading row is hidden in
                // both branches.
                if (this.viewer.chapterNumber != this.viewer.chapterCount) {
                  // At chapter 4 of 5 this loads chapter 5; a second tap then only shows the
                  // toast.
                  this.viewer.chapterNumber++;
                  this.viewer.loadChapter();
                } else {
                  Toast.makeText(this.viewer, "End of chapter", Toast.LENGTH_SHORT).show();
                }

              this.viewer.loadingRow.setVisibility(View.GONE);
            }
            case 1 -> {
                BookViewer bookViewer = this.viewer;
                int DEFAULT_OFFSET = BookViewer.DEFAULT_OFFSET;
                bookViewer.stopSpeech();
              this.viewer.speechStarted = true;
                // At chapter 1 nothing else happens. Unlike the forward step, the loading row is
                // hidden only when the chapter actually changes, and before loadChapter runs.
                if (this.viewer.chapterNumber != 1) {
                  this.viewer.chapterNumber--;
                  this.viewer.loadingRow.setVisibility(View.GONE);
                  this.viewer.loadChapter();
                }
            }
            case 2, 4 -> {
              // Taps are ignored until initialized is set; actions 2 and 4 open the same picker.
              if (this.viewer.initialized) {
                BookViewer.showVersionPicker(this.viewer, v);
              }
            }
            case 3 -> {
              // Turning parallel mode off hides both version labels; turning it on first refreshes
              // both label texts and then shows them. Either way the new isParallel is saved under
              // "isParallel" with apply, which writes asynchronously.
              if (this.viewer.isParallel) {
                this.viewer.isParallel = (Boolean.FALSE);
                this.viewer.versionLabel.setVisibility(View.INVISIBLE);
                this.viewer.parallelVersionLabel.setVisibility(View.INVISIBLE);
                SharedPreferences.Editor editor = this.viewer.parallelPrefs.edit();
                editor.putBoolean("isParallel", this.viewer.isParallel);
                editor.apply();
              } else {
                this.viewer.updateParallelVersionLabel();
                this.viewer.updateVersionLabel();
                this.viewer.isParallel = (Boolean.TRUE);
                this.viewer.versionLabel.setVisibility(View.VISIBLE);
                this.viewer.parallelVersionLabel.setVisibility(View.VISIBLE);
                SharedPreferences.Editor editor = this.viewer.parallelPrefs.edit();
                editor.putBoolean("isParallel", this.viewer.isParallel);
                editor.apply();
              }

              // The chapter is reloaded and the adapter is told to rebind in both directions, so
              // the rows pick up the new mode.
              this.viewer.loadChapter();
              this.viewer.contentAdapter.notifyDataSetChanged();
            }
            case 5 -> {
                int DEFAULT_OFFSET = BookViewer.DEFAULT_OFFSET;
              // Each tap stores a new sheet in versionDialog, replacing any earlier reference.
              this.viewer.versionDialog = new BottomSheetDialog(this.viewer);
                View parallelView = LayoutInflater.from(this.viewer).inflate(2131492923, v.findViewById(2131296463), false);
                Context parallelVersionContext = this.viewer;
                String parallelVersionName = "bookVersion2";
                // The parallel version comes from the "bookVersion2" preferences under "version"
                // and defaults to "kjv".
                SharedPreferences parallelPrefs = parallelVersionContext.getSharedPreferences(parallelVersionName, Context.MODE_PRIVATE);
              // The value read here is written back into the viewer, so parallelVersion matches
              // the stored preference whenever the sheet opens.
              this.viewer.parallelVersion = parallelPrefs.getString("version", "kjv");
                ImageView kjvVerisonImage = parallelView.findViewById(2131296264);
                ImageView nivVerisonImage = parallelView.findViewById(2131296266);
                ImageView shoVerisonImage = parallelView.findViewById(2131296269);
                ImageView rsvVerisonImage = parallelView.findViewById(2131296268);
                ImageView nkjvVerisonImage = parallelView.findViewById(2131296267);
                ImageView ampVerisonImage = parallelView.findViewById(2131296262);
                TextView shoVerisonText = parallelView.findViewById(2131296331);
                TextView kjvVerisonText = parallelView.findViewById(2131296326);
                TextView nivVerisonText = parallelView.findViewById(2131296328);
                TextView rsvVerisonText = parallelView.findViewById(2131296330);
                TextView nkjvVerisonText = parallelView.findViewById(2131296329);
                TextView ampVerisonText = parallelView.findViewById(2131296324);
                // All six check marks are hidden first and then at most one version is marked. A
                // stored value that matches none of the six names leaves every mark hidden and
                // every text colour unchanged.
                kjvVerisonImage.setVisibility(View.GONE);
                nivVerisonImage.setVisibility(View.GONE);
                shoVerisonImage.setVisibility(View.GONE);
                rsvVerisonImage.setVisibility(View.GONE);
                nkjvVerisonImage.setVisibility(View.GONE);
                ampVerisonImage.setVisibility(View.GONE);
                if (this.viewer.parallelVersion.equals("kjv")) {
                    int w = this.viewer.getResources().getColor(2131099786);
                  kjvVerisonText.setTextColor(w);
                    kjvVerisonImage.setVisibility(View.VISIBLE);
                }

                if (this.viewer.parallelVersion.equals("rsv")) {
                    int w = this.viewer.getResources().getColor(2131099786);
                  rsvVerisonText.setTextColor(w);
                    rsvVerisonImage.setVisibility(View.VISIBLE);
                }

                if (this.viewer.parallelVersion.equals("niv")) {
                    int w = this.viewer.getResources().getColor(2131099786);
                  nivVerisonText.setTextColor(w);
                    nivVerisonImage.setVisibility(View.VISIBLE);
                }

                if (this.viewer.parallelVersion.equals("sho")) {
                    int nextWord = this.viewer.getResources().getColor(2131099786);
                  shoVerisonText.setTextColor(nextWord);
                    shoVerisonImage.setVisibility(View.VISIBLE);
                }

                if (this.viewer.parallelVersion.equals("nkjv")) {
                    int nextWord = this.viewer.getResources().getColor(2131099786);
                  nkjvVerisonText.setTextColor(nextWord);
                    nkjvVerisonImage.setVisibility(View.VISIBLE);
                }

                if (this.viewer.parallelVersion.equals("amp")) {
                    int nextWord = this.viewer.getResources().getColor(2131099786);
                  ampVerisonText.setTextColor(nextWord);
                    ampVerisonImage.setVisibility(View.VISIBLE);
                }

                // All six options share the same preferences object, and each gets its own kind
                // from 16 to 21.
                parallelView.findViewById(2131296290).setOnClickListener(new VersionFontOptionListener(this.viewer, parallelPrefs, 16));
                parallelView.findViewById(2131296295).setOnClickListener(new VersionFontOptionListener(this.viewer, parallelPrefs, 17));
                parallelView.findViewById(2131296292).setOnClickListener(new VersionFontOptionListener(this.viewer, parallelPrefs, 18));
                parallelView.findViewById(2131296294).setOnClickListener(new VersionFontOptionListener(this.viewer, parallelPrefs, 19));
                parallelView.findViewById(2131296293).setOnClickListener(new VersionFontOptionListener(this.viewer, parallelPrefs, 20));
                parallelView.findViewById(2131296288).setOnClickListener(new VersionFontOptionListener(this.viewer, parallelPrefs, 21));
              this.viewer.versionDialog.setDismissWithAnimation(true);
              this.viewer.versionDialog.setOnDismissListener(new DialogDismissListener2(this.viewer, 1));
              this.viewer.versionDialog.setContentView(parallelView);
              this.viewer.versionDialog.show();
            }
            case 6 -> {
                // For the Shona version only a toast is shown, and speech never starts.
                if (this.viewer.bookVersion.equals("sho")) {
                    Toast.makeText(this.viewer, "Audio Shona Bible coming soon! Try English for now", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The labelled block lets the pause path leave early with break and still
                        // reach the end of the method; the first-play path leaves with return
                        // instead.
                        playback:
                        {
                            TextToSpeech engine = this.viewer.speechEngine;
                            if (engine != null) {
                                // Pausing sets chapterLoaded, clears the verse colours and leaves
                                // resumeIndex unchanged, so the next tap resumes unless
                                // resumeIndex is 1000.
                                if (engine.isSpeaking()) {
                                  this.viewer.chapterLoaded = true;
                                    Toast.makeText(this.viewer, "Pause", Toast.LENGTH_SHORT).show();
                                  this.viewer.speechEngine.stop();
                                  this.viewer.resetVerseColors();
                                    int play = 2131231116;
                                  this.viewer.speakButton.setImageResource(play);
                                  this.viewer.speakButton.setColorFilter(ContextCompat.getColor(this.viewer, R.color.active_tint));
                                    break playback;
                                }

                                String audioPrefsName = "AudioSettingsPrefs";
                                SharedPreferences sharedPrefs = this.viewer.getSharedPreferences(audioPrefsName, Context.MODE_PRIVATE);
                                // isFirstPlay defaults to true when absent. Until it is saved as
                                // false, each tap opens the audio settings instead of playing, and
                                // the button image is left alone.
                                if (sharedPrefs.getBoolean("isFirstPlay", true)) {
                                  this.viewer.showAudioSettings(v);
                                    return;
                                }

                                int play = 2131231107;
                                // 1000 means there is no position to resume from. After the stop
                                // action sets it, for example, playback starts over with
                                // speakChapter; any other value resumes through resumeSpeaking.
                                if (this.viewer.resumeIndex == 1000) {
                                  Toast.makeText(this.viewer, "Play", Toast.LENGTH_SHORT).show();
                                  this.viewer.speakChapter();
                                } else {
                                    Toast.makeText(this.viewer, "Resuming", Toast.LENGTH_SHORT).show();
                                    BookViewer.resumeSpeaking(this.viewer);
                                }

                              // Reached only when playback started or resumed. If speechEngine is
                              // null the whole block is skipped and the tap does nothing.
                              this.viewer.speakButton.setImageResource(play);
                              this.viewer.speakButton.setColorFilter(ContextCompat.getColor(this.viewer, R.color.active_tint));
                            }
                        }
                    } catch (Exception exception) {
                        // Exceptions are printed and otherwise ignored, so a failure leaves the
                        // button as it was.
                        exception.printStackTrace();
                    }
                }
            }
            default -> {
                // The toast shows even when there is no engine or nothing is playing.
                Toast.makeText(this.viewer, "Stop", Toast.LENGTH_SHORT).show();

                try {
                    TextToSpeech engine = this.viewer.speechEngine;
                    if (engine != null) {
                      // The state is reset whenever an engine exists, even an idle one. Only when
                      // speech is active is it stopped, its verse colours cleared, the button set
                      // back and the list scrolled to the top.
                      this.viewer.chapterLoaded = true;
                      this.viewer.scrollPending = false;
                      this.viewer.resumeIndex = (1000);
                        if (engine.isSpeaking()) {
                          this.viewer.speechEngine.stop();
                          this.viewer.resetVerseColors();
                          this.viewer.speakButton.setImageResource(2131231116);
                          this.viewer.speakButton.setColorFilter(ContextCompat.getColor(this.viewer, R.color.active_tint));
                          this.viewer.recyclerView.scrollToPosition(0);
                          this.viewer.resumeIndex = (1000);
                        }
                    }

                  // Set to 1000 again here so it ends at 1000 even when speechEngine is null.
                  this.viewer.resumeIndex = (1000);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }

    }

}
