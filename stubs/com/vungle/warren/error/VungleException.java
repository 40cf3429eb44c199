// Stand-in for Vungle's VungleException (vungle publisher SDK, not served).
package com.vungle.warren.error;

public class VungleException extends Exception {
    public VungleException(String message) {
        super(message);
    }
}
