package app.core;

import android.os.Handler;
import android.os.Message;

// Stand-in for material's BaseTransientBottomBar main-thread Handler.Callback, built by the merged
// static initializer in app.handlers.MainHandler; no job reaches that code.
public class MainThreadCallback implements Handler.Callback {
    public MainThreadCallback(int kind) {
    }

    @Override
    public boolean handleMessage(Message message) {
        // Ignores every message and returns false; the real bar callback shows or dismisses bars.
        return false;
    }
}
