package util;

import java.io.IOException;

// Stand-in for Glide's ExceptionPassthroughInputStream (its recorded exception), read by the merged
// StreamBitmapDecoder callback in app.core.DispatchHolder; no job reaches that code.
public class ErrorHolder {
    public IOException exception;
}
