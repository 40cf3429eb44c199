package unnamed;

/**
 * One entry of the app config's "appinfo" list.
 */
public class AppInfoEntry {
    public String name;
    public String pkgName;
    public String uri;
    public String webUrl;
}
