/*
 * Callback handed the AdBean when an ad becomes ready.
 */
package unnamed;

import com.ad.manager.model.bean.AdBean;

public interface AdBeanListener {
    void onAdReady(AdBean adBean);
}
