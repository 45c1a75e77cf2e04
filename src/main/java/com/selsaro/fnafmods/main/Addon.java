/*
 * Holds one addon entry as read from JSON: its file name, its images, and a title and description
 * in a default and a Russian version. It also holds a liked flag that is not tied to any JSON key.
 * Each annotated field maps to the key named in its @SerializedName.
 */
package com.selsaro.fnafmods.main;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Addon{


    /**
     * Stays null when the JSON has no "images" key, so callers of getImages must allow for null.
     */
    @SerializedName("images")
    @Expose
    private List<ImageModel> images = null;

    @SerializedName("file")
    @Expose
    private String file;

    @SerializedName("title_def")
    @Expose
    private String titleDef;

    @SerializedName("title_ru")
    @Expose
    private String titleRu;

    @SerializedName("desc_def")
    @Expose
    private String descDef;

    @SerializedName("desc_ru")
    @Expose
    private String descRu;

    /**
     * Carries no Gson annotations; the list fragments set it through setLiked when the user taps
     * like.
     */
    private boolean isLiked;


    /**
     * Wraps one element of the "images" array, where each element is an object with an "image"
     * key.
     */
    public static class ImageModel{
        @SerializedName("image")
        @Expose
        private String image;

        public ImageModel(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    public List<ImageModel> getImages() { return images; }

    public void setImages(List<ImageModel> images) { this.images = images; }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getTitleDef() {
        return titleDef;
    }

    public void setTitleDef(String titleDef) {
        this.titleDef = titleDef;
    }

    public String getTitleRu() {
        return titleRu;
    }

    public void setTitleRu(String titleRu) {
        this.titleRu = titleRu;
    }

    public String getDescDef() {
        return descDef;
    }

    public void setDescDef(String descDef) {
        this.descDef = descDef;
    }

    public String getDescRu() {
        return descRu;
    }

    public void setDescRu(String descRu) {
        this.descRu = descRu;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public Addon() {
    }
}
