/*
 * Carries one record as public mutable fields, set through either constructor or assigned
 * directly.
 */
package com.rallevio.oldani.vo;

public class AniVo {

    /**
     * Sets only aniName; no stays 0 and the other strings stay null until assigned.
     */
    public AniVo(String aniName) {
        this.aniName = aniName;
    }
    public AniVo(String aniName, int no, String title1, String title2, String youtubeId, String url) {
        this.aniName    = aniName;
        this.no         = no;
        this.title1     = title1;
        this.title2     = title2;
        this.youtubeId  = youtubeId;
        this.url        = url;
    }
    public String aniName;
    public int no;
    public String title1;
    public String title2;
    public String youtubeId;
    public String url;
}
