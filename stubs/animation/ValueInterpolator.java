package animation;

// Stand-in for material's AnimationUtils.lerp(int, int, float), called by the merged drawer scrim
// animator in app.navigation.DrawerScrimListener kind 0; no job reaches that code.
public class ValueInterpolator {
    public static int interpolate(int startValue, int endValue, float fraction) {
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
