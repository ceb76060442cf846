package com.cyvatro.ydg.data;

/**
 * One entry of the user's home shortcut list as it is saved.
 */
public class UserIndexMenusBean {

    private String name;
    private int id;
    private int userId;

    public UserIndexMenusBean(String name, int id, int userId) {
        this.name = name;
        this.id = id;
        this.userId = userId;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
}
