package com.zs.paypay.modulebase.net.bean;

import java.io.Serializable;

/**
 * What the server answers for an uploaded file: the name it stored the file under and the file's
 * hash. Both are sent back in later requests that refer to the file.
 */
public class UploadFileResult implements Serializable {

    /**
     * Filled only by Gson from the response. A field the server leaves out stays null.
     */
    private String fileName;
    private String fileHash;

    public String getFileName() {
        return fileName;
    }

    public String getFileHash() {
        return fileHash;
    }
}
