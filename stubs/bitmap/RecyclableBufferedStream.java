package bitmap;

// Stand-in for Glide's RecyclableBufferedInputStream (package-private marklimit and buf) as the
// merged decoder callback in app.core.DispatchHolder reads them; no job reaches that code.
public class RecyclableBufferedStream {
    public int markLimit;
    public byte[] buffer;
}
