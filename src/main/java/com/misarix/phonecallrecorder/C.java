package com.misarix.phonecallrecorder;

/**
 * Constants shared by the app and its tests, which build recording paths from folder the same way.
 */
public class C {
    /**
     * The recordings folder under external storage; paths are built as root + "/" + folder +
     * fileName, so it ends with "/".
     */
    public static final String folder = "CallRecords/";
    /**
     * Signature permission, declared in the manifest, that a sender of the app's own broadcasts
     * ("CallState", "Async") must hold, so that other apps can't start or stop a recording.
     */
    public static final String permission = "com.misarix.phonecallrecorder.permission.RECORDER";
}
