/*
 * Immutable pair of an integer error code and a message, handed to the ad listeners' failure
 * callbacks.
 */
package ads;

/**
 * 广告错误类
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
