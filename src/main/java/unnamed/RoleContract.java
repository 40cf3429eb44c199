package unnamed;

import com.evnelia.clash.drawit.model.bean.Role;

/**
 * Role shop presenter: role items mixed with promoted apps, the selected one bought or used.
 */
public interface RoleContract extends BasePresenter3<RoleView> {
    void init();

    void selectItem(int position);

    int getSelectedIndex();

    void setSelectedIndex(int index);

    Role getSelectedRole();

    int getCoins();

    void buyRole(Role role);

    void useRole(Role role);
}
