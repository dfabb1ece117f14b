/*
 * Wraps a DataBean of two strings, url and thumbnail; getData returns null if data was never set.
 */
package com.ixvorio.byhm.model.bean;

public class UploadImageBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String url;
        private String thumbnail;

        public String getUrl() { return url; }
        public String getThumbnail() { return thumbnail; }
    }
}
