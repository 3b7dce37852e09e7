/*
 * A recommendation group with an id, a title, its books and a flag for whether more exist.
 */
package com.alnemex.travel.model;

import java.util.ArrayList;

public class RecommendBookList extends MYData {

        public String recommendId;
        public String title;
        public boolean hasMore;
        public ArrayList<BookInfo> books;

}
