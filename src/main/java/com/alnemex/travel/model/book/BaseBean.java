/*
 * Adds a public ok flag that the book package classes inherit.
 */
package com.alnemex.travel.model.book;

import com.alnemex.travel.model.MYData;

public class BaseBean extends MYData {
    public boolean ok;
}
