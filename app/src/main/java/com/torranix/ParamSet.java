/*
 * Holds a builder whose only state is an untyped list that starts empty.
 */
package com.torranix;

import java.util.ArrayList;
import java.util.List;

/** A set of parameters. */
public class ParamSet {
    public static class ParamSetBuilder {
        public List items = new ArrayList();
    }
}
