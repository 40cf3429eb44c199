/*
 * Shows a short toast with the application instance from MyApp, so no activity is needed.
 */
package unnamed;

import android.widget.Toast;

import com.evnelia.clash.drawit.base.MyApp;

public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(MyApp.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
