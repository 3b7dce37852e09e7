/*
 * Wraps a list of BookInfo records under the key books.
 */
package com.alnemex.travel.model;

import java.util.ArrayList;

public class HomeBookShelf extends MYData {

    public ArrayList<BookInfo> books;

}
