package com.cyvatro.ydg.data;

/**
 * A business card as the server sends it: the card and the link that shares it.
 */
public class EnterpriseVCadeBean {

    private String sharedLink;
    private EnterpriseCardBean vcardEntity;

    public String getSharedLink() { return sharedLink; }
    public void setSharedLink(String sharedLink) { this.sharedLink = sharedLink; }
    public EnterpriseCardBean getVcardEntity() { return vcardEntity; }
    public void setVcardEntity(EnterpriseCardBean vcardEntity) { this.vcardEntity = vcardEntity; }
}
