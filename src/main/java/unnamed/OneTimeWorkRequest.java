package unnamed;

import android.os.Build;

import androidx.work.OverwritingInputMerger;

public final class OneTimeWorkRequest extends WorkRequest {

    public OneTimeWorkRequest(Builder builder) {
        super(builder.b, builder.c, builder.d);
    }

    public static final class Builder extends WorkRequest.Builder {

        public Builder(Class workerClass) {
            super(workerClass);
            // Sets OverwritingInputMerger as the default input merger, stored by class name.
            c.d = OverwritingInputMerger.class.getName();
        }

        public Builder h() {
            return this;
        }

        @Override
        public WorkRequest.Builder d() {
            h();
            return this;
        }

        @Override
        public OneTimeWorkRequest c() {
            // Checked only when c() builds the request, so the builder can hold this combination
            // until then.
            if (a && Build.VERSION.SDK_INT >= 23
                    && c.j.h()) {
                throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
            }
            return new OneTimeWorkRequest(this);
        }
    }
}
