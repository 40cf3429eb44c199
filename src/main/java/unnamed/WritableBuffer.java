/*
 * Byte sink that takes single bytes or array ranges, has two int accessors and is released when
 * done.
 */
package unnamed;

public interface WritableBuffer {
  void b(byte valueToWrite);

  void write(byte[] readArray, int writeOffset, int writeLength);

  int a();

  int f();

  void release();
}
