/*
 * Adapts an okio Buffer to gRPC's WritableBuffer. Writes pass straight through to the buffer while
 * the class counts bytes written and capacity left.
 */
package unnamed;

import io.grpc.internal.WritableBuffer;

import okio.Buffer;

public class LimitedSink implements WritableBuffer {
    public final Buffer sink;
    /**
     * Starts at the capacity given to the constructor and falls by one for each byte written.
     */
    public int remaining;
    public int written;

    public LimitedSink(Buffer sink, int remaining) {
        this.sink = sink;
        this.remaining = remaining;
    }

    public Buffer getSink() {
        return this.sink;
    }

    @Override
    public int writableBytes() {
        return this.remaining;
    }

    @Override
    public int readableBytes() {
        return this.written;
    }

    @Override
    public void write(byte[] bytes, int offset, int length) {
        this.sink.write(bytes, offset, length);
        // Both counters move by length, so remaining plus written always equals the starting
        // capacity. For example, 10 minus a 4-byte write leaves remaining 6 and written 4.
        this.remaining -= length;
        this.written += length;
    }

    @Override
    public void write(byte b) {
        this.sink.writeByte(b);
        this.remaining--;
        this.written++;
    }

    @Override
    public void release() {
    }
}
