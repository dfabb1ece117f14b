/*
 * An empty public class: it declares no fields, methods or constructors beyond the default.
 */
package com.ixvorio.byhm.http.api;

public class MainApi {

}
