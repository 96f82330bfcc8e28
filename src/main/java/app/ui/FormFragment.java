/*
 * Fragment that shows the note_form layout, with email and password fields, a submit button and a
 * cancel button.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.listener.FormClickListener;
import com.dalvitra.shonabible.R;

public class FormFragment extends androidx.fragment.app.Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.note_form, container, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        // The lookups run in onViewCreated because the views exist only after onCreateView has
        // inflated them. Submit gets both fields through ActionClickListener mode 0; cancel uses
        // FormClickListener mode 3.
        final EditText emailField = view.findViewById(R.id.form_email);
        final EditText passwordField = view.findViewById(R.id.form_password);
        view.findViewById(R.id.form_submit).setOnClickListener(new ActionClickListener(this, emailField, passwordField, 0));

        view.findViewById(R.id.form_cancel).setOnClickListener(new FormClickListener(this, 3));
    }
}
