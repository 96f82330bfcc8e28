package recyclerview;

// Stand-in for recyclerview's ListUpdateCallback in the form the merged AdapterListUpdateCallback
// in app.callbacks.MultiTypeDelegate implements it (A, B, i, j, each with a position and a count);
// no job reaches that code.
public interface ListUpdateCallback {
    void A(int position, int count);

    void B(int position, int count);

    void i(int position, int count);

    void j(int position, int count);
}
