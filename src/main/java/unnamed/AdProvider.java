/*
 * A named ad provider that accepts a FieldWriter listener.
 */
package unnamed;

public interface AdProvider {
  String getName();
  void setListener(FieldWriter l);
}
