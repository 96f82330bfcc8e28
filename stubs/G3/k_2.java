package G3;

import E3.p_2;

// Stand-in for Firebase RTDB's core.Repo (its operation logger and persistent connection), used
// by the merged token-change listener in app.callbacks.MultiTypeDelegate.c; no job reaches that code.
public class k_2 {
    public p_2.Log i;
    public p_2 c;
}
