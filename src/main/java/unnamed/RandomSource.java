package unnamed;

import java.util.Random;

public abstract class RandomSource extends RandomBase {

    @Override
    public int nextInt2() {
        // Delegates to the subclass's Random, so its seeding decides the sequence.
        return getRandom().nextInt();
    }

    public abstract Random getRandom();

}
