/*
 * Name and address pair for one map search suggestion.
 */
package com.ixvorio.byhm.model.bean;

public class MapSuggestionBean {
    public String name;
    public String address;
}
