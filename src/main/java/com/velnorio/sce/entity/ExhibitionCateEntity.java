/*
 * Category record with three string fields that can travel in Intents or Bundles as a Parcelable.
 * writeToParcel writes type, article_category_id and category_name in that order. The Parcel
 * constructor reads them back in the same order, and CREATOR uses that constructor to rebuild
 * instances and arrays.
 */
package com.velnorio.sce.entity;

import android.os.Parcel;
import android.os.Parcelable;

//分类
public class ExhibitionCateEntity implements Parcelable {

    public ExhibitionCateEntity(){

    }

    /**
     * Reads must stay in write order. A new field has to go at the same position in both methods,
     * or values land in the wrong fields.
     */
    public ExhibitionCateEntity(Parcel parcel){
        type = parcel.readString();
        article_category_id = parcel.readString();
        category_name = parcel.readString();
    }

    public static final Creator<ExhibitionCateEntity> CREATOR = new Creator<ExhibitionCateEntity>() {
        @Override
        public ExhibitionCateEntity createFromParcel(Parcel in) {
            return new ExhibitionCateEntity(in);
        }

        @Override
        public ExhibitionCateEntity[] newArray(int size) {
            return new ExhibitionCateEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(article_category_id);
        dest.writeString(category_name);
    }

    @Override
    public int describeContents() {
        // Returns zero, since no file descriptors are written.
        return 0;
    }

    private String type;
    private String article_category_id;
    private String category_name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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
}
