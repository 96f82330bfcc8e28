/*
 * Copies the chosen spinner entry's string into result[0], a mutable holder the caller can read
 * after the selection changes.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public final class ArraySelectionListener implements AdapterView.OnItemSelectedListener {
    public final String[] result;
    public final String[] values;

    public ArraySelectionListener(String[] result, String[] values) {
        this.result = result;
        this.values = values;
    }

   public final void onItemSelected(AdapterView adapterView, View itemView, int position, long id) {
      // position indexes values directly, so values needs at least as many entries as the adapter.
      String name = values[position];
      result[0] = name;
   }

   public final void onNothingSelected(AdapterView<?> adapterView) {
   }
}
