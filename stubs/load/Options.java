package load;

// Stand-in for Glide's com.bumptech.glide.load.Options as passed through the merged Glide code in
// app.core.DispatchHolder; no job reaches that code.
public class Options {
}
