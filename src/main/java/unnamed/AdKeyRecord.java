/*
 * A serializable provider record that adds one adKey string.
 */
package unnamed;

import java.io.Serializable;

public class AdKeyRecord extends BaseAdProvider implements Serializable {
    public String adKey;
}
