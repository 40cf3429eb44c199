/*
 * Runs a server-side bid for one rewarded video placement, keeps the returned bids ranked, loads
 * the ad for a bid that wins the outer auction, and shows the best loaded one. loadAd checks
 * limits and SDK state, derives appId from adId, prunes expired bids and starts bid on a new
 * thread. The bid callback stores and trims the responses, then hands the video slot to AdManager
 * for the outer auction. onWin loads the ad through AdLoadListener2, which adds the response to
 * loadedResponses; isReady picks the best unexpired loaded response into readyResponse, which show
 * plays and then drops. The lists, locked and readyResponse are touched from SDK callbacks, the
 * bid thread and the caller.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.bidders.BidderWithNotifier;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.fineboost.utils.DLog;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/*
 * fb bidding RewardedVideo Bidder
 */
public class FbiddingVideoBidder extends BaseVideoAd implements Bidder {
  /**
   * Set by loadAd to the part of adInfo.adId before the first underscore; bid passes it as both
   * app id and platform id, so bid depends on loadAd having run first.
   */
  public String appId;

  /**
   * Cleared when a bid response arrives and set again after trimming; getMaxBidResponse returns
   * null while it is false.
   */
  public boolean locked = true;

  /**
   * Every bid still cached, with index 0 holding the top bid after each sort; a successful
   * response leaves at most two here.
   */
  public CopyOnWriteArrayList<BidResponse> bidResponses = new CopyOnWriteArrayList<>();
  /**
   * Responses whose ad finished loading; onAdLoaded adds them without taking them out of
   * bidResponses, and a response can stay here after its bid has expired from bidResponses.
   */
  public CopyOnWriteArrayList<BidResponse> loadedResponses = new CopyOnWriteArrayList<>();

  //判断bid集合由高到低的一个排序条件
  public ScoreComparator comparator = new ScoreComparator();
  /**
   * Set by isReady to the best loaded, unexpired response; show plays this one.
   */
  public BidResponse readyResponse = null;

