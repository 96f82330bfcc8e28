package provider;

// Stand-in for Glide's GlideSuppliers.GlideSupplier (get), implemented by the merged
// SingletonConnectivityReceiver supplier in app.bible.BibleRepository; no job reaches that code.
public interface ValueProvider {
    Object get();
}
