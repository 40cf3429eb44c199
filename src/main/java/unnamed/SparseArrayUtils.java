/*
 * Null-tolerant checks on a SparseArray: null counts as empty. containsKey returns false for empty
 * arrays and whenever indexOfKey gives a negative index or throws.
 */
package unnamed;

import android.util.SparseArray;

import com.fineboost.utils.DLog;

public class SparseArrayUtils {
    public static boolean isEmpty(SparseArray sparseArray) {
        if(sparseArray == null || sparseArray.size() == 0) {
            return true;
        }
        return false;
    }

    public static boolean containsKey(SparseArray sparseArray, int key) {
        if(isEmpty(sparseArray)) {
            return false;
        }
        try {
            return sparseArray.indexOfKey(key) > -1;
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e(e);
        }
        return false;
    }
}
