/*
 * Hashes text to a fixed-width hex MD5 digest.
 */
package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;

public class HashUtil {
    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // Signum 1 keeps the value positive and %032x restores leading zeros, so a digest
            // starting with byte 0x0f still yields 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
