/*
 * A plain mutable data holder. Each field starts at its Java default (0 or null) and changes only
 * through its setter, with no checks or copying.
 */
package com.cynetia;

/**
 * One recipe row read by DatabaseHelper.
 */
public class Recipe {

    private int id;
    /**
     * All five text fields are stored exactly as given. DataAndHttpTest expects imageName to read
     * "" for the third recipe of the bundled database.
     */
    private String name, items, method, imageName, category;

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

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
