/*
 * Maps role codes 1 to 6 to drawable resource IDs for role icons.
 */
package com.ixralix.javacode.project.constants;

import com.ixralix.javacode.R;

/**
 * Description:用户角色
 */
public final class UserRole {

    private UserRole() {
        throw new UnsupportedOperationException("Can't instantiate this class !");
    }

    /**
     * 根据Code获取角色图标
     */
    public static int getRoleIcon(int code) {
        switch (code) {
            case 1:
                return R.drawable.ic_role_manager;
            case 2:
                return R.drawable.ic_role_financer;
            case 3:
                return R.drawable.ic_role_saler;
            case 4:
                return R.drawable.ic_role_follower;
            case 5:
                return R.drawable.ic_role_sole_factory;
            case 6:
                return R.drawable.ic_role_instep_factory;
        }
        // Any other code returns -1, which is not a valid resource ID, so a caller must check for
        // it before using the result as a drawable.
        return -1;
    }

}
