package app.handlers;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import app.animation.ValueInterpolator;
import app.core.MainThreadCallback;

public abstract class MainHandler
{
    public static final int DEFAULT_STATE;

    /**
     * Runs once, on first use of the class; the Handler built on the main looper is not kept.
     */
    static
    {
        DEFAULT_STATE = 0;
        // Reading the field makes sure the interpolator class is initialized
        LinearInterpolator linearInterpolator = ValueInterpolator.LINEAR;
        new Handler(
                Looper.getMainLooper(),
                new MainThreadCallback(1));
    }
}
