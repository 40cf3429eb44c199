/*
 * Shows a countdown GIF once and hides itself when one loop has played. startGifCountdown loads
 * the GIF into ivImage and reads each frame's delay by reflection on Glide's GIF internals to get
 * the length of one loop. It then posts a message to handler with that delay; when the message
 * arrives, hide makes the view GONE and tells animListener. onDetachedFromWindow drops the pending
 * message so hide does not run after the view has left the window.
 */
package com.evnelia.clash.drawit.weights;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evnelia.clash.drawit.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.GlideManagers;

/**
 * 准备好了之后的绘制时间图标
 */
public class ReadyView extends RelativeLayout {

    @BindView(R.id.iv_image)
    public ImageView ivImage;

    /**
     * Created on the thread that builds the view and bound to that thread's looper. Any message it
     * receives hides the view; only message 0 is ever sent, and onDetachedFromWindow removes that
     * same message.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hide();
        }
    };

    public OnAnimListener animListener;

    public ReadyView(Context context) {
        this(context, null);
    }

    public ReadyView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ReadyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_ready, null);
        ButterKnife.bind(this, contentView);
        addView(contentView);
        // An empty click listener still makes the content clickable, so it consumes touches
        // instead of letting them reach views underneath.
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void startGifCountdown() {
        GlideManagers.with(getContext())
                .asGif()
                .load(R.drawable.ready_countdown)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide; no hide message is
                        // queued on this path.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            // Walks from GifDrawable's private state to its frame loader and then
                            // its GIF decoder to reach getDelay, which is not public. Any field or
                            // method that cannot be found lands in the catch below.
                            Field mGifStateField = GifDrawable.class.getDeclaredField("state");
                            mGifStateField.setAccessible(true);

                            Field mFrameLoaderField
                                    = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                            mFrameLoaderField.setAccessible(true);

                            Field mGifDecoderField
                                    = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                            mGifDecoderField.setAccessible(true);

                            Class<?> mGifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            Object mGifDecoder = mGifDecoderField.get(mFrameLoaderField.get(mGifStateField.get(resource)));

                            Method mGetDelayMethod = mGifDecoderClass.getDeclaredMethod("getDelay", int.class);
                            mGetDelayMethod.setAccessible(true);

                            // Limits playback to a single loop so that the summed delays match the
                            // time the GIF is on screen.
                            resource.setLoopCount(1);

                            // Sum the frame delays to get the total play time of one loop
                            int duration = 0;
                            for (int i = 0, len = resource.getFrameCount(); i < len; i++)
                                duration += (int) mGetDelayMethod.invoke(mGifDecoder, i);

                            // For example, 30 frames of 100 ms each give a delay of 3000 ms, so
                            // the view hides 3 seconds after the first frame is ready.
                            handler.sendEmptyMessageDelayed(0, duration);
                        } catch (ReflectiveOperationException e) {
                            e.printStackTrace();
                            // If reflection fails the loop length is unknown, so the view hides at
                            // once rather than staying up.
                            handler.sendEmptyMessage(0);
                        }
                        // Returning false lets Glide still place the drawable into ivImage.
                        return false;
                    }
                })
                .into(ivImage);
    }

    public final void hide() {
        setVisibility(GONE);
        if (animListener != null) animListener.onAnimEnd();
    }

    @Override
    public void onDetachedFromWindow() {
        if (handler != null) handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    public void setOnAnimListener(OnAnimListener animListener) {
        this.animListener = animListener;
    }

    public interface OnAnimListener {
        void onAnimEnd();
    }
}
