package com.ixrolix.NaatandQawali.connections;

/**
 * Addresses of the app's own server. They are not part of this source: runs and tests set them.
 */
public class URLS {

    /** Base address prefixed to category image paths. */
    public static String IMAGE_URL = "";

    /** Where ServerUtilities posts the push token. */
    public static String REGISTER_URL = "";
}
