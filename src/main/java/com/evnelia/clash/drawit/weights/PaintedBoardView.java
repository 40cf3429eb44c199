/*
 * Records finger strokes on a fixed square board and derives scaled copies of them. Touches are
 * converted from view pixels to board coordinates by the scale set in onMeasure. They are stored
 * as timed DrawPoint lists, one per stroke, in strokeData, passed to the StrokeRecorder that holds
 * boardCanvas, and widen a bounding box shared by all strokes since the last clear. onDraw shows
 * the board bitmap scaled back to the view, and renderMini, renderThumb and getDataList each fit
 * that bounding box into a square. A Handler reports flushes to the BoardListener while drawing is
 * allowed, and setBrush must be called before touches are processed.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evnelia.clash.drawit.model.bean.Data;
import com.evnelia.clash.drawit.model.bean.DrawPoint;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrushStyle;
import unnamed.StrokeRecorder;

/**
 * 画板视图：记录笔迹数据，并可生成缩略图
 */

public class PaintedBoardView extends View {

    /**
     * While false, new touches are ignored and a stroke that has already moved is finished as if
     * lifted; change it through setAllowDraw so pending flushes are dropped.
     */
    public boolean allowDraw = false;
    /**
     * Finished strokes in board coordinates, one Data per stroke that moved; replaced with a new
     * list on clear.
     */
    public List<Data> strokeData;

    /**
     * Side length in pixels of the square board bitmap; touch coordinates, the bounding box and
     * the flush threshold all use this space.
     */
    public int boardSize = 1000;

    public StrokeRecorder brush; //笔触记录器

    /**
     * The board holds the live drawing, while thumb and mini are rebuilt from strokeData by
     * renderThumb and renderMini; all three are RGB_565, so they have no alpha.
     */
    public Bitmap boardBitmap, thumbBitmap, miniBitmap;

    public Canvas boardCanvas, thumbCanvas, miniCanvas;

    public Path strokePath;

    public Paint bitmapPaint;

    public PaintFlagsDrawFilter drawFilter;

    public Matrix boardMatrix;

    public Paint fillPaint;

    public Paint thumbPaint;

    public Paint miniPaint;

    //画笔粗细
    public int brushWidth = 8;
    /**
     * Line widths used by renderMini and renderThumb, in output-bitmap pixels.
     */
    public int miniStrokeWidth = 8, thumbStrokeWidth = 10;
    public int miniSize = 200;
    public int thumbSize = 500;

    public BoardListener touchListener;

    /**
     * View pixels per board pixel, set in onMeasure; touch coordinates are divided by it.
     */
    public float scale;

    public boolean drawing = false;//是否正在绘画

    /**
     * Also lets handleTouch finish an in-progress stroke when drawing is turned off.
     */
    public boolean moved=false;     //要排除不划的情况

    /**
     * Flushes since the last clear or setAllowDraw; zero selects the short first delay.
     */
    public int flushCount = 0;

    /**
     * Points of the stroke in progress; null until the first ACTION_DOWN, so move and up events
     * before it return early.
     */
    public List<DrawPoint> currentPoints;

    public long strokeStartTime;   //开始划的时间，用于计算相对时间

    public PaintedBoardView(Context context){
        this(context,null);
    }

    public PaintedBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * All bitmaps exist once construction finishes, so clearBoard and setBrush work before layout.
     */
    public PaintedBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initFillPaint();

        initMiniPaint();

        initThumbPaint();

