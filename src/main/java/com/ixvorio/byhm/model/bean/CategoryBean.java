/*
 * Category list response: a code plus id and name pairs. The sample has fourteen entries with ids
 * 1 to 14.
 */
package com.ixvorio.byhm.model.bean;

import java.util.List;

public class CategoryBean {

    /**
     * code : 0
     * categoryEntities : [{"id":1,"name":"餐饮美食"},{"id":2,"name":"百货零售"},{"id":3,"name":"建材五金"},{"id":4,"name":"家政维修"},{"id":5,"name":"农林牧副渔"},{"id":6,"name":"车辆交通"},{"id":7,"name":"教育培训"},{"id":8,"name":"租赁服务"},{"id":9,"name":"酒店旅游"},{"id":10,"name":"休闲娱乐"},{"id":11,"name":"商务服务"},{"id":12,"name":"政府机构"},{"id":13,"name":"生活服务"},{"id":14,"name":"其他"}]
     */

    public int code;
    public List<CategoryEntitiesBean> categoryEntities;


    /**
     * One category: id identifies it and name is its display text.
     */
    public static class CategoryEntitiesBean {
        /**
         * id : 1
         * name : 餐饮美食
         */

        public int id;
        public String name;
    }
}
