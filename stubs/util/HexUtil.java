package util;

// Stand-in for Glide's com.bumptech.glide.util.Util private SHA_256_CHARS and HEX_CHAR_ARRAY, read
// by the merged SafeKeyGenerator in app.core.DispatchHolder; no job reaches that code.
public class HexUtil {
    public static final char[] hexBuffer = new char[64];
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();
}
