/*
 * Response whose extra object carries the promote list for categories, which getCategoryList
 * unwraps.
 */
package com.alnemex.travel.dto;

import com.alnemex.travel.model.MYData;
import com.alnemex.travel.model.MYPromote;

import java.util.ArrayList;

//分页列表
public class CategoryListDTO extends BaseDTO {
    /**
     * Returns null when extra is missing, and otherwise the inner list, which may itself be null.
     */
    public ArrayList<MYPromote> getCategoryList(){
        if (extra != null) {
            return extra.categroyResult;
        }
        return null;
    }

    public CategoryListInfo extra;

    public class CategoryListInfo extends MYData{
        public ArrayList<MYPromote> categroyResult;
    }
}
