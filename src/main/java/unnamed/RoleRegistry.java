/*
 * Holds the catalogue of drawable roles in a lazily created singleton and maps a role id to its
 * brush renderer. loadRoles fills the list with one VipRole and ten LevelRoles, each with an id,
 * drawables and an animation JSON path built from the prefix and suffix fields; reset simply calls
 * it again. Until loadRoles runs, the list is empty: createRenderer then gives a black
 * CircleBrush, while getRole and randomRoleId throw.
 */
package unnamed;

import android.graphics.Color;

import com.evnelia.clash.drawit.R;
import com.evnelia.clash.drawit.model.bean.BaseRole;
import com.evnelia.clash.drawit.model.bean.LevelRole;
import com.evnelia.clash.drawit.model.bean.VipRole;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RoleRegistry {
    public static RoleRegistry instance;

    /**
     * getRoles hands out this same list, so callers see and can change the live contents until
     * loadRoles swaps in a new list.
     */
    public List<BaseRole> roles = new ArrayList<>();
    public String animPrefix = "anim/role/";
    public String jsonSuffix = ".json";
    public String imageSuffix = "/images";

    /**
     * Creates the registry on first call; the new instance has no roles until loadRoles or reset
     * runs.
     */
    public static RoleRegistry getInstance() {
        if (instance == null) {
            instance = new RoleRegistry();
        }
        return instance;
    }

    /**
     * Uses the first role whose id matches, and its color field also selects the renderer: -1
     * gives EmptyRenderer, -2 gives PulseGlowEffect, and any other value gives a CircleBrush in
     * that color.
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
        // Reached for unknown ids, e.g. 42, and for every id while the list is empty, so callers
        // never get null.
        return new CircleBrush(Color.BLACK);
    }

    public BrushStyle getDefaultRenderer() {
        return createRenderer(getDefaultRoleId());
    }


    /**
     * 1001 is the id loadRoles gives the magician role, the second entry in the list.
     */
    public int getDefaultRoleId() {
        return 1001;
    }

    /**
     * Copies every role except 1009 and picks one uniformly with a fresh Random, so after
     * loadRoles it draws from ten of the eleven roles; an empty list makes nextInt(0) throw
     * IllegalArgumentException.
     */
    public long randomRoleId() {
        List<BaseRole> mixedRoles = new ArrayList<>();
        for (BaseRole role : roles) {
            if (role.getId() == 1009L) continue;
            mixedRoles.add(role);
        }
        return mixedRoles.get(new Random().nextInt(mixedRoles.size())).getId();
    }

    /**
     * An unknown id falls back to roles.get(1), which after loadRoles is the default role 1001;
     * with fewer than two roles this throws IndexOutOfBoundsException.
     */
    public BaseRole getRole(int roleId) {
        for (BaseRole role : roles) {
            if (role.getId() == roleId) {
                return role;
            }
        }
        return roles.get(1);
    }

    public List<BaseRole> getRoles() {
        return roles;
    }

    public void reset() {
        loadRoles();
    }

    /**
     * Assigns a new list rather than clearing the old one, so a list obtained earlier from
     * getRoles keeps its old entries.
     */
    public final void loadRoles() {
        roles = new ArrayList<>();
        roles.add(new VipRole(1000, R.drawable.role_mermaid, animPrefix + "mermaid" + jsonSuffix, -1, R.drawable.brush_mermaid, R.drawable.brush_icon_mermaid));
        roles.add(new LevelRole(1001, 0, R.drawable.role_magician, animPrefix + "magician" + jsonSuffix, Color.BLACK, R.drawable.brush_magician, R.drawable.brush_icon_magician));
        // Only this entry passes a separate images folder, anim/role/alien/images, besides its
        // JSON path anim/role/alien/alien.json.
        roles.add(new LevelRole(1002, 230, R.drawable.role_alien, animPrefix + "alien/alien" + jsonSuffix, animPrefix + "alien" + imageSuffix, Color.parseColor("#1695F5"), R.drawable.brush_alien, R.drawable.brush_icon_alien));
        roles.add(new LevelRole(1003, 230, R.drawable.role_flower, animPrefix + "flower" + jsonSuffix, Color.parseColor("#FF0038"), R.drawable.brush_flower, R.drawable.brush_icon_flower));
        roles.add(new LevelRole(1004, 230, R.drawable.role_clown, animPrefix + "clown" + jsonSuffix, Color.parseColor("#FE9002"), R.drawable.brush_clown, R.drawable.brush_icon_clown));
        roles.add(new LevelRole(1005, 320, R.drawable.role_eggplant, animPrefix + "eggplant" + jsonSuffix, Color.parseColor("#7E2AF8"), R.drawable.brush_eggplant, R.drawable.brush_icon_eggplant));
        roles.add(new LevelRole(1006, 320, R.drawable.role_bird, animPrefix + "bird" + jsonSuffix, Color.parseColor("#12BD28"), R.drawable.brush_bird, R.drawable.brush_icon_bird));
        roles.add(new LevelRole(1007, 400, R.drawable.role_bunny, animPrefix + "bunny" + jsonSuffix, Color.parseColor("#FE77BA"), R.drawable.brush_bunny, R.drawable.brush_icon_bunny));
        roles.add(new LevelRole(1008, 400, R.drawable.role_robot, animPrefix + "robot" + jsonSuffix, Color.parseColor("#FFD400"), R.drawable.brush_robot, R.drawable.brush_icon_robot));
        // randomRoleId leaves out this id, 1009.
        roles.add(new LevelRole(1009, 500, R.drawable.role_devil, animPrefix + "devil" + jsonSuffix, -2, R.drawable.brush_devil, R.drawable.brush_icon_devil));
        roles.add(new LevelRole(1010, 500, R.drawable.role_soldier, animPrefix + "soldier" + jsonSuffix, Color.parseColor("#176100"), R.drawable.brush_soldier, R.drawable.brush_icon_soldier));
    }
}
