package app.ui;

// Stand-in for a RecyclerView.Adapter with its AdapterDataObservable (a: notifyItemRange* as
// c/d/e/f), used by the merged AdapterListUpdateCallback in app.callbacks.MultiTypeDelegate; no job reaches that code.
public class j_2 {
    public Observable a;

    // Stand-in for recyclerview's AdapterDataObservable.
    public static class Observable {
        public void c(int positionStart, int itemCount) {
        }

        public void d(int positionStart, int itemCount) {
        }

        public void e(int positionStart, int itemCount) {
        }

        public void f(int positionStart, int itemCount) {
        }
    }
}
