/*
 * Declares a single no-argument hangup callback that implementing classes must supply.
 */
package io.agora.openduo.activities;

public interface FlagCallingInterface {
    void hangup();

}
