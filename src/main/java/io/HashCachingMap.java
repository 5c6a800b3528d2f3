package io;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * A map implementation that overrides hashCode to cache the hashcode computed by the super class.
 * The cached hashcode is reset when any mutative operation is performed on the map.
 * @param <K> the type of the keys in this map.
 * @param <V> the type of the values in this map.
 */
public final class HashCachingMap<K, V> extends ArrayMap<K, V> {
  /**
   * Every mutating override resets this cache before delegating, so the next hashCode() recomputes
   * it.
   */
  private int cachedHashCode;

  @Override
  public void clear() {
    cachedHashCode = 0;
    super.clear();
  }

  @Override
  public int hashCode() {
    // Zero also means "not computed", so a map whose real hash is 0 is recomputed on every call.
    if (cachedHashCode == 0) {
      cachedHashCode = super.hashCode();
    }
    return cachedHashCode;
  }

  @Override
  public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
    cachedHashCode = 0;
    super.putAll(map);
  }

  @Override
  public V removeAt(int index) {
    cachedHashCode = 0;
    return super.removeAt(index);
  }

  @Override
  public V setValueAt(int index, V object) {
    cachedHashCode = 0;
    return super.setValueAt(index, object);
  }

  @Override
  public V put(K key, V value) {
    cachedHashCode = 0;
    return super.put(key, value);
  }
}
