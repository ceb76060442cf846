package com.cyvatro.ydg.data;

/**
 * A role the user holds in the enterprise.
 */
public class EnterpriseUserPermissionBean {

    private String roleId;

    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
}
