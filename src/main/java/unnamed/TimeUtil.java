package unnamed;

/** Now, in epoch milliseconds (compared with AdsClickRegisterModel.expiry_date). */
public final class TimeUtil {

    public static long now() {
        return System.currentTimeMillis();
    }
}
