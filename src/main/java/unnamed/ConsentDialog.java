/*
 * Shows a two-button consent prompt, stores the answer in AppConfig and the SDK cache, then tells
 * the consent observers through GdprManager.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks the user to agree to personalised ads. The answer is kept in the SDK cache and passed to
 * the consent observers.
 */
public class ConsentDialog extends AlertDialog {
    public ConsentDialog(Activity activity) {
        super(activity);
        // Back presses and outside taps cannot dismiss it, so it closes only through one of the
        // buttons, each of which records an answer.
        setCancelable(false);
        setMessage("We and our ad partners use data from this device to show you personalised ads. Do you agree?");
        setButton(BUTTON_POSITIVE, "Agree", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                answer(true);
            }
        });
        setButton(BUTTON_NEGATIVE, "Disagree", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                answer(false);
            }
        });
    }

    /**
     * confirm_gdpr becomes true whichever button is pressed, marking the question as answered,
     * while agree_policy holds the choice. Both are stored before the observers are told, so an
     * observer reading AppConfig sees the new answer.
     */
    public void answer(boolean agree) {
        AppConfig.confirmGdpr = true;
        AppConfig.agreePolicy = agree;
        AppInitializer.cache.putBoolean("confirm_gdpr", true);
        AppInitializer.cache.putBoolean("agree_policy", agree);
        if (agree) {
            GdprManager.notifyAccepted();
        } else {
            GdprManager.notifyRejected();
        }
    }
}