        initBitmaps();
    }

    public final void initFillPaint(){
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.BLACK);
        // Replaced in onMeasure with brushWidth divided by the view scale.
        fillPaint.setStrokeWidth(brushWidth);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public final void initMiniPaint(){
        miniPaint = new Paint();
        miniPaint.setColor(Color.WHITE);
        miniPaint.setStrokeWidth(miniStrokeWidth);
        miniPaint.setStyle(Paint.Style.STROKE);
        // Rounds the corners of the mini path with a radius of 200.
        miniPaint.setPathEffect(new CornerPathEffect(200));
    }

    public final void initThumbPaint(){
        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(Color.BLACK);
        thumbPaint.setStrokeWidth(thumbStrokeWidth);
        thumbPaint.setStyle(Paint.Style.STROKE);
    }

    public final void initBitmaps(){
        strokePath = new Path();

        boardBitmap = Bitmap.createBitmap(boardSize, boardSize, Bitmap.Config.RGB_565);
        boardCanvas = new Canvas(boardBitmap);
        boardCanvas.drawColor(Color.WHITE);

        thumbBitmap = Bitmap.createBitmap(thumbSize, thumbSize, Bitmap.Config.RGB_565);
        thumbBitmap.eraseColor(Color.WHITE);
        thumbCanvas = new Canvas(thumbBitmap);

        miniBitmap = Bitmap.createBitmap(miniSize, miniSize, Bitmap.Config.RGB_565);
        // The mini image is white lines on black, the inverse of the thumbnail.
        miniBitmap.eraseColor(Color.BLACK);
        miniCanvas = new Canvas(miniBitmap);

        bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(true);

        // Used in onDraw to turn on anti-aliasing and bitmap filtering for the scaled board.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        strokeData = new ArrayList<>();
    }

    public void setOnTouchListner(BoardListener listener) {
        this.touchListener = listener;
    }

    /**
     * Bounding box of every point since the last resetBounds, in board pixels; -1 until the first
     * point seeds it.
     */
    public int minX=-1, minY=-1, maxX=-1, maxY=-1;
    private boolean boundsSeeded = false;

    /**
     * Message 0 is a pending flush; each delivery increments flushCount and reports it, and
     * removeMessages(0) elsewhere cancels or coalesces pending ones.
     */
    public Handler flushHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    flushCount++;
                    if (touchListener!=null){
                        touchListener.onFlush(flushCount);
                    }
                    break;
            }
        }
    };

    /**
     * The first point after a reset seeds all four edges, so the -1 sentinels never enter the
     * min/max; points (50,80) then (30,120) give minX 30, minY 80, maxX 50, maxY 120.
     */
    public final void updateBounds(int x, int y) {
        if(!boundsSeeded){
            boundsSeeded = true;
            minX=x;
            minY=y;
            maxX=x;
            maxY=y;
        }
        minX = Math.min(minX, x);
        minY = Math.min(minY, y);
        maxX = Math.max(maxX, x);
        maxY = Math.max(maxY, y);
    }

    //重置区域边界
    public final void resetBounds(){
        minX = -1;
        minY = -1;
        maxX = -1;
        maxY = -1;
        boundsSeeded = false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //计算画板到视图的缩放比例
        int vWidth = MeasureSpec.getSize(widthMeasureSpec);
        int vHeight = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(vWidth, vHeight);

        // Example: a 1080x720 view gives scale 1.08, so the longer side spans the whole board.
        scale = Math.max(vWidth, vHeight) * 1f / boardSize;
        boardMatrix = new Matrix();
        boardMatrix.postScale(scale, scale);
        if(fillPaint!=null){
            // Width in board units chosen so that after boardMatrix scales it up it shows
            // brushWidth view pixels; 8 / 1.08 is about 7.4.
            fillPaint.setStrokeWidth(brushWidth / scale);
        }
    }

    public boolean isAllowDraw(){
        return allowDraw;
    }

    public final void handleTouch(MotionEvent event){
        int action = event.getAction();

        // Drawing was turned off mid-stroke: finish it as an up event so its points are saved.
        if (!allowDraw && moved){
            action = MotionEvent.ACTION_UP;
        } else {
            // Nothing has moved and drawing is off: drop the event.
            if (!allowDraw && !moved){
                return;
            }
        }

        float touchX = event.getX() / scale; //别忘记从View中的坐标转化为画板坐标
        float touchY = event.getY() / scale;

        // point keeps fractions for the brush; x and y are truncated for the stored points and the
        // bounds.
        PointF point = new PointF(touchX, touchY);
        int x = (int) touchX;
        int y = (int) touchY;
        // Every handled event, down and up included, widens the bounding box.
        updateBounds(x, y);

        long now = System.currentTimeMillis();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) touchListener.onStrokeStart();

                // A new stroke cancels any pending flush so it cannot fire mid-stroke.
                flushHandler.removeMessages(0);

                drawing = true;
                currentPoints = new ArrayList<>();
                // Later point times are milliseconds since this moment; the first point gets 0.
                strokeStartTime = System.currentTimeMillis();
                currentPoints.add(new DrawPoint(x, y, 0L));
                brush.touchDown(point);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPoints == null) return;
                if (!drawing) return;
                // Marks the stroke as real so the up event stores it.
                moved = true;
                currentPoints.add(new DrawPoint(x, y, now - strokeStartTime));
                brush.touchMove(point, false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The listener hears every handled up or cancel, including taps that store
                // nothing.
                if (touchListener != null) touchListener.onStrokeEnd();
                if (currentPoints == null) return;
                if (moved){
                    drawing = false;
                    moved = false;
                    // Width saved in board units and truncated; 8 / 1.08 gives 7.
                    strokeData.add(new Data(-1, Color.BLACK, (int) (brushWidth / scale), currentPoints));

                    //是否允许触摸
                    if (!allowDraw) return;

                    //笔画不多于3划且变化范围不超过10%时不需要刷新
                    if (strokeData.size()>3
                            ||  Math.sqrt(Math.pow(maxX-minX, 2)+Math.pow(maxY-minY, 2)) > Math.sqrt(2)*boardSize*0.1f){
                        // With boardSize 1000 the diagonal threshold is about 141, so a 120 by 120
                        // box (diagonal about 170) flushes even after one stroke; pending flushes
                        // are removed first so only the latest is delivered.
                        flushHandler.removeMessages(0);
                        // The first flush after a clear or setAllowDraw fires after 1 ms; later
                        // ones wait 400 ms, and a further qualifying stroke in that window
                        // restarts the wait.
                        flushHandler.sendEmptyMessageDelayed(0, flushCount == 0 ? 1L : 400L);
                    }
                    break;
                }

                // A down and up with no move in between stores nothing.
                break;
            default:
                //do nothing
                break;
        }

        // Not reached after the early returns above, including the up that stores a stroke while
        // drawing is off.
        invalidate();
    }

    /**
     * 将笔迹绘制为黑底白线的小图并返回
     */
    public Bitmap renderMini() {
        // 自动规范化 x/y 为正方形
        int miniStrokeWidth = this.miniStrokeWidth;
        // Fits the bounding box of all strokes into a square, centring the shorter side; x
        // 100..500 and y 200..400 give bw 400, bh 200, squareSize 400 and offsetY 100.
        int bw = maxX - minX;
        int bh = maxY - minY;

        int offsetX = 0, offsetY = 0;
        int squareSize;

        if (bw > bh) {
            // 宽大于高，需要在 y 方向做补偿
            squareSize = bw;
            offsetY = (bw - bh) / 2;
        } else {
            // 高大于宽，需要在 x 方向做补偿
            squareSize = bh;
            offsetX = (bh - bw) / 2;
        }

        // Leaves miniStrokeWidth pixels of margin on each side; in the example 184 / 400 = 0.46
        // maps (100,200) to (8,54) and (500,400) to (192,146).
        float scale = 1f * (miniSize-2*miniStrokeWidth) / squareSize;

        List<Data> datas = new ArrayList<>();

        datas.addAll(strokeData);

        Path path = new Path();

        int lastX = 0;
        int lastY = 0;

        for (int j = 0; j < datas.size(); j++) {
            Data data = datas.get(j);
            List<DrawPoint> points = data.getPointList();
            for (int i = 0; i < points.size(); i++) {
                DrawPoint point = points.get(i);
                int x = (int) ((point.getX() - minX + offsetX) * scale + miniStrokeWidth);
                int y = (int) ((point.getY() - minY+ offsetY) * scale + miniStrokeWidth);

                if (i == 0) {
                    // Each stroke starts a new subpath, so separate strokes are not joined.
                    path.moveTo(x, y);
                } else {
                    // Uses the previous point as control and ends at the midpoint of the two
                    // points, which smooths corners between samples.
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                lastX = x;
                lastY = y;
            }
        }

        // The same bitmap is cleared and redrawn on every call, so a returned image is overwritten
        // by the next call.
        miniBitmap.eraseColor(Color.BLACK);

        miniCanvas.drawPath(path, miniPaint);

        return miniBitmap;
    }

    /**
     * 将笔迹绘制为白底黑线的缩略图并返回
     */

    public Bitmap renderThumb() { // 使用 thumbSize

        int strokeWidth = thumbStrokeWidth;

        // Twice the stroke width, 20 pixels by default, keeps lines off the edges.
        int innerPadding = strokeWidth * 2; // 留出白边空间

        int bw = maxX - minX;
        int bh = maxY - minY;

        int offsetX = 0, offsetY = 0;
        int insideSize;

        if (bw > bh) {
            offsetY = (bw - bh) / 2;
            insideSize = bw;
        } else {
            offsetX = (bh - bw) / 2;
            insideSize = bh;
        }

        // Same square fit as renderMini; the example bounds give 460 / 400 = 1.15, mapping
        // (100,200) to (20,135).
        float scale = 1f * (thumbSize - innerPadding * 2) / insideSize;

        List<Data> datas = new ArrayList<>();

        datas.addAll(strokeData);

        Path path = new Path();

        int lastX = 0;
        int lastY = 0;

        for (int j = 0; j < datas.size(); j++) {
            Data data = datas.get(j);
            List<DrawPoint> points = data.getPointList();
            for (int i = 0; i < points.size(); i++) {
                DrawPoint point = points.get(i);
                int x = (int) ((point.getX() - minX + offsetX) * scale + innerPadding);
                int y = (int) ((point.getY() - minY + offsetY) * scale + innerPadding);

                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                lastX = x;
                lastY = y;
            }
        }

        // Redrawn from scratch on each call into the shared thumbnail bitmap.
        thumbBitmap.eraseColor(Color.WHITE);

        thumbCanvas.drawPath(path, thumbPaint);

        return thumbBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        if(boardBitmap!=null){
            // boardMatrix scales board pixels up to the view; only what has been drawn into
            // boardBitmap is shown.
            canvas.drawBitmap(boardBitmap, boardMatrix, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true even without a brush keeps the rest of the gesture coming to this view
        // while ignoring it.
        if (brush==null) return true;

        handleTouch(event);
        return true;
    }

    /**
     * 禁止绘制并回收所有位图
     */

    public void recycleBitmaps(){
        // Turning drawing off also cancels any pending flush.
        setAllowDraw(false);

        if (boardBitmap!=null){
            boardBitmap.recycle();
            boardBitmap = null;
        }
        if (thumbBitmap!=null){
            thumbBitmap.recycle();
            thumbBitmap = null;
        }
        if (miniBitmap!=null){
            miniBitmap.recycle();
            miniBitmap = null;
        }
    }

    public List<Data> getDataList(){
        List<Data> dataList = new ArrayList<>();
        List<Data> data =strokeData;

        // Normalises every stroke into the same kind of square as the renders, but spanning 980
        // board pixels plus a margin of 10, so coordinates land in 10..990.
        int bw = maxX - minX;
        int bh = maxY - minY;

        int offsetX = 0, offsetY = 0;
        int insideSize;

        // 计算偏移和缩放比例
        if (bw > bh) {
            offsetY = (bw - bh) / 2;
            insideSize = bw;
        } else {
            offsetX = (bh - bw) / 2;
            insideSize = bh;
        }

        // Example: bw 400 gives scale 2.45 and maps (100,200) to (10,255).
        float scale = 1f * (980) / insideSize;

        List<Data> datas = new ArrayList<>();

        datas.addAll(data);

        for (int j = 0; j < datas.size(); j++) {
            Data da = datas.get(j);

            List<DrawPoint> points = da.getPointList();

            List<DrawPoint> dataPoiny=new ArrayList<>();

            for (int i = 0; i < points.size(); i++) {
                DrawPoint point = points.get(i);

                // 计算调整后的坐标
                int x = (int) ((point.getX() - minX + offsetX) * scale + 10);
                int y = (int) ((point.getY() - minY + offsetY) * scale + 10);
                DrawPoint drawPoint=new DrawPoint(x,y,point.getTime());
                dataPoiny.add(drawPoint);
            }
            // Type, colour and point times are kept; width becomes a fixed 10.
            Data data1=new Data(da.getType(),da.getColor(),10,dataPoiny);
            dataList.add(data1);
        }

        return dataList;
    }

    public void reset() {
        clearBoard();
    }

    public final void clearBoard() {
        // Cancels pending flushes and resets the count so the next flush uses the short delay.
        flushHandler.removeMessages(0);
        flushCount = 0;
        strokePath.reset();
        boardCanvas.drawColor(Color.WHITE);
        thumbBitmap.eraseColor(Color.WHITE);
        miniBitmap.eraseColor(Color.BLACK);
        strokeData = new ArrayList<>();
        currentPoints = new ArrayList<>();
        // Bounds restart so the next point seeds them.
        resetBounds();
    }

    public void setAllowDraw(boolean allowDraw) {
        this.allowDraw = allowDraw;
        // Either way the pending flush is dropped and counting restarts.
        flushHandler.removeMessages(0);
        flushCount = 0;
    }

    /**
     * 根据笔刷样式创建笔触记录器，需要图层时另建透明位图
     */
    public void setBrush(BrushStyle brushStyle) {
        // Layered brushes get a transparent ARGB_8888 bitmap the size of the board, plus its
        // canvas, alongside boardCanvas and fillPaint; this reads boardBitmap, so it must run
        // before recycleBitmaps.
        if(brushStyle.needsLayer()){
            Bitmap bm = Bitmap.createBitmap(boardBitmap.getWidth(), boardBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            brush = new StrokeRecorder(boardCanvas, fillPaint, brushStyle, canvas, bm);
        }else {
            brush = new StrokeRecorder(boardCanvas, fillPaint, brushStyle);
        }
    }

    /**
     * 画板的笔画开始、结束与刷新回调
     */

    public interface BoardListener {

        /**
         * Called on each ACTION_DOWN handled while drawing is allowed.
         */
        void onStrokeStart();

        /**
         * Called on each handled up or cancel, whether or not a stroke is stored.
         */
        void onStrokeEnd();

        /**
         * Receives the flush count, starting at 1 after each clear or setAllowDraw.
         */
        void onFlush(int flushNum);
    }

    /**
     * 清除屏幕
     */
    public void clearAndRedraw(){
        // reset only clears; this also invalidates so the white board is shown.
        clearBoard();
        invalidate();
    }
}
