// Stand-in for the app store's in-app update service, which can't be had here, under the short
// names that UpdatePLUTOActivity calls. It answers that no update is available unless a test sets it.
package b.b.b.d.a.a;

import android.content.Context;

import b.b.b.d.a.g.d;

/** The update manager. */
public class c_2 {
    /** The store's answer; only a test's own call changes these. */
    public static int availability = 1;
    public static boolean immediateAllowed;
    public static Exception failure;

    public static c_2 a(Context context) {
        return new c_2();
    }

    /** Asks for the update info. */
    public d<a_2> a() {
        return new d<>(failure == null ? new a_2(availability, immediateAllowed) : null, failure);
    }
}
