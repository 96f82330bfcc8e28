package material;

// Stand-in for material's (>= 1.10) MaterialBackOrchestrator (its back-callback delegate and view), read by
// app.navigation.MainMenuListener kind 0 (NavigationView's back drawer listener); no job reaches that code.
public class MaterialBackOrchestrator {
    public Object callback;
    public Object view;
}
