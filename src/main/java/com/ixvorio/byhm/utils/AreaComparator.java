/*
 * Sorts area entries by catetory in ascending order, with 65535 placed after every other value; a
 * null on either side compares as equal.
 */
package com.ixvorio.byhm.utils;

import com.ixvorio.byhm.model.bean.AreaBean;

import java.util.Comparator;

/**
 * 对分类排序的Comparator
 */

public class AreaComparator implements Comparator<AreaBean.DataBean> {
    @Override
    public int compare(AreaBean.DataBean lhs, AreaBean.DataBean rhs) {
        int returnValue=1;
        if(lhs!=null&&rhs!=null){
            // When lhs is 65535 and rhs is not, the result stays 1. So with lhs 3 and rhs 5 the
            // result is -1, with lhs 65535 and rhs 5 it is 1, and equal values give 0.
            if(lhs.catetory!=65535||rhs.catetory==65535){
                if(lhs.catetory==rhs.catetory){
                    returnValue=0;
                } else if(lhs.catetory<rhs.catetory){
                    returnValue=-1;
                }else if(lhs.catetory<=rhs.catetory){
                    returnValue=0;
                }
            }
        }else {
            returnValue=0;
        }
        return returnValue;
    }
}
