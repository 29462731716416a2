/* Stand-in for the host IDE's SmartList: a list, kept small for one or no element; here a plain ArrayList. */
package com.intellij.util;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {
}
