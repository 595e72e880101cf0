/*
 * Reads the launcher token from the lormeren.launcherToken system property, trimmed, or an empty
 * string when the property is unset.
 */
package fr.lormeren.common;

public final class LauncherAuth {

    private LauncherAuth() {
    }

    public static String readClientToken() {
        return System.getProperty("lormeren.launcherToken", "").trim();
    }
}
