// Stand-in for the Baidu map SDK's MapStatusUpdate: a move of the map to a status.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
