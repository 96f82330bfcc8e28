package Z0;

// Stand-in for Glide's load.Options, passed to the merged StreamEncoder in
// app.callbacks.MultiTypeDelegate; no job reaches that code.
public class i_2 {
}
