// Stand-in for the app store's in-app update service, which can't be had here, under the short
// names that UpdatePLUTOActivity calls. It answers that no update is available unless a test sets it.
package b.b.b.d.a.g;

/** Hears a task's failure. */
public interface c {
    void a(Exception e);
}
