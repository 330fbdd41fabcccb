package com.misarix.phonecallrecorder;

public class C {
    /**
     * The recordings folder under external storage; paths are built as root + "/" + folder +
     * fileName, so it ends with "/".
     */
    public static final String folder = "CallRecords/";
}
