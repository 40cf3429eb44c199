// Stand-in for the ad SDK's YoutubePlayerView (not served): a WebView that plays one video through the
// YouTube iframe player API and reports its ready and state events on the main looper.
package com.yifants.adboost.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class YoutubePlayerView extends WebView {
    private static final String BRIDGE = "PlayerBridge";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public YoutubePlayerView(Context context) {
        super(context);
    }

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static String getVideoHtml(String videoId) {
        return "<html><body style=\"margin:0;background:#000\"><div id=\"player\"></div>"
                + "<script src=\"https://www.youtube.com/iframe_api\"></script><script>var player;"
                + "function onYouTubeIframeAPIReady(){player=new YT.Player('player',{width:'100%',height:'100%',"
                + "videoId:'" + videoId + "',playerVars:{controls:0,playsinline:1},events:{"
                + "onReady:function(){" + BRIDGE + ".onReady()},"
                + "onStateChange:function(e){" + BRIDGE + ".onStateChange(e.data)}}})}"
                + "</script></body></html>";
    }

    public void initialize(String html, final PlayerListener listener, String baseUrl) {
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onReady() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onReady();
                    }
                });
            }

            @JavascriptInterface
            public void onStateChange(final int state) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStateChange(PlayerState.of(state));
                    }
                });
            }
        }, BRIDGE);
        loadDataWithBaseURL(baseUrl != null ? baseUrl : "https://www.youtube.com", html, "text/html", "utf-8", null);
    }

    public void play() {
        loadUrl("javascript:player.playVideo()");
    }

    public void pause() {
        loadUrl("javascript:player.pauseVideo()");
    }

    public void release() {
        removeJavascriptInterface(BRIDGE);
        stopLoading();
        destroy();
    }

    public interface PlayerListener {
        void onReady();

        void onStateChange(PlayerState state);
    }

    public enum PlayerState {
        UNSTARTED(-1), ENDED(0), PLAYING(1), PAUSED(2), BUFFERING(3), CUED(5);

        private final int code;

        PlayerState(int code) {
            this.code = code;
        }

        static PlayerState of(int code) {
            for (PlayerState state : values()) {
                if (state.code == code) {
                    return state;
                }
            }
            return UNSTARTED;
        }
    }
}
