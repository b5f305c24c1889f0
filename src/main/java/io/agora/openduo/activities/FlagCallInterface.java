/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package io.agora.openduo.activities;

public interface FlagCallInterface {
}
