/*
 * WorkManager request for one run, made through its Builder. The builder sets
 * OverwritingInputMerger as the input merger, and buildInternal rejects backoff criteria combined
 * with a device-idle constraint on API 23 and later.
 */
package unnamed;

import android.os.Build;

import androidx.work.OverwritingInputMerger;
import androidx.work.WorkRequest;

public final class OneTimeWorkRequest extends WorkRequest {

    public OneTimeWorkRequest(Builder builder) {
        // Takes the id, work spec and tags gathered by the builder.
        super(builder.mId, builder.mWorkSpec, builder.mTags);
    }

    public static final class Builder extends WorkRequest.Builder {

        public Builder(Class workerClass) {
            super(workerClass);
            mWorkSpec.inputMergerClassName = OverwritingInputMerger.class.getName();
        }

        @Override
        public Builder getThis() {
            // Returns this typed as Builder so chained calls keep the subclass type.
            return this;
        }

        @Override
        public OneTimeWorkRequest buildInternal() {
            // Checked only when buildInternal() builds the request, so the builder can hold this
            // combination until then.
            if (mBackoffCriteriaSet && Build.VERSION.SDK_INT >= 23
                    && mWorkSpec.constraints.requiresDeviceIdle()) {
                throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
            }
            return new OneTimeWorkRequest(this);
        }
    }
}
