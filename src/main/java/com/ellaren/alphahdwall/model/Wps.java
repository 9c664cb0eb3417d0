/*
 * Holds one wallpaper record as an int id and nine strings, with a getter and setter for each
 * string and only a getter for the id. It is Parcelable: writeToParcel writes the ten fields in a
 * fixed order, and CREATOR hands the Parcel to the protected constructor, which reads them back in
 * that same order.
 */
package com.ellaren.alphahdwall.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One wallpaper row. Gson fills it from the servers' JSON by these field names, and it travels
 * between screens as the "wps" extra.
 */
public class Wps implements Parcelable {
    private int _id;
    private String filename;
    private String title;
    private String downloads;
    private String ratings;
    private String category;
    private String favorite;
    private String icheck;
    private String tags;
    private String colors;

    /**
     * Leaves every field at its default: _id 0 and all strings null.
     */
    public Wps() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. Moving, adding or dropping a field on
     * one side only shifts every later value into the wrong field.
     */
    protected Wps(Parcel in) {
        _id = in.readInt();
        filename = in.readString();
        title = in.readString();
        downloads = in.readString();
        ratings = in.readString();
        category = in.readString();
        favorite = in.readString();
        icheck = in.readString();
        tags = in.readString();
        colors = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a field left unset arrives as null on the other side.
        dest.writeInt(_id);
        dest.writeString(filename);
        dest.writeString(title);
        dest.writeString(downloads);
        dest.writeString(ratings);
        dest.writeString(category);
        dest.writeString(favorite);
        dest.writeString(icheck);
        dest.writeString(tags);
        dest.writeString(colors);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this public static field by the name CREATOR to rebuild a Wps; newArray only
     * allocates an empty array.
     */
    public static final Creator<Wps> CREATOR = new Creator<Wps>() {
        @Override
        public Wps createFromParcel(Parcel in) {
            return new Wps(in);
        }

        @Override
        public Wps[] newArray(int size) {
            return new Wps[size];
        }
    };

    /**
     * _id has no setter, so it is set only by the parcel constructor or by reflection-based
     * filling such as Gson's.
     */
    public int get_id() {
        return _id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * downloads and ratings are kept as strings, so a caller must parse them before doing any
     * arithmetic.
     */
    public String getDownloads() {
        return downloads;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public String getRatings() {
        return ratings;
    }

    public void setRatings(String ratings) {
        this.ratings = ratings;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFavorite() {
        return favorite;
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public String getIcheck() {
        return icheck;
    }

    public void setIcheck(String icheck) {
        this.icheck = icheck;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getColors() {
        return colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }
}
