/*
 * Nested data for a scene's map: cover and resource strings, an album of loading pictures, and an
 * optional festival block with its own album and time span. All of its types are plain mutable
 * holders without checks.
 */
package com.cyvolio.common.bean;

import java.util.List;

/**
 * A scene map: cover, loading album, resources and the festival variant.
 */
public class MapInfoBean {
    private String cover;
    private String resource;
    /**
     * Album here means the nested MapInfoBean.Album (img, text), not the Parcelable Album of the
     * same package, which also has an id.
     */
    private List<Album> album;
    /**
     * Null when never set; callers must check before reading its times.
     */
    private Festival festival;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public List<Album> getAlbum() {
        return album;
    }

    public void setAlbum(List<Album> album) {
        this.album = album;
    }

    public Festival getFestival() {
        return festival;
    }

    public void setFestival(Festival festival) {
        this.festival = festival;
    }

    /**
     * One loading picture and its text.
     */
    public static class Album {
        /**
         * Not Parcelable, unlike the package's top-level Album.
         */
        private String img;
        private String text;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * The festival variant of the map and when it runs (seconds).
     */
    public static class Festival {
        /**
         * Longs, with no check that beginTime comes before endTime.
         */
        private long beginTime;
        private long endTime;
        /**
         * Also the nested img/text Album type.
         */
        private List<Album> album;

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public List<Album> getAlbum() {
            return album;
        }

        public void setAlbum(List<Album> album) {
            this.album = album;
        }
    }
}
