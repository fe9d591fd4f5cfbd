// Stand-in for the app store's in-app update service, which can't be had here, under the short
// names that UpdatePLUTOActivity calls. It answers that no update is available unless a test sets it.
package b.b.b.d.a.a;

/** What the store knows of an update. */
public class a_2 {
    private final int availability;
    private final boolean immediateAllowed;

    a_2(int availability, boolean immediateAllowed) {
        this.availability = availability;
        this.immediateAllowed = immediateAllowed;
    }

    /** 1: no update, 2: an update is available. */
    public int r() {
        return availability;
    }

    /** Whether an update of this type (1: immediate) is allowed. */
    public boolean n(int type) {
        return type == 1 && immediateAllowed;
    }
}
