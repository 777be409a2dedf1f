/*
 * One certificate entry, held as six strings taken from the remote JSON. Serializable lets it be
 * put in a Bundle or an Intent extra.
 */
package com.sellanor.nwayoorevo5.Certificate;

import java.io.Serializable;

public class Certificate_Data implements Serializable {
    /**
     * There are no setters, so each value is fixed once the constructor runs.
     */
    String mmtitle, engtitle, pubDate, mmcontent, engcontent, image;

    public Certificate_Data(String mmtitle, String engtitle, String pubDate, String mmcontent, String engcontent, String image) {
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
