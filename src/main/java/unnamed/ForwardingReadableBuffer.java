/*
 * ReadableBuffer that passes reads and the readable-byte count to the wrapped buffer in buf, for
 * subclasses to override selectively; toString names the delegate.
 */
package unnamed;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

import io.grpc.internal.ReadableBuffer;

public abstract class ForwardingReadableBuffer implements ReadableBuffer {

  public final ReadableBuffer buf;

  /**
   * A null buffer throws NullPointerException.
   */
  public ForwardingReadableBuffer(ReadableBuffer buf) {
    this.buf = Preconditions.checkNotNull(buf, "buf");
  }

  @Override
  public void readBytes(byte[] dest, int index, int length) {
    buf.readBytes(dest, index, length);
  }

  @Override
  public int readableBytes() {
    return buf.readableBytes();
  }

  @Override
  public ReadableBuffer readBytes(int length) {
    // The delegate's returned buffer is passed back unwrapped.
    return buf.readBytes(length);
  }


  @Override
  public int readUnsignedByte() {
    return buf.readUnsignedByte();
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
        .add("delegate", buf)
        .toString();
  }
}
