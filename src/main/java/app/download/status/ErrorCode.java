/*
 * Names three error categories: ERROR, FAIL and NOT_SUPPORTED.
 */
package app.download.status;

public enum ErrorCode {
    ERROR,
    FAIL,
    NOT_SUPPORTED
}
