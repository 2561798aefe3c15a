package unnamed;

/** Now, in epoch milliseconds (compared with AdsClickRegisterModel.expiry_date). */
public final class TimeHelper {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
