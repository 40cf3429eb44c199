/*
 * Unchecked exception whose message places the given action name inside a fixed warning.
 */
package unnamed;

public class SaveStateException extends RuntimeException {
    public SaveStateException(String msg) {
        super("Warning: Perform this " + msg + " action after onSaveInstanceState!");
        this.getMessage();
    }
}
