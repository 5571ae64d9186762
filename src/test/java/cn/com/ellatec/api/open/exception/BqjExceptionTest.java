/*
 * Checks that BqjException reports SYS_ERROR's code when built from a message alone, and the given
 * code when built with a code and a message.
 */
package cn.com.ellatec.api.open.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import cn.com.ellatec.api.open.enums.ApiErrorEnum;

class BqjExceptionTest {

    @Test
    void codeDefaultsToSystemErrorUnlessGiven() {
        assertEquals(ApiErrorEnum.SYS_ERROR.getCode(), new BqjException("failed").getCode());
        assertEquals("E42", new BqjException("E42", "failed").getCode());
    }
}
