/*
 * Counts clicks for one ad type within a window that ends at expiry_date, in epoch milliseconds.
 */
package com.drasanix.france.models.ads;

public class AdsClickRegisterModel {

    public int click_count;  // 0
    public long expiry_date; //0

    public void reset()
    {
        click_count=0;
        expiry_date=0;

    }
}
