/*
 * A listener for periodic ticks, plus a form that receives an hour of day.
 */
package unnamed;

public interface TickListener {
  void onTick();

  void onTickAt(long hourOfDay);
}
