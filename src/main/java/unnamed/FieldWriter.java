/*
 * Declares a writer of doubles, byte arrays, longs, strings and nulls, each keyed by an integer
 * field number; since it is Closeable, it is closed once writing is done.
 */
package unnamed;

import java.io.Closeable;

public interface FieldWriter extends Closeable {
    void writeDouble(int fieldNumber, double value);

    void writeBytes(int fieldNumber, byte[] value);

    void writeLong(int fieldNumber, long value);

    void writeString(int fieldNumber, String value);

    void writeNull(int fieldNum);
}
