// Stand-in for the Baidu navigation SDK (not served): cruising (following the road without a route).
package com.baidu.navisdk.adapter;

public interface IBNCruiserManager {

    boolean isCruiserStarted();

    void stopCruise();
}
