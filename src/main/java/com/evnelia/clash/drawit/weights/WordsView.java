/*
 * Draws a fixed grid of 23 columns by 15 rows of coloured squares, one per GameRecord, in list
 * order row by row. onMeasure derives cellSize and gap from the available width, or from the
 * height when the space is too flat. getCellRect maps an index to its square, and onDraw colours
 * each square from the record's count and rank.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import unnamed.DataManager;
import unnamed.GameRecord;

public class WordsView extends View {
    private static final float RATIO = 0.65217394f;
    public int gap = 0;
    public int cellSize = 0;
    public List<GameRecord> words = null;
    public Paint paint = null;
    public float scale = 1.0f;
    public boolean highlightEnabled = false;

    public WordsView(Context context) {
        this(context, null);
    }

    public WordsView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WordsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public final void initPaint() {
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        this.highlightEnabled = DataManager.getInstance().isHighlightEnabled();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // When height/width is at or below RATIO, the width is shrunk to height / RATIO so the
        // grid fits the height.
        if ((1.0f * height) / width <= RATIO) {
            width = (int) (height / RATIO);
        }
        // Example: 1150×1000 keeps width 1150; cellSize = (int)(50 × 0.90909094) = 45, gap =
        // (int)(115 / 22) = 5, and the measured size is 1145×745.
        this.cellSize = (int) ((width * 1.0f) / 23.0f * 0.90909094f);
        this.gap = (int) (((1.0f * (width - (this.cellSize * 23))) / 22.0f) * 1.0f);
        setMeasuredDimension((this.cellSize * 23) + (this.gap * 22), (this.cellSize * 15) + (this.gap * 14));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.words == null) {
            return;
        }
        for (int i = 0; i < this.words.size(); i++) {
            GameRecord word = this.words.get(i);
            // A count of 1 uses rank as the colour int. A count of -1 uses yellow or dark grey
            // depending on the highlight setting read at construction. Any other count draws white
            // (-1).
            if (word.getCount() == 1) {
                this.paint.setColor(word.getRank());
            } else if (word.getCount() != -1) {
                this.paint.setColor(-1);
            } else if (this.highlightEnabled) {
                this.paint.setColor(Color.parseColor("#FCDA00"));
            } else {
                this.paint.setColor(Color.parseColor("#4A4A4A"));
            }
            // save and restore confine the optional scale to this cell. The scale is applied
            // around the cell's centre and has no effect at its default of 1.0.
            canvas.save();
            if (word.getCount() == -1 && this.highlightEnabled) {
                canvas.scale(this.scale, this.scale, getCellRect(i).centerX(), getCellRect(i).centerY());
            }
            Rect rect = getCellRect(i);
            canvas.drawRect(rect, this.paint);
            canvas.restore();
        }
    }

    /**
     * Row and column come from division and remainder by 23. Example with cellSize 45 and gap 5:
     * index 25 is row 1, column 2, giving the rect (100, 50, 145, 95).
     */
    public final Rect getCellRect(int index) {
        int row = index / 23;
        int col = index % 23;
        int left;
        int top;
        if (col == 0) {
            left = 0;
        } else {
            left = (this.gap + this.cellSize) * col;
        }
        if (row == 0) {
            top = 0;
        } else {
            top = (this.gap + this.cellSize) * row;
        }
        Rect rect = new Rect(left, top, this.cellSize + left, this.cellSize + top);
        return rect;
    }

    public void setData(List<GameRecord> data) {
        this.words = data;
        invalidate();
    }
}
