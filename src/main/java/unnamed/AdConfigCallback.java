/*
 * The answer to AdConfigLoader.loadAdConfig: the parsed switches, or a failure.
 */
package unnamed;

import com.evnelia.clash.drawit.model.bean.AdMob;

public interface AdConfigCallback {
    void onSuccess(AdMob adMob);

    void onFailure();
}
