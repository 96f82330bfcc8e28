package cache;

import java.security.MessageDigest;

// Stand-in for Glide's SafeKeyGenerator.PoolableDigestContainer, used by the merged
// SafeKeyGenerator in app.core.DispatchHolder (kind 20); no job reaches that code.
public class Digest {
    public MessageDigest messageDigest;
}
