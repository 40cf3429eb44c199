/*
 * Named unit that is given the tasks it depends on and the tasks depending on it through resolve.
 */
package unnamed;

import java.util.List;

public interface Task {
    String getName();
    void resolve(List<Task> dependencies, List<Task> dependents);
}
