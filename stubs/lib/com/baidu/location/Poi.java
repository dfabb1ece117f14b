// Stand-in for the Baidu location SDK's Poi: a named place near the fix.
package com.baidu.location;

public class Poi {
    final String name;

    Poi(String name) {
        this.name = name;
    }
}
