/*
 * Builds a banner or native ad view from an ad record and reports the result to a listener.
 * Because inflateAd reads adFormat and listener, callers set both before attach(context), which
 * stores the context and inflates at once. inflateAd picks a layout, fetches a "native" or
 * "banner" ad from AdFactory, fills title, description, image and action text, and makes both the
 * whole view and the action button call performClick. A missing ad, or a native ad without a large
 * image, reports NO_FILL; otherwise a listener gets onAdLoaded on the main handler.
 * trackImpression and performClick do nothing while adData is null.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fineboost.utils.DLog;
import com.fineboost.utils.ImgLoader;
import com.yifants.adboost.R;

import java.util.Random;

/**
 * banner和native广告的代理类
 */
public class AdViewController implements AdViewHost {
    /**
     * Used to inflate the banner layout and to handle clicks; the native path inflates through the
     * application instead.
     */
    public Context context;
    public AdViewListener listener;
    /**
     * Only MEDIUM_RECTANGLE selects the native path; any other value, including null, takes the
     * banner path.
     */
    public AdSize2 adFormat;
    public View adView;
    /**
     * Replaced on every inflateAd call; null when the factory had no ad.
     */
    public AdData adData;

    /**
     * Inflation happens here, so a format or listener set after this call has no effect on this
     * view.
     */
    public void attach(Context context) {
        this.context = context;
        inflateAd();
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void setAdFormat(AdSize2 adSize2) {
        this.adFormat = adSize2;
    }

    /**
     * The icon is copied into imageUrl first, so the "show" event carries the icon as its image;
     * any exception is only logged.
     */
    public void trackImpression() {
        if (adData != null) {
            try {
                DLog.d("adboost", "banner", null, "show==>" + this.adData.adId);
                this.adData.imageUrl = adData.icon;
                if (AdSettings2.analyticsEnabled) {
                    AdAnalytics.logEvent("banner", null, "show", adData);
                }
            } catch (Exception e) {
                DLog.e(e);
            }
        }
    }

    /**
     * Order is click handling, then the listener callback, then analytics, all for the ad shown
     * now.
     */
    public final void performClick() {
        if (adData != null) {// 进行点击回调
            DLog.d("adboost", "banner", null, "click==>" + this.adData.adId);
            AdClickHandler.handleClick(context, this.adData, "banner");
            if (listener != null) {
                listener.onAdClicked(this);
            }
            if (AdSettings2.analyticsEnabled) {
                AdAnalytics.logEvent("banner", null, "click", adData);
            }
        }
    }

    public final void inflateAd() {
        if (adFormat == AdSize2.MEDIUM_RECTANGLE) {//native
            int adLayoutId = -1;
            WeightedSelector selector = FineboostConfigHolder.getInstance().getSelector("native");
            if (selector != null) {
                // Only "n1" maps to a layout; any other pick leaves -1 and falls back to the
                // default below.
                switch (selector.pickRandomItem()) {
                    case "n1":
                        adLayoutId = R.layout.yifants_native_1;
                        break;
                }
            }
            if (adLayoutId == -1) {//未匹配到style，使用默认的样式
                adLayoutId = R.layout.yifants_native_1;
            }

            // If no inflater is available the method returns without calling the listener at all.
            LayoutInflater systemService = (LayoutInflater) AppInitializer.application
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (systemService == null) {
                return;
            }
            adView = systemService.inflate(adLayoutId, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            adView.setLayoutParams(params);

            // The ad is fetched after the view is inflated, so a no-fill still leaves an empty
            // inflated adView.
            adData = AdFactory.getAd("native");
            boolean hasImg = false;
            AdImage ad_l = null;
            if (adData != null) {
                // A native ad needs the large image under key "l"; an ad without it is treated as
                // no fill.
                ad_l = adData.getImage("l");
                hasImg = ad_l != null;
            }
            if (!hasImg) {//需要大图，没拿到失败
                if (listener != null) {//请求广告失败

                    listener.onAdFailed(this, AdError2.NO_FILL);
                }
                // Returning here skips the onAdLoaded post at the end.
                return;
            }

            TextView adTitle_txt = adView.findViewById(R.id.yifants_adTitle);
            TextView adDesc_txt = adView.findViewById(R.id.yifants_adDesc);
            ImageView adImg_l = adView.findViewById(R.id.yifants_adMedia);
            TextView action_txv = adView.findViewById(R.id.yifants_adAction);

            if (adTitle_txt != null) {
                adTitle_txt.setText(adData.title);
            }
            if (adDesc_txt != null) {
                adDesc_txt.setText(adData.shortDesc);
            }
            if (adImg_l != null && adData != null) {
                // imageUrl is set to the large image's file name, and the file name is resolved
                // against the server domain to load it.
                adData.imageUrl = ad_l.fileName;
                ImgLoader.getInstance().loadImg(AppConfig.resolveUrl(AppConfig.serverDomain, ad_l.fileName), adImg_l);
            }
            if (action_txv != null) {
                // nextInt(2) yields 0 or 1, so each label is chosen about half the time.
                int rand = new Random().nextInt(2);
                if (rand == 0) {//play
                    action_txv.setText(R.string.yifants_play_now);
                } else {
                    action_txv.setText(R.string.yifants_start_now);
                }

                // Both the button and the whole view route to performClick, so either tap counts
                // as a click.
                action_txv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performClick();
                    }
                });
            }

            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performClick();
                }
            });
        } else {
            // A banner only needs a non-null ad; unlike native, no image is checked.
            adData = AdFactory.getAd("banner");
            boolean hasIcon = false;
            if (adData != null) {
                hasIcon = true;
            }
            if (!hasIcon) {
                if (listener != null) {//请求广告失败
                    listener.onAdFailed(this, AdError2.NO_FILL);
                }
                return;
            }

            int adLayoutId = -1;
            WeightedSelector selector = FineboostConfigHolder.getInstance().getSelector("banner");
            if (selector != null) {
                switch (selector.pickRandomItem()) {
                    case "b1":
                        adLayoutId = R.layout.yifants_banner_1;
                        break;
                }
            }
            if (adLayoutId == -1) {//未匹配到style，使用默认的样式
                adLayoutId = R.layout.yifants_banner_1;
            }

            // Unlike the native path, this inflates with the attached context.
            adView = View.inflate(context, adLayoutId, null);

            ImageView adIcon_l = adView.findViewById(R.id.yifants_adIcon);
            TextView adTitle_txt = adView.findViewById(R.id.yifants_adTitle);
            TextView adDesc_txt = adView.findViewById(R.id.yifants_adDesc);
            TextView action_txv = adView.findViewById(R.id.yifants_adAction);

            try {
                if (adIcon_l != null) {
                    adData.imageUrl = adData.icon;
                    ImgLoader.getInstance().loadImg(adData.iconUrl, adIcon_l);

                    // Sizes the icon as a square inside the banner height: for 100 px, block is
                    // 20, the icon is 80 x 80 with 10 px margins on every side, filling 100 px.
                    LinearLayout.LayoutParams liLayout = (LinearLayout.LayoutParams) adIcon_l.getLayoutParams();
                    if (liLayout != null) {
                        int heihgt = adFormat.getHeightPixels(context);
                        int block = (int) (heihgt * 0.2);
                        liLayout.height = heihgt - block;
                        liLayout.width = heihgt - block;
                        int paddingB = block / 2;
                        liLayout.setMargins(paddingB, paddingB, paddingB, paddingB);
                    }
                }

                if (adTitle_txt != null) {
                    adTitle_txt.setText(adData.title);
                }
                if (adDesc_txt != null) {
                    adDesc_txt.setText(adData.shortDesc);
                }
                if (action_txv != null) {
                    int rand = new Random().nextInt(2);
                    if (rand == 0) {//play
                        action_txv.setText(R.string.yifants_play_now);
                    } else {
                        action_txv.setText(R.string.yifants_start_now);
                    }


                    action_txv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            performClick();
                        }
                    });
                }

                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performClick();
                    }
                });
            } catch (Exception e) {
                DLog.e("loadad e ", e);
            }
        }


        //回传
        if (listener != null) {
            // Posted to the main handler so the callback and any view changes it makes run on that
            // handler's thread.
            GdprManager.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A view that still has a parent cannot be added to another one, so it is
                    // detached before being handed over.
                    final ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent != null) {
                        parent.removeView(adView);
                    }
                    listener.onAdLoaded(AdViewController.this, adView);
                }
            });
        }
    }
}
