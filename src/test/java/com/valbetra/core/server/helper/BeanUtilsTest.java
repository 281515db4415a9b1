/*
 * Checks BeanUtils' recursive field setting. The field name is matched without regard to case, and
 * the walk goes into child fields and list elements. Objects of the listed classes are skipped,
 * and a cycle back to the parent does not stop the walk.
 */
package com.valbetra.core.server.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class BeanUtilsTest {

    static class Node {
        private String userKey;
        private Node child;
        private List<Node> children;
    }

    /**
     * Leaf declares its own userKey, which hides the one in Node. skipped.userKey therefore reads
     * the Leaf field.
     */
    static class Leaf extends Node {
        private String userKey;
    }

    @Test
    public void setsFieldThroughChildrenAndListsSkippingClasses() {
        Node root = new Node();
        root.child = new Node();
        Leaf skipped = new Leaf();
        root.children = Arrays.asList(new Node(), skipped);

        // "USERKEY" matches userKey even though the case differs.
        BeanUtils.setFieldByNameRecursive(root, "USERKEY", "u1",
                Collections.<Class<?>> singletonList(Leaf.class));

        assertEquals("u1", root.userKey);
        assertEquals("u1", root.child.userKey);
        assertEquals("u1", BeanUtils.getValueByFieldName(root.children.get(0), "userkey"));
        // The Leaf sits in a list but is of a skipped class, so its field stays null.
        assertNull(skipped.userKey);
        // An unknown field name gives null, not an exception.
        assertNull(BeanUtils.getValueByFieldName(root, "missing"));

        // a child pointing back to its parent is walked once
        root.child.child = root;
        // The assert checks that the walk sets the field even though root.child points back to
        // root.
        BeanUtils.setFieldByNameRecursive(root, "userKey", "u2");
        assertEquals("u2", root.child.userKey);
    }
}
