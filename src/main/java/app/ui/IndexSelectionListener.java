/*
 * Callback that receives the index of a selection.
 */
package app.ui;

public interface IndexSelectionListener {
    void onIndexSelected(int index);
}
