package recyclerview;

// Stand-in for a RecyclerView.Adapter with its private AdapterDataObservable (a: notifyItemRange* as
// c/d/e/f), used by the merged AdapterListUpdateCallback in app.callbacks.MultiTypeDelegate; no job
// reaches that code.
public class Adapter {
    public AdapterDataObservable a;

    // Stand-in for recyclerview's AdapterDataObservable.
    public static class AdapterDataObservable {
        /**
         * Each method is empty, while recyclerview's AdapterDataObservable notifies every
         * registered observer.
         */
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
