package com.evnelia.clash.drawit.weights.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.Stack;

import unnamed.BrushStyle;
import unnamed.DrawAction;
import unnamed.DrawStep;
import unnamed.GuessCallback;
import unnamed.StrokeRecorder;

/**
 * Replays an opponent's stored drawing stroke by stroke, at the pace its point times give. After
 * the stroke the card's guess falls on, or after the last stroke for a miss, the callback hears
 * the result with the card's prop.
 */
public class FrameView extends View {
    /**
     * Stored points lie on a 1000 x 1000 board; the replay bitmap is a quarter of that.
     */
    public static final int SIZE = 250;
    public static final float SCALE = SIZE / 1000f;
    public static final long STROKE_GAP = 300;

    public GuessCallback callback;
    public Stack<DrawAction> frames;
    public int order;
    public int guessFrame;
    public int frameIndex;
    public int stepIndex;
    public boolean playing;
    public boolean frozen;
    public StrokeRecorder recorder;
    public Bitmap drawBitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
    public Canvas drawCanvas = new Canvas(drawBitmap);
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Rect viewRect = new Rect();
    public Handler handler = new Handler();
    public Runnable stepTask = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public FrameView(Context context) {
        this(context, null);
    }

    public FrameView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(6);
    }

    public void attach(GuessCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts replaying frames with brush; guessFrame is the stroke after which the guess is right,
     * -1 for none.
     */
    public void showFrame(Stack<DrawAction> frames, int order, BrushStyle brush, int guessFrame) {
        stop();
        clear();
        this.frames = frames;
        this.order = order;
        this.guessFrame = guessFrame;
        frameIndex = 0;
        stepIndex = 0;
        recorder = new StrokeRecorder(drawCanvas, paint, brush);
        setVisibility(VISIBLE);
        play();
    }

    public final void step() {
        if (!playing) {
            return;
        }
        Stack<DrawStep> points = frames.get(frameIndex).stack;
        DrawStep point = points.get(stepIndex);
        PointF p = new PointF(point.x * SCALE, point.y * SCALE);
        if (stepIndex == 0) {
            recorder.touchDown(p);
        } else {
            recorder.touchMove(p, stepIndex == points.size() - 1);
        }
        invalidate();
        long delay = STROKE_GAP;
        if (++stepIndex < points.size()) {
            delay = Math.max(16, points.get(stepIndex).time - point.time);
        } else if (frameIndex == guessFrame || ++frameIndex >= frames.size()) {
            finish(frameIndex == guessFrame);
            return;
        } else {
            stepIndex = 0;
        }
        handler.postDelayed(stepTask, delay);
    }

    public final void finish(boolean guessed) {
        stop();
        if (callback != null) {
            callback.onGuessResult(guessed, order);
        }
    }

    /**
     * Goes on with an unfinished replay; it also ends a freeze.
     */
    public void play() {
        frozen = false;
        if (frames != null && !playing) {
            playing = true;
            handler.post(stepTask);
        }
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(stepTask);
    }

    /**
     * Pauses while the game is in the background.
     */
    public void freeze() {
        pause();
        frozen = true;
    }

    public void resume() {
        play();
    }

    /**
     * Drops the replay; no result is reported for it.
     */
    public void stop() {
        pause();
        frames = null;
    }

    public void clear() {
        drawBitmap.eraseColor(Color.TRANSPARENT);
        invalidate();
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public Bitmap getDrawBitmap() {
        return drawBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int side = Math.min(getWidth(), getHeight());
        viewRect.set((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
        canvas.drawBitmap(drawBitmap, null, viewRect, null);
    }
}
