/*
 * Adds an expiry time and a priority to FieldWriter.
 */
package unnamed;

public interface TimedEntity extends FieldWriter {
    long getExpireTime();

    int getPriority();
}
