/*
 * gRPC Deadline ticker backed by System.nanoTime, exposed as one shared instance.
 */
package unnamed;

import io.grpc.Deadline;

public final class NanoClock extends Deadline.Ticker {

    public static final NanoClock instance = new NanoClock();

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }

}