  /**
   * Requests a rewarded video bid, and the result arrives in the callback below. loadAd starts it
   * on its own thread.
   */
  public final void bid(Context context) {
    if (DLog.isDebug())
      DLog.d("FbiddingVideo", "bidVideo", adInfo.name, "video", adInfo.page,
          "开始请求fbiddingVideo回执..." + "fbiddingVideo placementId = " + adInfo.adId + " appId = " + appId);
    // The bidder is built from appId, the placement id and a fresh bidder token for the context;
    // test mode is off.
    BidderWithNotifier notifiableBidder =
        new FacebookBidder.Builder(
                appId, adInfo.adId, FacebookAdBidFormat.REWARDED_VIDEO, BidderTokenProvider.getBidderToken(context))
            .setPlatformId(appId)
            .setTestMode(false)
            .buildWithNotifier();
    if (DLog.isDebug())
      DLog.d("FbiddingVideo", "bidVideo", adInfo.name, "video", adInfo.page,
          "开始拉取fbiddingVideo回执,"
              + "fbiddingVideo"
              + " start "
              + "getFBBid "
              + adInfo.adId);
    // On success the bid is ranked, the cache trimmed and the outer auction started. On failure
    // the auction starts only if cached bids remain.
    notifiableBidder.retrieveBidWithNotificationCompleted(
        new BidResponseCallback() {
          @Override
          public void handleBidResponse(BidWithNotification bidWithNotification) {
            try {
              // A response ends the load attempt and marks the unit ready, and clearing locked
              // makes getMaxBidResponse return null until trimming below finishes.
              loading = false;
              ready = true;
              locked = false;
              long responseTimestamp = System.currentTimeMillis();
              // The receive time is stored on the response together with adInfo and the bid
              // notification.
              BidResponse response = new BidResponse(adInfo,
                  responseTimestamp, bidWithNotification);
              if (DLog.isDebug())
                DLog.d("FbiddingVideo", "bidVideo", adInfo.name, "video", adInfo.page,
                    "新回执拉取成功! Time: " + responseTimestamp + " _Price: " + response.getPrice());
              DLog.d("FbiddingVideo", "bidVideo", adInfo.name, "video", adInfo.page,
                  " 开始bidding内部竞价...fbiddingVideo" + "  " + "bidding");
              bidResponses.add(response);
              Collections.sort(bidResponses, comparator);
              // After the sort index 0 is the top bid, and the identity check tells whether the
              // new response outranked every cached one; this only affects the log.
              BidResponse bidResponse = bidResponses.get(0);
              if (bidResponse == response) {
                DLog.d("FbiddingVideo" + " 新回执内竞成功");
              } else {
                DLog.d("FbiddingVideo" + " 新回执内竞失败, maxPrice: " + bidResponse.getPrice());
              }
              //设置最多保留two个竞价集合
              if (!locked) {
                // Entries from index 2 on get notifyLoss and leave both loadedResponses and
                // bidResponses.
                for (int j = bidResponses.size() - 1; j >= 0; j--) {
                  // Walking from the end means each removal leaves the lower indexes not yet
                  // visited in place. With five responses, indexes 4, 3 and 2 go and indexes 0 and
                  // 1 stay.
                  if (j >= 2) {
                    BidResponse bidResponse1 = bidResponses.get(j);
                    bidResponse1.notification.notifyLoss();
                    // The ad is destroyed only when the response had also reached loadedResponses,
                    // since only then does it carry an ad.
                    if (loadedResponses.remove(bidResponse1)) {
                      ((Ad) bidResponse1.ad).destroy();
                    }
                    bidResponses.remove(bidResponse1);
                    DLog.d(
                        "FbiddingVideo"
                            + " 扔掉超出的低价回执: "
                            + bidResponse1.getPrice()
                            + "_notifyLoss");
                  }
                }
                // Setting locked again lets getMaxBidResponse return the ranked list.
                locked = true;
              }

              // The next bid round is scheduled before the showing check, so it is queued even
              // when the method returns early below.
              AdManager.getInstance().scheduleBidding("video");
              //如果视屏在展示,则逻辑停止 ->return
              if (SparseArrayUtils.containsKey(AdManager.getInstance().shownAds, AdTypeKeys.VIDEO)) {
                DLog.d("FbiddingVideo", "bidVideo", "fbidding", "video", null, "判断当前正在展示广告,逻辑停止... " + " -> 返回return");
                return;
              } else {
                DLog.d("FbiddingVideo", "bidVideo", "fbidding", "video", null, "当前无广告正在展示,可以进行外竞->canBid状态修改为true");
              }

              AdManager.getInstance();
              //判断完后把标记修改为isCanBid,以供外竞判断
              AdManager.canBidMap.put("video", true);

              // The video flag in canBidMap is written first, then checkBidding is called for the
              // same "video" key.
              AdManager.getInstance().checkBidding("video");

            } catch (Exception e) {
              // On an exception only loading is reset; ready and locked keep whatever the try
              // block had set, and the response may already sit in bidResponses.
              loading = false;
              e.printStackTrace();
              DLog.e("FbiddingVideo" + " handleBidResponse is error " + e);
            }
          }

          @Override
          public void handleBidResponseFailure(String errorMessage) {
            // A failed bid leaves cached responses, locked and the schedule untouched; with an
            // empty cache nothing else happens.
            loading = false;
            ready = false;
            if (DLog.isDebug())
              DLog.d("FbiddingVideo", "bidVideo", adInfo.name, "video", adInfo.page,
                  "新回执拉取失败! ErrorMessage:" + errorMessage);
            if (bidResponses != null && bidResponses.size() != 0) {
              DLog.d("FbiddingVideo"
                  + "...bid回执拉取失败...缓存池集合内有值取值集合最高价去外竞开始外竞...");
              //如果视屏在展示,则逻辑停止 ->return
              if (SparseArrayUtils.containsKey(AdManager.getInstance().shownAds, AdTypeKeys.VIDEO)) {
                DLog.d("FbiddingVideo", "bidVideo", "fbidding", "video", null, "判断当前正在展示广告,逻辑停止... " + " -> 返回return");
                return;
              } else {
                DLog.d("FbiddingVideo", "bidVideo", "fbidding", "video", null, "当前无广告正在展示,可以进行外竞->canBid状态修改为true");
              }
              AdManager.getInstance();
              //判断完后把标记修改为isCanBid,以供外竞判断
              AdManager.canBidMap.put("video", true);

              AdManager.getInstance().checkBidding("video");
            } else {
              DLog.d("FbiddingVideo" + "...bid请求失败判断缓存池集合内没有值直接 ->return");
            }
          }
        });
  }
  /**
   * 检测bids和adsList中超时事件的bean
   */
  public final void removeTimedOutResponses() {
    // The lists of expired entries are built lazily and applied with one removeAll each after the
    // loop, so a pass with nothing expired allocates nothing.
    CopyOnWriteArrayList<BidResponse> timedOutResponses = null;
    CopyOnWriteArrayList<BidResponse> timedOutLoadedResponses = null;
    for (BidResponse response : bidResponses) {
      if (response != null && response.isResponseTimeOut()) {
        if (timedOutResponses == null) {
          timedOutResponses = new CopyOnWriteArrayList<>();
        }
        timedOutResponses.add(response);
        DLog.d("FbiddingVideo" + "checkResponseTimeOut isResponseTimeOut: " + response.getPrice());
        // A response leaves bidResponses once its response window has expired, but leaves
        // loadedResponses, with its ad destroyed, only if its load window has also expired.
        if (loadedResponses.contains(response)) {
          if (response.isLoadTimeOut()) {
            if (timedOutLoadedResponses == null) {
              timedOutLoadedResponses = new CopyOnWriteArrayList<>();
            }
            timedOutLoadedResponses.add(response);
            ((Ad) response.ad).destroy();
            DLog.d(
                "FbiddingVideo"
                    + "checkResponseTimeOut isAdLoadedTimeOut: "
                    + response.getPrice());
          }
        }
      }
    }
    if (timedOutResponses != null) {
      bidResponses.removeAll(timedOutResponses);
    }
    if (timedOutLoadedResponses != null) {
      loadedResponses.removeAll(timedOutLoadedResponses);
    }
  }
  /**
   * Returns true when bidding must not start. That happens when retryConfig.timeoutMillis <=
   * retryConfig.retryCount, or unless both canInit and canLoad return true.
   */
  public final boolean isBidBlocked() {
    // 检查是否到了最大展示次数->是停止逻辑
    boolean isMAX =
        (((AdData2) adInfo).retryConfig.timeoutMillis <= ((AdData2) adInfo).retryConfig.retryCount);
    if (isMAX) {
        DLog.d("video" + "  " + "FbiddingVideo" + " isMAX " + isMAX
          + "bidding到了最大的展示数 ->return");
      return true;
    }

    // canInit and canLoad must both return true for bidding to go ahead; the log prints their raw
    // results.
    boolean isCloseInitParam = ControlManager.getInstance().canInit(((AdData2) adInfo).type, ((AdData2) adInfo).name);
    boolean isCloseLoadParam =
        ControlManager.getInstance().canLoad(((AdData2) adInfo).type, ((AdData2) adInfo).name, ((AdData2) adInfo).adId);
    DLog.d(
         "video" + " " + "FbiddingVideo" + " ...检查初始化受close_init控制与否 : " + isCloseInitParam
                + "  检查加载受close_load控制与否 : " + isCloseLoadParam);
    if (!isCloseInitParam || !isCloseLoadParam) {
      return true;
    }
    return false;
  }
  @Override
  public void onWin(BidResponse recommendedBid) {
    // Called when this bidder's response wins the outer auction. The outer auction is cancelled
    // first, and a response whose ad is already loaded gets neither notifyWin nor a second load.
    if (recommendedBid != null) {
      try {
        loading = false;
        DLog.d("FbiddingVideo", "win", "fbidding", "video", null, "开始去拉取广告load bidAd...loadAdFromBid！");
        //get winBid终止外竞
        AdManager.getInstance().cancelBidding("video");

        if (loadedResponses.contains(recommendedBid)) {
          DLog.d("FbiddingVideo has filled ad, " + recommendedBid.getPrice());
          return;
        }
        //notify win
        recommendedBid.notification.notifyWin();
        if (DLog.isDebug()) {
          DLog.d("FbiddingVideo"
              + " _bidding广告...send.....Win ");
        }
        /*
         * Load an Ad.
         * Set the payload as per response from BidWithNotification.getPayload() API
         */
        String payload = recommendedBid.notification.getPayload();
        JSONObject bannerObject = new JSONObject(payload);
        String methodmd = bannerObject.optString("encrypted_cpm");
        adInfo.extra = methodmd;
        // 广告调用
        // 1、创建 RewardedVideoAd 对象，备用
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(AppInitializer.application, recommendedBid.notification.getPlacementId());
        AdLoadListener2 loadListener = new AdLoadListener2(recommendedBid);
        RewardedVideoAd.RewardedVideoLoadAdConfig loadAdConfig =
            rewardedVideoAd.buildLoadAdConfig()
                .withAdListener(loadListener)
                .withBid(payload)
                .build();
        // 展示广告时需调用show接口
        adSettings.onAdStartLoad(adInfo);
        // Loading is asynchronous, and its outcome arrives in AdLoadListener2.
        rewardedVideoAd.loadAd(loadAdConfig);
      } catch (Exception e) {
        e.printStackTrace();
        DLog.e("FbiddingVideo" + " " + e);
      }
    } else {
      DLog.d("FbiddingVideo", "win", "fbidding", "video", null, "检测请求回来的回执是null-> 逻辑停止...返回！");
    }
  }
  @Override
  public void onLoss(BidResponse recommendedBid) {
    // A loss sends notifyLoss but leaves the response in bidResponses, then schedules a randomized
    // new bid round.
    if (recommendedBid != null) {
      loading = false;
      recommendedBid.notification.notifyLoss();
        DLog.d("FbiddingVideo" + " _bidding广告...send.....loss: ");
      AdManager.getInstance().scheduleRandomBidding("video");
    } else {
      DLog.d("FbiddingVideo", "loss", null, "video", null, "检测请求回来的回执是null-> 逻辑停止...返回！");
    }
  }
  @Override
  public BidResponse getMaxBidResponse() {
    // Returns null while locked is false or when no bids are cached. Otherwise it re-sorts,
    // returns index 0, and records its price as maxPrice when adInfo is an AdData2.
    if (!locked) {
      DLog.d("FbiddingVideo" + "getMaxBidResponseAdBean + isLock = false -> return");
      return null;
    }
    if (bidResponses == null) {
      return null;
    }
    try {
      // Iterating the copy-on-write list reads a snapshot, so this checks that it holds at least
      // one entry.
      if (bidResponses.iterator().hasNext()) {
        Collections.sort(bidResponses, comparator);
        BidResponse maxBid = bidResponses.get(0);
        if (adInfo != null && adInfo instanceof AdData2) {
          ((AdData2) adInfo).maxPrice = maxBid.getPrice();
        }
        return maxBid;
      }
    } catch (Exception e) {
      e.printStackTrace();
        DLog.e("FbiddingVideo"
          + " getMaxBidResponseAdBean is error: "
          + e.getMessage());
      return null;
    }
    return null;
  }

