// Stand-in for the Baidu navigation SDK (not served): a point a route goes through.
package com.baidu.navisdk.adapter;

public class BNRoutePlanNode {

    private double latitude;
    private double longitude;
    private String name;
    private String description;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public static class Builder {
        private final BNRoutePlanNode node = new BNRoutePlanNode();

        public Builder latitude(double latitude) {
            node.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            node.longitude = longitude;
            return this;
        }

        public Builder name(String name) {
            node.name = name;
            return this;
        }

        public Builder description(String description) {
            node.description = description;
            return this;
        }

        public BNRoutePlanNode build() {
            return node;
        }
    }
}
