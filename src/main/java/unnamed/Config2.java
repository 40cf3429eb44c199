/*
 * Keeps a process-wide configuration holding an enabled flag, a level and an error handler.
 * getInstance lazily creates a default from an empty Builder, and Builder.build replaces the
 * shared instance with the built one.
 */
package unnamed;

public class Config2 {

    public static volatile Config2 instance;

    public static Builder builder() {
        return new Builder();
    }

    public static Config2 getInstance() {
        // Double-checked locking on the volatile field, so only one default instance is created
        // when threads race on first use.
        if (instance == null) {
            synchronized (Config2.class) {
                if (instance == null) {
                    // An empty Builder has enabled false, so the default instance has level 0 and
                    // a null handler.
                    instance = new Config2(builder());
                }
            }
        }
        return instance;
    }

    public boolean enabled;
    public ErrorHandler handler;
    public int level = 2;

    public Config2(Builder builder) {
        // The field default of 2 is always replaced here: by the builder's level when enabled, or
        // by 0 when disabled.
        this.enabled = builder.isEnabled(builder);
        if (enabled) {
            this.level = builder.getLevel(builder);
        } else {
            this.level = 0;
        }
        this.handler = builder.getHandler(builder);
    }

    public ErrorHandler getHandler() {
        return handler;
    }

    public int getLevel() {
        return level;
    }

    public static class Builder {

        public boolean enabled;
        public ErrorHandler handler;
        public int level;

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public static int getLevel(Builder builder) {
            return builder.level;
        }

        public static ErrorHandler getHandler(Builder builder) {
            return builder.handler;
        }

        public Builder() {
        }

        public Builder setHandler(ErrorHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Config2 build() {
            // Each build overwrites the shared instance, so getInstance returns the most recently
            // built configuration.
            instance = new Config2(this);
            return instance;
        }
    }
}
