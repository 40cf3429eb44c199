/*
 * The answer to AdManager2.loadAds: a non-empty list of promoted apps, or a failure.
 */
package unnamed;

import com.ad.manager.model.bean.Ad;

import java.util.List;

public interface AdLoadCallback {
    void onFailed();

    void onSuccess(List<Ad> ads);
}
