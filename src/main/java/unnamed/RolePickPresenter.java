/*
 * Presenter for a role picker list that mixes roles with ad entries. reload turns registered base
 * roles into Role objects and asks AdManager2 for ads to fill roleItems. It then passes the list
 * through ListTransformer with a SizeLimit of 3 and picks the selected index from the stored role
 * id. init and selectItem both reload before updating the view. buyRole pays through DataManager
 * and reselects the current index, which reloads again.
 */
package unnamed;

import com.ad.manager.model.bean.Ad;
import com.evnelia.clash.drawit.model.bean.BaseRole;
import com.evnelia.clash.drawit.model.bean.LevelRole;
import com.evnelia.clash.drawit.model.bean.Role;
import com.evnelia.clash.drawit.model.bean.RoleItem;
import com.evnelia.clash.drawit.model.bean.VipRole;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RolePickPresenter extends BasePresenter2<RoleView> implements RoleContract {

    /**
     * Starts at 1; reload changes it only when it finds an item of type 1 whose role id matches
     * the stored one.
     */
    public int selectedIndex = 1;
    public List<RoleItem> roleItems;

    @Override
    public void useRole(Role role) {
        LifeData data = DataManager.getInstance().getLifeData();
        // The role id is cast to int before it is stored in LifeData.
        data.setRoleId((int) role.id);
        DataManager.getInstance().saveLifeData(data);
        MobclickAgent.onEvent(view.getContext(), "dialog_role_use_role", "id:" + role.id);
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getCoins() {
        return DataManager.getInstance().getLifeData().getCoins();
    }

    /**
     * 加载广告item与普通的roleItem相间的item 并插入到roleItems里面
     */
    public final void loadItemsWithAds(final List<Role> roles, final LifeData lifeData) {
        // roleItems is replaced before ads load. reload reads it right after this returns, so what
        // it sees depends on whether AdManager2 runs the callback before loadAds returns.
        roleItems = new ArrayList<>();
        AdManager2.getInstance().loadAds(false, 1, new AdLoadCallback() {
            @Override
            public void onFailed() {
                // On failure, every role is added in order and no ads are added.
                for (int i = 0; i < roles.size(); i++) {
                    roleItems.add(new RoleItem(roles.get(i)));
                }
            }

            @Override
            public void onSuccess(List<Ad> ads) {
                //广告item个数 最大限制（roles.size()/4,ads.size()）
                int insertAdCount = roles.size() / 4 > ads.size() ? ads.size() : roles.size() / 4;
                // Example: 10 roles and 5 ads give min(10/4, 5) = 2 ads. 2 roles and 3 ads give 0
                // from the division, which is raised to 1 here; with no roles the count is forced
                // back to 0 below.
                if (roles.size() < 4 && ads.size() != 0) {//特殊处理一个item也显示广告的情况
                    insertAdCount = 1;
                }
                // 没有role时不插入广告
                insertAdCount = roles.size() == 0 ? 0 : insertAdCount;

                int roleIndex = 0, adIndex = 0;

                // Builds roles.size() + insertAdCount items. An ad goes in when the roles placed
                // so far are a nonzero multiple of 4, ads remain and the last item is not an ad;
                // roleIndex does not advance after an ad, so that last check prevents a second
                // one. For 10 roles and 2 ads: roles 0-3, ad, roles 4-7, ad, roles 8-9.
                for (int i = 0; i < roles.size() + insertAdCount; i++) {
                    if (roleIndex != 0 && roleIndex % 4 == 0 && adIndex < insertAdCount && roleItems.get(roleItems.size() - 1).getAd() == null) {
                        roleItems.add(new RoleItem(ads.get(adIndex)));
                    } else {
                        // A single ad not yet placed at a multiple-of-4 slot goes last, so 2 roles
                        // and 1 ad give role, role, ad.
                        if (i == roles.size() + insertAdCount - 1 && insertAdCount == 1 && adIndex == 0) {
                            roleItems.add(new RoleItem(ads.get(adIndex)));
                        } else {
                            roleItems.add(new RoleItem(roles.get(roleIndex)));
                            roleIndex++;
                            // continue skips adIndex++, which counts only ads.
                            continue;
                        }
                    }
                    adIndex++;
                }
            }
        });
    }

    public final List<Role> convertToRoles(List<BaseRole> roles, LifeData lifeData, String[] ownedRoleIds) {
        List<Role> roleItems = new ArrayList<>();
        // 这些值在循环之间保留
        boolean unlocked = false;
        // A VipRole keeps the price of the last LevelRole before it, or 0 if there was none. A
        // role of any other subtype reuses all three values from the previous role.
        int price = 0;
        int roleType = 0;
        for (BaseRole r : roles) {
            int img = r.imgResId;

            if (r instanceof VipRole) {
                unlocked = lifeData.isVip();
                roleType = 0;
            } else if (r instanceof LevelRole) {
                price = r.price;
                unlocked = false;
                // The role is unlocked if any owned id parses to its id; ids that fail to parse
                // are ignored by the empty catch.
                for(String ownedRoleId : ownedRoleIds){
                    try {
                        if(r.getId() == Integer.valueOf(ownedRoleId)){
                            unlocked = true;
                        }
                    }catch (Exception e){}
                }
                roleType = 1;
            }

            roleItems.add(new Role(r.getId(), unlocked, price, roleType, img, r.brushResId, r.brushIconResId));
        }
        return roleItems;
    }

    public final void reload() {
        List<BaseRole> baseRoles = RoleRegistry.getInstance().getRoles();
        LifeData lifeData = DataManager.getInstance().getLifeData();
        List<Role> roles = convertToRoles(baseRoles, lifeData, DataManager.getInstance().getOwnedRoleIds());

        loadItemsWithAds(roles, lifeData);
        view.setCoins(lifeData.getCoins());
        // The list passes through ListTransformer with a SizeLimit of 3, and the result is copied
        // into a new ArrayList.
        List<RoleItem> tempRoleItems = ListTransformer.transform(new SizeLimit<RoleItem>(3), roleItems);

        roleItems = new ArrayList<>();
        roleItems.addAll(tempRoleItems);

        for (int i = 0; i < roleItems.size(); i++) {
            RoleItem item = roleItems.get(i);
            // The type check runs first, so getRole is read only from items of type 1.
            if (item.getItemType() == 1 && item.getRole().id == lifeData.getRoleId()) {
                selectedIndex = i;
                break;
            }
        }
    }

    @Override
    public void init() {
        reload();
        view.setRoles(roleItems, selectedIndex);
    }

    @Override
    public void selectItem(int position) {
        reload();
        // reload may overwrite selectedIndex, so the requested position is set after it.
        setSelectedIndex(position);

        // position must lie within roleItems as rebuilt by reload.
        view.onRoleItemChanged(position, roleItems.get(position));
    }

    @Override
    public Role getSelectedRole() {
        Role r = roleItems.get(getSelectedIndex()).getRole();
        return r;
    }

    @Override
    public void buyRole(Role role) {
        LifeData lifeData = DataManager.getInstance().getLifeData();

        // The purchase happens only when coins cover the price. The new balance stored is coins
        // minus price: 500 coins and a price of 300 store 200.
        if (lifeData.getCoins() >= role.price) {
            MobclickAgent.onEvent(view.getContext(), "dialog_role_buy_role", "id:" + role.id);
            DataManager.getInstance().purchaseRole(role.id, lifeData.getCoins() - role.price);
            // Reselecting rebuilds the list from DataManager and sends the view the item at the
            // current index.
            selectItem(getSelectedIndex());
        }
    }

    @Override
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}
