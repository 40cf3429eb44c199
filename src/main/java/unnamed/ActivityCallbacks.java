/*
 * JsModel that takes Activity lifecycle calls (create with saved state, resume, state saving,
 * destroy) and back presses, which return a boolean.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.fineboost.utils.jsbridge.JsModel;

public interface ActivityCallbacks extends JsModel {

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

    boolean onBackPressed();
}
