package app.handlers;

import android.os.Handler;
import android.os.Message;

import app.frames.FrameScheduler;
import app.frames.FrameTarget;
import material.SnackbarManager;

/**
 * kind decides how target is cast. 0 expects a SnackbarManager and any other value a
 * FrameScheduler, so a mismatch throws ClassCastException when a message arrives.
 */
public final class KindCallback implements Handler.Callback
{
    public final int kind;
    public final Object target;

    public KindCallback(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message)
    {
        switch (kind)
        {
            case 0:
                // Kind 0 answers only what 0. Every other message is reported as not handled.
                if (message.what != 0)
                {
                    return false;
                }

                SnackbarManager task1 = (SnackbarManager) target;
                synchronized (task1.lock)
                {
                    task1.handleTimeout(message.obj);
                }
                return true;

            default:
                int what = message.what;
                FrameScheduler task2 = (FrameScheduler) target;
                boolean b = true;
                // Only what 1 returns true.
                if (what == 1)
                {
                    task2.onFrameReady((FrameTarget) message.obj);
                }
                else
                {
                    // A clear request is carried out but not reported as handled
                    if (what == 2)
                    {
                        FrameTarget result = (FrameTarget) message.obj;
                        task2.requests.clear(result);
                    }
                    b = false;
                }

                return b;
        }
    }
}
