// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): a section list's item holding its value.
package com.chad.library.adapter.base.entity;

/**
 * Only the item form exists here; the library's SectionEntity also has isHeader and header fields
 * with a header constructor.
 */
public abstract class SectionEntity<T> {
    public T t;

    public SectionEntity(T t) {
        this.t = t;
    }
}
