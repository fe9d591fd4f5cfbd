/*
 * Banner sizes given by height in dp; SMART_BANNER is 50 dp tall.
 */
package lib.ads.core.banner;

public enum AdSize {
    SMART_BANNER(50);

    /** Height in dp. */
    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
