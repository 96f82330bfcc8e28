package helpers;

// Stand-in for material's MaterialBackOrchestrator (its back-callback delegate and view), read by
// app.navigation.MainMenuListener kind 0 (NavigationView's back drawer listener); no job reaches that code.
public class NavigationDrawerHelper {
    public Object callback;
    public Object view;
}
