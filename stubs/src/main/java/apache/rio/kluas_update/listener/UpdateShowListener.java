// Stand-in for the kluas_update callback (not served by any registry): UpdateManager reports on the
// main thread whether a newer version exists, with its name and notes.
package apache.rio.kluas_update.listener;

public interface UpdateShowListener {

    void showUpdateDialog(boolean has, String versionInfo);
}
