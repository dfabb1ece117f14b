/*
 * Version-check response: a code and a record of the latest build. The record holds its download
 * location, force-update flag, phone type, project name and numeric version.
 */
package com.ixvorio.byhm.model.bean;

public class Versions {
    /**
     * code : 0
     * versions : {"createTime":1518797245000,"createTime1":"2018-03-01","downLoadUrl":"https://downloads.example/app/app_release.apk",
     * "id":40,"isForceUpdating":1,
     * "isForceUpdating1":null,"phoneType":1,"phoneType1":null,"projectName":"news1-4","projectVersion":100}
     */

    public int code;
    public VersionsBean versions;

    public static class VersionsBean {
        /**
         * createTime : 1518797245000
         * createTime1 : 2018-03-01
         * downLoadUrl : https://downloads.example/app/app_release.apk
         * id : 40
         * isForceUpdating : 1
         * isForceUpdating1 : null
         * phoneType : 1
         * phoneType1 : null
         * projectName : news1-4
         * projectVersion : 100
         */

        public long createTime;
        /**
         * Text form of the creation time, kept next to the millisecond timestamp.
         */
        public String createTime1;
        public String downLoadUrl;
        public int id;
        /**
         * Integer flag, 1 in the sample.
         */
        public int isForceUpdating;
        /**
         * Typed as Object so it can hold any JSON value, including null as in the sample.
         */
        public Object isForceUpdating1;
        public int phoneType;
        public Object phoneType1;
        public String projectName;
        /**
         * Integer version, 100 in the sample, which suits numeric comparison.
         */
        public int projectVersion;
    }
}
