// Stand-in for PictureSelector's camerax module (customised, not served): the watermark written on photos,
// passed on as JSON.
package com.luck.lib.camerax;

public class WatermarkBean {

    private int type;
    private String time;
    private String enterpriseName;
    private String providerName;
    private String address;

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
