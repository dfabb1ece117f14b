/*
 * Time-slot labels with start hours. In the sample, timeRange has a leading 0 before the hours.
 */
package com.ixvorio.byhm.model.bean;

public class TimeRangeBean {

    /**
     * timeName : ["09:00-11:00","11:00-13:00","13:00-15:00","15:00-17:00","17:00-19:00","19:00-21:00","21:00-23:00"]
     * timeRange : [0,9,11,13,15,17,19,21]
     */

    public String[] timeName;
    public int[] timeRange;
}
