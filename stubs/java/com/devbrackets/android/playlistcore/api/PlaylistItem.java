// Stand-in for PlaylistCore 2's PlaylistItem (devbrackets PlaylistCore, not served): what the
// playlist handler and its providers read from an item.
package com.devbrackets.android.playlistcore.api;

public interface PlaylistItem {
    long getId();

    boolean getDownloaded();

    String getTitle();

    String getAlbum();

    String getArtist();
}
