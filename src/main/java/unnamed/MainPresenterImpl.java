/*
 * Applies a VIP change by reading the saved life data, setting the flag and saving it. Only after
 * that does it post event 12.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public class MainPresenterImpl extends BasePresenter2<MainView> implements MainPresenter {

    @Override
    public void updateVipState(boolean vip) {
        LifeData data = DataManager.getInstance().getLifeData();
        data.setVip(vip);
        // The data is saved before the post, so any handler of event 12 that rereads it sees the
        // new flag.
        DataManager.getInstance().saveLifeData(data);
        EventBus.getDefault().post(new AdEvent(12));
    }
}
