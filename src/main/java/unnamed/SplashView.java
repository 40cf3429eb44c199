package unnamed;

public interface SplashView extends BaseView {
    void onConfigReady();

    /**
     * Reads an int of the "config" preferences, -1 when absent.
     */
    int getInt(String key);

    void putInt2(String key, int value);
}
