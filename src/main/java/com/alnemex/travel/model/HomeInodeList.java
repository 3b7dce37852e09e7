/*
 * Holds a list of named entries under the JSON key list, each of a package-private inner type.
 */
package com.alnemex.travel.model;

import java.util.ArrayList;

public class HomeInodeList extends MYData {

    public ArrayList<HomeInodeInfo> list;

    class HomeInodeInfo extends MYData {
        public String name;
    }
}
