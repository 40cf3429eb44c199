/*
 * Returns a new KotlinVersion fixed at 1.4.31 on each call.
 */
package unnamed;

import kotlin.KotlinVersion;

public final class VersionProvider {
    public static final KotlinVersion createVersion() {
        return new KotlinVersion(1, 4, 31);
    }
}
