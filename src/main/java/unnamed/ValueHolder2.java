/*
 * Immutable holder of one string, whose toString returns that string as stored.
 */
package unnamed;

public final class ValueHolder2 {
	public final String value;

	public ValueHolder2(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
