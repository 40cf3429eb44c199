package unnamed;

/**
 * Splash presenter: prepare runs the first-run setup, init reports onConfigReady once the remote
 * config is in.
 */
public interface SplashContract extends BasePresenter3<SplashView> {
    void prepare();

    void init();
}