  /* 直接在isReady方法作最高价的获取*/
  @Override
  public boolean isReady() {
    /*
     * 直接在isReady方法作最高价的获取:
     * 本地有数据->
     * 从loadedResponses数组第一位循环到末尾
     * 先做一次超时检测
     * 1-> 超时null可动态清除,落在一轮循环中
     * 2-> 未超时则对比一次ECPM返回高值
     */
    boolean canHasResult = false;
    if (loadedResponses != null && loadedResponses.size() > 0) {
      // Sorting first makes the first unexpired entry in the loop the highest-ranked one. Expired
      // entries ahead of it are notified of loss, destroyed and removed after the loop; entries
      // after it are not checked.
      Collections.sort(loadedResponses, comparator);
      CopyOnWriteArrayList<BidResponse> timedOutLoadedResponses = null;
      CopyOnWriteArrayList<BidResponse> timedOutResponses = null;

      for (BidResponse bidResponse : loadedResponses) {
        if (bidResponse.isLoadTimeOut()) { // 广告超时检测
          if (bidResponse.isLoadTimeOut()) {
            if (timedOutLoadedResponses == null) {
              timedOutLoadedResponses = new CopyOnWriteArrayList<>();
            }
            bidResponse.notification.notifyLoss();
            timedOutLoadedResponses.add(bidResponse);
            ((Ad) bidResponse.ad).destroy();
            DLog.d(
                "FbiddingVideo"
                    + "[isReady] isAdLoadedTimeOut: "
                  + bidResponse.getPrice()
                    + " _next will remove_notifyLoss");
            // An expired loaded entry is taken out of bidResponses too, if it is still there.
            if (bidResponses.contains(bidResponse)) {
              if (timedOutResponses == null) {
                timedOutResponses = new CopyOnWriteArrayList<>();
              }
              timedOutResponses.add(bidResponse);
            }
          }
        } else {
          // readyResponse changes only when a fresh entry is found; if every loaded entry has
          // expired it keeps its old value and the method returns false.
          readyResponse = bidResponse;
          ((AdData2) adInfo).maxPrice = readyResponse.getPrice();
          canHasResult = true;
          DLog.d("FbiddingVideo" + "[isReady] has willShowBidAdBean");
          break;
        }
      }
      if (timedOutResponses != null) {
        bidResponses.removeAll(timedOutResponses);
      }
      if (timedOutLoadedResponses != null) {
        loadedResponses.removeAll(timedOutLoadedResponses);
      }
    } else {
      DLog.d("FbiddingVideo" + "[isReady] bidAdsList is null");
      return canHasResult;
    }
    return canHasResult;
  }
  @Override
  public boolean isBiddingEnabled() {
    // Always reports bidding as disabled, whatever the state.
    return false;
  }
  @Override
  public void loadAd() {
    try {
      if (adInfo == null) {
        loading = false;
        DLog.d("FbiddingVideo" + " adInfo is null");
        return;
      }
      // Every early return resets loading so the unit is not left marked as in progress.
      if (isBidBlocked()) {
        loading = false;
        return;
      }
      // The timing fields are reset for this attempt before anything can fail.
      adInfo.loadStartTime = System.currentTimeMillis();
      adInfo.loadEndTime = 0;
      adInfo.expireTime = 0;
      loading = true;
      // A non-empty adErrorMessage is registered as a test device id.
      if (!TextUtils.isEmpty(AdConfigFlags.adErrorMessage)) {
        AdSettings.addTestDevice(AdConfigFlags.adErrorMessage);
      }
      // If the SDK is not initialized yet, initialization is started and this attempt ends; a
      // later loadAd call has to retry.
      if (!AudienceNetworkAds.isInitialized(AppInitializer.application)) {
        loading = false;
        // 抽离所有facebook的初始化
        FacebookInitializer.init();
        DLog.d("FbiddingVideo" + "_Not initialized return!");
        return;
      }

      if (AdConfigFlags.isAdLoaded) {
        AdSettings.setMixedAudience(true);
      }

      // appId 为 adId 中 "_" 之前的部分
      appId = adInfo.adId.substring(0, adInfo.adId.indexOf("_"));
        this.removeTimedOutResponses(); // 检测bids和adsList中超时事件的bean

      // Each call starts a new plain thread for the bid request, using the application context.
      new Thread(new Runnable() {
        @Override
        public void run() {
          bid(AppInitializer.application);
        }
      }).start();
    } catch (Exception e) {
      loading = false;
      e.printStackTrace();
        DLog.e("FbiddingVideo" + "loadAd error", e);
    }
  }

