package unnamed;

import android.graphics.Point;

/**
 * Spreads n boxes over a width x height area of top-left positions (the view less one box) in even
 * rows from top to bottom, with the column count that leaves the widest gap between neighbouring
 * positions, so that boxes no wider than that gap never overlap.
 */
public class PositionCalculator {

    public Point[] calculate(int width, int height, int n) {
        int columns = 1;
        for (int c = 2; c <= n; c++) {
            if (gap(width, height, n, c) > gap(width, height, n, columns)) {
                columns = c;
            }
        }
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

    /**
     * The distance between neighbouring positions in a row or in a column, whichever is shorter.
     */
    public float gap(int width, int height, int n, int columns) {
        int rows = (n + columns - 1) / columns;
        return Math.min(columns == 1 ? Float.MAX_VALUE : width / (columns - 1f), rows == 1 ? Float.MAX_VALUE : height / (rows - 1f));
    }
}
