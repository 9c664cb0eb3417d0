/*
 * Plain mutable holder for one category entry, as returned in lists by AppDatabase.getCategorys:
 * an int id, a string key, int name and icon values and an int permission, each with an unchecked
 * getter and setter.
 */
package com.ellaren.alphahdwall.model;

public class Category {
    private int _id;
    private String category;
    private int categoryName;
    private int permission;
    private int categoryIcon;


    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCategoryName() {
        return categoryName;
    }

    /**
     * The parameter is named category_name but sets categoryName, an int, not the string category
     * field.
     */
    public void setCategoryName(int category_name) {
        this.categoryName = category_name;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(int categoryIcon) {
        this.categoryIcon = categoryIcon;
    }
}
