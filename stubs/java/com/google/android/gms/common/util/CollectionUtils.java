// Stand-in for Google Play services basement's CollectionUtils (com.google.android.gms.common.util), which no
// registry here serves: the one check the billing code calls.
package com.google.android.gms.common.util;

import java.util.Collection;

public final class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
