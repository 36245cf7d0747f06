/* Stand-in for Realm's RealmMigration (see Realm): the in-memory store keeps no old schema to migrate. */
package io.realm;

public interface RealmMigration {
}
