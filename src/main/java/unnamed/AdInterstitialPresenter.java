/*
 * Runs a full-screen ad activity through ActivityCallbacks. onCreate reads the page, unique id and
 * optional icon ad from the launching intent and restores any saved ad. It then builds either an
 * exit dialog (showExitAd) or an interstitial (showInterstitialAd, then setupInterstitialLayout,
 * then showVideoAd when a non-home ad carries a video). Layouts are chosen from the device
 * orientation, the images the ad offers, and either a style setting (home page) or a weighted
 * selector (other pages), and image views are sized to fixed aspect ratios. Taps, back presses and
 * destruction go through onAdClick, finishActivity and releaseVideo, which send broadcasts tagged
 * with the unique id and log analytics events.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fineboost.utils.AppUtils;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.fineboost.utils.ImgLoader;
import com.yifants.adboost.R;
import com.yifants.adboost.view.YoutubePlayerView;

import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * One instance serves one activity; every show method reads the activity field, which only
 * onCreate sets, so they must run after it.
 */
public class AdInterstitialPresenter
        implements ActivityCallbacks {

    public Activity activity;
    /**
     * Comes from the "unique_id" extra and is appended after a colon to each broadcast action,
     * e.g. "com.example.app.interstitial.clicked:42", so a listener can match events to one
     * request; a missing extra yields the text "null".
     */
    public String uniqueId;
    /**
     * From the "page" extra: "exit" builds the exit dialog; "home" uses style-based layouts, an
     * 8-second auto close and no video; any other value uses the weighted selector.
     */
    public String page;
    public boolean iconShow;
    public AdData iconData;

    /**
     * The ad being shown, taken in this order: restored from saved state, the icon ad, AdFactory,
     * or on a pending home request the fallback ad.
     */
    public AdData adData;
    /**
     * Set only for non-home pages; when it is null the close button goes on the right with no
     * delay.
     */
    public WeightedSelector adConfig;

    public ImageView closeImage;
    /**
     * 1 puts the close button left and the replay button right, and any other value swaps them; it
     * keeps its previous value when the selector's maxCount is outside 0 to 2.
     */
    public int closeGravity = 1;
    public FrameLayout adLayout;

    /**
     * True while the video overlay is up; onBackPressed uses it so the first back press closes the
     * video and a later one finishes the activity.
     */
    public boolean videoPlaying = false;
    public RelativeLayout videoLayout;
    public ImageView replayBtn;
    public ImageView closeBtn;

    public View moreBtn;
    public TextView yesBtn;
    public View noBtn;

    /**
     * Image of the exit dialog; its orientation code ("p", "s" or "l") fixes the aspect ratio used
     * for sizing.
     */
    public AdImage adInfo;
    /**
     * Landscape ("l") and portrait ("p") images of the interstitial ad; layout choice depends on
     * which of them exist.
     */
    public AdImage landscapeAdInfo;
    public AdImage pendingAdData;
    public AdVideo videoInfo;

    /**
     * Switched to "interstitial_video" when a video is shown, which changes every later log,
     * analytics event and click call.
     */
    public String adType = "interstitial";

    /**
     * Set true once the player reports ready, which turns the pending closeVideoTask into a no-op.
     */
    public boolean videoEnded = false;

    /**
     * Posted ten seconds after each video start; if the player has not reported ready by then, it
     * tears the overlay down.
     */
    public final Runnable closeVideoTask = new Runnable() {
        public void run() {
            if (!videoEnded) {
                releaseVideo();
            }
        }
    };

    /**
     * Counter and timestamp for the hidden debug tap target; the count starts at 1 and a gap of
     * one second or more between taps resets it.
     */
    public int clickCount = 1;
    public long lastClickTime = 0;

    /**
     * Holder of the debug tap target; non-null means it was already added, so onResume adds it
     * only once.
     */
    public FrameLayout iconLayout;

    public YoutubePlayerView youtubePlayerView;

    /**
     * Every log line, broadcast, analytics event and click handler call reads this rather than the
     * field, so they follow the switch to the video type.
     */
    public String getAdType() {
        return adType;
    }


    /**
     * Builds the exit dialog: picks a layout by ad presence and orientation, wires the no, more
     * and yes buttons, and sizes the ad image to fit beside the dialog text.
     */
    public final void showExitAd() {
        if (this.activity == null)
            return;

        // Only a true "show_ad" extra allows an ad; without it the no-ad layout is used even if
        // adData was restored from saved state.
        boolean showAd = false;

        if (activity.getIntent() != null) {
            showAd = activity.getIntent().getBooleanExtra("show_ad", false);
        }

        if (showAd && adData == null) {
            this.adData = AdFactory.getAd(getAdType());
        }

        boolean hasAd = true;

        // adInfo is assigned inside the test, so it is null after this line only if the ad is
        // missing or offers no image.
        if (showAd && adData != null && (adInfo = adData.getImage(null)) != null) {
            // The normal layout is used unless the device is landscape and the image is portrait,
            // which gets its own side-by-side layout.
            if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE || !"p".equals(adInfo.orientation)) {
                activity.setContentView(R.layout.yifants_exit_1);
            } else {
                activity.setContentView(R.layout.yifants_exit_l_p_1);
            }
        } else {
            hasAd = false;
        }

        if (!hasAd) {
            activity.setContentView(R.layout.yifants_exit_noad_1);
        }

        // Each layout may lack some of these views, so every use below is guarded by a null check.
        ImageView adImageView = activity.findViewById(R.id.yifants_adImageView);
        TextView txtContent = activity.findViewById(R.id.yifants_exitContentTextView);

        noBtn = activity.findViewById(R.id.yifants_noBtn);
        moreBtn = activity.findViewById(R.id.yifants_moreBtn);
        yesBtn = activity.findViewById(R.id.yifants_yesBtn);

        if (noBtn != null) {
            // Sends the "no clicked" broadcast and then finishes; finishing leads to onDestroy,
            // which clears AdStatus for the exit page.
            noBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if ("exit".equals(page) && AppInitializer.application != null) {
                        if (adData != null)
                            DLog.d("adboost", getAdType(), page, "click no==>" + adData.adId);
                        else
                            DLog.d("adboost", getAdType(), page, "click no");
                        String action = AppInitializer.application.getPackageName() + ".interstitial.no.clicked:" + uniqueId;
                        Intent intent = new Intent(action);
                        AppInitializer.application.sendBroadcast(intent);

                    }
                    finishActivity();

                }
            });
        }

        if (moreBtn != null) {
            moreBtn.setVisibility(View.VISIBLE);

            // The more button stays visible only when AdsAgent allows a video for this page, and a
            // tap asks AdsAgent to show it.
            if (AdsAgent.canShowVideo(page)) {
                moreBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        reloadRewardAd();
                    }
                });
            } else {
                moreBtn.setVisibility(View.GONE);
            }
        }

        if (yesBtn != null) {
            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Failures in logging or broadcasting are logged and swallowed, so a failure
                    // there skips finishActivity.
                    try {
                        if ("exit".equals(page)) {
                            if (adData != null)
                                DLog.d("adboost", getAdType(), page, "click exit==>" + adData.adId);
                            else
                                DLog.d("adboost", getAdType(), page, "click exit");

                            if (AppInitializer.application != null) {
                                String action = AppInitializer.application.getPackageName() + ".interstitial.exit.clicked:" + uniqueId;
                                Intent intent = new Intent(action);
                                AppInitializer.application.sendBroadcast(intent);
                            }
                        }

                        finishActivity();
                    } catch (Exception e) {
                        DLog.e(e);
                    }
                }
            });
        }

        // Sizing needs both the ad image and its view, so the no-ad layout skips it.
        if (this.adInfo != null && adImageView != null) {
            String orientation = adInfo.orientation;
            float radioWidth = 0, radioHeight = 0;

            // orientation must be non-null, because a string switch on null throws. An unknown
            // value leaves both sizes 0: 0/0 gives NaN, the else branch divides by zero to get
            // infinity, and infinity times 0 casts to a 0 by 0 view.
            switch (orientation) {
                case "p":
                    radioWidth = 480;
                    radioHeight = 854;
                    break;
                case "s":
                    radioWidth = 500;
                    radioHeight = 500;
                    break;
                case "l":
                    radioWidth = 1024;
                    radioHeight = 500;
                    break;
            }

            if (adData != null) {
                // imageUrl records the exit image's file name; this field is what the ad carries
                // into click handling and analytics.
                this.adData.imageUrl = adInfo.fileName;
                String imgUrl = AppConfig.resolveUrl(AppConfig.serverDomain, this.adData.imageUrl);
                ImgLoader.getInstance().loadImg(imgUrl, adImageView);
            }

            adImageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onAdClick();
                }
            });

            ViewGroup exitLayout = activity.findViewById(R.id.yifants_exitLayout);
            // UNSPECIFIED specs measure the dialog and tip text at their natural heights, so the
            // space left for the image can be computed before any layout pass.
            int width = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

            exitLayout.measure(width, height);

            txtContent.setText(R.string.yifants_exit_tip_text);
            txtContent.measure(width, height);

            int txtTipHeight = txtContent.getMeasuredHeight();

            int contentHeight = exitLayout.getMeasuredHeight();

            // Vertical space for the image is the screen height minus the dialog chrome and the
            // tip text, e.g. 1920 - 300 - 120 = 1500 pixels.
            double imgHeight = DeviceUtils.getHeightPixels(activity) - contentHeight - txtTipHeight;

            int maxWidth = (int) (DeviceUtils.getWidthPixels(activity) * 0.9f);
            int maxHeight = (int) (imgHeight * 0.9);

            // In the landscape layout for portrait images the image sits beside the text, so it
            // may use 90% of the full screen height.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && "p".equals(adInfo.orientation)) {
                maxHeight = (int) (DeviceUtils.getHeightPixels(activity) * 0.9f);
            }

            // The image is fitted to whichever side limits it. For "p" (480x854) with max
            // 972x1350, ratioAd 0.562 < ratioScreen 0.72, so the scale is 1350/854 = 1.58 and the
            // view becomes 758x1350.
            float ratioAd = radioWidth / radioHeight;
            float ratioScreen = 1.0f * maxWidth / maxHeight;

            float adRatioResized;
            if (ratioAd < ratioScreen) {
                adRatioResized = maxHeight / radioHeight;
            } else {
                adRatioResized = maxWidth / radioWidth;
            }

            // Setting the size on the existing LayoutParams before the first layout pass makes it
            // take effect when the view is laid out.
            ViewGroup.LayoutParams layoutParams = adImageView.getLayoutParams();
            layoutParams.width = (int) (adRatioResized * radioWidth);
            layoutParams.height = (int) (adRatioResized * radioHeight);
        }

        // Raised while the exit dialog exists; onDestroy lowers it again for the exit page.
        AdStatus.getInstance().enabled = true;
    }

    /**
     * Chooses the ad unless one is already set (for example restored in onCreate), builds the
     * layout, adds a video overlay when allowed, then logs and broadcasts the display.
     */
    public final void showInterstitialAd() {
        if (this.adData == null) {
            if (iconShow && iconData != null) {
                adData = iconData;
            } else {
                adData = AdFactory.getAd(getAdType());
                // The pending home flag is consumed once; the fallback ad replaces the factory ad
                // only when createFallback returns one.
                if (AdSettings2.homeAdPending && "home".equals(page)) {
                    AdSettings2.homeAdPending = false;
                    AdData backupAd = AdFactory.createFallback();
                    if (backupAd != null) {
                        adData = backupAd;
                    }
                }
            }
        }

        System.currentTimeMillis();

        // The layout is built before the video so the video overlay, added later to the decor
        // view, sits on top of it.
        setupInterstitialLayout();

        // Home-page ads never play video; a video ad elsewhere changes adType, so the show log and
        // broadcast below use "interstitial_video".
        if (!"home".equals(page) && adData != null && adData.hasVideo()) {
            this.videoInfo = adData.getVideo();
            if (videoInfo != null) {
                adType = "interstitial_video";
                // The video id is appended to whatever file name setupInterstitialLayout left in
                // imageUrl, e.g. "p.png" becomes "p.png,abc".
                adData.imageUrl += ("," + videoInfo.videoId);
                showVideoAd();
            }
        }

        try {
            if (adData != null)
                DLog.d("adboost", getAdType(), page, "show==>" + adData.adId);
            else
                DLog.d("adboost", getAdType(), page, "show");

            if (AppInitializer.application != null) {
                String action = AppInitializer.application.getPackageName() + ".interstitial.displayed:" + uniqueId;
                Intent intent = new Intent(action);
                AppInitializer.application.sendBroadcast(intent);
            }

        } catch (Exception e) {
            DLog.e(e);
        }
    }

    /**
     * Picks and sets a layout, fills its views from adData, sizes the main image, and schedules
     * the close button, whose delay and side come from the selector on non-home pages.
     */
    public final void setupInterstitialLayout() {
        // Reset first so that the home path leaves it null, which gives the default right-side
        // close button with no delay.
        adConfig = null;

        if (adData != null) {
            landscapeAdInfo = adData.getImage("l");
            pendingAdData = adData.getImage("p");
        }

        Random random = new Random();
        int orientation = DeviceUtils.getOrientation(activity);

        int layout = -1;

        // On the home page the style setting chooses the layout: 2 gives variant 2, 3 gives
        // variant 1, and 1, 0 or any other value picks variant 1 or 2 at random. A layout for the
        // other orientation's image is tried only when the style is 0.
        if ("home".equals(this.page)) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (landscapeAdInfo != null) {
                    int style = FineboostConfigHolder.getInstance().style;

                    switch (style) {
                        case 1:
                            if (random.nextInt(2) == 0) {
                                layout = R.layout.yifants_interstitial_l_i_1;
                            } else {
                                layout = R.layout.yifants_interstitial_l_i_2;
                            }
                            break;
                        case 2:
                            layout = R.layout.yifants_interstitial_l_i_2;
                            break;
                        case 3:
                            layout = R.layout.yifants_interstitial_l_i_1;
                            break;
                        case 0:
                        default:
                            if (random.nextInt(2) == 0) {
                                layout = R.layout.yifants_interstitial_l_i_1;
                            } else {
                                layout = R.layout.yifants_interstitial_l_i_2;
                            }
                            break;
                    }
                } else if (pendingAdData != null && FineboostConfigHolder.getInstance().style == 0) {
                    layout = R.layout.yifants_interstitial_l_i_3;
                }
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (pendingAdData != null) {
                    int style = FineboostConfigHolder.getInstance().style;

                    switch (style) {
                        case 1:
                            if (random.nextInt(2) == 0) {
                                layout = R.layout.yifants_interstitial_p_i_1;
                            } else {
                                layout = R.layout.yifants_interstitial_p_i_2;
                            }
                            break;
                        case 2:
                            layout = R.layout.yifants_interstitial_p_i_2;
                            break;
                        case 3:
                            layout = R.layout.yifants_interstitial_p_i_1;
                            break;
                        case 0:
                        default:
                            if (random.nextInt(2) == 0) {
                                layout = R.layout.yifants_interstitial_p_i_1;
                            } else {
                                layout = R.layout.yifants_interstitial_p_i_2;
                            }
                            break;
                    }
                } else if (landscapeAdInfo != null && FineboostConfigHolder.getInstance().style == 0) {
                    if (random.nextInt(2) == 0) {
                        layout = R.layout.yifants_interstitial_p_i_3;
                    } else {
                        layout = R.layout.yifants_interstitial_p_i_4;
                    }
                }
            }


        } else {
            // On other pages the selector's ordered list is walked, and the first entry whose
            // required image exists wins, e.g. ["l_i_3", "l_i_1"] with only a landscape image
            // gives l_i_1.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                adConfig = FineboostConfigHolder.getInstance().getSelector("interstitial_l");

                List<WeightedSelector.WeightedItem> items = adConfig == null ? null : adConfig.buildOrderedList();
                if (items != null) {
                    for (WeightedSelector.WeightedItem item : items) {

                        boolean found = false;

                        // Names this switch does not know leave found false, so the loop moves on
                        // to the next entry.
                        switch (item.name) {
                            case "l_i_1":
                                if (landscapeAdInfo != null) {
                                    layout = R.layout.yifants_interstitial_l_i_1;
                                    found = true;
                                }
                                break;
                            case "l_i_2":
                                if (landscapeAdInfo != null) {
                                    layout = R.layout.yifants_interstitial_l_i_2;
                                    found = true;
                                }
                                break;
                            case "l_i_3":
                                if (pendingAdData != null) {
                                    layout = R.layout.yifants_interstitial_l_i_3;
                                    found = true;
                                }
                                break;
                        }
                        if (found) break;
                    }
                }
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                adConfig = FineboostConfigHolder.getInstance().getSelector("interstitial_p");

                List<WeightedSelector.WeightedItem> items = adConfig == null ? null : adConfig.buildOrderedList();
                if (items != null) {
                    for (WeightedSelector.WeightedItem item : items) {
                        boolean found = false;

                        switch (item.name) {
                            case "p_i_1":
                                if (pendingAdData != null) {
                                    layout = R.layout.yifants_interstitial_p_i_1;
                                    found = true;
                                }
                                break;
                            case "p_i_2":
                                if (pendingAdData != null) {
                                    layout = R.layout.yifants_interstitial_p_i_2;
                                    found = true;
                                }
                                break;
                            case "p_i_3":
                                if (landscapeAdInfo != null) {
                                    layout = R.layout.yifants_interstitial_p_i_3;
                                    found = true;
                                }
                                break;
                            case "p_i_4":
                                if (landscapeAdInfo != null) {
                                    layout = R.layout.yifants_interstitial_p_i_4;
                                    found = true;
                                }
                                break;
                        }
                        if (found) break;
                    }
                }
            }
        }

        // -1 means no layout matched, because an image was missing or there were no selector
        // items, so the text-only layout is used.
        if (layout != -1) {
            activity.setContentView(layout);
        } else {
            activity.setContentView(R.layout.yifants_interstitial_no_image);
        }

        // The close button starts hidden and off-screen; the delayed task below adds it to
        // adLayout.
        closeImage = new ImageView(activity);
        closeImage.setVisibility(View.GONE);
        closeImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finishActivity();
            }
        });
        adLayout = activity.findViewById(R.id.yifants_adLayout);

        ImageView adImageViewP = activity.findViewById(R.id.yifants_adImageViewP);
        ImageView adImageViewL = activity.findViewById(R.id.yifants_adImageViewL);
        ImageView adIconImageView = activity.findViewById(R.id.yifants_adIconImageView);

        TextView adTitleTextView = activity.findViewById(R.id.yifants_adTitleTextView);
        TextView adDescTextView = activity.findViewById(R.id.yifants_adDescTextView);
        moreBtn = activity.findViewById(R.id.yifants_moreBtn);
        yesBtn = activity.findViewById(R.id.yifants_yesBtn);
        noBtn = activity.findViewById(R.id.yifants_noBtn);

        // The yes button label is chosen at random between two strings on each show, and the close
        // icon below among three drawables.
        if (yesBtn != null) {
            if (new Random().nextInt(2) == 0) {
                yesBtn.setText(R.string.yifants_play_now);
            } else {
                yesBtn.setText(R.string.yifants_start_now);
            }
        }

        switch (new Random().nextInt(3)) {
            case 0:
                closeImage.setImageResource(R.drawable.yifants_button_close_1);
                break;
            case 1:
                closeImage.setImageResource(R.drawable.yifants_button_close_2);
                break;
            case 2:
            default:
                closeImage.setImageResource(R.drawable.yifants_button_close_3);
                break;
        }

        int closeDelay = 0;

        // The delay is in milliseconds from the selector's minCount. Requiring more than 1 keeps
        // the nextInt bound at 1 or more; e.g. minCount 4 gives 2 + nextInt(2), which is 2 or 3
        // ms.
        if (adConfig != null && adConfig.minCount > 1) {
            closeDelay = adConfig.minCount / 2 + new Random().nextInt(adConfig.minCount / 2);
        }

        // maxCount 1 puts the close button left, 2 puts it right, and 0 picks a side at random.
        if (adConfig != null) {
            switch (adConfig.maxCount) {
                case 1:
                    closeGravity = 1;
                    break;
                case 2:
                    closeGravity = 2;
                    break;
                case 0:
                    if (random.nextInt(2) == 0) {
                        closeGravity = 1;
                    } else {
                        closeGravity = 2;
                    }
                    break;
                default:
                    break;
            }
        }

        // Posting defers placement even at zero delay, so the replay button that showVideoAd
        // creates after this method returns can already be set when the task runs.
        GdprManager.mainHandler.postDelayed(new Runnable() {
            public void run() {
                // Without a selector (home page) the close button always goes on the right and the
                // replay button on the left.
                if (adConfig != null) {

                    if (closeGravity == 1) {
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
                        lp.gravity = Gravity.LEFT;
                        adLayout.addView(closeImage, lp);

                        closeImage.setVisibility(View.VISIBLE);

                        if (replayBtn != null) {
                            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(-2, -2);
                            lp2.gravity = Gravity.RIGHT;
                            adLayout.addView(replayBtn, lp2);

                            replayBtn.setVisibility(View.VISIBLE);
                        }
                    } else {
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
                        lp.gravity = Gravity.RIGHT;
                        adLayout.addView(closeImage, lp);

                        closeImage.setVisibility(View.VISIBLE);

                        if (replayBtn != null) {
                            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(-2, -2);
                            lp2.gravity = Gravity.LEFT;
                            adLayout.addView(replayBtn, lp2);

                            replayBtn.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
                    lp.gravity = Gravity.RIGHT;
                    adLayout.addView(closeImage, lp);

                    closeImage.setVisibility(View.VISIBLE);

                    if (replayBtn != null) {
                        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(-2, -2);
                        lp2.gravity = Gravity.LEFT;
                        adLayout.addView(replayBtn, lp2);

                        replayBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, closeDelay);

        // imageUrl is overwritten in order: icon, then landscape file, then portrait file. With
        // both images present it ends as the portrait file name.
        if (adIconImageView != null && adData != null) {
            this.adData.imageUrl = this.adData.icon;
            ImgLoader.getInstance().loadImg(this.adData.iconUrl, adIconImageView);
        }

        if (adImageViewL != null && this.landscapeAdInfo != null) {
            this.adData.imageUrl = this.landscapeAdInfo.fileName;
            String imgUrl = AppConfig.resolveUrl(AppConfig.serverDomain, this.adData.imageUrl);

            ImgLoader.getInstance().loadImg(imgUrl, adImageViewL);

            adImageViewL.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onAdClick();
                }
            });
        }

        if (adImageViewP != null && this.pendingAdData != null) {
            this.adData.imageUrl = this.pendingAdData.fileName;
            String imgUrl = AppConfig.resolveUrl(AppConfig.serverDomain, this.adData.imageUrl);

            ImgLoader.getInstance().loadImg(imgUrl, adImageViewP);

            adImageViewP.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onAdClick();
                }
            });
        }

        // The image is scaled to fit 80% by 90% of the screen at 480:854. For a 1080x1920 screen
        // the box is 864x1728, ratioAd/ratioScreen = 0.562/0.5 = 1.12, so width limits: 864/480 =
        // 1.8, giving 864x1537.
        if (adImageViewP != null && R.layout.yifants_interstitial_p_i_1 == layout) {

            ViewGroup.LayoutParams layoutParams = adImageViewP.getLayoutParams();
            float maxWidth = (int) (DeviceUtils.getWidthPixels(activity) * 0.8f);
            float maxHeight = (int) (DeviceUtils.getHeightPixels(activity) * 0.9f);

            float ratioAd = 1 * 480 / 854f;
            float ratioScreen = 1 * maxWidth / maxHeight;

            float ratioResized = ratioAd / ratioScreen;
            float adRatioResized;
            if (ratioResized < 1) {
                adRatioResized = maxHeight / 854;
            } else {
                adRatioResized = maxWidth / 480;
            }

            layoutParams.width = (int) (adRatioResized * 480);
            layoutParams.height = (int) (adRatioResized * 854);

        } else if (adImageViewL != null && R.layout.yifants_interstitial_l_i_1 == layout) {

            // Landscape variant 1 fits 1024:500 into 90% of each side. For 1920x1080 the box is
            // 1728x972, the ratio 2.048/1.778 is at least 1, and the scale 1728/1024 = 1.6875
            // gives 1728x843.
            ViewGroup.LayoutParams layoutParams = adImageViewL.getLayoutParams();
            float maxWidth = (int) (DeviceUtils.getWidthPixels(activity) * 0.9f);
            float maxHeight = (int) (DeviceUtils.getHeightPixels(activity) * 0.9f);

            float ratioAd = 1 * 1024 / 500f;
            float ratioScreen = 1 * maxWidth / maxHeight;

            float ratioResized = ratioAd / ratioScreen;
            float adRatioResized;
            if (ratioResized < 1) {
                adRatioResized = maxHeight / 500;
            } else {
                adRatioResized = maxWidth / 1024;
            }

            layoutParams.width = (int) (adRatioResized * 1024);
            layoutParams.height = (int) (adRatioResized * 500);

        } else if (adImageViewP != null && R.layout.yifants_interstitial_l_i_3 == layout) {

            // The portrait image in landscape layout 3 gets 40% of the width. For 1920x1080 the
            // box is 768x972, the ratio 0.562/0.79 is below 1, so height limits: 972/854 = 1.138,
            // about 546x972.
            ViewGroup.LayoutParams layoutParams = adImageViewP.getLayoutParams();
            float maxWidth = (int) (DeviceUtils.getWidthPixels(activity) * 0.4f);
            float maxHeight = (int) (DeviceUtils.getHeightPixels(activity) * 0.9f);

            float ratioAd = 1 * 480 / 854f;
            float ratioScreen = 1 * maxWidth / maxHeight;

            float ratioResized = ratioAd / ratioScreen;
            float adRatioResized;
            if (ratioResized < 1) {
                adRatioResized = maxHeight / 854;
            } else {
                adRatioResized = maxWidth / 480;
            }

            layoutParams.width = (int) (adRatioResized * 480);
            layoutParams.height = (int) (adRatioResized * 854);
        }

        // Title and description come from the ad only when one exists, so the no-image layout
        // keeps its default texts without an ad.
        if (adData != null) {
            if (adTitleTextView != null) {
                adTitleTextView.setText(adData.title);
            }

            if (adDescTextView != null) {
                adDescTextView.setText(adData.shortDesc);
            }
        }

        // Same rule as the exit dialog: the more button survives only when AdsAgent allows a video
        // for this page.
        if (moreBtn != null) {
            moreBtn.setVisibility(View.VISIBLE);

            if (AdsAgent.canShowVideo(page)) {
                moreBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        reloadRewardAd();
                    }
                });
            } else {
                moreBtn.setVisibility(View.GONE);
            }
        }

        // Unlike the exit dialog, yes opens the ad here, and no just finishes.
        if (yesBtn != null) {
            yesBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onAdClick();
                }
            });
        }

        if (noBtn != null) {
            noBtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    finishActivity();
                }
            });
        }

        // The whole ad area is a click target, so a tap anywhere outside the buttons also counts
        // as an ad click.
        if (adLayout != null) {
            adLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onAdClick();
                }
            });
        }
    }

    /**
     * Inflates a black video overlay over the whole window, loads the player page for videoInfo,
     * and starts two timers: the close button appears after 5 s, and closeVideoTask fires after 10
     * s.
     */
    public final void showVideoAd() {
        int layout = R.layout.yifants_video;

        // A fresh replay button is built on each call; a tap re-runs this method to build a new
        // overlay and shows its close button at once.
        replayBtn = new ImageView(activity);
        replayBtn.setImageResource(R.drawable.yifants_button_replay);
        replayBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GdprManager.mainHandler.post(new Runnable() {
                    public void run() {
                        showVideoAd();
                        if (closeBtn != null) {
                            closeBtn.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

        // Without an inflater the method returns before the overlay exists, so videoPlaying stays
        // false.
        LayoutInflater inflater = (LayoutInflater) AppInitializer.application.getSystemService(AppInitializer.application.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;

        // Inflated without a parent and then added directly to the window's decor view, so it
        // covers the whole interstitial layout.
        videoLayout = (RelativeLayout) inflater.inflate(layout, null);

        videoLayout.setBackgroundColor(Color.BLACK);

        youtubePlayerView = videoLayout.findViewById(R.id.yifants_youtubePlayerView);
        youtubePlayerView.setBackgroundColor(Color.BLACK);

        closeBtn = videoLayout.findViewById(R.id.yifants_closeBtn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                releaseVideo();
            }
        });

        // Swallows taps on the video area.
        videoLayout.findViewById(R.id.yifants_clickView).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        ((ViewGroup) activity.getWindow().getDecorView()).addView(videoLayout);

        // The player page runs JavaScript and uses DOM storage, so both are switched on before the
        // HTML is loaded.
        WebSettings webSettings = youtubePlayerView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);

        String videoHtml = YoutubePlayerView.getVideoHtml(videoInfo.videoId);

        youtubePlayerView.initialize(videoHtml, new YoutubePlayerView.PlayerListener() {
            public void onReady() {
                // Once the player is ready the ten-second closeVideoTask does nothing; playback is
                // then started on the main handler.
                videoEnded = true;

                GdprManager.mainHandler.post(new Runnable() {
                    public void run() {
                        if (youtubePlayerView != null) {
                            youtubePlayerView.play();
                        }
                    }
                });
            }

            public void onStateChange(final YoutubePlayerView.PlayerState playerState) {
                // When playback ends the overlay is released on the main handler, which leaves the
                // interstitial underneath.
                if (YoutubePlayerView.PlayerState.ENDED == playerState) {
                    GdprManager.mainHandler.post(new Runnable() {
                        public void run() {
                            releaseVideo();
                        }
                    });
                }
            }

        }, null);

        GdprManager.mainHandler.postDelayed(new Runnable() {
            public void run() {
                closeBtn.setVisibility(View.VISIBLE);
            }
        }, 5 * 1000);

        // Each call posts closeVideoTask again; releaseVideo removes any pending run.
        GdprManager.mainHandler.postDelayed(this.closeVideoTask, 10 * 1000);

        videoPlaying = true;
    }

    public final void reloadRewardAd() {
        AdsAgent.showVideo(page);
    }

    /**
     * Stops and releases the player, cancels closeVideoTask, and hides and empties the overlay.
     * Each part is null-guarded, so repeated calls from close, end of playback, back press, finish
     * and onDestroy do no harm; errors are only logged.
     */
    public final void releaseVideo() {
        videoPlaying = false;
        try {
            if (youtubePlayerView != null) {
                youtubePlayerView.pause();
                youtubePlayerView.release();
                youtubePlayerView = null;
            }
            GdprManager.mainHandler.removeCallbacks(this.closeVideoTask);
            if (videoLayout != null) {
                // The overlay is hidden and emptied but stays in the decor view; only the field is
                // cleared.
                videoLayout.setVisibility(View.GONE);
                videoLayout.removeAllViews();
                videoLayout = null;
            }
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    // =========================== start of activity methods ============================
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Entry point: stores the activity, adjusts display metrics, reads the intent, restores
        // any saved ad, then shows the exit or interstitial screen.
        this.activity = activity;

        Point point = new Point();

        this.activity.getWindowManager().getDefaultDisplay().getSize(point);
        // The integer division runs first, so the result comes in steps of 72: 1080/360 = 3 gives
        // 216, and 1000/360 = 2 gives 144.
        this.activity.getResources().getDisplayMetrics().xdpi = point.x / 360 * 72.0f;

        if (activity != null && activity.getIntent() != null) {
            Intent intent = activity.getIntent();
            this.uniqueId = intent.getStringExtra("unique_id");
            this.page = intent.getStringExtra("page");
            this.iconShow = intent.getBooleanExtra("icon_show", false);
            if (this.iconShow) {
                // The icon ad is read only when "icon_show" is true; showInterstitialAd prefers it
                // over a factory ad.
                this.iconData = (AdData) intent.getSerializableExtra("icon_data");
            }
        }

        // A saved ad from onSaveInstanceState replaces any earlier choice, so the same ad is shown
        // again after recreation.
        if (savedInstanceState != null) {
            AdData data = (AdData) savedInstanceState.getSerializable("save_data");
            if (data != null) {
                adData = data;
            }
        }

        if ("exit".equals(page)) {
            showExitAd();
        } else {
            showInterstitialAd();
        }

        // For non-exit pages showInterstitialAd has already written a show log line; this adds a
        // second line and the analytics event.
        if (adData != null) {
            DLog.d("adboost", getAdType(), page, "show==>" + adData.adId);
            if (AdSettings2.analyticsEnabled)
                AdAnalytics.logEvent(getAdType(), page, "show", adData);
        }
    }

    @Override
    public boolean onBackPressed() {
        // On the exit page back always finishes; elsewhere a first press closes a playing video,
        // and only a later press finishes.
        if ("exit".equals(page)) {
            finishActivity();
        } else {
            if (this.videoPlaying) {
                this.videoPlaying = false;
                releaseVideo();
            } else {
                finishActivity();
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // The video is released before anything else, so no player work outlives the activity.
        releaseVideo();
        // The exit page only lowers the AdStatus flag that showExitAd raised; other pages log the
        // close and broadcast "dismissed".
        if ("exit".equals(page)) {
            AdStatus.getInstance().enabled = false;
        } else {
            if (adData != null) {
                DLog.d("adboost", getAdType(), page, "close==>" + adData.adId);
                if (AdSettings2.analyticsEnabled)
                    AdAnalytics.logEvent(getAdType(), page, "close", adData);
            } else {
                DLog.d("adboost", getAdType(), page, "close");
            }

            if (AppInitializer.application != null) {
                String action = AppInitializer.application.getPackageName() + ".interstitial.dismissed:" + uniqueId;
                Intent intent = new Intent(action);
                AppInitializer.application.sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onResume() {
        // On the home page each resume schedules a finish 8 s later; the isFinishing check turns
        // later runs into no-ops once finishing has begun.
        if ("home".equals(page)) {
            GdprManager.mainHandler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (activity != null && !activity.isFinishing()) {
                            finishActivity();
                        }
                    } catch (Exception e) {
                        DLog.e(e);
                    }
                }
            }, 8 * 1000);
        } else {
            // Other pages restart a video that was playing when the activity was paused.
            if (videoPlaying && youtubePlayerView != null) {
                youtubePlayerView.play();
            }
        }

        // A 15 dp invisible square in the bottom-right corner is added on top of the decor view
        // once per presenter.
        if (activity != null && iconLayout == null) {
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
            int dp = DeviceUtils.dip2px(activity, 15);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp, dp);
            lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;

            // Hidden corner target: ten quick taps show a debug info dialog.
            View view = new View(activity);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The count starts at 1 and the first nine taps, each within a second of the
                    // last, raise it to 10, so the tenth tap shows the dialog; a gap of one second
                    // or more resets to 1 without counting that tap.
                    if (clickCount >= 10) {
                        String serial;
                        if (Build.SERIAL != null) {
                            serial = Build.SERIAL;
                        } else {
                            serial = UUID.randomUUID().toString();
                        }

                        // The test id is a name-based UUID of the serial's bytes, so the same
                        // serial always gives the same id; with no serial a random UUID makes it
                        // differ each time.
                        String tsSource = UUID.nameUUIDFromBytes(serial.getBytes()).toString();

                        String build = AppUtils.getMetaDataInApp(activity, "ant_build");

                        String data = "appkey:" + AppConfig.appKey + "\ntestid:" + tsSource + "\nvcode:" + AppUtils.getVersionCode(activity) + "\nscode:9999\nbuild:" + build + "\ndebug:" + DLog.isDebug();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                        builder.setMessage(data);
                        builder.setCancelable(true);
                        AlertDialog dialog = builder.create();
                        dialog.show();

                        // Resetting after the dialog needs another ten quick taps to show it
                        // again.
                        lastClickTime = 0;
                        clickCount = 1;
                    } else {
                        long currentTime = System.currentTimeMillis();
                        if (lastClickTime > 0 && currentTime - lastClickTime >= 1000) {
                            lastClickTime = 0;
                            clickCount = 1;
                        } else {
                            lastClickTime = currentTime;
                            clickCount++;
                        }
                    }
                }
            });

            iconLayout = new FrameLayout(activity);
            iconLayout.addView(view, lp);
            viewGroup.addView(iconLayout, new ViewGroup.LayoutParams(-1, -1));
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the key that onCreate reads back; nothing is stored when no ad is set.
        if (adData != null) {
            outState.putSerializable("save_data", this.adData);
        }
    }

    // =========================== end of activity methods ============================

    public final void onAdClick() {
        // Does nothing without an ad. Otherwise it tags the ad with the page as its source before
        // handing it to the click handler, then logs and broadcasts "clicked".
        if (this.adData != null) {
            this.adData.adSource = page;
            AdClickHandler.handleClick(activity, this.adData, getAdType());
            DLog.d("adboost", getAdType(), page, "click==>" + adData.adId);
            if (AdSettings2.analyticsEnabled)
                AdAnalytics.logEvent(getAdType(), page, "click", adData);
            try {
                if (AppInitializer.application != null) {
                    String action = AppInitializer.application.getPackageName() + ".interstitial.clicked:" + uniqueId;
                    Intent intent = new Intent(action);
                    AppInitializer.application.sendBroadcast(intent);
                }
            } catch (Exception e) {
                DLog.e(e);
            }
        }
    }

    public final void finishActivity() {
        // The guard keeps repeated taps from finishing twice; the video is released before the
        // finish so the overlay stops at once.
        if (activity != null && !activity.isFinishing()) {
            releaseVideo();
            activity.finish();
        }
    }
}
