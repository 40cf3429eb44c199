package unnamed;

/**
 * Base of the rewarded video adapters. canSkip is set by AdManager before each show.
 */
public abstract class BaseVideoAd extends AdControllerBase {
    public boolean canSkip;
}
