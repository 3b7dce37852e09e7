/*
 * Empty class with no fields or methods, so it adds no behavior.
 */
package com.alnemex.travel.application;

public class ApplicationLike {
}
