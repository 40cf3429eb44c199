package unnamed;

import android.graphics.Color;

import com.evnelia.clash.drawit.model.bean.BaseRole;
import com.evnelia.clash.drawit.model.bean.LevelRole;
import com.evnelia.clash.drawit.model.bean.VipRole;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RoleRegistry {
    /**
     * Lazily created without synchronization, and roles stays empty until reset or loadRoles runs.
     */
    public static RoleRegistry instance;

    public List<BaseRole> roles = new ArrayList<>();
    public String animPrefix = "anim/role/";
    public String jsonSuffix = ".json";
    public String imageSuffix = "/images";

    public static RoleRegistry getInstance() {
        if (instance == null) {
            instance = new RoleRegistry();
        }
        return instance;
    }

    /**
     * Color -1 and -2 are markers for EmptyRenderer and PulseGlowEffect. Because -1 equals
     * Color.WHITE, a white role never gets a CircleBrush. An unknown id gives a black CircleBrush.
     */
    public BrushStyle createRenderer(int roleId) {
        for (BaseRole role : roles) {
            if (role.getId() == roleId) {
                switch (role.color) {
                    case -1:
                        return new EmptyRenderer();
                    case -2:
                        return new PulseGlowEffect();
                    default:
                        return new CircleBrush(role.color);
                }
            }
        }
        return new CircleBrush(Color.BLACK);
    }

    public BrushStyle getDefaultRenderer() {
        return createRenderer(getDefaultRoleId());
    }


    public int getDefaultRoleId() {
        // After loadRoles this is the role at index 1, the same one getRole falls back to.
        return 1001;
    }

    /**
     * Skips 1009, so with all eleven roles loaded it picks among ten. It throws if no other role
     * is loaded.
     */
    public long randomRoleId() {
        List<BaseRole> mixedRoles = new ArrayList<>();
        for (BaseRole role : roles) {
            if (role.getId() == 1009L) continue;
            mixedRoles.add(role);
        }
        return mixedRoles.get(new Random().nextInt(mixedRoles.size())).getId();
    }

    public BaseRole getRole(int roleId) {
        for (BaseRole role : roles) {
            if (role.getId() == roleId) {
                return role;
            }
        }
        // An unknown id falls back to index 1, which is 1001 after loadRoles. It throws if fewer
        // than two roles are loaded.
        return roles.get(1);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<BaseRole> getRoles() {
        return roles;
    }

    public void reset() {
        loadRoles();
    }

    public final void loadRoles() {
        // Assigns a new list, so a list obtained earlier from getRoles keeps its old contents.
        roles = new ArrayList<>();
        roles.add(new VipRole(1000, 2131099907, animPrefix + "mermaid" + jsonSuffix, -1, 2131099933, 2131099779));
        roles.add(new LevelRole(1001, 0, 2131099906, animPrefix + "magician" + jsonSuffix, Color.BLACK, 2131099936, 2131099782));
        // Only this role passes an image folder: its JSON is anim/role/alien/alien.json and its
        // images are in anim/role/alien/images.
        roles.add(new LevelRole(1002, 230, 2131099899, animPrefix + "alien/alien" + jsonSuffix, animPrefix + "alien" + imageSuffix, Color.parseColor("#1695F5"), 2131099937, 2131099783));
        roles.add(new LevelRole(1003, 230, 2131099905, animPrefix + "flower" + jsonSuffix, Color.parseColor("#FF0038"), 2131099938, 2131099784));
        roles.add(new LevelRole(1004, 230, 2131099902, animPrefix + "clown" + jsonSuffix, Color.parseColor("#FE9002"), 2131099939, 2131099785));
        roles.add(new LevelRole(1005, 320, 2131099904, animPrefix + "eggplant" + jsonSuffix, Color.parseColor("#7E2AF8"), 2131099940, 2131099786));
        roles.add(new LevelRole(1006, 320, 2131099900, animPrefix + "bird" + jsonSuffix, Color.parseColor("#12BD28"), 2131099941, 2131099787));
        roles.add(new LevelRole(1007, 400, 2131099901, animPrefix + "bunny" + jsonSuffix, Color.parseColor("#FE77BA"), 2131099942, 2131099788));
        roles.add(new LevelRole(1008, 400, 2131099908, animPrefix + "robot" + jsonSuffix, Color.parseColor("#FFD400"), 2131099943, 2131099789));
        roles.add(new LevelRole(1009, 500, 2131099903, animPrefix + "devil" + jsonSuffix, -2, 2131099934, 2131099780));
        roles.add(new LevelRole(1010, 500, 2131099909, animPrefix + "soldier" + jsonSuffix, Color.parseColor("#176100"), 2131099935, 2131099781));
    }
}
