/*
 * Describes one top-level tag: either a leaf carrying the field name its value is stored under, or
 * a nested entry carrying a sub-tag-to-field map, with nested set to true.
 */
package com.galmerel.app.Helpers.payment;

import java.util.HashMap;

public class TlvEntry {
    HashMap<String,String> subTags;
    String value;
    boolean nested;

    public TlvEntry(String value) {
        this.value = value;
    }

    public HashMap<String, String> getSubTags() {
        return subTags;
    }

    public String getValue() {
        return value;
    }

    public boolean isNested() {
        return nested;
    }

    public TlvEntry( HashMap<String, String> subTags) {
        TlvEntry.this.value = value;
        this.subTags = subTags;
        this.nested = true;
    }
}
