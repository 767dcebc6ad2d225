package com.velnorio.sce.entity;

/**
 * One ticket: its code, the URL of its QR image and its name.
 */
public class MyQRCodeEntity {

    private String vcode;
    private String img_url;
    private String name;

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
