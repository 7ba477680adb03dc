// Stand-in for the Baidu navigation SDK (not served): the truck a route is planned for (the stand-in plans
// the same straight line for every vehicle).
package com.baidu.navisdk.adapter.struct;

public class BNTruckInfo {

    /**
     * Each setter drops its value and build returns a blank BNTruckInfo, where the SDK's builder
     * keeps the plate, size and weights it is given.
     */
    public static class Builder {
        private final BNTruckInfo info = new BNTruckInfo();

        public Builder plate(String plate) {
            return this;
        }

        public Builder plateType(int plateType) {
            return this;
        }

        public Builder truckType(int truckType) {
            return this;
        }

        public Builder powerType(int powerType) {
            return this;
        }

        public Builder emissionLimit(int emissionLimit) {
            return this;
        }

        public Builder axlesNumber(int axlesNumber) {
            return this;
        }

        public Builder axlesWeight(float axlesWeight) {
            return this;
        }

        public Builder length(float length) {
            return this;
        }

        public Builder width(float width) {
            return this;
        }

        public Builder height(float height) {
            return this;
        }

        public Builder weight(float weight) {
            return this;
        }

        public Builder loadWeight(float loadWeight) {
            return this;
        }

        public Builder oilCost(String oilCost) {
            return this;
        }

        public BNTruckInfo build() {
            return info;
        }
    }
}
