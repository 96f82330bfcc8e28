/*
 * Holds a shared default state of zero and, while the class initializes, constructs a main-looper
 * Handler whose callback is a MainThreadCallback of kind 1.
 */
package app.handlers;

import android.animation.TimeInterpolator;
import android.os.Handler;
import android.os.Looper;

import app.core.MainThreadCallback;

import com.google.android.material.animation.AnimationUtils;

public abstract class MainHandler
{
    public static final int DEFAULT_STATE;

    static
    {
        DEFAULT_STATE = 0;
        // Reading the field makes sure the interpolator class is initialized
        TimeInterpolator linearInterpolator = AnimationUtils.LINEAR_INTERPOLATOR;
        // The new Handler is not kept in any field; only its construction and the callback it is
        // given take effect here.
        new Handler(
                Looper.getMainLooper(),
                new MainThreadCallback(1));
    }
}
