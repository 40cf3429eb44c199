package unnamed;

import java.io.Serializable;

/**
 * A campaign image: its orientation ("l" landscape, "p" portrait, "s" square) and its file, a path
 * on the server or a URL.
 */
public class AdImage implements Serializable {
    public String orientation;
    public String fileName;
}
