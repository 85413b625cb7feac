/*
 * Tracks share transaction ids in an in-memory set: addItem registers one, existItem checks it,
 * and resetItem removes it and logs the error code.
 */
package com.dormevio.zhiyue.android.utils.Share;

import com.dormevio.zhiyue.android.utils.Log;

import java.util.HashSet;
import java.util.Set;

public class ShareSNSManager {

    /**
     * Duplicates collapse, so one resetItem clears an id that was added twice.
     */
    private final Set<String> items = new HashSet<>();

    public void addItem(String transaction) {
        items.add(transaction);
    }

    public boolean existItem(String transaction) {
        return items.contains(transaction);
    }

    public void resetItem(String transaction, int errCode) {
        items.remove(transaction);
        Log.d("ShareSNSManager", transaction + " errCode " + errCode);
    }
}
