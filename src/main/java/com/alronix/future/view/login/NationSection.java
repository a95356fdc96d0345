/*
 * Wraps a single string in the adapter library's SectionEntity type.
 */
package com.alronix.future.view.login;

import com.chad.library.adapter.base.entity.SectionEntity;

public class NationSection extends SectionEntity<String> {

    public NationSection(String str) {
        super(str);
    }
}
