/*
 * An interface with no members; implementing it adds no callbacks.
 */
package io.dcloud.adnative.model;

public interface IShowDrawInfoFlowListener {
}
