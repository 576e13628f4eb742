/*
 * Holds five String fields. title, menu and modelname can be read and written, while controller
 * and model have setters only and cannot be read back through this class.
 */
package com.evdemex.models.circulation;

public class Menu {
    private String controller;
    private String menu;
    private String model;
    private String modelname;
    private String title;

    public void setController(String controller) {
        this.controller = controller;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
