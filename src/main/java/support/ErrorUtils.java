/*
 * Uses a numeric status as the ErrorCode ordinal and names the ApiException after that constant; a
 * status outside the ordinal range throws ArrayIndexOutOfBoundsException.
 */
package support;

import store.ApiException;
import store.ErrorCode;

public final class ErrorUtils {
    /**
     * The ApiException of a numeric status, named after its code.
     */
    public static ApiException toException(int status) {
        ErrorCode code = ErrorCode.values()[status];
        return new ApiException(code.name(), code, null);
    }
}
