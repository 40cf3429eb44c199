/*
 * Holds one result value and prints it inside brackets in toString.
 */
package unnamed;

public final class CompletedIdempotentResult {
    public Object result;

    @Override
    public String toString() {
        return "CompletedIdempotentResult[" + this.result + ']';
    }
}
