/*
 * Holds one RecyclerView and hides it whenever the view it listens on is clicked.
 */
package app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click listener on the search dialog's search area (kind 6): a tap there hides the popup list of
 * earlier results (popup_recycler), which the close icon toggles.
 */
public final class BookSearchController implements View.OnClickListener {

    public final RecyclerView recyclerView;
    public final int kind;

    public BookSearchController(RecyclerView recyclerView, int kind) {
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // GONE rather than INVISIBLE, so the hidden list also gives up its layout space.
        recyclerView.setVisibility(View.GONE);
    }
}
