/*
 * Base for the model classes, giving each a string id and making equality depend only on class and
 * id.
 */
package com.alnemex.travel.model;

import java.io.Serializable;

/**
 * 所有实体类的基类
 */
public class MYData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MYData myData = (MYData) o;
        // Two objects of the same class with equal ids are equal even if their other fields
        // differ, and two null ids are also equal.
        return id != null ? id.equals(myData.id) : myData.id == null;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps hashCode consistent with equals.
        return id != null ? id.hashCode() : 0;
    }
}
