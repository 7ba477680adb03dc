// Stand-in for the Baidu map SDK (not served): a marker image, named by its drawable resource.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    private final int resourceId;
    private boolean recycled;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * This stub only sets a flag, while the SDK frees the image's bitmap.
     */
    public void recycle() {
        recycled = true;
    }
}
