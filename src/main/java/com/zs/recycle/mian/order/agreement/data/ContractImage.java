package com.zs.recycle.mian.order.agreement.data;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

/**
 * One tile of the contract photo list: a photo (type 0), uploaded from a local file or fetched as
 * bytes, or the upload tile (type 1), which holds nothing.
 */
public class ContractImage implements MultiItemEntity {
    private File file;
    private byte[] response;
    private String imagePath;
    private String fileHash;

    public boolean isUpload() {
        return file == null && response == null && TextUtils.isEmpty(imagePath);
    }

    @Override
    public int getItemType() {
        return isUpload() ? 1 : 0;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public byte[] getResponse() {
        return response;
    }

    public void setResponse(byte[] response) {
        this.response = response;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }
}
