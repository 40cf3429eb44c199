package unnamed;

import java.io.Serializable;

/**
 * The stores a campaign's app is found in: the main one and the others.
 */
public class MarketInfo implements Serializable {
    public String main;
    public String[] others;
}
