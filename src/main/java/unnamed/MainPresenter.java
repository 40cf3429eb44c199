package unnamed;

public interface MainPresenter extends BasePresenter3<MainView> {
    /**
     * Stores the VIP state and asks the screens to refresh (event 12).
     */
    void updateVipState(boolean vip);
}
