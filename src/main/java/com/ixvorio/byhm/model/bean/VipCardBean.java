/*
 * Holds errno and a DataBean with start and end times as longs and an int count; nothing here
 * checks that start precedes end.
 */
package com.ixvorio.byhm.model.bean;

public class VipCardBean {
    private int errno;
    private DataBean data;

    public int getErrno() { return errno; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private long startTime;
        private long endTime;
        private int count;

        public long getStartTime() { return startTime; }
        public long getEndTime() { return endTime; }
        public int getCount() { return count; }
    }
}
