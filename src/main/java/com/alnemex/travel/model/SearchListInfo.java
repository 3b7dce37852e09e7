/*
 * Search results as a list of books under the key books.
 */
package com.alnemex.travel.model;

import java.util.ArrayList;

public class SearchListInfo extends MYData {
    public ArrayList<BookInfo> books;
}
