package unnamed;

import java.util.ArrayList;

/**
 * A place in the app where campaigns are offered, by name.
 */
public class CampaignEntry {
    public String entry;
    public ArrayList<AdData> campaigns;
}
