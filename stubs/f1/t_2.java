package f1;

// Stand-in for Glide's ModelLoaderFactory (build z), implemented by app.callbacks.MultiTypeDelegate
// (kind 23); no job reaches that code.
public interface t_2 {
    s_2 z(y_2 multiFactory);
}
