package graphics;

// Stand-in for androidx.core ColorUtils.setAlphaComponent as the merged drawer scrim animator in
// app.navigation.DrawerScrimListener calls it; no job reaches that code.
public class ColorHelper {
    public static int blend(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
