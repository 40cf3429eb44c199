package unnamed;

/**
 * One app of the cached "last_app_info" list, used to profile the user.
 */
public class AppInfoItem {
    public String pkgName;
    public String category;
    public String tags;
    public String ages;
    public String sex;
}
