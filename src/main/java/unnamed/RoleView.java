/*
 * Role shop view: takes the whole list with its selection, single changed items, and the coin
 * balance.
 */
package unnamed;

import com.evnelia.clash.drawit.model.bean.RoleItem;

import java.util.List;

public interface RoleView extends BaseView {
    void setRoles(List<RoleItem> roles, int selectedIdx);

    void onRoleItemChanged(int position, RoleItem item);

    void setCoins(int coins);
}
