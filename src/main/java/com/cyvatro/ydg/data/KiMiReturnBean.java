package com.cyvatro.ydg.data;

/**
 * A file stored by the invoice-reading service: its id there.
 */
public class KiMiReturnBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
