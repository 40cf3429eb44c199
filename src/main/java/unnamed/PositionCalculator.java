package unnamed;

import android.graphics.Point;

/**
 * Spreads n boxes over a width x height area of top-left positions: up to two per row for four or
 * fewer boxes, three per row beyond, rows evenly from top to bottom.
 */
public class PositionCalculator {

    public Point[] calculate(int width, int height, int n) {
        int columns = n <= 1 ? 1 : (n <= 4 ? 2 : 3);
        int rows = (n + columns - 1) / columns;
        Point[] points = new Point[n];
        for (int i = 0; i < n; i++) {
            int column = i % columns;
            int row = i / columns;
            points[i] = new Point(columns == 1 ? width / 2 : width * column / (columns - 1),
                    rows == 1 ? height / 2 : height * row / (rows - 1));
        }
        return points;
    }
}
