/*
 * Handles three kinds of click, chosen by mode. Mode 0 saves a note typed into two fields, mode 1
 * closes a bottom sheet and asks the notes adapter to confirm a delete, and any other mode shows
 * or hides a list of highlights. The fields view, payload and owner are untyped, and each branch
 * casts them to the types it expects. A listener whose mode does not match its arguments therefore
 * fails with ClassCastException on the first click.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.dalvitra.shonabible.MainActivity;
import com.dalvitra.shonabible.NotesList;
import com.dalvitra.shonabible.data.NotesPojo;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.MultiTypeDelegate;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Holds the second text field in mode 0, the Note to delete in mode 1, or the highlight items
     * in other modes.
     */
    public final Object payload;
    public final Object owner;
    public final KeyEvent.Callback view;
    public final int mode;

    /**
     * Builds the highlight-toggle listener in mode 2, with the list as view and its items as
     * payload; the activity argument is not stored.
     */
    public ActionClickListener(MainActivity activity, RecyclerView recyclerView, ArrayList items, TextInputEditText input) {
        this.mode = 2;
        this.view = recyclerView;
        this.payload = items;
        this.owner = input;
    }

    public ActionClickListener(Object renderer, KeyEvent.Callback callback, Object payload, int mode) {
        this.mode = mode;
        this.owner = renderer;
        this.view = callback;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // view holds the note body and payload holds the note name, so both casts need
                // EditText instances.
                String noteText = ((EditText) this.view).getText().toString();
                String noteName = ((EditText) this.payload).getText().toString();

                FormFragment formFragment = (FormFragment) this.owner;

                // Only the exact empty string is rejected, so a field holding only spaces still
                // passes.
                if (!noteText.equals("") && !noteName.equals("")) {
                    androidx.fragment.app.FragmentActivity host = formFragment.getActivity();
                    // The host activity must be NotesList, or this cast throws.
                    NotesList notesList = (NotesList) host;

                    BibleDatabase db = new BibleDatabase(notesList, 1);
                    Boolean flag = Boolean.TRUE;

                    db.insertNote(noteText, noteName, "", "", "", "", "", flag);

                    NotesPojo newNote = new NotesPojo(
                            noteText,
                            noteName,
                            "",
                            "",
                            "",
                            "",
                            "",
                            String.valueOf(System.currentTimeMillis()),
                            flag
                    );

                    // Putting the note at index 0 shows it first in the in-memory list, so the
                    // notes fragment can display it without reading the database again.
                    notesList.notes.add(0, newNote);
                    notesList.showNotesFragment();

                    Toast.makeText(notesList, "Note saved successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(formFragment.requireContext(), "Fill all fields", Toast.LENGTH_SHORT).show();
                }
                break;

            case 1:
                ((BottomSheetDialog) this.view).dismiss();

                NotesAdapter2 adapter = (NotesAdapter2) this.owner;

                NotesAdapter2.confirmDelete(adapter, (Note) this.payload);
                break;

            default:
                RecyclerView recyclerView = (RecyclerView) this.view;

                int visibility = recyclerView.getVisibility();
                // A visible list is hidden. A hidden list is shown only when it has items, so with
                // zero highlights a click changes nothing.
                if (visibility == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    List highlightItems = (List) this.payload;

                    if (highlightItems.size() != 0) {
                        recyclerView.setVisibility(View.VISIBLE);

                        // A new delegate and adapter are built each time the list is shown, so the
                        // items are read again from payload on every opening.
                        MultiTypeDelegate delegate = new MultiTypeDelegate(this, 20);
                        HighlightAdapter highlightAdapter = new HighlightAdapter(
                                (ArrayList) highlightItems, delegate);

                        // The 1 is the vertical orientation and false means the order is not
                        // reversed.
                        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
                        recyclerView.setAdapter(highlightAdapter);
                    }
                }
                break;
        }
    }
}
