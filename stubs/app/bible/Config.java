package app.bible;

// Stand-in for play-services-base GoogleApiAvailability (Config.DEFAULT = getInstance()), as used
// by the merged GoogleApiAvailabilityCache constructor in app.core.DispatchHolder (kind 17); no job
// reaches that code.
public class Config {
    public static Config DEFAULT;
}
