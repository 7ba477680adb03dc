// Stand-in for the missing native library: it hands over the backend's RSA public key (Base64, X.509);
// the backend stand-in in stubs/server holds the matching private key.
package com.ralrilio.jni;

public class JniManager {

    private static final String PUBLISH_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvRbSBm/BImyYPJY8LOk2" +
            "QdRp1X6wP9itAd/T4eDynpcHS9fybSmwEMAtoIyry4xaY2n9K603j5DlnNGySSKq" +
            "FTTj/Sfyt8/UrIOlYpm7M2BvOEiWhC1rHBSs6Eyw+N7y53GeCMBdWR8kFl5KOkry" +
            "jQ5zrtnnMhdcJtDexaFnmyWKbxqJCYvzt1u3Re9Eomm3x/CshHW86c5CBTVWyZdD" +
            "DB9jeDHmNPo1bYHWfL6xpH4H0bgH+f41YqB6qeneDDJwvB8IuZD6AB95U1S7DB9U" +
            "F4rWVmPdHjQuO4HLB+nUpUpW/8893ikX7e0X2KG5HHvOnfoLEzTL1cFmN0RCMVhi" +
            "rQIDAQAB";

    public static String publishKeyFromJNI() {
        return PUBLISH_KEY;
    }
}
