package U2;

// Stand-in for material's NavigationView.OnNavigationItemSelectedListener under its R8 name, as the
// merged MenuBuilder.Callback in app.callbacks.MultiTypeDelegate.e reads it; no job reaches that code.
public interface d_2 {
}
