/*
 * Runs interstitial header bidding with Facebook Audience Network. loadAd checks the gates and
 * then fetches a bid on a new thread; each bid that comes back joins the bidResponses pool, and
 * AdManager.checkBidding is then called to run the external comparison. getMaxBidResponse offers
 * the head of the pool, onWin loads the ad for a winning bid, and onLoss sends a loss notice.
 * Loaded bids collect in loadedBids; isReady picks the first one that has not expired into
 * pendingBid, and show displays it and drops it from both lists. The pools, locked and pendingBid
 * are shared by these paths and by the per-bid SDK listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.fineboost.utils.DLog;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class BidAdController extends AdControllerBase implements Bidder {

    /**
     * Set in loadAd to the part of adInfo.adId before the first underscore, for example "111_222"
     * gives "111"; an id with no underscore makes substring throw, and loadAd's catch clears
     * loading. requestBid reads it as both app id and platform id, so it must be set before the
     * request starts.
     */
    public String appId;

    /**
     * getMaxBidResponse returns null while this is false. handleBidResponse clears it on entry and
     * sets it again after trimming, so the pool is not offered while it is being updated.
     */
    public boolean locked = true;

    /**
     * Bids received and not yet expired, shown or lost. It is re-sorted with priceComparator
     * whenever a head is needed and trimmed to two entries after each new bid.
     */
    public CopyOnWriteArrayList<BidResponse> bidResponses = new CopyOnWriteArrayList();

    /**
     * Bids whose ad has finished loading, added by onAdLoaded. A bid can be in both lists at once;
     * isReady and show choose only from this one.
     */
    public CopyOnWriteArrayList<BidResponse> loadedBids = new CopyOnWriteArrayList();

    public ScoreComparator priceComparator = new ScoreComparator();

    /**
     * Set by isReady to the bid that show will display; show returns early while it is null.
     */
    public BidResponse pendingBid = null;

    @Override
    public boolean isBiddingEnabled() {

        return false;
    }

    @Override
    public String getProvider() {
        return "fbidding";
    }

    /**
     * Builds a Facebook bidder for the interstitial format with a fresh bidder token and the appId
     * that loadAd set. The callbacks add the result to the pool or, on failure, fall back on the
     * bids already pooled.
     */
    public final void requestBid(final Context context) {
        if (DLog.isDebug()) {
            DLog.d("FbiddingInterstitial", "bidInterstitial", adInfo.name,
                    "interstitial", adInfo.page, "开始请求以及拉取fbiddingInterstitial回执..." + "fbiddingInterstitial placementId = " + adInfo.adId + " appId = " + appId);
        }

        new FacebookBidder.Builder(appId, adInfo.adId, FacebookAdBidFormat.INTERSTITIAL,
                BidderTokenProvider.getBidderToken(context))
                .setPlatformId(appId)
                .setTestMode(false)
                .buildWithNotifier().retrieveBidWithNotificationCompleted(new BidResponseCallback() {
            @Override
            public void handleBidResponse(BidWithNotification bidWithNotification) {
                try {
                    loading = false;
                    ready = true;
                    locked = false;

                    long now = System.currentTimeMillis();
                    // Wraps the SDK notification together with adInfo and the arrival time; later
                    // win and loss notices go through that notification.
                    BidResponse bid = new BidResponse(adInfo,
                            now,
                            bidWithNotification
                    );

                    if (DLog.isDebug()) {
                        DLog.d("FbiddingInterstitial", "bidInterstitial!", adInfo.name,
                                "interstitial", adInfo.page, "新回执拉取成功! "
                                        + "Time: " + now + " _Price: " + bid.getPrice());
                    }

                    DLog.d("FbiddingInterstitial", "bidInterstitial", adInfo.name,
                            "interstitial", adInfo.page, "开始bidding内部竞价...");

                    bidResponses.add(bid);

                    // After sorting, the comparator's preferred bid is at index 0, and a reference
                    // comparison with the new bid shows whether it leads the pool.
                    Collections.sort(bidResponses, priceComparator);

                    BidResponse bidWin = bidResponses.get(0);

                    if (bidWin == bid){
                        DLog.d("FbiddingInterstitial 新回执内竞成功");
                    }else {
                        DLog.d("FbiddingInterstitial 新回执内竞失败, maxPrice: " + bidWin.getPrice());
                    }

                    if (!locked) {
                        // Only the first two entries are kept. Each bid from index 2 onward is
                        // sent a loss notice and dropped from both lists.
                        for (int i = bidResponses.size() - 1; i >= 0; i--) {
                            // Example: with three sorted bids the loop visits indices 2, 1 and 0
                            // and removes only index 2. Walking backwards keeps the lower indices
                            // valid after each removal.
                            if (i >= 2) {
                                //非胜出的都应该通知广告fb loss
                                BidResponse b = bidResponses.remove(i);
                                b.notification.notifyLoss();
                                loadedBids.remove(b);
                                DLog.d("FbiddingInterstitial " + "扔掉超出的低价回执: " + b.getPrice() + "_notifyLoss");
                            }
                        }
                        locked = true;

                    }

                    // The next bidding round is scheduled before the shown-ad check, so it is
                    // queued even when this response stops there.
                    AdManager.getInstance().scheduleBidding("interstitial");

                    // While an interstitial is on screen, no external comparison starts and canBid
                    // is left unchanged.
                    if (SparseArrayUtils.containsKey(AdManager.getInstance().shownAds, AdTypeKeys.INTERSTITIAL)) {
                        DLog.d("FbiddingInterstitial", "bidInterstitial", null,
                                "interstitial", null, "判断当前正在展示广告,逻辑停止... " +
                                        " -> 返回return");
                        return;
                    } else {
                        DLog.d("FbiddingInterstitial", "bidInterstitial", null,
                                "interstitial", null, "当前无广告正在展示,可以进行外竞->canBid状态修改为true");
                        AdManager.getInstance();
                        // Opens the interstitial slot for external bidding, then starts the
                        // comparison with the trimmed pool.
                        AdManager.canBidMap.put("interstitial", true);
                        //到这儿的位置了已经事先把其余的无用回执清空了
                        AdManager.getInstance().checkBidding("interstitial");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DLog.e("FbiddingInterstitial " + "handleBidResponse is error " + " " + e);
                }
            }

            @Override
            public void handleBidResponseFailure(String bidFailMessage) {
                loading = false;
                ready = false;

                if (DLog.isDebug()) {
                    DLog.d("FbiddingInterstitial", "bidInterstitial", adInfo.name,
                            "interstitial", adInfo.page, "新回执拉取失败! "
                                    + "ErrorMessage:" + bidFailMessage);
                }

                // A failed request still leads to an external comparison when older bids are
                // pooled; with an empty pool the method stops here.
                if (bidResponses != null && bidResponses.size() != 0) {
                    DLog.d("FbiddingInterstitial" + "bid回执拉取失败..." + "缓存池集合内有值取值集合最高价去外竞开始外竞...");

                } else {
                    DLog.d("FbiddingInterstitial..." + "bid请求失败判断缓存池集合内没有值直接 ->return");
                    return;
                }

                try {
                    if (SparseArrayUtils.containsKey(AdManager.getInstance().shownAds, AdTypeKeys.INTERSTITIAL)) {
                        DLog.d("FbiddingInterstitial", "bidInterstitial", null,
                                "interstitial", null, "判断当前正在展示广告,逻辑停止... " +
                                        " -> 返回return");
                        return;
                    } else {
                        DLog.d("FbiddingInterstitial", "bidInterstitial", null,
                                "interstitial", null, "当前无广告正在展示,可以进行外竞->canBid状态修改为true");
                        AdManager.getInstance();
                        AdManager.canBidMap.put("interstitial", true);
                        AdManager.getInstance().checkBidding("interstitial");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DLog.e("FbiddingInterstitialhandleBidResponseFailure is error " + e);
                }
            }
        });
    }

    /**
     * Removes from bidResponses each bid whose response has expired. Such a bid is also removed
     * from loadedBids, but only when its loaded ad has expired too; bids found only in loadedBids
     * are not examined. Expired entries are collected first and removed with one removeAll per
     * list after the walk.
     */
    public final void removeTimedOutBids() {
        try {
            CopyOnWriteArrayList<BidResponse> timeOutBidsList = null;
            CopyOnWriteArrayList<BidResponse> timeOutAdLoadedBidsList = null;

            for (BidResponse bid : bidResponses) {
                if (bid != null && bid.isResponseTimeOut()) {
                    if (timeOutBidsList == null) {
                        timeOutBidsList = new CopyOnWriteArrayList<>();
                    }
                    timeOutBidsList.add(bid);

                    DLog.d("FbiddingInterstitial " + "checkResponseTimeOut isResponseTimeOut: " + bid.getPrice());

                    if (this.loadedBids.contains(bid) && bid.isLoadTimeOut()) {
                        if (timeOutAdLoadedBidsList == null) {
                            timeOutAdLoadedBidsList = new CopyOnWriteArrayList<>();
                        }
                        timeOutAdLoadedBidsList.add(bid);

                        DLog.d("FbiddingInterstitial " + "checkResponseTimeOut isAdLoadedTimeOut: " + bid.getPrice());
                    }
                }
            }

            if (timeOutBidsList != null) {
                this.bidResponses.removeAll(timeOutBidsList);
            }

            if (timeOutAdLoadedBidsList != null) {
                this.loadedBids.removeAll(timeOutAdLoadedBidsList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("FbiddingInterstitialcheckResponseTimeOut is error " + e);
        }
    }

    @Override
    public BidResponse getMaxBidResponse() {
        // Returns null while a response is being processed, when the pool is empty, or on any
        // error.
        if (!this.locked) {
            DLog.d("FbiddingInterstitial" + "getMaxBidResponseAdBean" + " " + "+ isLock = false -> return");
            return null;
        }

        if (bidResponses == null) return null;

        try {
            if (!bidResponses.iterator().hasNext()) {
                return null;
            }

            // The sort is in place, so the returned bid is also the head of bidResponses. When
            // adInfo is an AdData2, its price is copied into maxPrice.
            Collections.sort(bidResponses, priceComparator);

            BidResponse bidWin = bidResponses.get(0);
            BidResponse bidWillShow = bidWin;

            if (adInfo != null && adInfo instanceof AdData2) {
                ((AdData2) adInfo).maxPrice = bidWillShow.getPrice();
            }

            return bidWillShow;
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("FbiddingInterstitial getMaxBidResponseAdBean is error: " + e.getMessage());
            return null;
        }
    }

    @Override
    public void onLoss(BidResponse bid) {
        try {
            if (bid == null) {
                DLog.d("FbiddingInterstitial", "loss", "fbidding",
                        "interstitial", null, "检测请求回来的回执是null -> 逻辑停止...返回！");
                return;
            }

            loading = false;

            // Only the loss notice is sent. The bid stays pooled until it is trimmed or expires,
            // and a randomised bidding round is scheduled.
            bid.notification.notifyLoss();

            if (DLog.isDebug()) {
                DLog.d("FbiddingInterstitial _bidding" + "广告...send....." + "loss: ");  //fb loss
            }

            AdManager.getInstance().scheduleRandomBidding("interstitial");

        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("loss is error " + e);
        }
    }

    @Override
    public void onWin(BidResponse bid) {
        if (bid == null) {
            DLog.d("FbiddingInterstitial", "win", "fbidding",
                    "interstitial", null, "检测请求回来的回执是null -> 逻辑停止...返回！");
            return;
        }

        try {
            loading = false;

            DLog.d("FbiddingInterstitial", "win", "fbidding",
                    "interstitial", null, "外竞成功开始去拉取广告load bidAd...loadAdFromBid！");

            //外部竞价胜出 停止插屏手动重复请求
            AdManager.getInstance().cancelBidding("interstitial");

            // Bidding is cancelled first. A repeated win for a bid whose ad is already loaded
            // stops here, with no second win notice and no second load.
            if (loadedBids.contains(bid)) {
                DLog.d("FbiddingInterstitial " + "has filled ad, " + bid.getPrice());
                return;
            }

            bid.notification.notifyWin();

            if (DLog.isDebug()) {
                DLog.d("FbiddingInterstitial _bidding" + "广告...send....." + "Win ");
            }

            // The payload goes unchanged into the load config. Its encrypted_cpm field is stored
            // in adInfo.extra, as an empty string when the field is absent. A payload that is not
            // JSON throws into the catch before any load starts.
            String payload = bid.notification.getPayload();
            JSONObject json = new JSONObject(payload);
            String price = json.optString("encrypted_cpm");
            adInfo.extra = price;

            // Loads the placement id carried by the notification. The listener is bound to this
            // bid, so onAdLoaded can attach the ad to it and add it to loadedBids.
            InterstitialAd ad = new InterstitialAd(AppInitializer.application, bid.notification.getPlacementId());

            InterstitialAd.InterstitialLoadAdConfig config = ad.buildLoadAdConfig().withAdListener(new InterstitialBidListener(bid)).withBid(payload).build();
            adSettings.onAdStartLoad(adInfo);
            ad.loadAd(config);

        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("FbiddingInterstitial " + e);
        }
    }

    @Override
    public boolean isReady() {
        if (loadedBids == null || loadedBids.size() <= 0) {
            DLog.d("FbiddingInterstitial [isReady] bidAdsList is null");
            return false;
        }

        try {
            Collections.sort(loadedBids, priceComparator);
            boolean hasWillShow = false;
            CopyOnWriteArrayList<BidResponse> timeOutBidsList = null;
            CopyOnWriteArrayList<BidResponse> timeOutAdLoadedBidsList = null;

            // The walk follows comparator order. Bids whose load has expired, found before the
            // first fresh bid, get a loss notice and are removed from loadedBids, and from
            // bidResponses when pooled there. The first fresh bid becomes pendingBid and sets
            // maxPrice, and bids after it are not checked. Example: sorted [expired A, fresh B,
            // expired C] removes A, picks B and keeps C.
            for (BidResponse bid : loadedBids) {
                if (bid.isLoadTimeOut()) {
                    if (bid.isLoadTimeOut()) {
                        if (timeOutBidsList == null) {
                            timeOutBidsList = new CopyOnWriteArrayList<>();
                        }

                        bid.notification.notifyLoss();
                        timeOutBidsList.add(bid);

                        DLog.d( "FbiddingInterstitial [isReady]" + " isAdLoadedTimeOut: " + bid.getPrice() + " _next will remove_notifyLoss");

                        if (this.bidResponses.contains(bid)) {
                            if (timeOutAdLoadedBidsList == null) {
                                timeOutAdLoadedBidsList = new CopyOnWriteArrayList<>();
                            }
                            timeOutAdLoadedBidsList.add(bid);
                        }
                    }

                    continue;
                }
                hasWillShow = true;
                pendingBid = bid;

                ((AdData2) adInfo).maxPrice = bid.getPrice();
                DLog.d("FbiddingInterstitial [isReady] has willShowBidAdBean");
                break;
            }

            if (timeOutAdLoadedBidsList != null) {
                this.bidResponses.removeAll(timeOutAdLoadedBidsList);
            }

            if (timeOutBidsList != null) {
                this.loadedBids.removeAll(timeOutBidsList);
            }

            return hasWillShow;

        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("FbiddingInterstitial is isReady error " + e);
        }
        return false;
    }

    /**
     * Returns true when retryConfig.timeoutMillis is not above retryConfig.retryCount, or when
     * ControlManager refuses init or load for this type and name. An exception, such as adInfo not
     * being an AdData2, is logged and returns false, so loading continues.
     */
    public final boolean isLoadBlocked() {
        try {
            AdData2 adData = (AdData2) adInfo;

            boolean isMAX = adData.retryConfig.timeoutMillis <= adData.retryConfig.retryCount;

            if (isMAX) {
                DLog.d("interstitial _Fbidding " + "isMAX " + isMAX + "bidding到了最大的展示数" + " ->return");
                return true;
            }

            boolean initAllowed = ControlManager.getInstance().canInit(adData.type, adData.name);
            boolean loadAllowed = ControlManager.getInstance().canLoad(adData.type, adData.name, adData.adId);

            DLog.d("interstitial _Fbidding " + "...检查初始化受close_init控制与否 : " + initAllowed + "  检查加载受close_load控制与否 : " + loadAllowed);

            if (!initAllowed || !loadAllowed) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("FbiddingInterstitial " + "maxAndInitLoadCtrl" + e);
        }

        return false;
    }

    @Override
    public void loadAd() {
        try {
            if (adInfo == null) {
                DLog.d("FbiddingInterstitial adData is null");
                loading = false;
                return;
            }

            boolean isLoadBlocked = isLoadBlocked();

            if (isLoadBlocked) {
                loading = false;
                return;
            }

            // The timestamps are reset and loading is set before the SDK check, so each early
            // return below has to clear loading again.
            adInfo.loadStartTime = System.currentTimeMillis();
            adInfo.loadEndTime = 0L;
            adInfo.loadedTime = 0L;
            loading = true;

            if (!TextUtils.isEmpty(AdConfigFlags.adErrorMessage)) {
                AdSettings.addTestDevice(AdConfigFlags.adErrorMessage);
            }

            // If the SDK is not yet initialized, this call only starts initialization and returns;
            // a later loadAd makes the bid request.
            if (!AudienceNetworkAds.isInitialized(AppInitializer.application)) {
                loading = false;
                FacebookInitializer.init();
                DLog.d("FbiddingInterstitial" + "_Not initialized return!");
                return;
            }
            if (AdConfigFlags.isAdLoaded) {
                AdSettings.setMixedAudience(true);
            }

            // appId 为 placementId 中第一个 "_" 之前的部分
            appId = adInfo.adId.substring(0, adInfo.adId.indexOf("_"));

            // Expired bids are pruned before the new request can add to the pool.
            removeTimedOutBids();

            // The request runs on a new thread, so loadAd returns before the bid is fetched.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    requestBid(AppInitializer.application);
                }
            }).start();

        } catch (Exception e) {
            loading = false;
            e.printStackTrace();
            DLog.e("FbiddingInterstitialloadAd error", e);
        }
    }

    @Override
    public void show(String placementName) {
        try {
            if (pendingBid == null) {
                DLog.d("FbiddingInterstitial", "show", "fbidding",
                        "interstitial", null, "检测请求回来的回执是null -> 逻辑停止...返回！");
                return;
            }

            // show relies on isReady having set pendingBid; its ad field holds the InterstitialAd
            // attached in onAdLoaded.
            ready = false;
            adInfo.page = placementName;

            DLog.d("FbiddingInterstitial", "show", "fbidding",
                    "interstitial", null, "bidding外竞价 Ad score < fbidding price ");
            InterstitialAd ad = (InterstitialAd) pendingBid.ad;
            ad.show();

            // Removing the shown bid from both lists stops isReady from picking it again. canBid
            // is then closed and retry bidding is cancelled for the interstitial slot.
            loadedBids.remove(pendingBid);
            bidResponses.remove(pendingBid);
            DLog.d("FbiddingInterstitial" + " [show]" + " remove response and ad");

            DLog.d("FbiddingInterstitial", "show", "fbidding",
                    "interstitial", null, "canBid 置为 false");
            AdManager.canBidMap.put("interstitial", false);

            DLog.d("FbiddingInterstitial", "show", "fbidding",
                    "interstitial", null, "关闭随机拉取...");
            AdManager.getInstance().cancelRetryBidding("interstitial");

        } catch (Exception e) {
            e.printStackTrace();
            DLog.e("show error", e);
        }
    }

    /**
     * Per-bid SDK listener. It forwards lifecycle events to adSettings and keeps the outer pools
     * in step with how this bid's load turns out.
     */
    public class InterstitialBidListener implements InterstitialAdListener {
        public BidResponse bid;

        /**
         * 初始回执实例化
         * @param bid
         */
        public InterstitialBidListener(BidResponse bid) {
            this.bid = bid;
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            adSettings.onAdClosed(adInfo);
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // An error sends a loss notice and removes the bid from both lists, so neither the
            // pool nor isReady offers it again.
            adSettings.onAdError(adInfo, adError.getErrorCode() + " Message: ->" + adError.getErrorMessage(), null);

            //移除展示失败的的广告
            bid.notification.notifyLoss();
            loadedBids.remove(bid);
            bidResponses.remove(bid);

            if (DLog.isDebug()) {
                DLog.d("FbiddingInterstitial _bidding" + "广告...send....." + "loss: "); //fb loss
                DLog.d("FbiddingInterstitial _bidding" + "广告缓存失败移除该集合的回执...  ");
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // The ad and load time are attached before the bid enters loadedBids, so isReady and
            // show always find a loaded bid with its ad in place.
            bid.ad = ad;
            bid.loadedTime = System.currentTimeMillis();

            loadedBids.add(bid);

            adSettings.onAdLoadSucceeded(adInfo);
        }

        @Override
        public void onAdClicked(Ad ad) {
            adSettings.onAdClicked(adInfo);
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            adSettings.onAdShow(adInfo);
        }
    }
}
