/*
 * Describes one file to upload by form field name, path, file name, optional open stream and MIME
 * type. It is a mutable Serializable bean with plain getters and setters and no checks.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

import java.io.InputStream;

/**
 * <pre>
 * @desc: 上传的文件
 * </pre>
 */
public class SubmitFileBean implements java.io.Serializable {
    /** 表单字段名 */
    private String keyName;
    /** 文件路径，没有输入流时从此路径读取 */
    private String filePath;
    /** 文件名 */
    private String fileName;
    /** 文件输入流 */
    private transient InputStream fileInputStream;
    /** 文件类型 */
    private String mimeType;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public InputStream getFileInputStream() {
        return fileInputStream;
    }

    /**
     * The stream field is transient, so it is lost when the bean is serialized and reads as null
     * after deserialization, while the path survives; the bean never closes the stream itself.
     */
    public void setFileInputStream(InputStream fileInputStream) {
        this.fileInputStream = fileInputStream;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
