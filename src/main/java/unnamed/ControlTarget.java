/*
 * Enumerates three control targets: None, Device and Controller.
 */
package unnamed;

public enum ControlTarget {
    None,
    Device,
    Controller,
}
