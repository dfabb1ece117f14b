/*
 * Wraps CityBean, a nested type that declares no members.
 */
package com.ixvorio.byhm.model.bean;

public class JsonBean {

    public static class CityBean {
    }
}
