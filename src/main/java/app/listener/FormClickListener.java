/*
 * On a click, takes the activity hosting the stored fragment and asks it to show its notes list;
 * nothing from the form is read or saved.
 */
package app.listener;

import android.view.View;

import app.ui.FormFragment;

import com.dalvitra.shonabible.NotesList;

/**
 * Cancel button of the add-note form: closes the form without saving and shows the notes list
 * again (NotesList.showNotesFragment). kind only tells the call site apart.
 */
public final class FormClickListener implements View.OnClickListener {
    public final FormFragment fragment;
    public final int kind;

    public FormClickListener(FormFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The form is only ever added by NotesList.
        NotesList notesList = (NotesList) this.fragment.getActivity();
        notesList.showNotesFragment();
    }
}
