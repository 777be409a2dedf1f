/*
 * Holds one post: mm and eng titles and content, publish date and image address. It is
 * Serializable, and Gson stores it in preferences using these field names as JSON keys, so
 * renaming a field makes earlier stored lists read back without that value.
 */
package com.sellanor.nwayoorevo5.Post;

import java.io.Serializable;

public class Post_Data implements Serializable
{
    String mmtitle,engtitle,pubDate,mmcontent,engcontent,image;

    public Post_Data(String mmtitle, String engtitle, String pubDate, String mmcontent, String engcontent, String image)
    {
        this.mmtitle = mmtitle;
        this.engtitle = engtitle;
        this.pubDate = pubDate;
        this.mmcontent = mmcontent;
        this.engcontent = engcontent;
        this.image = image;
    }

    public String getMmtitle() {
        return mmtitle;
    }

    public String getEngtitle() {
        return engtitle;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getMmcontent() {
        return mmcontent;
    }

    public String getEngcontent() {
        return engcontent;
    }

    public String getImage() {
        return image;
    }
}
