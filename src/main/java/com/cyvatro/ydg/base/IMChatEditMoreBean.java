package com.cyvatro.ydg.base;

import com.cyvatro.ydg.adapter.IMChatEditMoreAdapter;

/**
 * An entry of the chat's attach panel: its icon, its label and what it opens.
 */
public class IMChatEditMoreBean {

    private final int icon;
    private final String name;
    private final IMChatEditMoreAdapter.EditMoreType editMoreType;

    public IMChatEditMoreBean(int icon, String name, IMChatEditMoreAdapter.EditMoreType editMoreType) {
        this.icon = icon;
        this.name = name;
        this.editMoreType = editMoreType;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public IMChatEditMoreAdapter.EditMoreType getEditMoreType() {
        return editMoreType;
    }
}
