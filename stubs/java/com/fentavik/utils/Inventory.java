/*
 * Stand-in for Google Play billing's inventory: the products that the player owns.
 */
package com.fentavik.utils;

import java.util.HashSet;
import java.util.Set;

public class Inventory {
    Set<String> mOwned;

    Inventory(Set<String> owned) {
        mOwned = new HashSet<String>(owned);
    }

    public boolean hasPurchase(String sku) { return mOwned.contains(sku); }
}
