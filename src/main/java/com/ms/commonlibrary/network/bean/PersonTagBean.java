/*
 * A skill tag with an id, a default name and the wording used for women. Unlike most beans here,
 * it has setters, so callers can build or edit tags.
 */
package com.ms.commonlibrary.network.bean;

/**
 * A skill tag; girl_name is its wording for women.
 */
public class PersonTagBean {
    private int id;
    private String name;
    private String girl_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Nothing here picks between name and girl_name; the caller chooses.
     */
    public String getGirl_name() {
        return girl_name;
    }

    public void setGirl_name(String girl_name) {
        this.girl_name = girl_name;
    }
}
