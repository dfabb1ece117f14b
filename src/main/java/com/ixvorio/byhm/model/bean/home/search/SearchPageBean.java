/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.ixvorio.byhm.model.bean.home.search;

public class SearchPageBean {
}
