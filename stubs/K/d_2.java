package K;

// Stand-in for androidx.core's CancellationSignal.OnCancelListener (onCancel o), implemented by
// app.callbacks.MultiTypeDelegate; no job reaches that code.
public interface d_2 {
    void o();
}
