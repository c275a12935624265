// Stand-in for the Play Billing library's table of shared BillingResults, one per outcome the
// callers name.
package j2;

public final class u_2 {
    public static final f_2 a = result(0, "");
    public static final f_2 d = result(5, "Invalid argument.");
    public static final f_2 e = result(-2, "Client does not support extra params.");
    public static final f_2 f = result(6, "Service connection is not ready.");
    public static final f_2 h = result(-1, "Service connection is disconnected.");
    public static final f_2 i = result(-3, "Timeout communicating with service.");
    public static final f_2 j = result(-2, "Client does not support subscriptions.");
    public static final f_2 k = result(-2, "Client does not support multi-item purchases.");
    public static final f_2 l = result(-2, "Client does not support offer id token.");
    public static final f_2 m = result(-2, "Client does not support ProductDetails.");
    public static final f_2 n = result(-2, "Client does not support acknowledging purchases.");

    private u_2() {
    }

    private static f_2 result(int code, String message) {
        // Sets f_2's public fields directly on one instance shared by every caller, unlike the
        // library's BillingResult, which is built once and has no setters.
        f_2 result = new f_2();
        result.a = code;
        result.b = message;
        return result;
    }
}
