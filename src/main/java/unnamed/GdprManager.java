/*
 * Runs a consent flow through static state shared by every caller. startGdprOnce stores the
 * activity and, only on its first call, stamps startTime and runs initGdpr. initGdpr reports a
 * confirmed decision to the observers at once, or, when consent is enabled but unconfirmed,
 * schedules a check 2.5 seconds later. requestConsent hands a callback to TaskRunner; on
 * completion it may show the dialog, passes the EU flag to consentListener and asks the config
 * manager to check for updates.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fineboost.utils.DLog;

import java.util.ArrayList;
import java.util.List;

public class GdprManager {

    public static Activity currentActivity;
    public static GdprCallback gdprCallback;
    public static ConsentListener consentListener;
    public static boolean initialized;
    public static long startTime;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static List<ConsentObserver> listeners = new ArrayList<ConsentObserver>();

    public static boolean delayedCheckCancelled = false;

    public static void showConsentDialog() {

        tryShowConsentDialog();
    }

    /**
     * 尝试显示同意弹窗
     */
    public static void tryShowConsentDialog() {
        if (DLog.isDebug())
            DLog.d("gdpr init confirm_gdpr=" + AppConfig.confirmGdpr + ",iseu=" + AppConfig.isEu + ",agree=" + AppConfig.agreePolicy);

        // isEu must equal exactly 1; any other value, or a choice already confirmed, skips the
        // dialog.
        if (AppConfig.isEu != 1 || AppConfig.confirmGdpr) {//用户不在地域内 || 已经授权结束
            return;
        }

        long delaytime = System.currentTimeMillis() - startTime;
        if (DLog.isDebug())
            DLog.d("gdpr timeout time=" + delaytime);

        // If startGdprOnce has not run, startTime is 0, the elapsed time is far above 2000 ms, and
        // no dialog is shown.
        if (delaytime > 2000) {
            return;//超过2秒不显示
        }
        if (DLog.isDebug())
            DLog.d("gdpr show confirm_gdpr=" + AppConfig.confirmGdpr + ",iseu=" + AppConfig.isEu + ",agree=" + AppConfig.agreePolicy);

        // The dialog is created on the main thread with whatever activity currentActivity holds
        // when the runnable runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                new ConsentDialog(currentActivity).show();
            }
        });

    }

    public static void notifyAccepted() {
        // Observers are notified in list order, on the calling thread.
        for (ConsentObserver observer : listeners) {
            observer.onAccepted();
        }
    }

    public static void notifyRejected() {
        for (ConsentObserver observer : listeners) {
            observer.onRejected();
        }
    }

    public static String getConfig(String keyName) {
        return AdConfigManager2.getInstance().getConfigValue(keyName);

    }

    /**
     * 初始化Gdpr模块
     */
    public static void initGdpr(GdprCallback gdprCallback) {
        try {
            GdprManager.gdprCallback=gdprCallback;

            AdConfigManager2.getInstance().initLocalAppData();//应用本地一些信息

            /**
             * 立即检查结果
             */
            if (AppConfig.confirmGdpr) {
                // A confirmed choice is reported immediately, and no delayed check is scheduled.
                if (AppConfig.agreePolicy) {
                    notifyAccepted();
                } else {
                    notifyRejected();
                }
            } else if (AppConfig.gdprEnabled) {
                /**
                 * 延迟检查是否已经显示
                 */
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 2500 ms, unless delayedCheckCancelled is set, a confirmed choice
                        // is reported as given; an unconfirmed one is reported as a rejection.
                        if (!delayedCheckCancelled) {
                            if (AppConfig.confirmGdpr) {
                                if (AppConfig.agreePolicy) {
                                    notifyAccepted();
                                } else {
                                    notifyRejected();
                                }
                            } else {
                                notifyRejected();
                            }
                        }
                    }
                }, 2500);
            }

        } catch (Exception e) {
            DLog.e("init error!", e);
        }
    }

    public static void startGdprOnce(Activity activity,GdprCallback gdprCallback) {

        currentActivity=activity;
        try {
            // initialized is set only after initGdpr, so startTime and initialization happen once
            // per process. currentActivity, by contrast, is replaced on every call.
            if (!initialized) {
                startTime = System.currentTimeMillis();
                initGdpr(gdprCallback);

                initialized = true;
            }
        } catch (Exception e) {
            DLog.e("onCreate error!", e);
        }
    }


    public static void onActivityDestroy(Activity activity) {
    }

    public static void clearListeners(Activity activity) {
        // The activity argument is not used, so every observer is removed.
        if (listeners.size() > 0) {
            listeners.clear();
        }
    }

    public static void attachActivity(Activity activity) {
        currentActivity = activity;
        try {
            // Passing null keeps the gdprCallback stored earlier.
            requestConsent(null);
        } catch (Exception e) {
            DLog.e(e);
        }
    }


    public static void setChildrenAgreement(int agree){
        AppConfig.agreeChildren=agree;
        // The value is persisted to the cache as well as held in AppConfig.
        AppInitializer.cache.putInt("agree_children", AppConfig.agreeChildren);
    }

    public static void setDebugMode(boolean debug){
        DLog.setDebug(debug);
    }

    public static void requestConsent(GdprCallback gdprCallback) {
        if(gdprCallback!=null){
            GdprManager.gdprCallback=gdprCallback;
        }

        // The anonymous callback given to TaskRunner is separate from the stored gdprCallback. The
        // dialog path inside onComplete still applies the EU, confirmation and 2-second checks.
        TaskRunner.run(new GdprCallback() {
            @Override
            public void onComplete() {
                if(AppConfig.gdprEnabled){
                    showConsentDialog();
                }
                if (consentListener!=null){
                    consentListener.onResult(AppConfig.isEu);
                }
                /*更新networkconfig*/
                AdConfigManager2.getInstance().checkUpdateData();
            }
        });

    }
}
