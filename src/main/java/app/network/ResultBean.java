/*
 * The outcome of a request as a code and a message. ErrorHandler builds it directly or fills it by
 * Gson field name from an error body.
 */
package app.network;

/**
 * 请求结果
 *
 */
public final class ResultBean {

    public int retCode;

    public String retMsg;

    /**
     * With this constructor retCode is 0 and retMsg is null until set.
     */
    public ResultBean() {
    }

    @Override
    public String toString() {
        return "ResultBean(retCode=" + retCode + ", retMsg=" + retMsg + ')';
    }

    public ResultBean(int retCode, String retMsg) {
        this.retCode = retCode;
        this.retMsg = retMsg;
    }
}
