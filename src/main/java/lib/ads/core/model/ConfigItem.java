/*
 * Immutable holder for one RemoteConfig entry. type names how the value text is meant to be read;
 * nothing here converts it.
 */
package lib.ads.core.model;

/**
 * One remote setting: its key, its type ("bool", "string" or "int") and its value as text.
 */
public class ConfigItem {
    private final String key;
    private final String type;
    private final String value;

    public ConfigItem(String key, String type, String value) {
        this.key = key;
        this.type = type;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
