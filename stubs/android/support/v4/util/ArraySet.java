// Stand-in for the support library's ArraySet, which no served support-v4 holds: a plain
// java.util set does the work.
package android.support.v4.util;

import java.util.LinkedHashSet;

public final class ArraySet<E> extends LinkedHashSet<E> {
}
