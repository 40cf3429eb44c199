package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class SplashPresenter extends BasePresenter2<SplashView> implements SplashContract {
    public static final int DB_VERSION = 1;

    /**
     * Unpacks the bundled drawings database on the first run; "db_version" records that it is in
     * place, and copyAssetDatabase never overwrites an existing one.
     */
    @Override
    public void prepare() {
        if (view.getInt("db_version") < DB_VERSION
                && MiscUtils2.copyAssetDatabase(view.getContext(), "other_draw_data.db", "other_draw_data.db")) {
            view.putInt2("db_version", DB_VERSION);
        }
    }

    /**
     * The config is ready when the fetch ends, whatever its result: a failed fetch keeps the
     * defaults.
     */
    @Override
    public void init() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (view != null) {
                    view.onConfigReady();
                }
            }
        });
    }
}
