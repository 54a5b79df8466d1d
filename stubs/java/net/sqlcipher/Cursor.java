/*
 * Stand-in for SQLCipher for Android (net.sqlcipher), whose native library can't load on a desktop
 * JVM. Only the members greenDAO's encrypted database calls; rows are kept through
 * android.database.sqlite, without encryption.
 */
package net.sqlcipher;

/**
 * A query result, as SQLCipher hands it out.
 */
public interface Cursor extends android.database.Cursor {
}
