/*
 * Base callback for RemoteConfig.fetch whose default error handling only logs the message.
 */
package lib.ads.core.callback;

import common.log.DebugLog;

public class ConfigCallback {
    public void onSuccess() {
    }

    public void onError(String error) {
        DebugLog.log("Config error: " + error);
    }
}
