package com.cyvatro.ydg.data;

/**
 * A feature the station grants (10 waist banner, 11 knowledge base, 14 rewards).
 */
public class AuthBean {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
