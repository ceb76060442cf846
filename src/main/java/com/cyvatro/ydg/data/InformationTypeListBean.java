package com.cyvatro.ydg.data;

/**
 * One page of a tabbed pager: its title.
 */
public class InformationTypeListBean {

    private String typeName;

    public InformationTypeListBean(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
