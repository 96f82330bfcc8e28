package glide;

// Stand-in for the data decoder (an R8-merged class with a kind) of Glide's
// DataUrlLoader.StreamFactory, held by app.callbacks.MultiTypeDelegate kind 23; no job reaches that code.
public class DataUrlStreamDecoder {
    public DataUrlStreamDecoder(int kind) {
    }
}
