package G2;

// Stand-in for Firebase RTDB's token-provider GetTokenCompletionListener (onError E / onSuccess w),
// implemented by app.callbacks.MultiTypeDelegate; no job reaches that code.
public interface a_2 {
    void E(String error);

    void w(String token);
}
