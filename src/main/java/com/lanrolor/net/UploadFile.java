package com.lanrolor.net;

/**
 * One file part of a multipart post: the local file and the form field it is sent under. It is
 * sent as application/octet-stream; the content type argument is not used (callers pass null).
 */
public class UploadFile {

    private final String filePath;
    private final String formFieldName;

    public UploadFile(String filePath, String formFieldName, String contentType) {
        this.filePath = filePath;
        this.formFieldName = formFieldName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFormFieldName() {
        return formFieldName;
    }
}
