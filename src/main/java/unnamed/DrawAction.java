/*
 * Serializable record of one drawing action: an operator code, a color, a stroke width and a stack
 * of DrawStep entries, all set by the constructor. Serializing it also serializes the stack, so
 * each DrawStep must be serializable.
 */
package unnamed;

import java.io.Serializable;
import java.util.Stack;

public class DrawAction implements Serializable {
    public int operator;
    public int color;
    public int strokeWidth;
    public Stack<DrawStep> stack;

    public DrawAction(int operator, int color, int strokeWidth, Stack<DrawStep> stack) {
        this.operator = operator;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.stack = stack;
    }

    @Override
    public String toString() {
        return "Action{" +
                "operator=" + operator +
                ", color=" + color +
                ", strokeWidth=" + strokeWidth +
                ", stack=" + stack +
                '}';
    }
}
