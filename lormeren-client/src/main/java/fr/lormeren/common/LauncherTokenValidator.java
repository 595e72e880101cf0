/*
 * Single-method check of whether a launcher token is valid for the player UUID it should belong
 * to.
 */
package fr.lormeren.common;

import java.util.UUID;

@FunctionalInterface
public interface LauncherTokenValidator {
    boolean isValid(String token, UUID expectedUuid);
}
