package com.video.ka.music.player.allformat.player.glory.core.cache;

import io.realm.RealmMigration;

/** The Realm migration: no schema has changed since the first version, so there is nothing to move. */
public class DbMigration implements RealmMigration {
}
