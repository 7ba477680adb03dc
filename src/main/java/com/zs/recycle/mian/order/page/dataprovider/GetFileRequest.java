package com.zs.recycle.mian.order.page.dataprovider;

/**
 * Asks the backend's getFile for the bytes of an uploaded file; type tells the caller which picture
 * slot the answer belongs to.
 */
public class GetFileRequest {

    private String fileName;
    private String type;

    public GetFileRequest(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
