package load;

import java.security.MessageDigest;

// Stand-in for Glide's com.bumptech.glide.load.Key (updateDiskCacheKey) as the merged
// SafeKeyGenerator in app.core.DispatchHolder calls it; no job reaches that code.
public interface Key {
    void updateDigest(MessageDigest messageDigest);
}
