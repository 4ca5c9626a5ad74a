/*
 * Holds one payload string; DatabaseHandler builds it from each categories row and reads it back
 * with getCategories_data when inserting.
 */
package com.ixrolix.NaatandQawali.models;

/**
 * One cached catalogue payload, as the categories table stores it.
 */
public class Categories {

    private String categories_data;

    public Categories(String categories_data) {
        this.categories_data = categories_data;
    }

    public String getCategories_data() {
        return categories_data;
    }
}
