/*
 * Single-field holder for a name String with a plain getter and setter.
 */
package com.evdemex.models.circulation;

public class HeroRetrofit {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
