/*
 * Holds one news item's id, title, subtitle, image URL, content and creation time as strings.
 * subtitle and create_time have setters but no getters, so they can be filled but not read through
 * this class.
 */
package com.velnorio.sce.entity;

/**
 * One news item. The title is held under the name titie (setTitie/getTitie). pic is an image URL.
 */
public class NewsEntity {

    private String article_id;
    /**
     * Code that fills or reads the title must use the titie spelling, as getTitie and setTitie do.
     */
    private String titie;
    private String subtitle;
    private String pic;
    private String content;
    private String create_time;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTitie() {
        return titie;
    }

    public void setTitie(String titie) {
        this.titie = titie;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
