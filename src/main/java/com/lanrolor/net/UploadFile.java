package com.lanrolor.net;

/**
 * One file part of a multipart post: the local file, the form field it is sent under and its
 * content type (application/octet-stream when null).
 */
public class UploadFile {

    private final String filePath;
    private final String formFieldName;
    private final String contentType;

    public UploadFile(String filePath, String formFieldName, String contentType) {
        this.filePath = filePath;
        this.formFieldName = formFieldName;
        this.contentType = contentType == null ? "application/octet-stream" : contentType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFormFieldName() {
        return formFieldName;
    }

    public String getContentType() {
        return contentType;
    }
}
