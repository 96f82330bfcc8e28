package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.listener.FormClickListener;

public class FormFragment extends androidx.fragment.app.Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is not yet added to container.
        return inflater.inflate(2131492952, container, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        final EditText emailField = (EditText) view.findViewById(2131296614);
        final EditText passwordField = (EditText) view.findViewById(2131296615);
        // The same two EditText instances found above are passed to FormSubmitListener.
        view.findViewById(2131296895).setOnClickListener(new ActionClickListener(this, emailField, passwordField, 0));

        view.findViewById(2131296893).setOnClickListener(new FormClickListener(this, 3));
    }
}