  @Override
  public void show(String placement) {
    try {
      // Nothing is shown unless isReady has picked a response.
      if (readyResponse == null) {
        DLog.d("FbiddingVideo", "show", null, "video", null, "检测请求回来的回执是null -> 逻辑停止...返回！");
        return;
      }
      ready = false;
      adInfo.page = placement;

      DLog.d("FbiddingVideo", " show", "fbidding", "video", null, "Ad score < fbidding price ");
      // 外竞展示
      ((RewardedVideoAd) readyResponse.ad).show();

      //这里还是要把已经展示了的回执remove了
      loadedResponses.remove(readyResponse);
      bidResponses.remove(readyResponse);
      DLog.d("FbiddingVideo FbiddingVideo [show] remove response and ad");
      DLog.d("FbiddingVideo", "show", "fbidding", "video", null, "canBid 置为 false");
      // Clearing the video flag and cancelling retry bidding follow the show; separately, the bid
      // callbacks skip the outer auction while a video is in shownAds.
      AdManager.canBidMap.put("video", false);

      DLog.d("FbiddingVideo", "show", "fbidding", "video", null, "关闭随机拉取...");
      AdManager.getInstance().cancelRetryBidding("video");
    } catch (Exception e) {
      e.printStackTrace();
      DLog.e("FbiddingVideo" + "show error", e);
    }
  }

