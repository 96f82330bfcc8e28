package J1;

// Stand-in for a Google Mobile Ads SDK internal holder whose static field the merged network-error
// lambda in app.callbacks.MultiTypeDelegate.g reads; no job reaches that code.
public class g_2 {
    public static Object b;
}
