/*
 * Adapts a java.util.Random supplied by a subclass to Kotlin's Random, passing nextInt through to
 * it.
 */
package unnamed;

import java.util.Random;

public abstract class RandomSource extends kotlin.random.Random {

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    public abstract Random getRandom();

}