  @Override
  public String getProvider() {
    return "fbidding";
  }

  //展示广告监听器
  public class AdLoadListener2 implements RewardedVideoAdListener {
    /**
     * The response this load belongs to; the loaded ad and load time are written back into it.
     */
    public BidResponse bidResponse;
    public AdLoadListener2(BidResponse bidResponse) {
      super();
      this.bidResponse = bidResponse;
    }

    @Override
    public void onAdLoaded(Ad ad) {
      loading = false;
      // With the ad and loaded time stored, the timeout checks can judge the response and show can
      // play it; only then does it join loadedResponses.
      bidResponse.ad = ad;
      bidResponse.loadedTime = System.currentTimeMillis(); // 保存获取广告的时间
      loadedResponses.add(bidResponse);
      adSettings.onAdLoadSucceeded(adInfo);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
      // A failed load counts as a lost bid: loss is notified and the response leaves both lists,
      // so it cannot be offered again.
      ready = false;
      loading = false;
      adSettings.onAdError(adInfo,
          adError.getErrorCode() + " Message: " + "->" + adError.getErrorMessage(), null);
      bidResponse.notification.notifyLoss();

      loadedResponses.remove(bidResponse);
      bidResponses.remove(bidResponse);
      ad.destroy();
      if (DLog.isDebug()) {
          DLog.d("FbiddingVideo" + " _bidding广告...send.....loss: ");
          DLog.d("FbiddingVideo" + " _bidding广告缓存失败移除该集合的回执... " + " ");
      }
    }

    @Override
    public void onAdClicked(Ad ad) {
      adSettings.onAdClicked(adInfo);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
      adSettings.onAdShow(adInfo);
    }

    @Override
    public void onRewardedVideoCompleted() {
      // Completion reports both the reward and the end of viewing.
      adSettings.onRewarded(adInfo);
      adSettings.onAdViewEnd(adInfo);
    }

    @Override
    public void onRewardedVideoClosed() {
      // The ad is destroyed on close; show has already removed its response from both lists.
      adSettings.onAdClosed(adInfo);
      ((Ad) bidResponse.ad).destroy();
    }
  }
}
