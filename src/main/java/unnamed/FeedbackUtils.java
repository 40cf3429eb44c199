package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class FeedbackUtils {

    /**
     * Opens the player's mail app on a message whose subject names the app and its version.
     */
    public static void sendFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getApplicationInfo().loadLabel(context.getPackageManager())
                + " " + MiscUtils2.getVersionName(context));
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
