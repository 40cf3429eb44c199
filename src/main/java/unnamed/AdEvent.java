package unnamed;

import android.os.Bundle;

/**
 * Message posted on the EventBus; type is the event code (3 banner shown, 6 ads removed, 10 name
 * changed, 13 ad error...). A Bundle may ride along.
 */
public class AdEvent {
    public final int type;
    public Bundle data;

    public AdEvent(int type) {
        this.type = type;
    }

    public void setBundle(Bundle data) {
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }
}
