/*
 * Holds one row of the kahani table as DataBaseHelper.getAllTitles fills it: id, title, story and
 * story title, each a String that starts as an empty string rather than null. A favourite flag and
 * two view-type ints sit beside them, and getAllTitles leaves those at their defaults.
 */
package com.it.fruitbenefits.dto;

public class Category {

    public String id = "";

    public String title = "";

    public String story = "";

    public String storyTitle = "";

    private boolean fav;

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Category() {}

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    /**
     * Starts at 1, while itemViewType starts at 0; the int constructor sets only itemViewType.
     */
    private int viewType = 1;

    private int itemViewType = 0;

    public Category(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
