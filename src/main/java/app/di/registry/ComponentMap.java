/*
 * Exposes components grouped by Class, each group a SparseArray holding objects under int keys.
 */
package app.di.registry;

import android.util.SparseArray;

import java.util.HashMap;

public interface ComponentMap {

   HashMap<Class, SparseArray<Object>> getComponents();
}
