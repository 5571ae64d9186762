package cn.com.ellatec.api.open.enums;

/**
 * Error codes of the open API; BqjException falls back to SYS_ERROR's code.
 */
public enum ApiErrorEnum {

    /**
     * The only code; a BqjException given just a message reports this one.
     */
    SYS_ERROR("SYS_ERROR");

    private final String code;

    ApiErrorEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
