package app.navigation;

// Stand-in for the scrim start alpha of material's DrawerLayoutUtils (Color.alpha(0x99000000)),
// read by app.navigation.DrawerScrimListener kind 0; no job reaches that code.
public class ScrimConstants {
    public static final int START_ALPHA = 153;
}
