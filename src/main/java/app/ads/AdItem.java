/*
 * Plain holder for an ad id and label, printed together by toString.
 */
package app.ads;

import androidx.annotation.NonNull;

public class AdItem {
    public String id;
    public String label;

    @NonNull
    @Override
    public String toString() {
        return "[id:" + id + " ," + label + " ," + 0 + "]";
    }
}
