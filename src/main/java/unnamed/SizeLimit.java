package unnamed;

/**
 * Page shape for ListTransformer: size items in a row, two rows a page.
 */
public class SizeLimit<T> {
    public static final int ROWS = 2;
    public final int size;

    public SizeLimit(int size) {
        this.size = size;
    }
}
