// Stand-in for Google Play services ads (not served here): a banner's size.
package com.google.android.gms.ads;

public class AdSize {

    /**
     * BANNER has no width or height in this stub; the library's banner is 320×50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
