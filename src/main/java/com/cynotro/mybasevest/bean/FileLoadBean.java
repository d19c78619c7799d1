/*
 * Image upload reply that is parsed as a whole rather than through BaseEntity, so it declares
 * errno, errmsg and result itself. The uploaded file path is read with
 * getResult().getData().getFile().
 */
package com.cynotro.mybasevest.bean;

/**
 * 图片上传返回（整包解析）
 */
public class FileLoadBean {

    private String errno;
    private String errmsg;
    private ResultBean result;

    public String getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }
    }

    public static class DataBean {
        private String file;

        public String getFile() {
            return file;
        }
    }
}
