/*
 * Holds the app's cloud-to-device message permission name as a constant.
 */
package com.garrerio.mobile;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "com.garrerio.mobile.permission.C2D_MESSAGE";
    }
}
