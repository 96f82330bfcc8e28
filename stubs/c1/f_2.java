package c1;

// Stand-in for Glide's ArrayPool (get d, put h), used by the merged StreamEncoder in
// app.callbacks.MultiTypeDelegate; no job reaches that code.
public interface f_2 {
    Object d(int size, Class arrayClass);

    void h(Object array);
}
