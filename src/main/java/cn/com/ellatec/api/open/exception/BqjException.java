/*
 * Unchecked exception that carries an error code next to its message, so callers can report both
 * without declaring it in throws clauses.
 */
package cn.com.ellatec.api.open.exception;

import cn.com.ellatec.api.open.enums.ApiErrorEnum;

public class BqjException extends RuntimeException {

    /**
     * Defaults to the system-error code from ApiErrorEnum; only the two-argument constructor
     * replaces it.
     */
    private String code = ApiErrorEnum.SYS_ERROR.getCode();

    public BqjException() {
        super();
    }

    public BqjException(String message) {
        super(message);
    }

    public BqjException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
