/*
 * An empty final type that has no members and cannot be subclassed.
 */
package com.alnemex.travel.model.local;

public final class Void {
}
