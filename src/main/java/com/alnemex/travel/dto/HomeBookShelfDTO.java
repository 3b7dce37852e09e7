/*
 * Bookshelf response, with data holding the HomeBookShelf payload.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.HomeBookShelf;

public class HomeBookShelfDTO extends BaseDTO {

    public HomeBookShelf data;

}

// 我的书架
