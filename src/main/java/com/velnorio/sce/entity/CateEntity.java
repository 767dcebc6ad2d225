/*
 * Plain getter and setter holder for one category tab: its article category id, its display name
 * and an int selection flag.
 */
package com.velnorio.sce.entity;

/**
 * A category tab. isChecked is 1 for the selected one and 0 for the others.
 */
public class CateEntity {

    private String article_category_id;
    private String category_name;
    /**
     * An int, not a boolean. The default 0 leaves a new tab unselected until it is set.
     */
    private int isChecked;

    public String getArticle_category_id() {
        return article_category_id;
    }

    public void setArticle_category_id(String article_category_id) {
        this.article_category_id = article_category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }
}
