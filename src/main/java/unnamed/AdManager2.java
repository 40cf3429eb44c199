package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ad.manager.model.bean.Ad;
import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StreamDownloadTask;
import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Cross-promotion of the maker's other apps: the promoted apps, their icons in the bucket of a
 * second Firebase app, and opening them or their store page. Nothing is promoted to VIP players
 * or once ads are removed.
 */
public class AdManager2 {
    public static AdManager2 instance;
    public Context context;
    public FirebaseApp firebaseApp;
    public boolean debug;
    public boolean vipSubscribed;
    public boolean removeAd;
    public SuccessListener successListener;
    /**
     * The promoted apps, as the promotion app's bucket lists them (promo/ads.json).
     */
    public List<Ad> ads = new ArrayList<>();

    public static AdManager2 getInstance() {
        if (instance == null) {
            instance = new AdManager2();
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
        DebugLog.enabled = debug;
    }

    /**
     * appId names the Firebase app holding the promotion icons; it shares the default app's
     * bucket settings. Glide learns to load icons from their StorageReference.
     */
    public void init(Context context, String appId) {
        this.context = context.getApplicationContext();
        FirebaseOptions options = new FirebaseOptions.Builder().setApplicationId(appId)
                .setStorageBucket(FirebaseApp.getInstance().getOptions().getStorageBucket()).build();
        firebaseApp = FirebaseApp.initializeApp(this.context, options, "ad_manager");
        Glide.get(this.context).getRegistry().append(StorageReference.class, InputStream.class, new FirebaseStorageLoader.StorageLoaderFactory());
        loadPromotedApps();
    }

    /**
     * Reads the promoted apps (packageName, name, desc, icon) from the promotion app's bucket; the
     * listener hears when they are in.
     */
    public void loadPromotedApps() {
        FirebaseStorage.getInstance(firebaseApp).getReference().child("promo/ads.json").getStream()
                .addOnSuccessListener(new OnSuccessListener<StreamDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(StreamDownloadTask.TaskSnapshot snapshot) {
                        try {
                            Scanner scanner = new Scanner(snapshot.getStream(), "UTF-8");
                            JSONArray list;
                            try {
                                list = new JSONArray(scanner.useDelimiter("\\A").next());
                            } finally {
                                scanner.close();
                            }
                            List<Ad> loaded = new ArrayList<>();
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject ad = list.getJSONObject(i);
                                loaded.add(new Ad(ad.getString("packageName"), ad.getString("name"), ad.getString("desc"), ad.getString("icon")));
                            }
                            ads = loaded;
                            if (successListener != null) {
                                successListener.onSuccess();
                            }
                        } catch (JSONException e) {
                            DebugLog.log("promoted apps: " + e);
                        }
                    }
                });
    }

    public FirebaseApp getFirebaseApp() {
        return firebaseApp;
    }

    public String getStorageBucket() {
        return "gs://" + firebaseApp.getOptions().getStorageBucket();
    }

    /**
     * The listener hears again, so that a promotion shown before the store answered is taken down.
     */
    public void setVipSubscribed(boolean vipSubscribed) {
        this.vipSubscribed = vipSubscribed;
        setSuccessListener(successListener);
    }

    public void setRemoveAd(boolean removeAd) {
        this.removeAd = removeAd;
        setSuccessListener(successListener);
    }

    public void onRemoveAdPurchased() {
        setRemoveAd(true);
    }

    /**
     * The listener hears at once when the promoted apps are already in.
     */
    public void setSuccessListener(SuccessListener listener) {
        this.successListener = listener;
        if (listener != null && !ads.isEmpty()) {
            listener.onSuccess();
        }
    }

    /**
     * Answers with up to count promoted apps, skipping installed ones unless withInstalled; fails
     * when there are none to show.
     */
    public void loadAds(boolean withInstalled, int count, AdLoadCallback callback) {
        List<Ad> result = new ArrayList<>();
        if (!vipSubscribed && !removeAd) {
            for (Ad ad : ads) {
                if (result.size() < count && (withInstalled || !isInstalled(ad.getPackageName()))) {
                    result.add(ad);
                }
            }
        }
        if (result.isEmpty()) {
            callback.onFailed();
        } else {
            callback.onSuccess(result);
        }
    }

    public boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void openPlayStore(String packageName) {
        MiscUtils2.openInGooglePlay(context, packageName);
    }

    /**
     * Starts the app when it is installed, else opens its store page.
     */
    public void openApp(String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            openPlayStore(packageName);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
