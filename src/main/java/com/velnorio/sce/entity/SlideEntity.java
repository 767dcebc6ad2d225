package com.velnorio.sce.entity;

/**
 * One banner page. pic is the image URL NetworkImageHolderView shows; the title is held under the
 * name titie.
 */
public class SlideEntity {

    private String article_id;
    private String titie;
    private String pic;

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setTitie(String titie) {
        this.titie = titie;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
