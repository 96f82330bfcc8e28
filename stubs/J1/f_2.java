package J1;

import android.util.JsonWriter;

import java.io.IOException;

// Stand-in for the Google Mobile Ads SDK's internal JSON-writer callback, implemented by the merged
// network-error lambda in app.callbacks.MultiTypeDelegate (g); no job reaches that code.
public interface f_2 {
    void g(JsonWriter writer) throws IOException;
}
